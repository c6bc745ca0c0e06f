/*
 * Binds the activity_user_properties layout, whose root is a single FrameLayout. inflate builds
 * the tree and passes it to bind. bind checks the root for null and casts it, and the same view
 * serves as both the root and the frame field.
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

public final class ActivityUserPropertiesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout frame;

  private ActivityUserPropertiesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves the layout's FrameLayout as the returned view, so bind casts the right object
    // whether or not it is attached afterwards.
    View root = inflater.inflate(R.layout.activity_user_properties, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPropertiesBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException labelled rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type throws ClassCastException at this cast.
    FrameLayout frame = (FrameLayout) rootView;

    return new ActivityUserPropertiesBinding((FrameLayout) rootView, frame);
  }
}
