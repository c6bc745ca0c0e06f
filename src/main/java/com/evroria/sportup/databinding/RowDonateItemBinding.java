/*
 * Binds the row_donate_item layout, a LinearLayout row with a circular photo view from the
 * circleimageview library and a user-name text. The inflate overloads create the view and hand it
 * to bind, which finds both children by id and throws naming the first one missing.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowDonateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civPhoto;

  @NonNull
  public final TextView tvUserName;

  private RowDonateItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civPhoto,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.civPhoto = civPhoto;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDonateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDonateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root passed to bind is the layout's own LinearLayout; a
    // parent, if given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.row_donate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDonateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civPhoto;
      CircleImageView civPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civPhoto == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new RowDonateItemBinding((LinearLayout) rootView, civPhoto, tvUserName);
    }
    // If both views are absent, the message names civPhoto, since it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
