/*
 * Binds the control buttons layout, a LinearLayout root holding three material Chip views, so
 * callers reach each chip as a typed field. Both inflate overloads funnel into bind, which looks
 * the chips up in a fixed order and throws a NullPointerException naming the first one missing.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.evroria.sportup.R;

public final class FragmentControlButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip btnPaceMaker;

  @NonNull
  public final Chip btnSettings;

  @NonNull
  public final Chip commentator;

  /**
   * All three chips share one type, so only the argument order, here and in bind, decides which
   * field gets which view.
   */
  private FragmentControlButtonsBinding(@NonNull LinearLayout rootView, @NonNull Chip btnPaceMaker,
      @NonNull Chip btnSettings, @NonNull Chip commentator) {
    this.rootView = rootView;
    this.btnPaceMaker = btnPaceMaker;
    this.btnSettings = btnSettings;
    this.commentator = commentator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout parameters. A true attachToParent then
    // adds the root by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_control_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so that, on a break, it names the chip that failed. With
      // btnSettings and commentator both absent, the message names btnSettings.
      id = R.id.btnPaceMaker;
      Chip btnPaceMaker = ViewBindings.findChildViewById(rootView, id);
      if (btnPaceMaker == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      Chip btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.commentator;
      Chip commentator = ViewBindings.findChildViewById(rootView, id);
      if (commentator == null) {
        break missingId;
      }

      return new FragmentControlButtonsBinding((LinearLayout) rootView, btnPaceMaker, btnSettings,
          commentator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
