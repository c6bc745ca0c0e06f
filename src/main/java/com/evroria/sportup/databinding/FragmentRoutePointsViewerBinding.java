/*
 * Collects a FrameLayout, an included title row and a RecyclerView from one LinearLayout-rooted
 * layout. bind looks up charts first, then the view with id include, which it passes to
 * RowCheckPointTitleBinding.bind, then recyclerView. All three must exist, or a
 * NullPointerException names the first one missing.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentRoutePointsViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed only as a FrameLayout container; this holder adds nothing to it.
   */
  @NonNull
  public final FrameLayout charts;

  /**
   * Nested binding for the included row; the field takes its name from the layout id include.
   */
  @NonNull
  public final RowCheckPointTitleBinding include;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRoutePointsViewerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout charts, @NonNull RowCheckPointTitleBinding include,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.charts = charts;
    this.include = include;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoutePointsViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoutePointsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_route_points_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoutePointsViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.charts;
      FrameLayout charts = ViewBindings.findChildViewById(rootView, id);
      if (charts == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      RowCheckPointTitleBinding binding_include = RowCheckPointTitleBinding.bind(include);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments follow the constructor order of charts, include, recyclerView, with the nested
      // binding passed in place of the raw included view.
      return new FragmentRoutePointsViewerBinding((LinearLayout) rootView, charts, binding_include,
          recyclerView);
    }
    // Only the three outer ids end up here, because a failure inside the nested bind throws before
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
