/*
 * Binds a LinearLayout-rooted row containing three image buttons, a FrameLayout, two ImageViews
 * and a description TextView. bind tries the seven ids in field order: btnClose, btnCollapse,
 * btnMore, frame, ivIcon, ivRow, tvDescription. It builds the holder only when every lookup
 * succeeds. Both inflate overloads end in bind, so a row created either way has all seven
 * references set.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RowAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnCollapse;

  @NonNull
  public final ImageButton btnMore;

  /**
   * A FrameLayout child of the row; no views are added to it here.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRow;

  @NonNull
  public final TextView tvDescription;

  private RowAlertBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnCollapse, @NonNull ImageButton btnMore, @NonNull FrameLayout frame,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRow, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCollapse = btnCollapse;
    this.btnMore = btnMore;
    this.frame = frame;
    this.ivIcon = ivIcon;
    this.ivRow = ivRow;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container supplies layout params for the row's root, so pass a parent
    // through the other overload when the row's sizing depends on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCollapse;
      ImageButton btnCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnCollapse == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRow;
      // ivIcon and ivRow share the ImageView type, so mixing up these two ids would compile and
      // bind the wrong image.
      ImageView ivRow = ViewBindings.findChildViewById(rootView, id);
      if (ivRow == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The seven arguments must match the constructor order exactly, because the compiler cannot
      // catch swaps among the three ImageButtons or the two ImageViews.
      return new RowAlertBinding((LinearLayout) rootView, btnClose, btnCollapse, btnMore, frame,
          ivIcon, ivRow, tvDescription);
    }
    // With six views present and tvDescription absent, id is R.id.tvDescription and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
