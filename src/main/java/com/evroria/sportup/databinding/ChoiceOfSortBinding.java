/*
 * Holds typed references to the views of the choice_of_sort layout: a LinearLayout root and one
 * CustomSpinner. Both inflate overloads inflate the layout and hand its root to bind, which finds
 * the spinner and returns the binding, or throws if the spinner is absent.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.Fragments.Society.RoomList.CustomSpinner;
import com.evroria.sportup.R;

public final class ChoiceOfSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSpinner spinnerSports;

  private ChoiceOfSortBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSpinner spinnerSports) {
    this.rootView = rootView;
    this.spinnerSports = spinnerSports;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceOfSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceOfSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters.
    // Attaching happens next, only on request, so parent must be non-null when attachToParent is
    // true or addView throws.
    View root = inflater.inflate(R.layout.choice_of_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceOfSortBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.spinnerSports;
      CustomSpinner spinnerSports = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSports == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new ChoiceOfSortBinding((LinearLayout) rootView, spinnerSports);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
