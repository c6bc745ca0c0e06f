/*
 * Binds the background_no_friendship layout, whose root LinearLayout is also exposed as the field
 * empty. inflate builds the tree and hands the root to bind. bind checks that root for null, casts
 * it and stores it twice, once as the root and once as empty.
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

public final class BackgroundNoFriendshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind stores the root here, so empty and getRoot() are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout empty;

  private BackgroundNoFriendshipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout empty) {
    this.rootView = rootView;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundNoFriendshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundNoFriendshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, which the
    // LinearLayout cast in bind requires.
    View root = inflater.inflate(R.layout.background_no_friendship, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundNoFriendshipBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException labelled rootView for a null root despite the @NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root's type is checked only by this cast, which throws ClassCastException for anything
    // but a LinearLayout.
    LinearLayout empty = (LinearLayout) rootView;

    return new BackgroundNoFriendshipBinding((LinearLayout) rootView, empty);
  }
}
