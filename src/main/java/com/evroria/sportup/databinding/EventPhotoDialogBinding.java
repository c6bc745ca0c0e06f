/*
 * Binds the event_photo_dialog layout. A LinearLayout root holds three ImageButtons, a
 * CircleImageView and an ImageView, plus two included layouts that come wrapped in their own
 * bindings. bind resolves the children in a fixed order. An included view is bound as soon as it
 * is found, so a lookup failure inside it surfaces from that nested bind before any later id here
 * is checked. Every field of a returned object is non-null.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EventPhotoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCameraSelection;

  @NonNull
  public final ImageButton btnPhoto;

  @NonNull
  public final ImageButton btnShare;

  /**
   * This is a nested binding over the camera_preview view, not the view itself. Its own getRoot
   * gives that view.
   */
  @NonNull
  public final LayoutCameraPreviewBinding cameraPreview;

  @NonNull
  public final CircleImageView civPhoto;

  @NonNull
  public final ImageView photo;

  /**
   * This nested binding wraps the view found under photo_preview.
   */
  @NonNull
  public final LayoutPhotoPreviewBinding photoPreview;

  private EventPhotoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCameraSelection, @NonNull ImageButton btnPhoto,
      @NonNull ImageButton btnShare, @NonNull LayoutCameraPreviewBinding cameraPreview,
      @NonNull CircleImageView civPhoto, @NonNull ImageView photo,
      @NonNull LayoutPhotoPreviewBinding photoPreview) {
    this.rootView = rootView;
    this.btnCameraSelection = btnCameraSelection;
    this.btnPhoto = btnPhoto;
    this.btnShare = btnShare;
    this.cameraPreview = cameraPreview;
    this.civPhoto = civPhoto;
    this.photo = photo;
    this.photoPreview = photoPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventPhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so root is the layout's own root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.event_photo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventPhotoDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnCameraSelection;
      ImageButton btnCameraSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraSelection == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      ImageButton btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      // The included layout's root is fetched as a plain View, because its type belongs to the
      // nested binding.
      View cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }
      // LayoutCameraPreviewBinding.bind runs before civPhoto is looked up. If it throws, civPhoto,
      // photo and photo_preview are never checked.
      LayoutCameraPreviewBinding binding_cameraPreview = LayoutCameraPreviewBinding.bind(cameraPreview);

      id = R.id.civPhoto;
      CircleImageView civPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civPhoto == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_preview;
      View photoPreview = ViewBindings.findChildViewById(rootView, id);
      // Example: if everything through photo exists but photo_preview does not, id holds
      // R.id.photo_preview and the message names it. The second nested bind is never reached.
      if (photoPreview == null) {
        break missingId;
      }
      // Done in the same way as the camera preview: a missing view inside the photo preview fails
      // inside this call, not at the break below.
      LayoutPhotoPreviewBinding binding_photoPreview = LayoutPhotoPreviewBinding.bind(photoPreview);

      // The LinearLayout cast comes only after all six lookups and both nested binds. A wrong root
      // type throws a ClassCastException here.
      return new EventPhotoDialogBinding((LinearLayout) rootView, btnCameraSelection, btnPhoto,
          btnShare, binding_cameraPreview, civPhoto, photo, binding_photoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
