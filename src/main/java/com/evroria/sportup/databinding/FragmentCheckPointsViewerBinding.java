/*
 * Binds the check points viewer layout, which has a ScrollView root. It exposes typed fields for a
 * FrameLayout, an included row bound through RowCheckPointTitleBinding, and a RecyclerView. Both
 * inflate overloads funnel into bind, which resolves the children in order and either returns a
 * complete binding or throws naming the first missing id.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentCheckPointsViewerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout charts;

  @NonNull
  public final RowCheckPointTitleBinding include;

  /**
   * This is not a looked-up child: bind fills it with the root ScrollView itself, so this field
   * and getRoot return the same object.
   */
  @NonNull
  public final ScrollView layoutResultTable;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCheckPointsViewerBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout charts, @NonNull RowCheckPointTitleBinding include,
      @NonNull ScrollView layoutResultTable, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.charts = charts;
    this.include = include;
    this.layoutResultTable = layoutResultTable;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckPointsViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckPointsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the parent only shapes layout parameters. A true attachToParent
    // then adds the view by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_check_points_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckPointsViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.charts;
      FrameLayout charts = ViewBindings.findChildViewById(rootView, id);
      if (charts == null) {
        break missingId;
      }

      id = R.id.include;
      // The included layout is found as a plain View and then wrapped in its own binding class, so
      // its children are reached through include rather than through fields of this class.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      RowCheckPointTitleBinding binding_include = RowCheckPointTitleBinding.bind(include);

      // There is no lookup and no null check here because the root is reused. A layout without
      // this id therefore still binds, but a root that is not a ScrollView fails the cast.
      ScrollView layoutResultTable = (ScrollView) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCheckPointsViewerBinding((ScrollView) rootView, charts, binding_include,
          layoutResultTable, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
