/*
 * Binds one workout row: a LinearLayout root with a type ImageView and info, premium and workout
 * TextViews. inflate produces the row unattached, optionally adds it to a parent, then bind
 * resolves the four ids in order. bind returns a binding with all four set or throws naming the
 * first missing one.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RowWorkoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvWorkout;

  /**
   * Private, so a binding exists only after bind has found every child.
   */
  private RowWorkoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
      @NonNull TextView tvInfo, @NonNull TextView tvPremium, @NonNull TextView tvWorkout) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvInfo = tvInfo;
    this.tvPremium = tvPremium;
    this.tvWorkout = tvWorkout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so bind receives the row root rather than the
    // parent.
    View root = inflater.inflate(R.layout.row_workout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If tvInfo and tvWorkout are both absent, the exception
    // names tvInfo, since the block exits there and tvPremium and tvWorkout are never checked.
    missingId: {
      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tvWorkout;
      TextView tvWorkout = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type fails with ClassCastException after
      // the lookups pass.
      return new RowWorkoutBinding((LinearLayout) rootView, ivType, tvInfo, tvPremium, tvWorkout);
    }
    // The failed id is mapped to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
