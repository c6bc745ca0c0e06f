/*
 * Binds one plan row: a LinearLayout root with an icon ImageView, an info RelativeLayout, and
 * duration, premium and title TextViews. Each inflate overload ends in bind, which looks the five
 * children up by id in order. It returns a fully populated binding or throws naming the first id
 * absent.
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

public final class RowPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind only reaches this constructor after all five views are found.
   */
  private RowPlanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlInfo, @NonNull TextView tvDuration, @NonNull TextView tvPremium,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlInfo = rlInfo;
    this.tvDuration = tvDuration;
    this.tvPremium = tvPremium;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so the returned view is the plan row's root, not the
    // parent.
    View root = inflater.inflate(R.layout.row_plan, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call, so a parent is required for
      // attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block funnels every miss to one throw, with id recording the current lookup. For
    // example, when ivIcon and rlInfo exist but tvDuration does not, the error names tvDuration,
    // and tvPremium and tvTitle are never looked up.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new RowPlanBinding((LinearLayout) rootView, ivIcon, rlInfo, tvDuration, tvPremium,
          tvTitle);
    }
    // The failed id becomes a readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
