/*
 * Binds the heart rate zones layout: a LinearLayout root with a RecyclerView of zones, a resting
 * heart rate row with its EditText and label, and a separate text view. inflate inflates the
 * layout and passes the root to bind, and bind can also be called on a view inflated elsewhere.
 * The five child views are found in a fixed order and stored in final fields, and the first absent
 * one aborts binding with a NullPointerException.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentHeartRateZonesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView heartRateZones;

  @NonNull
  public final LinearLayout llRestingHeartRate;

  @NonNull
  public final EditText teRestingHeartRate;

  @NonNull
  public final TextView tvMapSettings;

  @NonNull
  public final TextView tvRestingHeartRate;

  private FragmentHeartRateZonesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView heartRateZones, @NonNull LinearLayout llRestingHeartRate,
      @NonNull EditText teRestingHeartRate, @NonNull TextView tvMapSettings,
      @NonNull TextView tvRestingHeartRate) {
    this.rootView = rootView;
    this.heartRateZones = heartRateZones;
    this.llRestingHeartRate = llRestingHeartRate;
    this.teRestingHeartRate = teRestingHeartRate;
    this.tvMapSettings = tvMapSettings;
    this.tvRestingHeartRate = tvRestingHeartRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartRateZonesBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut that leaves the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartRateZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the branch below calls addView
    // on it.
    View root = inflater.inflate(R.layout.fragment_heart_rate_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartRateZonesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // heart_rate_zones is also an id in the commentator settings layout, where it is a
      // SwitchCompat; here it must be a RecyclerView, and the lookup only searches this root's
      // children.
      id = R.id.heart_rate_zones;
      RecyclerView heartRateZones = ViewBindings.findChildViewById(rootView, id);
      if (heartRateZones == null) {
        break missingId;
      }

      id = R.id.llRestingHeartRate;
      LinearLayout llRestingHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (llRestingHeartRate == null) {
        break missingId;
      }

      id = R.id.teRestingHeartRate;
      EditText teRestingHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (teRestingHeartRate == null) {
        break missingId;
      }

      id = R.id.tvMapSettings;
      TextView tvMapSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSettings == null) {
        break missingId;
      }

      // Example: with every view present except tvRestingHeartRate, the four earlier lookups
      // succeed, id ends as R.id.tvRestingHeartRate and the exception names it.
      id = R.id.tvRestingHeartRate;
      TextView tvRestingHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRestingHeartRate == null) {
        break missingId;
      }

      return new FragmentHeartRateZonesBinding((LinearLayout) rootView, heartRateZones,
          llRestingHeartRate, teRestingHeartRate, tvMapSettings, tvRestingHeartRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
