/*
 * Binds the fragment_osm layout to typed references for an ImageView, an osmdroid MapView and a
 * CardView, under a FrameLayout root. The inflate overloads create the tree and hand it to bind.
 * bind checks the three children in the order logoApp, map, then watermarkView. It returns an
 * instance only when all three are found and otherwise throws, naming the first absent ID.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

import org.osmdroid.views.MapView;

public final class FragmentOsmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView logoApp;

  @NonNull
  public final MapView map;

  @NonNull
  public final CardView watermarkView;

  private FragmentOsmBinding(@NonNull FrameLayout rootView, @NonNull ImageView logoApp,
      @NonNull MapView map, @NonNull CardView watermarkView) {
    this.rootView = rootView;
    this.logoApp = logoApp;
    this.map = map;
    this.watermarkView = watermarkView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOsmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent provide layout parameters while the attach
    // decision stays here. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_osm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOsmBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the ID of the view whose lookup returned null. If map is missing,
    // watermarkView is not checked and the message names map.
    missingId: {
      id = R.id.logoApp;
      ImageView logoApp = ViewBindings.findChildViewById(rootView, id);
      if (logoApp == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.watermarkView;
      CardView watermarkView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other type throws
      // ClassCastException.
      return new FragmentOsmBinding((FrameLayout) rootView, logoApp, map, watermarkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
