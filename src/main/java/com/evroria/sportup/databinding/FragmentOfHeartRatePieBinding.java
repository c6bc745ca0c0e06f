/*
 * Binds the fragment_of_heart_rate_pie layout to typed references for a hellocharts PieChartView,
 * a MaterialButton, a RecyclerView and a LinearLayout, under a RelativeLayout root. The inflate
 * overloads create the view tree and pass it to bind. bind searches for the four children in order
 * and builds the instance only when every one is present. The first missing child aborts the
 * search and is named in a NullPointerException.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evroria.sportup.R;

import lecho.lib.hellocharts.view.PieChartView;

public final class FragmentOfHeartRatePieBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PieChartView chart;

  @NonNull
  public final MaterialButton getPremium;

  @NonNull
  public final RecyclerView heartRateZones;

  @NonNull
  public final LinearLayout pieAndZones;

  private FragmentOfHeartRatePieBinding(@NonNull RelativeLayout rootView,
      @NonNull PieChartView chart, @NonNull MaterialButton getPremium,
      @NonNull RecyclerView heartRateZones, @NonNull LinearLayout pieAndZones) {
    this.rootView = rootView;
    this.chart = chart;
    this.getPremium = getPremium;
    this.heartRateZones = heartRateZones;
    this.pieAndZones = pieAndZones;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfHeartRatePieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfHeartRatePieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attaching left to the explicit addView
    // below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_of_heart_rate_pie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfHeartRatePieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs chart and getPremium are also used by the heart-rate line-chart binding. Each
      // lookup searches only beneath the rootView given here, so the shared names resolve within
      // this tree.
      id = R.id.chart;
      PieChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.getPremium;
      MaterialButton getPremium = ViewBindings.findChildViewById(rootView, id);
      if (getPremium == null) {
        break missingId;
      }

      id = R.id.heart_rate_zones;
      RecyclerView heartRateZones = ViewBindings.findChildViewById(rootView, id);
      if (heartRateZones == null) {
        break missingId;
      }

      id = R.id.pie_and_zones;
      LinearLayout pieAndZones = ViewBindings.findChildViewById(rootView, id);
      if (pieAndZones == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null. The cast still requires the
      // layout's root element to be a RelativeLayout.
      return new FragmentOfHeartRatePieBinding((RelativeLayout) rootView, chart, getPremium,
          heartRateZones, pieAndZones);
    }
    // The numeric id of the failed lookup is turned into its resource name so the message shows,
    // for example, heart_rate_zones rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
