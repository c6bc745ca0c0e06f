/*
 * Binds the views of the activity_loading_event layout, a RelativeLayout root holding an
 * ImageView, a ProgressBar and a TextView. Callers either inflate the layout, which passes the new
 * root on to bind, or call bind on a root they already have. bind looks up each child by id and
 * returns a holder whose fields are final and set only by the private constructor, or throws
 * naming the first id it could not find.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class ActivityLoadingEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPartner;

  private ActivityLoadingEventBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull ProgressBar progressBar, @NonNull TextView tvPartner) {
    this.rootView = rootView;
    this.logo = logo;
    this.progressBar = progressBar;
    this.tvPartner = tvPartner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // parent without attaching; attaching with true would return parent itself, and bind would
    // then receive the wrong root.
    View root = inflater.inflate(R.layout.activity_loading_event, parent, false);
    if (attachToParent) {
      // parent is @Nullable, yet attachToParent true with a null parent throws
      // NullPointerException here, so callers that attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingEventBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding that view's id, and only
    // a complete set of views reaches the return inside the block.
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

      id = R.id.tvPartner;
      TextView tvPartner = ViewBindings.findChildViewById(rootView, id);
      if (tvPartner == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException even when all three children were found.
      return new ActivityLoadingEventBinding((RelativeLayout) rootView, logo, progressBar,
          tvPartner);
    }
    // For example, with no progressBar found, id still holds R.id.progressBar, and the resource
    // name comes back in package:type/entry form, such as com.evroria.sportup:id/progressBar,
    // which ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
