/*
 * Binds the fragment_all_settings layout. The root and both children, themes and userSettings, are
 * FrameLayouts. inflate hands the view to bind, which finds the two children in order and builds
 * the object only when both exist. If one is absent, it throws with the name of the first missing
 * one.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentAllSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout themes;

  @NonNull
  public final FrameLayout userSettings;

  private FragmentAllSettingsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout themes,
      @NonNull FrameLayout userSettings) {
    this.rootView = rootView;
    this.themes = themes;
    this.userSettings = userSettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null leaves the root without container LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added by hand, so root keeps pointing at this
    // layout's root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllSettingsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.themes;
      FrameLayout themes = ViewBindings.findChildViewById(rootView, id);
      if (themes == null) {
        break missingId;
      }

      id = R.id.userSettings;
      FrameLayout userSettings = ViewBindings.findChildViewById(rootView, id);
      if (userSettings == null) {
        // Example: if themes is present and userSettings is not, id holds R.id.userSettings at the
        // break, so the message names userSettings.
        break missingId;
      }

      // Every view here is typed as FrameLayout, but only the root is cast, and only after both
      // lookups succeed. A root of another type fails with a ClassCastException.
      return new FragmentAllSettingsBinding((FrameLayout) rootView, themes, userSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
