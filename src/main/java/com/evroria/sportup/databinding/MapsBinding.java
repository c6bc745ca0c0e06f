/*
 * Binds the maps layout, a RelativeLayout holding a FrameLayout named map and two MaterialButtons,
 * choose and target, to typed references. The inflate overloads build the view tree and pass it to
 * bind. bind resolves the three children in order and either returns a binding with every field
 * set or throws a NullPointerException naming the first child it could not find.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evroria.sportup.R;

public final class MapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton choose;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final MaterialButton target;

  private MapsBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton choose,
      @NonNull RelativeLayout root, @NonNull FrameLayout map, @NonNull MaterialButton target) {
    this.rootView = rootView;
    this.choose = choose;
    this.root = root;
    this.map = map;
    this.target = target;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflated RelativeLayout, not parent, is what bind receives;
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.choose;
      MaterialButton choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      // rootView is used as the root without a lookup; the cast throws ClassCastException if it is
      // not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.target;
      MaterialButton target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      return new MapsBinding((RelativeLayout) rootView, choose, root, map, target);
    }
    // If choose is found but map is not, id holds R.id.map here and the message names
    // package:id/map; target is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
