/*
 * Binds the background_no_history layout, whose root LinearLayout doubles as the empty field.
 * inflate builds the view tree and passes its root to bind. bind rejects a null root, then casts
 * it and returns a holder in which the root and empty are the same view.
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

public final class BackgroundNoHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not to a child; bind stores the same cast view in both fields.
   */
  @NonNull
  public final LinearLayout empty;

  private BackgroundNoHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout empty) {
    this.rootView = rootView;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundNoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundNoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToParent is false here; attaching,
    // if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.background_no_history, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundNoHistoryBinding bind(@NonNull View rootView) {
    // The null check runs before the cast, so a null root reports rootView instead of failing at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not a LinearLayout; there are no child lookups that could
    // fail.
    LinearLayout empty = (LinearLayout) rootView;

    return new BackgroundNoHistoryBinding((LinearLayout) rootView, empty);
  }
}
