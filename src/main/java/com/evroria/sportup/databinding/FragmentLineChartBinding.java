/*
 * Holds typed references to a line chart view and a Material button found inside one
 * RelativeLayout-rooted layout, so callers read fields instead of looking views up. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each required child by id in a
 * fixed order and builds an immutable holder. If any child is missing, it throws a
 * NullPointerException that names that child.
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

public final class FragmentLineChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChartView chart;

  @NonNull
  public final MaterialButton getPremium;

  private FragmentLineChartBinding(@NonNull RelativeLayout rootView, @NonNull LineChartView chart,
      @NonNull MaterialButton getPremium) {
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
  public static FragmentLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the root take layout params from that
    // parent, and the inflater returns the root itself rather than the parent. When attachToParent
    // is true the parent is then required, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineChartBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it on the first missing child. For
    // example, with chart present and getPremium absent, the message carries the resource name of
    // R.id.getPremium.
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

      return new FragmentLineChartBinding((RelativeLayout) rootView, chart, getPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
