/*
 * Holds typed references to the views of the fragment_sport_content layout, obtained through
 * inflate or bind in the same way as FragmentSportBinding. bind looks up each required view under
 * the root and builds an instance only when all of them are present. The bottom-sheet block is
 * wrapped in a BottomSheetBinding, and roomLayout is the root itself.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evroria.sportup.R;

public final class FragmentSportContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout clBottomSheet;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A nested binding built from the view with R.id.layoutBottomSheet. Its own children are reached
   * through it.
   */
  @NonNull
  public final BottomSheetBinding layoutBottomSheet;

  @NonNull
  public final FrameLayout mapFrame;

  /**
   * The same object as rootView and as getRoot's result, because bind fills it by casting the
   * root.
   */
  @NonNull
  public final RelativeLayout roomLayout;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final FrameLayout sport;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final FrameLayout usersFrame;

  private FragmentSportContentBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout clBottomSheet,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull BottomSheetBinding layoutBottomSheet, @NonNull FrameLayout mapFrame,
      @NonNull RelativeLayout roomLayout, @NonNull NestedScrollView scroll,
      @NonNull FrameLayout sport, @NonNull AppBarLayout toolbarLayout,
      @NonNull FrameLayout usersFrame) {
    this.rootView = rootView;
    this.clBottomSheet = clBottomSheet;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutBottomSheet = layoutBottomSheet;
    this.mapFrame = mapFrame;
    this.roomLayout = roomLayout;
    this.scroll = scroll;
    this.sport = sport;
    this.toolbarLayout = toolbarLayout;
    this.usersFrame = usersFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in FragmentSportBinding, parent supplies layout parameters, and any requested attach is
    // done with addView so the method still returns the layout root. Passing true for
    // attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sport_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportContentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id naming the missing view, and the error path below turns
    // it into a NullPointerException. Lookups run in the order clBottomSheet, collapsingToolbar,
    // layoutBottomSheet, mapFrame, scroll, sport, toolbarLayout, usersFrame, so only the first
    // missing one is reported.
    missingId: {
      id = R.id.clBottomSheet;
      CoordinatorLayout clBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (clBottomSheet == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layoutBottomSheet;
      View layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }
      // BottomSheetBinding.bind runs before mapFrame is checked. So any exception it throws
      // reaches the caller even if mapFrame is also missing.
      BottomSheetBinding binding_layoutBottomSheet = BottomSheetBinding.bind(layoutBottomSheet);

      id = R.id.mapFrame;
      FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only below the root. A root
      // that is not a RelativeLayout throws a ClassCastException here.
      RelativeLayout roomLayout = (RelativeLayout) rootView;

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sport;
      FrameLayout sport = ViewBindings.findChildViewById(rootView, id);
      if (sport == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.usersFrame;
      FrameLayout usersFrame = ViewBindings.findChildViewById(rootView, id);
      if (usersFrame == null) {
        break missingId;
      }

      return new FragmentSportContentBinding((RelativeLayout) rootView, clBottomSheet,
          collapsingToolbar, binding_layoutBottomSheet, mapFrame, roomLayout, scroll, sport,
          toolbarLayout, usersFrame);
    }
    // getResourceName gives the full name, for example com.evroria.sportup:id/scroll when the
    // scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
