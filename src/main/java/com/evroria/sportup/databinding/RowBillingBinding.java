/*
 * Holds an ImageView and a title TextView from a LinearLayout-rooted row. bind finds ivLogoStore,
 * then tvTitle, and throws a NullPointerException naming the first one missing.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RowBillingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogoStore;

  /**
   * RoomsCustomToolbarBinding also uses the id tvTitle, but each lookup starts from its own root,
   * so each holder gets the view from its own layout.
   */
  @NonNull
  public final TextView tvTitle;

  private RowBillingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogoStore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogoStore = ivLogoStore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned root is the row itself;
    // addView attaches it only when asked.
    View root = inflater.inflate(R.layout.row_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBillingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLogoStore;
      ImageView ivLogoStore = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoStore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with both views found, and the cast requires the row's root to be a
      // LinearLayout.
      return new RowBillingBinding((LinearLayout) rootView, ivLogoStore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
