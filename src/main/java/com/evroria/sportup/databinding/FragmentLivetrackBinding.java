/*
 * Gives typed access to a FrameLayout-rooted layout holding an inner FrameLayout container and a
 * progress bar. inflate builds the tree and delegates to bind. bind fetches the container before
 * the progress bar and fails with a NullPointerException naming whichever is absent.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentLivetrackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Exposed as a plain FrameLayout; this holder places nothing inside it.
   */
  @NonNull
  public final FrameLayout containerForOsmFragment;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentLivetrackBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerForOsmFragment, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.containerForOsmFragment = containerForOsmFragment;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root instance on every call, the one bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentLivetrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivetrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_livetrack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivetrackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id container_for_osm_fragment maps to the camel-case field containerForOsmFragment.
      id = R.id.container_for_osm_fragment;
      FrameLayout containerForOsmFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerForOsmFragment == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new FragmentLivetrackBinding((FrameLayout) rootView, containerForOsmFragment,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
