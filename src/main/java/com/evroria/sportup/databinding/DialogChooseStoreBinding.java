/*
 * Binds the dialog_choose_store layout, whose views mirror those of the product chooser: a
 * RelativeLayout root that is also rlBase, a cancel button, an image, footer and store
 * LinearLayouts, a RecyclerView, and title and URL TextViews. After inflation, bind looks up the
 * views in order and returns the binding only when every lookup succeeds. The first failure throws
 * a NullPointerException naming that id.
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

public final class DialogChooseStoreBinding implements ViewBinding {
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
   * Bound to the id recycler_view, so the field name and the layout id are spelled differently.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the root RelativeLayout, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  private DialogChooseStoreBinding(@NonNull RelativeLayout rootView, @NonNull Button btCancel,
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
  public static DialogChooseStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root that container's layout parameters while leaving
    // it detached. addView then attaches it only when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_choose_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseStoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it still holds the id of the view
      // that was not found. For example, if civPhoto and tvUrl are both missing, the message names
      // civPhoto.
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

      // The root's own id is rlBase, so the view is taken by cast rather than looked up; a root of
      // another type fails here with ClassCastException.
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

      return new DialogChooseStoreBinding((RelativeLayout) rootView, btCancel, civPhoto, llFooter,
          llStores, recyclerView, rlBase, tvTitle, tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
