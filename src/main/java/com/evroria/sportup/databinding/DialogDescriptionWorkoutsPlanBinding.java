/*
 * Binds the dialog_description_workouts_plan layout: a LinearLayout root with nine TextViews. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up the nine views one
 * after another under that root; the first one that cannot be found ends the search and is
 * reported by resource name in a NullPointerException. When every lookup succeeds, the private
 * constructor stores the root and the nine views in final fields that callers read directly.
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

public final class DialogDescriptionWorkoutsPlanBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDateStartWorkoutsPlan;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitleDescription;

  @NonNull
  public final TextView tvTitleDuration;

  @NonNull
  public final TextView tvTitleInfo;

  @NonNull
  public final TextView tvTitleWhen;

  @NonNull
  public final TextView tvWhen;

  private DialogDescriptionWorkoutsPlanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDateStartWorkoutsPlan, @NonNull TextView tvDescription,
      @NonNull TextView tvDuration, @NonNull TextView tvInfo,
      @NonNull TextView tvTitleDescription, @NonNull TextView tvTitleDuration,
      @NonNull TextView tvTitleInfo, @NonNull TextView tvTitleWhen, @NonNull TextView tvWhen) {
    this.rootView = rootView;
    this.tvDateStartWorkoutsPlan = tvDateStartWorkoutsPlan;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvInfo = tvInfo;
    this.tvTitleDescription = tvTitleDescription;
    this.tvTitleDuration = tvTitleDuration;
    this.tvTitleInfo = tvTitleInfo;
    this.tvTitleWhen = tvTitleWhen;
    this.tvWhen = tvWhen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDescriptionWorkoutsPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is detached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDescriptionWorkoutsPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; addView below does that only when attachToParent is true,
    // and a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_description_workouts_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDescriptionWorkoutsPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Views are checked in the order the fields are declared, starting with
      // tvDateStartWorkoutsPlan. With tvDuration and tvWhen both missing, the block breaks at
      // tvDuration and the message names it, leaving tvWhen unchecked.
      id = R.id.tvDateStartWorkoutsPlan;
      TextView tvDateStartWorkoutsPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStartWorkoutsPlan == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitleDescription;
      TextView tvTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescription == null) {
        break missingId;
      }

      id = R.id.tvTitleDuration;
      TextView tvTitleDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDuration == null) {
        break missingId;
      }

      id = R.id.tvTitleInfo;
      TextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      id = R.id.tvTitleWhen;
      TextView tvTitleWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWhen == null) {
        break missingId;
      }

      id = R.id.tvWhen;
      TextView tvWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvWhen == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views; the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new DialogDescriptionWorkoutsPlanBinding((LinearLayout) rootView,
          tvDateStartWorkoutsPlan, tvDescription, tvDuration, tvInfo, tvTitleDescription,
          tvTitleDuration, tvTitleInfo, tvTitleWhen, tvWhen);
    }
    // getResourceName maps the failing id to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
