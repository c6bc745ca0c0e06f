/*
 * Gives typed access to the four controls in the fragment_stream_buttons layout. inflate inflates
 * the layout and optionally attaches it, then bind looks each control up by id. bind either builds
 * the binding or throws, naming the first id it could not find.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

import pl.droidsonroids.gif.GifImageButton;

public final class FragmentStreamButtonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnCameraRotation;

  @NonNull
  public final ImageButton btnCameraSwitch;

  /**
   * Declared as the android-gif-drawable GifImageButton, so the layout element at this id must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final GifImageButton btnStreamPublish;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentStreamButtonsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnCameraRotation, @NonNull ImageButton btnCameraSwitch,
      @NonNull GifImageButton btnStreamPublish, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnCameraRotation = btnCameraRotation;
    this.btnCameraSwitch = btnCameraSwitch;
    this.btnStreamPublish = btnStreamPublish;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result stays the layout's own FrameLayout rather
    // than parent. Attaching happens below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_stream_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. With both camera buttons missing, the exception names
      // btnCameraRotation because it is checked first.
      id = R.id.btnCameraRotation;
      ImageButton btnCameraRotation = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraRotation == null) {
        break missingId;
      }

      id = R.id.btnCameraSwitch;
      ImageButton btnCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraSwitch == null) {
        break missingId;
      }

      id = R.id.btnStreamPublish;
      GifImageButton btnStreamPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnStreamPublish == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; otherwise this throws ClassCastException
      // even though every control was found.
      return new FragmentStreamButtonsBinding((FrameLayout) rootView, btnCameraRotation,
          btnCameraSwitch, btnStreamPublish, progressBar);
    }
    // id still holds the value set just before the failing lookup; getResourceName gives its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
