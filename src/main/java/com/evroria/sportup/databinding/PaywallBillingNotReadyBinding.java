/*
 * Gives typed access to the six views of the paywall_billing_not_ready layout (two buttons, one
 * image and three text views) under a LinearLayout root. inflate creates the tree and passes its
 * root to bind, and callers may also bind an existing root. bind resolves each child by ID in a
 * fixed order. It returns a complete binding or throws on the first ID with no matching view.
 * Fields are final, so the views a binding holds never change after construction.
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

public final class PaywallBillingNotReadyBinding implements ViewBinding {
  /**
   * Top view of this layout as a LinearLayout; getRoot returns it, and inflate adds it to a parent
   * when attachToParent is true.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAds;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final ImageView civPhoto;

  @NonNull
  public final TextView tvAdOffer;

  @NonNull
  public final TextView tvBillingNotReady;

  @NonNull
  public final TextView tvDescription;

  private PaywallBillingNotReadyBinding(@NonNull LinearLayout rootView, @NonNull Button btAds,
      @NonNull Button btCancel, @NonNull ImageView civPhoto, @NonNull TextView tvAdOffer,
      @NonNull TextView tvBillingNotReady, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btAds = btAds;
    this.btCancel = btCancel;
    this.civPhoto = civPhoto;
    this.tvAdOffer = tvAdOffer;
    this.tvBillingNotReady = tvBillingNotReady;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallBillingNotReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so that inflate returns the new root for bind rather than the parent;
   * the parent still supplies layout parameters. parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static PaywallBillingNotReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paywall_billing_not_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallBillingNotReadyBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID, which is reported below.
    int id;
    // The first missing child in this order is the one reported; if btCancel and tvDescription are
    // both absent, only btCancel is named.
    missingId: {
      id = R.id.btAds;
      Button btAds = ViewBindings.findChildViewById(rootView, id);
      if (btAds == null) {
        break missingId;
      }

      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.civPhoto;
      ImageView civPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civPhoto == null) {
        break missingId;
      }

      id = R.id.tvAdOffer;
      TextView tvAdOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvAdOffer == null) {
        break missingId;
      }

      id = R.id.tvBillingNotReady;
      TextView tvBillingNotReady = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingNotReady == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast even after all
      // six children were found.
      return new PaywallBillingNotReadyBinding((LinearLayout) rootView, btAds, btCancel, civPhoto,
          tvAdOffer, tvBillingNotReady, tvDescription);
    }
    // e.g. "com.evroria.sportup:id/btAds" when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
