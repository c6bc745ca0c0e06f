/*
 * Binds the leaderboard header row: a LinearLayout root holding four ImageViews and four
 * TextViews, one of each for place, name, speed and time. Inflation goes through the two-step
 * inflate then bind path. bind resolves all eight ids, the ImageViews before the TextViews, and
 * only constructs the binding when every one is found. Otherwise it throws with the resource name
 * of the first id that was absent.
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

public final class RowLeaderboardTableHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final ImageView ivPlace;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the sole caller, and it calls only after all eight lookups succeed.
   */
  private RowLeaderboardTableHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivName, @NonNull ImageView ivPlace, @NonNull ImageView ivSpeed,
      @NonNull ImageView ivTime, @NonNull TextView tvName, @NonNull TextView tvPlace,
      @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivName = ivName;
    this.ivPlace = ivPlace;
    this.ivSpeed = ivSpeed;
    this.ivTime = ivTime;
    this.tvName = tvName;
    this.tvPlace = tvPlace;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLeaderboardTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLeaderboardTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so that the returned view is the header's own root for
    // bind to search.
    View root = inflater.inflate(R.layout.row_leaderboard_table_header, parent, false);
    if (attachToParent) {
      // attachToParent assumes parent is non-null; a null parent with true throws when addView is
      // called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLeaderboardTableHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Check order is ivName, ivPlace, ivSpeed, ivTime, then tvName, tvPlace, tvSpeed, tvTime. A
    // layout lacking both ivTime and tvName reports ivTime, because all the image checks come
    // first. Reordering these blocks changes which id the error names, but not whether binding
    // succeeds.
    missingId: {
      id = R.id.ivName;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.ivPlace;
      ImageView ivPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivPlace == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a header layout with another root type fails here with
      // ClassCastException.
      return new RowLeaderboardTableHeaderBinding((LinearLayout) rootView, ivName, ivPlace, ivSpeed,
          ivTime, tvName, tvPlace, tvSpeed, tvTime);
    }
    // getResourceName maps the id from the failed check to its readable package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
