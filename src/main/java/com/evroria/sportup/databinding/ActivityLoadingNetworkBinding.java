/*
 * Binds the views of the activity_loading_network layout, a RelativeLayout root with an ImageView
 * and a ProgressBar. inflate builds the tree from the layout resource and hands its root to bind.
 * bind looks up both children by id and returns a holder of final references, or throws a
 * NullPointerException that names the first absent id.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class ActivityLoadingNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityLoadingNetworkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.logo = logo;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false keeps the layout's own root as the return value, so
    // bind sees the RelativeLayout and not parent; the layout params still come from parent.
    View root = inflater.inflate(R.layout.activity_loading_network, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, so attaching
      // callers must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingNetworkBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A failed lookup leaves id set to that child's id and jumps past the return to the throw
    // below; logo is checked before progressBar.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; a root of any type other than RelativeLayout fails
      // this cast with ClassCastException.
      return new ActivityLoadingNetworkBinding((RelativeLayout) rootView, logo, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
