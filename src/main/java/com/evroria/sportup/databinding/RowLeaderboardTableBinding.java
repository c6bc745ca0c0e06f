/*
 * Binds one leaderboard row, a LinearLayout root holding four TextViews for a runner's place,
 * name, speed and timer. Callers inflate through either overload or bind an existing view. bind
 * looks up each child by id in field order and throws on the first miss, so every field on a
 * returned instance is non-null.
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

public final class RowLeaderboardTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlaceRunner;

  @NonNull
  public final TextView tvRunnerName;

  @NonNull
  public final TextView tvRunnerSpeed;

  @NonNull
  public final TextView tvRunnerTimer;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private RowLeaderboardTableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPlaceRunner, @NonNull TextView tvRunnerName,
      @NonNull TextView tvRunnerSpeed, @NonNull TextView tvRunnerTimer) {
    this.rootView = rootView;
    this.tvPlaceRunner = tvPlaceRunner;
    this.tvRunnerName = tvRunnerName;
    this.tvRunnerSpeed = tvRunnerSpeed;
    this.tvRunnerTimer = tvRunnerTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLeaderboardTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLeaderboardTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row root itself. The parent, if any, only
    // contributes layout params here.
    View root = inflater.inflate(R.layout.row_leaderboard_table, parent, false);
    if (attachToParent) {
      // The explicit add needs a non-null parent; passing attachToParent true with a null parent
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLeaderboardTableBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as place, name, speed, timer, with id tracking the current one. A row lacking
    // both tvRunnerName and tvRunnerTimer therefore reports only tvRunnerName, since the block
    // exits at the first failure.
    missingId: {
      id = R.id.tvPlaceRunner;
      TextView tvPlaceRunner = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceRunner == null) {
        break missingId;
      }

      id = R.id.tvRunnerName;
      TextView tvRunnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRunnerName == null) {
        break missingId;
      }

      id = R.id.tvRunnerSpeed;
      TextView tvRunnerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvRunnerSpeed == null) {
        break missingId;
      }

      id = R.id.tvRunnerTimer;
      TextView tvRunnerTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvRunnerTimer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new RowLeaderboardTableBinding((LinearLayout) rootView, tvPlaceRunner, tvRunnerName,
          tvRunnerSpeed, tvRunnerTimer);
    }
    // The numeric id left by the failed check is converted to its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
