/*
 * Binds the layout_photo_preview layout, a CardView wrapping a single photo ImageView, to typed
 * references. The inflate overloads build the tree and call bind, which finds ivPhoto by id or
 * throws a NullPointerException that names it.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class LayoutPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final CardView root;

  private LayoutPhotoPreviewBinding(@NonNull CardView rootView, @NonNull ImageView ivPhoto,
      @NonNull CardView root) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params because attachToRoot is false; the view joins parent below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root is rootView itself, cast to CardView, and ends up in both rootView and root.
      CardView root = (CardView) rootView;

      return new LayoutPhotoPreviewBinding((CardView) rootView, ivPhoto, root);
    }
    // Only ivPhoto can fail here, so the message always ends with its resource name,
    // package:id/ivPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
