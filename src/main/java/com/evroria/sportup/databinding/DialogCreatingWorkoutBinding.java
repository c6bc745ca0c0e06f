/*
 * Binds the dialog_creating_workout layout: a ScrollView root holding six TextViews. The inflate
 * overloads inflate the layout and feed its root to bind. bind looks up each TextView by id in
 * declaration order and builds the binding only after all six are found; otherwise it throws,
 * naming the first missing id.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class DialogCreatingWorkoutBinding implements ViewBinding {
  /**
   * Root of the layout; returned by getRoot and cast from the bound view in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitleDescription;

  @NonNull
  public final TextView tvTitleInfo;

  @NonNull
  public final TextView tvTitleWhen;

  @NonNull
  public final TextView tvWhen;

  private DialogCreatingWorkoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvDescription, @NonNull TextView tvInfo,
      @NonNull TextView tvTitleDescription, @NonNull TextView tvTitleInfo,
      @NonNull TextView tvTitleWhen, @NonNull TextView tvWhen) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvInfo = tvInfo;
    this.tvTitleDescription = tvTitleDescription;
    this.tvTitleInfo = tvTitleInfo;
    this.tvTitleWhen = tvTitleWhen;
    this.tvWhen = tvWhen;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatingWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This form yields a detached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatingWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false during inflation and applied by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_creating_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatingWorkoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the order tvDescription, tvInfo, tvTitleDescription, tvTitleInfo,
      // tvTitleWhen, tvWhen. If only tvTitleInfo and tvWhen are absent, the exception message
      // carries the resource name of tvTitleInfo.
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitleDescription;
      TextView tvTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescription == null) {
        break missingId;
      }

      id = R.id.tvTitleInfo;
      TextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      id = R.id.tvTitleWhen;
      TextView tvTitleWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWhen == null) {
        break missingId;
      }

      id = R.id.tvWhen;
      TextView tvWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvWhen == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a ScrollView,
      // even when all six children were found.
      return new DialogCreatingWorkoutBinding((ScrollView) rootView, tvDescription, tvInfo,
          tvTitleDescription, tvTitleInfo, tvTitleWhen, tvWhen);
    }
    // Converts the failing numeric id into its resource name, in the package:type/entry form, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
