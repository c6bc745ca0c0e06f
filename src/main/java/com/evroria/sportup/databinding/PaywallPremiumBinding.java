/*
 * Gives typed access to the six views of the paywall_premium layout (two buttons, two images and
 * two text views) under a LinearLayout root. inflate builds the view tree and hands its root to
 * bind, and bind can also be called directly on a root that already exists. bind looks up each
 * child by ID in a fixed order. It builds a binding only when every lookup succeeds and throws on
 * the first one that fails. All fields are final and set once by the private constructor.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class PaywallPremiumBinding implements ViewBinding {
  /**
   * Top view of this layout as a LinearLayout; returned by getRoot and, when attaching, added to
   * the parent by inflate.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btGetPremium;

  @NonNull
  public final ImageView civPhoto;

  @NonNull
  public final ImageView ivLogoStore;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private PaywallPremiumBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btGetPremium, @NonNull ImageView civPhoto, @NonNull ImageView ivLogoStore,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btGetPremium = btGetPremium;
    this.civPhoto = civPhoto;
    this.ivLogoStore = ivLogoStore;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the returned view is the new root that bind needs, while
   * the parent still provides layout parameters; attaching afterwards requires a non-null parent.
   */
  @NonNull
  public static PaywallPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paywall_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallPremiumBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID, which is reported below.
    int id;
    // Lookups stop at the first miss in the order below; with civPhoto and tvTitle both absent,
    // civPhoto is the one reported.
    missingId: {
      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btGetPremium;
      Button btGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btGetPremium == null) {
        break missingId;
      }

      id = R.id.civPhoto;
      ImageView civPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civPhoto == null) {
        break missingId;
      }

      id = R.id.ivLogoStore;
      ImageView ivLogoStore = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoStore == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here even when
      // all six children were found.
      return new PaywallPremiumBinding((LinearLayout) rootView, btCancel, btGetPremium, civPhoto,
          ivLogoStore, tvDescription, tvTitle);
    }
    // e.g. "com.evroria.sportup:id/ivLogoStore" when that image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
