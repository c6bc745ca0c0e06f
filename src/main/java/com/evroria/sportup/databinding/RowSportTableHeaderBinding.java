/*
 * Maps the row_sport_table_header layout onto fifteen typed children under a LinearLayout root:
 * five ImageViews, five RelativeLayouts and five TextViews. inflate creates the tree and calls
 * bind. bind looks the children up by id, in that type order and each in a fixed sequence. It
 * passes them to the private constructor only when all fifteen are present. The binding keeps
 * final references, so code holding it can read or update every header cell without further
 * lookups. A missing child makes bind throw a NullPointerException naming the first absent id.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RowSportTableHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDistance;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final ImageView ivPlace;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final RelativeLayout rlDistance;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPlace;

  @NonNull
  public final RelativeLayout rlSpeed;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is private and stores each argument unchanged. It is reached only from bind,
   * after all fifteen lookups have returned non-null views.
   */
  private RowSportTableHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDistance, @NonNull ImageView ivName, @NonNull ImageView ivPlace,
      @NonNull ImageView ivSpeed, @NonNull ImageView ivTime, @NonNull RelativeLayout rlDistance,
      @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlPlace,
      @NonNull RelativeLayout rlSpeed, @NonNull RelativeLayout rlTime,
      @NonNull TextView tvDistance, @NonNull TextView tvName, @NonNull TextView tvPlace,
      @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivDistance = ivDistance;
    this.ivName = ivName;
    this.ivPlace = ivPlace;
    this.ivSpeed = ivSpeed;
    this.ivTime = ivTime;
    this.rlDistance = rlDistance;
    this.rlName = rlName;
    this.rlPlace = rlPlace;
    this.rlSpeed = rlSpeed;
    this.rlTime = rlTime;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvPlace = tvPlace;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSportTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSportTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false is always passed to the inflater, so the root is added at most once, by the
    // addView call below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.row_sport_table_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSportTableHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // All five ImageViews are checked first, then the five RelativeLayouts, then the five
    // TextViews, stopping at the first failure. For example, if every image is found but rlName is
    // missing, rlDistance passes and id still holds R.id.rlName at the break. None of the TextView
    // ids is looked up.
    missingId: {
      id = R.id.ivDistance;
      ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.ivName;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.ivPlace;
      ImageView ivPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivPlace == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.rlDistance;
      RelativeLayout rlDistance = ViewBindings.findChildViewById(rootView, id);
      if (rlDistance == null) {
        break missingId;
      }

      id = R.id.rlName;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rlPlace;
      RelativeLayout rlPlace = ViewBindings.findChildViewById(rootView, id);
      if (rlPlace == null) {
        break missingId;
      }

      id = R.id.rlSpeed;
      RelativeLayout rlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeed == null) {
        break missingId;
      }

      id = R.id.rlTime;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Every child is non-null here. The root cast still throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new RowSportTableHeaderBinding((LinearLayout) rootView, ivDistance, ivName, ivPlace,
          ivSpeed, ivTime, rlDistance, rlName, rlPlace, rlSpeed, rlTime, tvDistance, tvName,
          tvPlace, tvSpeed, tvTime);
    }
    // getResourceName gives the id's package:type/entry name for the message; it throws
    // Resources.NotFoundException if these resources do not define the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
