/*
 * Binds the activity_set_user_name layout, whose root is a single FrameLayout. inflate builds the
 * tree and hands the root to bind. bind needs no lookups, because its only field is the root
 * itself.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evroria.sportup.R;

public final class ActivitySetUserNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * frame is the root, not a child, so frame and getRoot() return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout frame;

  private ActivitySetUserNameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_user_name, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUserNameBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException that names rootView, even though the
    // parameter is annotated @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed, but the cast throws ClassCastException if the root is not a
    // FrameLayout.
    FrameLayout frame = (FrameLayout) rootView;

    return new ActivitySetUserNameBinding((FrameLayout) rootView, frame);
  }
}
