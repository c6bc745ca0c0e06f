/*
 * Binds the checkpoint row, a LinearLayout root holding title, time and speed TextViews. inflate
 * creates the row unattached, optionally adds it to a parent, and hands it to bind. bind checks
 * speed, time and title in that order and throws on the first one absent, so a returned binding
 * always carries all three.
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

public final class RowCheckPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind constructs this, once all three children are found.
   */
  private RowCheckPointBinding(@NonNull LinearLayout rootView, @NonNull TextView speed,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.speed = speed;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCheckPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCheckPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the row root itself rather than the parent, which
    // bind needs for its lookups.
    View root = inflater.inflate(R.layout.row_check_point, parent, false);
    if (attachToParent) {
      // This requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCheckPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order only affects the error. With time and title both absent, the message names time,
      // because the block exits at that check.
      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RowCheckPointBinding((LinearLayout) rootView, speed, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
