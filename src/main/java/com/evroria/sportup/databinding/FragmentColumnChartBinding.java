/*
 * Binds the column chart layout, a RelativeLayout root holding a hellocharts ColumnChartView and a
 * MaterialButton. Both inflate overloads delegate to bind, which resolves the two children in
 * order and throws a NullPointerException naming the first one it cannot find.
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

import lecho.lib.hellocharts.view.ColumnChartView;

public final class FragmentColumnChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColumnChartView chart;

  @NonNull
  public final MaterialButton getPremium;

  private FragmentColumnChartBinding(@NonNull RelativeLayout rootView,
      @NonNull ColumnChartView chart, @NonNull MaterialButton getPremium) {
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
  public static FragmentColumnChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColumnChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout parameters. A true attachToParent then
    // adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_column_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColumnChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart;
      ColumnChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // This lookup is reached only after chart is found. If getPremium is absent, id now holds
      // its id and the message names it.
      id = R.id.getPremium;
      MaterialButton getPremium = ViewBindings.findChildViewById(rootView, id);
      if (getPremium == null) {
        break missingId;
      }

      return new FragmentColumnChartBinding((RelativeLayout) rootView, chart, getPremium);
    }
    // getResourceName turns the integer id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
