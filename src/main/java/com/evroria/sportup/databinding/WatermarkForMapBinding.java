/*
 * Exposes the views of the watermark_for_map layout: a map FrameLayout, two LinearLayouts
 * (heartRateLayout and sportParams), and text views for distance, speed, time, heart rate and
 * heart rate zone. Both inflate overloads route through bind. bind checks all eight child IDs in a
 * fixed order and throws a NullPointerException naming the first one it cannot find, so a returned
 * binding never holds a null view. The root is the layout's FrameLayout.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class WatermarkForMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final LinearLayout heartRateLayout;

  @NonNull
  public final TextView heartRateZone;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final TextView speed;

  @NonNull
  public final LinearLayout sportParams;

  @NonNull
  public final TextView time;

  private WatermarkForMapBinding(@NonNull FrameLayout rootView, @NonNull TextView distance,
      @NonNull TextView heartRate, @NonNull LinearLayout heartRateLayout,
      @NonNull TextView heartRateZone, @NonNull FrameLayout map, @NonNull TextView speed,
      @NonNull LinearLayout sportParams, @NonNull TextView time) {
    this.rootView = rootView;
    this.distance = distance;
    this.heartRate = heartRate;
    this.heartRateLayout = heartRateLayout;
    this.heartRateZone = heartRateZone;
    this.map = map;
    this.speed = speed;
    this.sportParams = sportParams;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkForMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatermarkForMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding to the parent below keeps the returned view the layout root,
    // which bind needs for its FrameLayout cast.
    View root = inflater.inflate(R.layout.watermark_for_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatermarkForMapBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the view that failed. For
    // example, a layout without a time view passes the first seven checks and then throws with the
    // resource name of R.id.time.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.heartRate;
      TextView heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.heartRateLayout;
      LinearLayout heartRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartRateLayout == null) {
        break missingId;
      }

      id = R.id.heartRateZone;
      TextView heartRateZone = ViewBindings.findChildViewById(rootView, id);
      if (heartRateZone == null) {
        break missingId;
      }

      id = R.id.map;
      // The type of the local fixes what the matched view must be. A view with this ID that is not
      // a FrameLayout fails with ClassCastException rather than with the missing-view message.
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.sportParams;
      LinearLayout sportParams = ViewBindings.findChildViewById(rootView, id);
      if (sportParams == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeeded. The root cast still requires
      // the view passed in to be a FrameLayout.
      return new WatermarkForMapBinding((FrameLayout) rootView, distance, heartRate,
          heartRateLayout, heartRateZone, map, speed, sportParams, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
