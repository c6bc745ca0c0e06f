/*
 * Binds the row_matching layout: a LinearLayout root holding date, distance, name, speed and time
 * TextViews, a photo ImageView and an inner LinearLayout. inflate builds the row unattached,
 * optionally adds it to a parent, and calls bind. bind resolves seven ids in order and throws on
 * the first absent one, so a returned instance has all seven views.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RowMatchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView distance;

  /**
   * This field is bound from R.id.layout, not from an id named layout_2. Code that searches for
   * this view by id must use R.id.layout.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView time;

  /**
   * Private; instances are made only by bind once all seven lookups have returned non-null.
   */
  private RowMatchingBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView distance, @NonNull LinearLayout layout_2, @NonNull TextView name,
      @NonNull ImageView photo, @NonNull TextView speed, @NonNull TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.distance = distance;
    this.layout_2 = layout_2;
    this.name = name;
    this.photo = photo;
    this.speed = speed;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the value returned is the row root that bind
    // needs to search.
    View root = inflater.inflate(R.layout.row_matching, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMatchingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. If date is found but distance is not, the block exits
    // with id equal to R.id.distance, and the message names distance even if later views are
    // missing too.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout_2 = ViewBindings.findChildViewById(rootView, id);
      if (layout_2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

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

      // This cast assumes the row's root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new RowMatchingBinding((LinearLayout) rootView, date, distance, layout_2, name, photo,
          speed, time);
    }
    // The id of the failed check is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
