/*
 * Binds the background_no_events layout, which exposes only its RelativeLayout root and no child
 * fields. inflate builds the tree and passes it on to bind. bind checks the root for null and
 * wraps it after casting it.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evroria.sportup.R;

/**
 * Carries no child references, so getRoot() is the only way to reach the layout's views.
 */
public final class BackgroundNoEventsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BackgroundNoEventsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundNoEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundNoEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.background_no_events, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundNoEventsBinding bind(@NonNull View rootView) {
    // Null roots fail here with a NullPointerException naming rootView, not later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a RelativeLayout.
    return new BackgroundNoEventsBinding((RelativeLayout) rootView);
  }
}
