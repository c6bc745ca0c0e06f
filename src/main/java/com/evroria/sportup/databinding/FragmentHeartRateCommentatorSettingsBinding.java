/*
 * Binds the heart rate commentator settings layout, a FrameLayout root holding three SwitchCompat
 * toggles for heart rate, heart rate zones and zone recommendations. inflate creates the tree and
 * routes it through bind, which resolves the three switches in a fixed order and keeps them in
 * final fields for the life of the binding. Reading or setting a toggle goes through these fields;
 * the class adds no listeners or state of its own.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentHeartRateCommentatorSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchCompat heartRate;

  @NonNull
  public final SwitchCompat heartRateZones;

  @NonNull
  public final SwitchCompat heartRateZonesRecommendation;

  private FragmentHeartRateCommentatorSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchCompat heartRate, @NonNull SwitchCompat heartRateZones,
      @NonNull SwitchCompat heartRateZonesRecommendation) {
    this.rootView = rootView;
    this.heartRate = heartRate;
    this.heartRateZones = heartRateZones;
    this.heartRateZonesRecommendation = heartRateZonesRecommendation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartRateCommentatorSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartRateCommentatorSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; the root is added to it below just when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_heart_rate_commentator_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartRateCommentatorSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both heart_rate and heart_rate_zones are missing,
      // the exception names heart_rate only.
      id = R.id.heart_rate;
      SwitchCompat heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.heart_rate_zones;
      SwitchCompat heartRateZones = ViewBindings.findChildViewById(rootView, id);
      if (heartRateZones == null) {
        break missingId;
      }

      id = R.id.heart_rate_zones_recommendation;
      SwitchCompat heartRateZonesRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (heartRateZonesRecommendation == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails with ClassCastException here, after all three
      // lookups have passed.
      return new FragmentHeartRateCommentatorSettingsBinding((FrameLayout) rootView, heartRate,
          heartRateZones, heartRateZonesRecommendation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
