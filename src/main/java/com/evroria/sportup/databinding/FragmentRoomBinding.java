/*
 * Binds a LinearLayout-rooted screen made of a TabLayout, an included toolbar and a ViewPager2.
 * The toolbar view is found by id and handed to RoomsCustomToolbarBinding.bind, which checks its
 * five children and exposes them through the nested toolbar field. Lookups run tab, toolbar,
 * viewPager, and the first absent one ends the method with an exception.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evroria.sportup.R;

public final class FragmentRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tab;

  /**
   * Holds a nested binding rather than a view; reach the toolbar's root through toolbar.getRoot()
   * and its buttons through its fields.
   */
  @NonNull
  public final RoomsCustomToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRoomBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tab,
      @NonNull RoomsCustomToolbarBinding toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tab = tab;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // If the toolbar is found but one of its own children is missing, the nested bind throws its
      // own NullPointerException naming that child, before viewPager is ever looked up.
      RoomsCustomToolbarBinding binding_toolbar = RoomsCustomToolbarBinding.bind(toolbar);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // tab and viewPager are stored as separate views, and this holder does not connect them.
      return new FragmentRoomBinding((LinearLayout) rootView, tab, binding_toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
