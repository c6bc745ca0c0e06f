/*
 * Maps the row_sport_table layout onto six typed children: five text views and one image. They sit
 * under a LinearLayout root. inflate builds the view tree and passes the root to bind. bind finds
 * every child by id and fills the final fields through the private constructor. The call fails
 * fast with a NullPointerException naming the first id it cannot find, so callers never get a
 * binding with empty fields.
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

public final class RowSportTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView finish;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView place;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView time;

  private RowSportTableBinding(@NonNull LinearLayout rootView, @NonNull TextView distance,
      @NonNull ImageView finish, @NonNull TextView name, @NonNull TextView place,
      @NonNull TextView speed, @NonNull TextView time) {
    this.rootView = rootView;
    this.distance = distance;
    this.finish = finish;
    this.name = name;
    this.place = place;
    this.speed = speed;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSportTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Row is inflated without a parent and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSportTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the inflater never attaches; addView does that only when
    // asked, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_sport_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSportTableBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Lookups run in the order distance, finish, name, place, speed, time. If place and time are
    // both absent, id holds R.id.place at the break. The error therefore reports place, and time
    // is never checked.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.finish;
      ImageView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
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

      // Reaching this point means all six lookups returned non-null views. The cast to
      // LinearLayout still throws ClassCastException for any other root type.
      return new RowSportTableBinding((LinearLayout) rootView, distance, finish, name, place, speed,
          time);
    }
    // The int id is converted to its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
