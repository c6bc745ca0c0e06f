/*
 * Holds typed references to the fragment_inflection_points_viewer layout: an included title row
 * wrapped in RowInflectionPointsTitleBinding, and a RecyclerView. inflate inflates the layout
 * unattached, optionally adds the view to the parent and calls bind. bind finds the children by ID
 * in that order and throws a NullPointerException naming the first one absent.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentInflectionPointsViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RowInflectionPointsTitleBinding include;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentInflectionPointsViewerBinding(@NonNull LinearLayout rootView,
      @NonNull RowInflectionPointsTitleBinding include, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.include = include;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInflectionPointsViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInflectionPointsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand below keeps bind working on the layout's own root; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inflection_points_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInflectionPointsViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the message after the labelled block names the missing
      // view.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included row is bound before the RecyclerView is looked up.
      RowInflectionPointsTitleBinding binding_include = RowInflectionPointsTitleBinding.bind(include);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new FragmentInflectionPointsViewerBinding((LinearLayout) rootView, binding_include,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
