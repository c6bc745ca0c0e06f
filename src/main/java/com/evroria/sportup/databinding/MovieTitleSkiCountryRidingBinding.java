/*
 * Gives typed access to the eleven views of the movie_title_ski_country_riding layout: the same
 * child IDs that MovieTitleRunningBinding resolves, under a RelativeLayout root instead of a
 * LinearLayout. inflate builds the layout and hands its root to bind, and callers holding an
 * existing root can call bind directly. bind resolves each child by ID in a fixed order. It
 * returns a binding holding all of them or throws on the first missing one. All fields are final
 * and assigned once, so the views a binding exposes stay fixed for its lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class MovieTitleSkiCountryRidingBinding implements ViewBinding {
  /**
   * Top view of this layout, typed as a RelativeLayout; getRoot returns it as that type, and it is
   * the view inflate can add to a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceHeader;

  @NonNull
  public final LinearLayout llRunInfo;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final ImageView logoApp;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView speedHeader;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView type;

  /**
   * Reached only through bind, which has confirmed each view is non-null before calling; the
   * constructor just stores the references.
   */
  private MovieTitleSkiCountryRidingBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull TextView distance, @NonNull TextView distanceHeader, @NonNull LinearLayout llRunInfo,
      @NonNull LinearLayout llSpeed, @NonNull ImageView logoApp, @NonNull TextView speed,
      @NonNull TextView speedHeader, @NonNull TextView time, @NonNull TextView title,
      @NonNull ImageView type) {
    this.rootView = rootView;
    this.date = date;
    this.distance = distance;
    this.distanceHeader = distanceHeader;
    this.llRunInfo = llRunInfo;
    this.llSpeed = llSpeed;
    this.logoApp = logoApp;
    this.speed = speed;
    this.speedHeader = speedHeader;
    this.time = time;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with a null parent and no attachment; the returned root has no
   * parent-derived layout parameters until the caller adds it somewhere.
   */
  @NonNull
  public static MovieTitleSkiCountryRidingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so that inflate returns the inflated root, not the parent,
   * while the parent still shapes its layout parameters; attaching is then done by hand. A true
   * attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static MovieTitleSkiCountryRidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.movie_title_ski_country_riding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieTitleSkiCountryRidingBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID, which is reported below.
    int id;
    // Lookups follow the order below and stop at the first miss; if distance and llSpeed are both
    // absent, the exception reports distance.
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

      id = R.id.distanceHeader;
      TextView distanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (distanceHeader == null) {
        break missingId;
      }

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

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speedHeader;
      TextView speedHeader = ViewBindings.findChildViewById(rootView, id);
      if (speedHeader == null) {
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

      id = R.id.type;
      ImageView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Assumes the root is a RelativeLayout; a root of another type throws ClassCastException at
      // this cast even when all eleven children were found.
      return new MovieTitleSkiCountryRidingBinding((RelativeLayout) rootView, date, distance,
          distanceHeader, llRunInfo, llSpeed, logoApp, speed, speedHeader, time, title, type);
    }
    // The message carries the full resource name, e.g. "com.evroria.sportup:id/llSpeed" if
    // that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
