/*
 * Binds the theme choice layout, a FrameLayout root holding three RadioButtons, so callers reach
 * the buttons as typed fields. Both inflate overloads end in bind, which requires all three
 * buttons and throws if any is absent.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentChoiceOfThemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton dark;

  @NonNull
  public final RadioButton light;

  @NonNull
  public final RadioButton system;

  private FragmentChoiceOfThemeBinding(@NonNull FrameLayout rootView, @NonNull RadioButton dark,
      @NonNull RadioButton light, @NonNull RadioButton system) {
    this.rootView = rootView;
    this.dark = dark;
    this.light = light;
    this.system = system;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiceOfThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoiceOfThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters only. When
    // attachToParent is true, the root is then added by hand, and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_choice_of_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoiceOfThemeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order dark, light, system, and id is set before each one. If light and
    // system are both missing, the exception names light, because system is never searched.
    missingId: {
      id = R.id.dark;
      RadioButton dark = ViewBindings.findChildViewById(rootView, id);
      if (dark == null) {
        break missingId;
      }

      id = R.id.light;
      RadioButton light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.system;
      RadioButton system = ViewBindings.findChildViewById(rootView, id);
      if (system == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentChoiceOfThemeBinding((FrameLayout) rootView, dark, light, system);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
