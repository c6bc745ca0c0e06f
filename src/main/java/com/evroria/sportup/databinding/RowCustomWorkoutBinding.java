/*
 * Binds the row_custom_workout layout, a LinearLayout row with four image buttons, a button bar,
 * title and description texts, a task area and an included duration section. The inflate overloads
 * create the view and delegate to bind, which looks up each required child by id in a fixed order
 * and throws on the first one missing. The duration section is wrapped in its own
 * DurationWorkoutTaskBinding, so callers reach its inner views through that nested object.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RowCustomWorkoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btAdd;

  @NonNull
  public final ImageButton btDown;

  @NonNull
  public final ImageButton btRemove;

  @NonNull
  public final ImageButton btUp;

  @NonNull
  public final RelativeLayout buttonBar;

  /**
   * Not found by id: bind fills it with the root view itself, so container and getRoot refer to
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DurationWorkoutTaskBinding duration;

  @NonNull
  public final LinearLayout layoutTask;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private RowCustomWorkoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btAdd,
      @NonNull ImageButton btDown, @NonNull ImageButton btRemove, @NonNull ImageButton btUp,
      @NonNull RelativeLayout buttonBar, @NonNull LinearLayout container,
      @NonNull DurationWorkoutTaskBinding duration, @NonNull LinearLayout layoutTask,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btDown = btDown;
    this.btRemove = btRemove;
    this.btUp = btUp;
    this.buttonBar = buttonBar;
    this.container = container;
    this.duration = duration;
    this.layoutTask = layoutTask;
    this.layoutTitle = layoutTitle;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, which bind
    // expects; attaching, when asked, happens next with a plain addView.
    View root = inflater.inflate(R.layout.row_custom_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below assigns id before searching, so breaking out of this block leaves id on
    // the first view in this order that is absent.
    missingId: {
      id = R.id.btAdd;
      ImageButton btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.btDown;
      ImageButton btDown = ViewBindings.findChildViewById(rootView, id);
      if (btDown == null) {
        break missingId;
      }

      id = R.id.btRemove;
      ImageButton btRemove = ViewBindings.findChildViewById(rootView, id);
      if (btRemove == null) {
        break missingId;
      }

      id = R.id.btUp;
      ImageButton btUp = ViewBindings.findChildViewById(rootView, id);
      if (btUp == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      RelativeLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      // The root is cast here, before the duration lookup; a root that is not a LinearLayout ends
      // bind with a ClassCastException rather than the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.duration;
      // The included section is found as a plain View and then passed to its own binding class,
      // which resolves the views inside it.
      View duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }
      DurationWorkoutTaskBinding binding__duration = DurationWorkoutTaskBinding.bind(duration);

      id = R.id.layoutTask;
      LinearLayout layoutTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new RowCustomWorkoutBinding((LinearLayout) rootView, btAdd, btDown, btRemove, btUp,
          buttonBar, container, binding__duration, layoutTask, layoutTitle, tvDescription, tvTitle);
    }
    // Example message: "Missing required view with ID: com.evroria.sportup:id/btUp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
