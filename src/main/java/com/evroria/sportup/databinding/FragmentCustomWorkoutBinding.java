/*
 * Binds the custom-workout layout to typed references for its title row, task list and two
 * buttons. inflate creates the view tree from R.layout.fragment_custom_workout and passes its root
 * to bind, which checks six children in a fixed order and throws on the first missing one. The
 * resulting object only stores the views it was given.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentCustomWorkoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout layoutForButtons;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final Button ok;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private FragmentCustomWorkoutBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull LinearLayout layoutForButtons, @NonNull LinearLayout layoutTitle, @NonNull Button ok,
      @NonNull RecyclerView rvTasks, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.layoutForButtons = layoutForButtons;
    this.layoutTitle = layoutTitle;
    this.ok = ok;
    this.rvTasks = rvTasks;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the attach flag passed to the inflater is false, so
    // attaching happens once, in the branch below.
    View root = inflater.inflate(R.layout.fragment_custom_workout, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomWorkoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup breaks to the throw on the first null. The order cancel, layout_for_buttons,
    // layoutTitle, ok, rvTasks, tvTitle therefore decides which id the error names when several
    // views are missing.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.layout_for_buttons;
      LinearLayout layoutForButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutForButtons == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout; any other type
      // fails with ClassCastException.
      return new FragmentCustomWorkoutBinding((RelativeLayout) rootView, cancel, layoutForButtons,
          layoutTitle, ok, rvTasks, tvTitle);
    }
    // For example, if cancel and ok are both absent, the first check already breaks, so the
    // message names cancel only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
