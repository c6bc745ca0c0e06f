/*
 * Maps the row_room layout onto typed fields: five images, one RelativeLayout, one ProgressBar and
 * three text views, plus the LinearLayout root. inflate creates the views and calls bind. bind
 * looks up all ten children by id in a fixed order and builds the binding only when every one is
 * found. After that the references never change, so code holding the binding can update the row
 * without further lookups. A missing child stops bind with a NullPointerException instead of a
 * partly filled binding.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RowRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView friendsEvent;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivInEvent;

  @NonNull
  public final ImageView ivLogoGroup;

  @NonNull
  public final ImageView ivRoomType;

  @NonNull
  public final RelativeLayout llActive;

  @NonNull
  public final ProgressBar pbAlive;

  @NonNull
  public final TextView tvGroupSize;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private RowRoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView friendsEvent,
      @NonNull ImageView ivDone, @NonNull ImageView ivInEvent, @NonNull ImageView ivLogoGroup,
      @NonNull ImageView ivRoomType, @NonNull RelativeLayout llActive,
      @NonNull ProgressBar pbAlive, @NonNull TextView tvGroupSize, @NonNull TextView tvRoomName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.friendsEvent = friendsEvent;
    this.ivDone = ivDone;
    this.ivInEvent = ivInEvent;
    this.ivLogoGroup = ivLogoGroup;
    this.ivRoomType = ivRoomType;
    this.llActive = llActive;
    this.pbAlive = pbAlive;
    this.tvGroupSize = tvGroupSize;
    this.tvRoomName = tvRoomName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach=false; when attachToParent is true the root is added
    // afterwards with addView. That path needs a non-null parent, or it throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Checks the ten ids in declaration order and stops at the first failure. For example, if
    // friends_event and ivDone are found but ivInEvent is not, id still holds R.id.ivInEvent at
    // the break. The remaining lookups are skipped, so only that first absent view is reported.
    missingId: {
      id = R.id.friends_event;
      ImageView friendsEvent = ViewBindings.findChildViewById(rootView, id);
      if (friendsEvent == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivInEvent;
      ImageView ivInEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivInEvent == null) {
        break missingId;
      }

      id = R.id.ivLogoGroup;
      ImageView ivLogoGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoGroup == null) {
        break missingId;
      }

      id = R.id.ivRoomType;
      ImageView ivRoomType = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomType == null) {
        break missingId;
      }

      id = R.id.llActive;
      RelativeLayout llActive = ViewBindings.findChildViewById(rootView, id);
      if (llActive == null) {
        break missingId;
      }

      id = R.id.pbAlive;
      ProgressBar pbAlive = ViewBindings.findChildViewById(rootView, id);
      if (pbAlive == null) {
        break missingId;
      }

      id = R.id.tvGroupSize;
      TextView tvGroupSize = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSize == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is another view
      // type, even after every child was found.
      return new RowRoomBinding((LinearLayout) rootView, friendsEvent, ivDone, ivInEvent,
          ivLogoGroup, ivRoomType, llActive, pbAlive, tvGroupSize, tvRoomName, tvTime);
    }
    // getResourceName maps the int id back to its package:type/entry name; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
