/*
 * Binds the fragment_calendar layout: a LinearLayout root holding an included plan row, a
 * RecyclerView and a RelativeLayout. inflate passes the view to bind. bind casts the root first
 * and then resolves loPlan, recyclerView and tcMonth in that order. The included row is wrapped at
 * once in a RowPlanBinding, so a failure inside it comes from that nested bind before later ids
 * are checked.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llPlan and the private rootView hold the same object.
   */
  @NonNull
  public final LinearLayout llPlan;

  /**
   * A nested binding over the loPlan view, not the view itself.
   */
  @NonNull
  public final RowPlanBinding loPlan;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout tcMonth;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPlan,
      @NonNull RowPlanBinding loPlan, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout tcMonth) {
    this.rootView = rootView;
    this.llPlan = llPlan;
    this.loPlan = loPlan;
    this.recyclerView = recyclerView;
    this.tcMonth = tcMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no container LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so root is this layout's root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root layout itself is llPlan.
      LinearLayout llPlan = (LinearLayout) rootView;

      id = R.id.loPlan;
      View loPlan = ViewBindings.findChildViewById(rootView, id);
      if (loPlan == null) {
        break missingId;
      }
      // RowPlanBinding.bind runs before recyclerView is looked up. If it throws, recyclerView and
      // tcMonth are never checked.
      RowPlanBinding binding_loPlan = RowPlanBinding.bind(loPlan);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tcMonth;
      RelativeLayout tcMonth = ViewBindings.findChildViewById(rootView, id);
      if (tcMonth == null) {
        // Example: with loPlan and recyclerView found and tcMonth missing, id is R.id.tcMonth at
        // the break, so that name appears in the message.
        break missingId;
      }

      // The root is cast a second time here for the rootView field. Since the llPlan cast ran
      // before any lookup, a root that is not a LinearLayout has already failed with a
      // ClassCastException before this line.
      return new FragmentCalendarBinding((LinearLayout) rootView, llPlan, binding_loPlan,
          recyclerView, tcMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
