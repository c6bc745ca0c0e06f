/*
 * Binds the fragment_rest_time layout to typed references for a LinearLayout and a TextView, under
 * a FrameLayout root. The inflate overloads build the tree and hand it to bind. bind finds both
 * children by ID, constructing the instance only when both exist and otherwise throwing with the
 * missing ID's name.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentRestTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind fills layout_2 from the view whose ID is layout, so this field's name does not match its
   * layout ID. Renaming the ID means changing the lookup in bind.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView recommendation;

  private FragmentRestTimeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layout_2,
      @NonNull TextView recommendation) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.recommendation = recommendation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root suitable layout parameters. Attaching is
    // explicit below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_rest_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the absent view. If layout is
    // missing, recommendation is not searched.
    missingId: {
      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.recommendation;
      TextView recommendation = ViewBindings.findChildViewById(rootView, id);
      if (recommendation == null) {
        break missingId;
      }

      return new FragmentRestTimeBinding((FrameLayout) rootView, layout2, recommendation);
    }
    // The resource name turns the failing ID into readable text. A missing recommendation, for
    // example, is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
