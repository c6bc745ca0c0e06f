/*
 * Binds the row_heart_rate_zone_points_title layout, a LinearLayout row with five groups named
 * angle, distance, heart rate, speed and time plus a zone text. Each group has an image view, a
 * RelativeLayout and a text view, held in the iv, rl and tv fields. bind looks up sixteen children
 * by id in a fixed order and throws naming the first one missing, while the inflate overloads
 * create the view and delegate to bind.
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

public final class RowHeartRateZonePointsTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAngle;

  @NonNull
  public final ImageView ivDistance;

  @NonNull
  public final ImageView ivHeartRate;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ImageView ivTime;

  /**
   * Unlike the other iv fields, ivZone is a TextView, and bind looks it up with that type;
   * changing the layout's view type for this id would need this field type changed too.
   */
  @NonNull
  public final TextView ivZone;

  /**
   * The five RelativeLayout fields, rlAngle through rlTime, are separate views found by their own
   * ids, not parents derived from the iv or tv fields.
   */
  @NonNull
  public final RelativeLayout rlAngle;

  @NonNull
  public final RelativeLayout rlDistance;

  @NonNull
  public final RelativeLayout rlHeartRate;

  @NonNull
  public final RelativeLayout rlSpeed;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * Many parameters share a type, so the order here must match the argument order in bind;
   * swapping two TextView or RelativeLayout arguments would still compile but fill the wrong
   * fields.
   */
  private RowHeartRateZonePointsTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAngle, @NonNull ImageView ivDistance, @NonNull ImageView ivHeartRate,
      @NonNull ImageView ivSpeed, @NonNull ImageView ivTime, @NonNull TextView ivZone,
      @NonNull RelativeLayout rlAngle, @NonNull RelativeLayout rlDistance,
      @NonNull RelativeLayout rlHeartRate, @NonNull RelativeLayout rlSpeed,
      @NonNull RelativeLayout rlTime, @NonNull TextView tvAngle, @NonNull TextView tvDistance,
      @NonNull TextView tvHeartRate, @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAngle = ivAngle;
    this.ivDistance = ivDistance;
    this.ivHeartRate = ivHeartRate;
    this.ivSpeed = ivSpeed;
    this.ivTime = ivTime;
    this.ivZone = ivZone;
    this.rlAngle = rlAngle;
    this.rlDistance = rlDistance;
    this.rlHeartRate = rlHeartRate;
    this.rlSpeed = rlSpeed;
    this.rlTime = rlTime;
    this.tvAngle = tvAngle;
    this.tvDistance = tvDistance;
    this.tvHeartRate = tvHeartRate;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHeartRateZonePointsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHeartRateZonePointsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; a given parent only provides
    // layout parameters, and addView attaches afterwards when asked.
    View root = inflater.inflate(R.layout.row_heart_rate_zone_points_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHeartRateZonePointsTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image views first, then ivZone, the RelativeLayouts and the texts; the first
    // null ends the block, so a layout missing several ids reports only the earliest in this
    // order.
    missingId: {
      id = R.id.ivAngle;
      ImageView ivAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivAngle == null) {
        break missingId;
      }

      id = R.id.ivDistance;
      ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.ivHeartRate;
      ImageView ivHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartRate == null) {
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

      id = R.id.ivZone;
      TextView ivZone = ViewBindings.findChildViewById(rootView, id);
      if (ivZone == null) {
        break missingId;
      }

      id = R.id.rlAngle;
      RelativeLayout rlAngle = ViewBindings.findChildViewById(rootView, id);
      if (rlAngle == null) {
        break missingId;
      }

      id = R.id.rlDistance;
      RelativeLayout rlDistance = ViewBindings.findChildViewById(rootView, id);
      if (rlDistance == null) {
        break missingId;
      }

      id = R.id.rlHeartRate;
      RelativeLayout rlHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartRate == null) {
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

      // The text views come last, so a missing tvTime is reported only when every other lookup
      // succeeded.
      id = R.id.tvAngle;
      TextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvHeartRate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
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

      // All sixteen lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new RowHeartRateZonePointsTitleBinding((LinearLayout) rootView, ivAngle, ivDistance,
          ivHeartRate, ivSpeed, ivTime, ivZone, rlAngle, rlDistance, rlHeartRate, rlSpeed, rlTime,
          tvAngle, tvDistance, tvHeartRate, tvSpeed, tvTime);
    }
    // id holds the failed lookup's resource, e.g. com.evroria.sportup:id/rlSpeed when rlSpeed is
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
