/*
 * Wraps an inflated dialog layout whose root is a LinearLayout and exposes no child views. inflate
 * hands the new view to bind, which checks the root and casts it.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evroria.sportup.R;

public final class DialogXiaomiSetPowerkeeperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogXiaomiSetPowerkeeperBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXiaomiSetPowerkeeperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXiaomiSetPowerkeeperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so root stays the layout's
    // own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_xiaomi_set_powerkeeper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXiaomiSetPowerkeeperBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException naming rootView, despite the @NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so after the null check the only failure is a ClassCastException
    // when the root is not a LinearLayout.
    return new DialogXiaomiSetPowerkeeperBinding((LinearLayout) rootView);
  }
}
