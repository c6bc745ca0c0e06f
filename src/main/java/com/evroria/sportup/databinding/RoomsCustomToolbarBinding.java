/*
 * Exposes three image buttons, an ImageView and a title TextView from a LinearLayout-rooted
 * toolbar layout. It is used on its own through inflate and also as the nested toolbar field of
 * FragmentRoomBinding, which calls bind on the included view. bind checks btnBack, btnCamera,
 * btnInvite, ivLogoGroup and tvTitle in that order and stops at the first one absent.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RoomsCustomToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnCamera;

  @NonNull
  public final ImageButton btnInvite;

  @NonNull
  public final ImageView ivLogoGroup;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so callers get instances only through bind, and each field is set once and is never
   * null.
   */
  private RoomsCustomToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnCamera, @NonNull ImageButton btnInvite,
      @NonNull ImageView ivLogoGroup, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCamera = btnCamera;
    this.btnInvite = btnInvite;
    this.ivLogoGroup = ivLogoGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomsCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomsCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same binding covers rooms_custom_toolbar whether it is inflated here or included in
    // another layout and passed to bind.
    View root = inflater.inflate(R.layout.rooms_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomsCustomToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      ImageButton btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnInvite;
      ImageButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.ivLogoGroup;
      ImageView ivLogoGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoGroup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // When nested, rootView is the included view found by FragmentRoomBinding, so that view must
      // be a LinearLayout for this cast.
      return new RoomsCustomToolbarBinding((LinearLayout) rootView, btnBack, btnCamera, btnInvite,
          ivLogoGroup, tvTitle);
    }
    // When called from FragmentRoomBinding, this exception propagates out of the outer bind
    // unchanged, naming an id such as R.id.btnInvite rather than R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
