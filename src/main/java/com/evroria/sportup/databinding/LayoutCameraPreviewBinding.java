/*
 * Binds the layout_camera_preview layout to one object of typed references. The layout is a
 * CardView holding a CameraX PreviewView, a watermark RelativeLayout, two logo images,
 * LinearLayout rows, and the title, timer, distance and speed text views with their headers.
 * Callers either inflate through one of the inflate overloads or hand an existing tree to bind.
 * Both paths end in bind, which resolves the twelve children in a fixed order and either returns a
 * fully populated binding or throws. After that the views are read straight from the public
 * fields, and getRoot returns the CardView.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class LayoutCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivLogoGroup;

  /**
   * Refers to the same CardView as rootView and getRoot, so it needs no id of its own.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final LinearLayout llRunInfo;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final ImageView logoApp;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceHeader;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedHeader;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout watermark;

  /**
   * Private and called only from bind once every lookup has succeeded, which is what makes the
   * NonNull marks on the fields hold.
   */
  private LayoutCameraPreviewBinding(@NonNull CardView rootView, @NonNull ImageView ivLogoGroup,
      @NonNull CardView root, @NonNull LinearLayout llRunInfo, @NonNull LinearLayout llSpeed,
      @NonNull ImageView logoApp, @NonNull PreviewView preview, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceHeader, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedHeader, @NonNull TextView tvTimer, @NonNull TextView tvTitle,
      @NonNull RelativeLayout watermark) {
    this.rootView = rootView;
    this.ivLogoGroup = ivLogoGroup;
    this.root = root;
    this.llRunInfo = llRunInfo;
    this.llSpeed = llSpeed;
    this.logoApp = logoApp;
    this.preview = preview;
    this.tvDistance = tvDistance;
    this.tvDistanceHeader = tvDistanceHeader;
    this.tvSpeed = tvSpeed;
    this.tvSpeedHeader = tvSpeedHeader;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attachToParent is true. The manual addView below
    // is the only attaching step, and bind always receives the inflated root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups stop at the first null, so with both llSpeed and tvTimer absent only llSpeed is
    // reported and tvTimer is never searched.
    missingId: {
      id = R.id.ivLogoGroup;
      ImageView ivLogoGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoGroup == null) {
        break missingId;
      }

      CardView root = (CardView) rootView;

      id = R.id.llRunInfo;
      LinearLayout llRunInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRunInfo == null) {
        break missingId;
      }

      id = R.id.llSpeed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.logoApp;
      ImageView logoApp = ViewBindings.findChildViewById(rootView, id);
      if (logoApp == null) {
        break missingId;
      }

      id = R.id.preview;
      // The assignment fixes the expected type; a view with this id that is not a PreviewView
      // fails here with ClassCastException rather than as a missing view.
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceHeader;
      TextView tvDistanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceHeader == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedHeader;
      TextView tvSpeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedHeader == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.watermark;
      RelativeLayout watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // rootView is cast to CardView for both the private rootView and the public root field, so
      // the two always name one view.
      return new LayoutCameraPreviewBinding((CardView) rootView, ivLogoGroup, root, llRunInfo,
          llSpeed, logoApp, preview, tvDistance, tvDistanceHeader, tvSpeed, tvSpeedHeader, tvTimer,
          tvTitle, watermark);
    }
    // id still holds the lookup that failed, so the message names that view, for example
    // package:id/watermark when only the last lookup comes up empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
