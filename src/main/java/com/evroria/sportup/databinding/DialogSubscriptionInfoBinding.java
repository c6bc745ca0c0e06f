/*
 * Inflates the dialog_subscription_info layout and holds twelve of its views: two buttons, two
 * image views, the layoutStore row and seven text views. inflate passes the new root to bind,
 * which finds each view by ID in field order. bind calls the private constructor only when all
 * twelve exist; otherwise it throws a NullPointerException naming the first missing ID.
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

public final class DialogSubscriptionInfoBinding implements ViewBinding {
  /**
   * Private; callers get it from getRoot, and every public field is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ImageView civPhoto;

  @NonNull
  public final ImageView ivLogoStore;

  @NonNull
  public final LinearLayout layoutStore;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind's checks cannot be skipped. Seven TextView parameters share one type, so
   * swapping two arguments would still compile but bind the wrong views; keep this order in step
   * with the call in bind.
   */
  private DialogSubscriptionInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull ImageView civPhoto, @NonNull ImageView ivLogoStore,
      @NonNull LinearLayout layoutStore, @NonNull TextView tvDescription,
      @NonNull TextView tvPeriod, @NonNull TextView tvPremium, @NonNull TextView tvPrice,
      @NonNull TextView tvStatus, @NonNull TextView tvStore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.civPhoto = civPhoto;
    this.ivLogoStore = ivLogoStore;
    this.layoutStore = layoutStore;
    this.tvDescription = tvDescription;
    this.tvPeriod = tvPeriod;
    this.tvPremium = tvPremium;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvStore = tvStore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout parameters and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the result is the inflated root. The manual addView covers
    // attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_subscription_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being searched, so a break leaves the missing one in it. Example: if the
    // first five views exist but tvDescription does not, id is R.id.tvDescription and the six
    // lookups after it are skipped. Only the first gap is reported, even when several views are
    // absent.
    missingId: {
      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btOk;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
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

      id = R.id.layoutStore;
      LinearLayout layoutStore = ViewBindings.findChildViewById(rootView, id);
      if (layoutStore == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStore;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed to bind is a LinearLayout.
      return new DialogSubscriptionInfoBinding((LinearLayout) rootView, btCancel, btOk, civPhoto,
          ivLogoStore, layoutStore, tvDescription, tvPeriod, tvPremium, tvPrice, tvStatus, tvStore,
          tvTitle);
    }
    // getResourceName gives the ID's full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
