/*
 * Binds the duration_workout_task layout: a LinearLayout root with an EditText, a Spinner and a
 * TextView. inflate creates the views and hands them to bind. bind resolves the three children in
 * order: etValue, then spDurationType, then tvUnit. It stops at the first one that is absent and
 * reports that one's resource name.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class DurationWorkoutTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final Spinner spDurationType;

  @NonNull
  public final TextView tvUnit;

  private DurationWorkoutTaskBinding(@NonNull LinearLayout rootView, @NonNull EditText etValue,
      @NonNull Spinner spDurationType, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.spDurationType = spDurationType;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationWorkoutTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationWorkoutTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and then added by hand, so root is this
    // layout's root even when a parent is given. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.duration_workout_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationWorkoutTaskBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.etValue;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.spDurationType;
      Spinner spDurationType = ViewBindings.findChildViewById(rootView, id);
      if (spDurationType == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      // Example: when etValue and spDurationType resolve but tvUnit does not, id equals
      // R.id.tvUnit when the block is left, so the exception message names tvUnit.
      if (tvUnit == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three children are found. A root of another
      // type throws a ClassCastException here.
      return new DurationWorkoutTaskBinding((LinearLayout) rootView, etValue, spDurationType,
          tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
