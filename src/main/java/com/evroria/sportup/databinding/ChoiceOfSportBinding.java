/*
 * Holds typed references to the views of the choice_of_sport layout: a LinearLayout root, a
 * Spinner and a TextView. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by id and builds the binding only when both are found.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class ChoiceOfSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinnerID;

  @NonNull
  public final TextView tvTypeEvent;

  private ChoiceOfSportBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinnerID,
      @NonNull TextView tvTypeEvent) {
    this.rootView = rootView;
    this.spinnerID = spinnerID;
    this.tvTypeEvent = tvTypeEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceOfSportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceOfSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so the view is added below only on request; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.choice_of_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceOfSportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.spinnerID;
      Spinner spinnerID = ViewBindings.findChildViewById(rootView, id);
      if (spinnerID == null) {
        break missingId;
      }

      // The spinner is looked up first, so when both views are absent the exception names
      // spinnerID.
      id = R.id.tvTypeEvent;
      TextView tvTypeEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeEvent == null) {
        break missingId;
      }

      return new ChoiceOfSportBinding((LinearLayout) rootView, spinnerID, tvTypeEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
