/*
 * Holds typed references to the views of the subscription_info layout, so callers need no lookups
 * of their own. Both inflate overloads build the layout and pass its root to bind. bind finds the
 * get-premium button, the two image views and the store row by ID, and throws when any of them is
 * absent. bind can also be called on a view that is already inflated. All fields are final, and
 * the root is the layout's top LinearLayout.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class SubscriptionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGetPremium;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final ImageView ivTransaction;

  @NonNull
  public final LinearLayout llStore;

  private SubscriptionInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btGetPremium,
      @NonNull ImageView ivStore, @NonNull ImageView ivTransaction, @NonNull LinearLayout llStore) {
    this.rootView = rootView;
    this.btGetPremium = btGetPremium;
    this.ivStore = ivStore;
    this.ivTransaction = ivTransaction;
    this.llStore = llStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when the caller asked to attach. The
    // parent then only supplies layout params, and inflate returns the layout's own root rather
    // than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.subscription_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id at the first view
    // that was not found. For example, if btGetPremium is present but ivStore is missing, id stays
    // R.id.ivStore and the last two views are never looked up.
    missingId: {
      id = R.id.btGetPremium;
      Button btGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btGetPremium == null) {
        break missingId;
      }

      id = R.id.ivStore;
      ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.ivTransaction;
      ImageView ivTransaction = ViewBindings.findChildViewById(rootView, id);
      if (ivTransaction == null) {
        break missingId;
      }

      id = R.id.llStore;
      LinearLayout llStore = ViewBindings.findChildViewById(rootView, id);
      if (llStore == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root view passed to bind fails with
      // ClassCastException here, after all four children were found.
      return new SubscriptionInfoBinding((LinearLayout) rootView, btGetPremium, ivStore,
          ivTransaction, llStore);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
