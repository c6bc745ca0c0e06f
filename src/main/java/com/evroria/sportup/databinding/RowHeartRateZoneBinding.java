/*
 * Binds the row_heart_rate_zone layout, a LinearLayout row with a heart-rate text and a title
 * text. bind looks up the two texts by id and reuses the root as deviceRow; inflate creates the
 * view and delegates to bind.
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

public final class RowHeartRateZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind assigns it from rootView, not from an id lookup.
   */
  @NonNull
  public final LinearLayout deviceRow;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final TextView title;

  private RowHeartRateZoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceRow, @NonNull TextView heartRate, @NonNull TextView title) {
    this.rootView = rootView;
    this.deviceRow = deviceRow;
    this.heartRate = heartRate;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHeartRateZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHeartRateZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_heart_rate_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHeartRateZoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here, so this step cannot fail; id is first assigned for heart_rate, before any
      // break can happen.
      LinearLayout deviceRow = (LinearLayout) rootView;

      // The resource id is heart_rate while the field is heartRate, so an error message for this
      // view shows heart_rate.
      id = R.id.heart_rate;
      TextView heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // deviceRow and the root argument are the same view cast twice.
      return new RowHeartRateZoneBinding((LinearLayout) rootView, deviceRow, heartRate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
