/*
 * Inflates the dialog_videoplayer layout and holds its three ImageButton controls, a
 * TextInputEditText, an ImageView and a VideoView. Both inflate overloads go through bind, which
 * looks up the six views by ID and creates the instance only when all exist, so no field is null.
 * A missing view makes bind throw a NullPointerException carrying its resource name.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.evroria.sportup.R;

public final class DialogVideoplayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final TextInputEditText invite;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final VideoView videoPlayer;

  /**
   * Private; only bind calls it. The three ImageButton parameters sit side by side, so their order
   * must match the arguments bind passes, or the buttons end up in the wrong fields.
   */
  private DialogVideoplayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnPlayPause,
      @NonNull ImageButton btnShare, @NonNull TextInputEditText invite, @NonNull ImageView photo,
      @NonNull VideoView videoPlayer) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnPlayPause = btnPlayPause;
    this.btnShare = btnShare;
    this.invite = invite;
    this.photo = photo;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is always the inflated root. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_videoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoplayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnDelete, btnPlayPause, btnShare, invite, photo, videoPlayer. If photo is
    // missing, the block exits with id set to R.id.photo, so id names the failure, and videoPlayer
    // is not searched.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.invite;
      TextInputEditText invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      VideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogVideoplayerBinding((LinearLayout) rootView, btnDelete, btnPlayPause,
          btnShare, invite, photo, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
