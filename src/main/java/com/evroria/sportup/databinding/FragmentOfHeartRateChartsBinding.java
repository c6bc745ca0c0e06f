/*
 * Binds the fragment_of_heart_rate_charts layout to typed references for a hellocharts
 * LineChartView and a MaterialButton, under a RelativeLayout root. Either inflate overload builds
 * the tree and passes it to bind. bind looks up the chart first and then the button. An instance
 * is created only when both exist; otherwise it throws with the missing ID's name.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evroria.sportup.R;

import lecho.lib.hellocharts.view.LineChartView;

public final class FragmentOfHeartRateChartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChartView chart;

  @NonNull
  public final MaterialButton getPremium;

  private FragmentOfHeartRateChartsBinding(@NonNull RelativeLayout rootView,
      @NonNull LineChartView chart, @NonNull MaterialButton getPremium) {
    this.rootView = rootView;
    this.chart = chart;
    this.getPremium = getPremium;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfHeartRateChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfHeartRateChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters. A
    // true attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_of_heart_rate_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfHeartRateChartsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it identifies the child that was not found.
    // If chart is missing, getPremium is never looked up.
    missingId: {
      id = R.id.chart;
      LineChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.getPremium;
      MaterialButton getPremium = ViewBindings.findChildViewById(rootView, id);
      if (getPremium == null) {
        break missingId;
      }

      return new FragmentOfHeartRateChartsBinding((RelativeLayout) rootView, chart, getPremium);
    }
    // The resource name makes the exception readable. A layout lacking getPremium produces a
    // message ending in that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
