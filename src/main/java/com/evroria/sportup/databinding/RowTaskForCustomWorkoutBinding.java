/*
 * Maps the row_task_for_custom_workout layout onto a binding with a LinearLayout root, a layout_2
 * field and one text view. inflate builds the tree and calls bind. Unlike the other lookups,
 * layout_2 is not searched by id; bind takes it from the root itself. So tvTask is the only child
 * that can be reported missing, and the message names its id.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RowTaskForCustomWorkoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView tvTask;

  private RowTaskForCustomWorkoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout2, @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.layout_2 = layout2;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTaskForCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTaskForCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_task_for_custom_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTaskForCustomWorkoutBinding bind(@NonNull View rootView) {
    // The root itself is used as layout_2, so layout_2 and getRoot() return the same object. A
    // root that is not a LinearLayout throws ClassCastException here, before tvTask is looked up.
    LinearLayout layout2 = (LinearLayout) rootView;

    int id = R.id.tvTask;
    TextView tvTask = ViewBindings.findChildViewById(rootView, id);
    if (tvTask == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RowTaskForCustomWorkoutBinding((LinearLayout) rootView, layout2, tvTask);
  }
}
