/*
 * Binds the views of the activity_main layout: a LinearLayout root with a TabLayout, a divider
 * view, two FrameLayouts, a RelativeLayout, a TextView and a ViewPager2. inflate builds the tree
 * and sends its root to bind. bind resolves all seven children by id in field order and returns a
 * holder of final references. Any child it cannot find ends the process with a
 * NullPointerException naming that id.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evroria.sportup.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout bottomBar;

  /**
   * divider is typed as plain View, so any widget under R.id.divider satisfies the binding with no
   * narrowing cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flAlerts;

  @NonNull
  public final FrameLayout fragmentFrame;

  @NonNull
  public final RelativeLayout tabsWithViewPager;

  @NonNull
  public final TextView tvTabDescription;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout bottomBar,
      @NonNull View divider, @NonNull FrameLayout flAlerts, @NonNull FrameLayout fragmentFrame,
      @NonNull RelativeLayout tabsWithViewPager, @NonNull TextView tvTabDescription,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.divider = divider;
    this.flAlerts = flAlerts;
    this.fragmentFrame = fragmentFrame;
    this.tabsWithViewPager = tabsWithViewPager;
    this.tvTabDescription = tvTabDescription;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own LinearLayout root, which the
    // cast in bind depends on; attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The first lookup that returns null breaks here with id naming that view, skipping the
    // remaining lookups.
    missingId: {
      id = R.id.bottomBar;
      // The found view is cast to the declared field type at this assignment, so a view with the
      // right id but another class throws ClassCastException rather than the missing-id exception.
      TabLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flAlerts;
      FrameLayout flAlerts = ViewBindings.findChildViewById(rootView, id);
      if (flAlerts == null) {
        break missingId;
      }

      id = R.id.fragmentFrame;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.tabsWithViewPager;
      RelativeLayout tabsWithViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabsWithViewPager == null) {
        break missingId;
      }

      id = R.id.tvTabDescription;
      TextView tvTabDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDescription == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only with all seven children found; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, bottomBar, divider, flAlerts,
          fragmentFrame, tabsWithViewPager, tvTabDescription, viewpager);
    }
    // For example, if bottomBar is found but divider is not, id is R.id.divider here and the
    // message ends with its package:id/divider name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
