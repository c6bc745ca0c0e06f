/*
 * Wraps a RelativeLayout-rooted layout holding three image buttons, a LinearLayout and a
 * FrameLayout, exposing each as a final field. bind checks the five children in a fixed order:
 * fabMovie, fabPlay, fabShare, layoutShare, live_track_fragment. It stops at the first one not
 * found, so later children are never looked up once one fails. Instances are built only through
 * bind, reached directly or via inflate.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentLiveTrackMakerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton fabMovie;

  @NonNull
  public final ImageButton fabPlay;

  @NonNull
  public final ImageButton fabShare;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final FrameLayout liveTrackFragment;

  /**
   * The constructor is private, so every instance passes through bind's checks and each field
   * stays non-null for the life of the object.
   */
  private FragmentLiveTrackMakerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton fabMovie, @NonNull ImageButton fabPlay, @NonNull ImageButton fabShare,
      @NonNull LinearLayout layoutShare, @NonNull FrameLayout liveTrackFragment) {
    this.rootView = rootView;
    this.fabMovie = fabMovie;
    this.fabPlay = fabPlay;
    this.fabShare = fabShare;
    this.layoutShare = layoutShare;
    this.liveTrackFragment = liveTrackFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTrackMakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveTrackMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_track_maker, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveTrackMakerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabMovie;
      ImageButton fabMovie = ViewBindings.findChildViewById(rootView, id);
      if (fabMovie == null) {
        break missingId;
      }

      id = R.id.fabPlay;
      ImageButton fabPlay = ViewBindings.findChildViewById(rootView, id);
      if (fabPlay == null) {
        break missingId;
      }

      id = R.id.fabShare;
      ImageButton fabShare = ViewBindings.findChildViewById(rootView, id);
      if (fabShare == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // The layout id keeps its underscores while the field uses camel case, so search by
      // live_track_fragment when editing the layout.
      id = R.id.live_track_fragment;
      FrameLayout liveTrackFragment = ViewBindings.findChildViewById(rootView, id);
      if (liveTrackFragment == null) {
        break missingId;
      }

      return new FragmentLiveTrackMakerBinding((RelativeLayout) rootView, fabMovie, fabPlay,
          fabShare, layoutShare, liveTrackFragment);
    }
    // Here id names whichever of the five lookups failed. With fabMovie and fabPlay present but
    // fabShare absent, id is R.id.fabShare and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
