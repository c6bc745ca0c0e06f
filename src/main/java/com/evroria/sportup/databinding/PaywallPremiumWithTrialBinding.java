/*
 * Gives typed access to the eight views of the paywall_premium_with_trial layout under a
 * LinearLayout root. These are the six child IDs that PaywallPremiumBinding uses, with
 * tvDescription in place of tvTitle, plus tvOffer, tvTrialPeriod1 and tvTrialPeriod2. inflate
 * creates the tree and passes its root to bind, and bind also accepts a root built elsewhere. bind
 * resolves the children by ID in a fixed order. It returns a binding holding all eight or throws
 * on the first one it cannot find. Fields are final and assigned once, so a binding's views stay
 * fixed.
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

public final class PaywallPremiumWithTrialBinding implements ViewBinding {
  /**
   * Top view of this layout as a LinearLayout; getRoot returns it, and inflate adds it to a parent
   * when attachToParent is true.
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
  public final TextView tvOffer;

  @NonNull
  public final TextView tvTrialPeriod1;

  @NonNull
  public final TextView tvTrialPeriod2;

  /**
   * Private and called from bind after every lookup has returned a view, so none of the eight
   * arguments is null.
   */
  private PaywallPremiumWithTrialBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btGetPremium, @NonNull ImageView civPhoto, @NonNull ImageView ivLogoStore,
      @NonNull TextView tvDescription, @NonNull TextView tvOffer, @NonNull TextView tvTrialPeriod1,
      @NonNull TextView tvTrialPeriod2) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btGetPremium = btGetPremium;
    this.civPhoto = civPhoto;
    this.ivLogoStore = ivLogoStore;
    this.tvDescription = tvDescription;
    this.tvOffer = tvOffer;
    this.tvTrialPeriod1 = tvTrialPeriod1;
    this.tvTrialPeriod2 = tvTrialPeriod2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallPremiumWithTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so that inflate returns the new root instead of the parent, while the
   * parent still contributes layout parameters. Passing attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static PaywallPremiumWithTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paywall_premium_with_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallPremiumWithTrialBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID, which is reported below.
    int id;
    // Checks run in the order below and end at the first miss; if tvOffer and tvTrialPeriod2 are
    // both missing, the exception names tvOffer.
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

      id = R.id.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.tvTrialPeriod1;
      TextView tvTrialPeriod1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPeriod1 == null) {
        break missingId;
      }

      id = R.id.tvTrialPeriod2;
      TextView tvTrialPeriod2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPeriod2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, even after all
      // eight children were found.
      return new PaywallPremiumWithTrialBinding((LinearLayout) rootView, btCancel, btGetPremium,
          civPhoto, ivLogoStore, tvDescription, tvOffer, tvTrialPeriod1, tvTrialPeriod2);
    }
    // e.g. "com.evroria.sportup:id/tvTrialPeriod2" if that text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
