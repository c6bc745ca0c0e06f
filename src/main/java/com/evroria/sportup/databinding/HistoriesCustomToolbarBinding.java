/*
 * Binds the histories_custom_toolbar layout: a RelativeLayout root with two image buttons, an
 * image view, a linear layout and a title text view. Both inflate overloads inflate the layout and
 * pass its root to bind. Bind resolves the five children in order and returns a binding only when
 * all of them exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

@SuppressWarnings("all")
public final class HistoriesCustomToolbarBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageView ivLogoGroup;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvTitle;

  private HistoriesCustomToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnMenu, @NonNull ImageView ivLogoGroup,
      @NonNull LinearLayout llButtons, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMenu = btnMenu;
    this.ivLogoGroup = ivLogoGroup;
    this.llButtons = llButtons;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoriesCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not built and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoriesCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is refused here and done by addView, so bind gets the RelativeLayout root. A true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.histories_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoriesCustomToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The field is btnMenu while the id is btn_menu, so a search for one name will not find the
      // other.
      id = R.id.btn_menu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.ivLogoGroup;
      ImageView ivLogoGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoGroup == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all five views found; the cast requires a RelativeLayout root, or a
      // ClassCastException follows.
      return new HistoriesCustomToolbarBinding((RelativeLayout) rootView, btnBack, btnMenu,
          ivLogoGroup, llButtons, tvTitle);
    }
    // The message names the first missing view, e.g. "Missing required view with ID:
    // com.evroria.sportup:id/btn_menu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
