/*
 * Binds the dialog_choose_product layout: a RelativeLayout root, which doubles as rlBase, plus a
 * cancel button, an image, two LinearLayouts, a RecyclerView and two TextViews. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up the seven child views in a
 * fixed order and stops at the first missing one, throwing with that view's resource name.
 * Otherwise it returns a binding holding all of them.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class DialogChooseProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final ImageView civPhoto;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llStores;

  /**
   * Filled from the view whose id is recycler_view, unlike the other fields, whose ids match their
   * names.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, because the root layout carries this id itself.
   */
  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  private DialogChooseProductBinding(@NonNull RelativeLayout rootView, @NonNull Button btCancel,
      @NonNull ImageView civPhoto, @NonNull LinearLayout llFooter, @NonNull LinearLayout llStores,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBase,
      @NonNull TextView tvTitle, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.civPhoto = civPhoto;
    this.llFooter = llFooter;
    this.llStores = llStores;
    this.recyclerView = recyclerView;
    this.rlBase = rlBase;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point; attaching happens below on
    // request and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The check order is btCancel, civPhoto, llFooter, llStores, recyclerView, tvTitle, tvUrl;
      // when several views are missing, the error names the earliest in this order.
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

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llStores;
      LinearLayout llStores = ViewBindings.findChildViewById(rootView, id);
      if (llStores == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rlBase comes from the root itself rather than from a lookup, so it can never be the cause
      // of a missing-view error.
      RelativeLayout rlBase = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      return new DialogChooseProductBinding((RelativeLayout) rootView, btCancel, civPhoto, llFooter,
          llStores, recyclerView, rlBase, tvTitle, tvUrl);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
