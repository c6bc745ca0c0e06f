/*
 * Exposes five TextViews and a nested LinearLayout from one LinearLayout-rooted layout. bind looks
 * them up by id below the root in a fixed order: distance, number_of_participants, place, speed,
 * summary, time. It creates the holder only when all six are present. The fields are public and
 * final, so callers write text straight into them, and the holder keeps no other state.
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

public final class FragmentMainParametersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView numberOfParticipants;

  @NonNull
  public final TextView place;

  @NonNull
  public final TextView speed;

  /**
   * summary is a LinearLayout inside the root and distinct from rootView, though both share the
   * type; getRoot() returns the outer one.
   */
  @NonNull
  public final LinearLayout summary;

  @NonNull
  public final TextView time;

  private FragmentMainParametersBinding(@NonNull LinearLayout rootView, @NonNull TextView distance,
      @NonNull TextView numberOfParticipants, @NonNull TextView place, @NonNull TextView speed,
      @NonNull LinearLayout summary, @NonNull TextView time) {
    this.rootView = rootView;
    this.distance = distance;
    this.numberOfParticipants = numberOfParticipants;
    this.place = place;
    this.speed = speed;
    this.summary = summary;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the result is detached and carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainParametersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // The id uses underscores while the field is named numberOfParticipants.
      id = R.id.number_of_participants;
      TextView numberOfParticipants = ViewBindings.findChildViewById(rootView, id);
      if (numberOfParticipants == null) {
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

      id = R.id.summary;
      LinearLayout summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The argument order must match the
      // constructor, because five arguments share the TextView type and a swap would still
      // compile.
      return new FragmentMainParametersBinding((LinearLayout) rootView, distance,
          numberOfParticipants, place, speed, summary, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
