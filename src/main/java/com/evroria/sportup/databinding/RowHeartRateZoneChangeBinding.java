/*
 * Binds the row_heart_rate_zone_change layout, a LinearLayout row of six text views for angle,
 * distance, heart rate, speed, time and zone. The inflate overloads create the view and pass it to
 * bind, which looks each text up by id in that order and throws naming the first one missing; on
 * success the private constructor stores all six with the root.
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

/**
 * Instances are immutable holders: the fields are final and filled once, so binding a different
 * view means calling bind again.
 */
public final class RowHeartRateZoneChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView angle;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView zone;

  private RowHeartRateZoneChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView angle,
      @NonNull TextView distance, @NonNull TextView heartRate, @NonNull TextView speed,
      @NonNull TextView time, @NonNull TextView zone) {
    this.rootView = rootView;
    this.angle = angle;
    this.distance = distance;
    this.heartRate = heartRate;
    this.speed = speed;
    this.time = time;
    this.zone = zone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHeartRateZoneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHeartRateZoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the inflated root; attaching, if requested,
    // is done by addView afterwards.
    View root = inflater.inflate(R.layout.row_heart_rate_zone_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHeartRateZoneChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its search, so a break leaves id on the absent view; with both angle
      // and zone missing, only angle is reported.
      id = R.id.angle;
      TextView angle = ViewBindings.findChildViewById(rootView, id);
      if (angle == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.heart_rate;
      TextView heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.zone;
      TextView zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast needs the root to be a
      // LinearLayout.
      return new RowHeartRateZoneChangeBinding((LinearLayout) rootView, angle, distance, heartRate,
          speed, time, zone);
    }
    // getResourceName gives "package:type/entry", e.g. "com.evroria.sportup:id/zone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
