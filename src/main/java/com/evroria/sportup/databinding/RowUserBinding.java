/*
 * Maps the row_user layout onto seven typed children under a RelativeLayout root. They include a
 * CircleImageView, a WebRTC SurfaceViewRenderer and a CardView, beside plain text, image and
 * layout views. inflate creates the tree and calls bind. bind looks the children up by id in
 * declaration order and constructs the binding only when all are present. If any is missing, bind
 * throws a NullPointerException naming the first missing id.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.webrtc.SurfaceViewRenderer;

public final class RowUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView flag;

  @NonNull
  public final ImageView friendship;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final SurfaceViewRenderer surface;

  @NonNull
  public final CardView watermarkView;

  private RowUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView flag,
      @NonNull ImageView friendship, @NonNull TextView name, @NonNull CircleImageView photo,
      @NonNull RelativeLayout rlParent, @NonNull SurfaceViewRenderer surface,
      @NonNull CardView watermarkView) {
    this.rootView = rootView;
    this.flag = flag;
    this.friendship = friendship;
    this.name = name;
    this.photo = photo;
    this.rlParent = rlParent;
    this.surface = surface;
    this.watermarkView = watermarkView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; no parent contributes layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater sees parent only for layout params; attaching is done by addView when
    // requested, which throws if parent is null.
    View root = inflater.inflate(R.layout.row_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Lookup order is flag, friendship, name, photo, rlParent, surface, watermarkView. For
    // example, with surface and watermarkView both absent, id holds R.id.surface at the break, and
    // watermarkView is never checked.
    missingId: {
      id = R.id.flag;
      TextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.friendship;
      ImageView friendship = ViewBindings.findChildViewById(rootView, id);
      if (friendship == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.rlParent;
      RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.surface;
      // The renderer is only found and stored here; any setup it needs before rendering is left to
      // the caller.
      SurfaceViewRenderer surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.watermarkView;
      CardView watermarkView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkView == null) {
        break missingId;
      }

      // All seven children are non-null here. The cast throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      return new RowUserBinding((RelativeLayout) rootView, flag, friendship, name, photo, rlParent,
          surface, watermarkView);
    }
    // The int id becomes its package:type/entry resource name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
