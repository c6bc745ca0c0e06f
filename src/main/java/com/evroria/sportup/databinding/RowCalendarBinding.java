/*
 * Binds a calendar row: a LinearLayout root with a start control, a nested week divider, a
 * feedback icon and text, a description container, two RelativeLayouts, and day, description and
 * title texts. Inflation funnels into bind, which resolves eleven ids in a fixed order and stops
 * at the first one absent. The divider is held as a RowWeekDividerBinding built from the found
 * divider view, so its own children are checked in the same pass. A returned instance therefore
 * has every field non-null, including the divider's inner fields.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RowCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btStart;

  /**
   * This nested binding's root is the view found under R.id.divider inside this row; no separate
   * inflation takes place.
   */
  @NonNull
  public final RowWeekDividerBinding divider;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final LinearLayout llWorkoutDescription;

  @NonNull
  public final RelativeLayout rlCalendar;

  @NonNull
  public final RelativeLayout rlWorkoutBar;

  @NonNull
  public final TextView tvDayOfMonth;

  @NonNull
  public final TextView tvDayOfWeek;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private RowCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView btStart,
      @NonNull RowWeekDividerBinding divider, @NonNull ImageView ivFeedback,
      @NonNull LinearLayout llWorkoutDescription, @NonNull RelativeLayout rlCalendar,
      @NonNull RelativeLayout rlWorkoutBar, @NonNull TextView tvDayOfMonth,
      @NonNull TextView tvDayOfWeek, @NonNull TextView tvDescription, @NonNull TextView tvFeedback,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btStart = btStart;
    this.divider = divider;
    this.ivFeedback = ivFeedback;
    this.llWorkoutDescription = llWorkoutDescription;
    this.rlCalendar = rlCalendar;
    this.rlWorkoutBar = rlWorkoutBar;
    this.tvDayOfMonth = tvDayOfMonth;
    this.tvDayOfWeek = tvDayOfWeek;
    this.tvDescription = tvDescription;
    this.tvFeedback = tvFeedback;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is this row's root; parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.row_calendar, parent, false);
    if (attachToParent) {
      // attachToParent set with a null parent fails here, so callers must pass a parent whenever
      // they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCalendarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break reports whichever check failed. For example,
    // a row lacking only tvFeedback reports tvFeedback, although ten other lookups succeed.
    missingId: {
      id = R.id.btStart;
      TextView btStart = ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.divider;
      // This is found as a plain View because RowWeekDividerBinding.bind performs its own cast of
      // this view to FrameLayout.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // This runs before ivFeedback is looked up. A divider missing layoutDivider or tvWeek throws
      // from the nested bind with that inner id, and the ids after it in this row are never
      // checked.
      RowWeekDividerBinding binding_divider = RowWeekDividerBinding.bind(divider);

      id = R.id.ivFeedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.llWorkoutDescription;
      LinearLayout llWorkoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (llWorkoutDescription == null) {
        break missingId;
      }

      id = R.id.rlCalendar;
      RelativeLayout rlCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rlCalendar == null) {
        break missingId;
      }

      id = R.id.rlWorkoutBar;
      RelativeLayout rlWorkoutBar = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkoutBar == null) {
        break missingId;
      }

      id = R.id.tvDayOfMonth;
      TextView tvDayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOfMonth == null) {
        break missingId;
      }

      id = R.id.tvDayOfWeek;
      TextView tvDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOfWeek == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new RowCalendarBinding((LinearLayout) rootView, btStart, binding_divider, ivFeedback,
          llWorkoutDescription, rlCalendar, rlWorkoutBar, tvDayOfMonth, tvDayOfWeek, tvDescription,
          tvFeedback, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
