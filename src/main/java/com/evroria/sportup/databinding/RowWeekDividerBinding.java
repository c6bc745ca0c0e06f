/*
 * Binds the week divider, a FrameLayout root holding a LinearLayout and a tvWeek TextView. It is
 * inflated on its own or bound to an existing view. RowCalendarBinding calls bind on its divider
 * view, so the checks here also run, and can fail, whenever a calendar row is bound.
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

public final class RowWeekDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutDivider;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private; only bind builds an instance, after both children are found.
   */
  private RowWeekDividerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutDivider,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.layoutDivider = layoutDivider;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWeekDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWeekDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view as the divider's FrameLayout root for bind.
    View root = inflater.inflate(R.layout.row_week_divider, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWeekDividerBinding bind(@NonNull View rootView) {
    int id;
    // layoutDivider is checked first, so when both children are absent the message names
    // layoutDivider. Inside a calendar row, this error surfaces from RowCalendarBinding.bind.
    missingId: {
      id = R.id.layoutDivider;
      LinearLayout layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Unlike the row bindings, the root is cast to FrameLayout; a LinearLayout root would throw
      // ClassCastException here.
      return new RowWeekDividerBinding((FrameLayout) rootView, layoutDivider, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
