/*
 * Binds the heart rate viewer layout, whose ScrollView root holds an included title row and a
 * RecyclerView. bind resolves the include and wraps it in RowHeartRateZonePointsTitleBinding, so
 * the title row's views are reached through that nested binding rather than through fields of this
 * class. layoutResultTable is the root ScrollView itself, the same object getRoot() returns.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentHeartRateViewerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RowHeartRateZonePointsTitleBinding include;

  @NonNull
  public final ScrollView layoutResultTable;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHeartRateViewerBinding(@NonNull ScrollView rootView,
      @NonNull RowHeartRateZonePointsTitleBinding include, @NonNull ScrollView layoutResultTable,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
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
  public static FragmentHeartRateViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartRateViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_heart_rate_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartRateViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include;
      // The include is fetched as a plain View because its own binding class, not this one, knows
      // its view types.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind is not wrapped in any catch here, so whatever it throws passes straight to
      // the caller before recyclerView is checked.
      RowHeartRateZonePointsTitleBinding binding_include = RowHeartRateZonePointsTitleBinding.bind(include);

      // Taken from the root by cast rather than by lookup; a root of another type throws
      // ClassCastException.
      ScrollView layoutResultTable = (ScrollView) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentHeartRateViewerBinding((ScrollView) rootView, binding_include,
          layoutResultTable, recyclerView);
    }
    // Example: if recyclerView is absent, id holds R.id.recyclerView, which was set just before
    // that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
