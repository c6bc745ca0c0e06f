/*
 * Binds the fragment_path_viewer layout to typed references for eleven views under a
 * RelativeLayout root: four Chips, two Buttons, a TextView, three LinearLayouts and a FrameLayout
 * called mapFrame. Both inflate overloads build the view tree and pass it to bind. bind resolves
 * the children one by one in a fixed order and calls the private constructor only after all eleven
 * are non-null. Any absent child stops the search, and its ID's name is put into a
 * NullPointerException. Callers reach the views through the public final fields and reach the
 * whole tree through getRoot.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.evroria.sportup.R;

public final class FragmentPathViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chip backArrow;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView distance;

  @NonNull
  public final Chip export;

  @NonNull
  public final Chip getHistory;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final LinearLayout layoutForButtons;

  /**
   * Only this FrameLayout container is bound for the map area; this class looks up no view inside
   * it.
   */
  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final Button ok;

  @NonNull
  public final Chip openGpxFile;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded. That is why each field can be marked NonNull.
   */
  private FragmentPathViewerBinding(@NonNull RelativeLayout rootView, @NonNull Chip backArrow,
      @NonNull LinearLayout bottomBar, @NonNull Button cancel, @NonNull TextView distance,
      @NonNull Chip export, @NonNull Chip getHistory, @NonNull LinearLayout head,
      @NonNull LinearLayout layoutForButtons, @NonNull FrameLayout mapFrame, @NonNull Button ok,
      @NonNull Chip openGpxFile) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.bottomBar = bottomBar;
    this.cancel = cancel;
    this.distance = distance;
    this.export = export;
    this.getHistory = getHistory;
    this.head = head;
    this.layoutForButtons = layoutForButtons;
    this.mapFrame = mapFrame;
    this.ok = ok;
    this.openGpxFile = openGpxFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPathViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPathViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so the parent only determines its layout parameters.
    // Attaching is done below by hand, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_path_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPathViewerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back_arrow, bottomBar, cancel, distance, export, get_history, head,
    // layout_for_buttons, mapFrame, ok, then open_gpx_file. The first null ends the block with id
    // still set to that ID. For example, if both cancel and ok are missing, only cancel is
    // reported, because it is checked third and ok tenth.
    missingId: {
      id = R.id.back_arrow;
      Chip backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.export;
      Chip export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.get_history;
      Chip getHistory = ViewBindings.findChildViewById(rootView, id);
      if (getHistory == null) {
        break missingId;
      }

      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.layout_for_buttons;
      LinearLayout layoutForButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutForButtons == null) {
        break missingId;
      }

      id = R.id.mapFrame;
      FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.open_gpx_file;
      Chip openGpxFile = ViewBindings.findChildViewById(rootView, id);
      if (openGpxFile == null) {
        break missingId;
      }

      // All eleven references are known to be non-null at this point. The cast still requires the
      // layout's root element to be a RelativeLayout.
      return new FragmentPathViewerBinding((RelativeLayout) rootView, backArrow, bottomBar, cancel,
          distance, export, getHistory, head, layoutForButtons, mapFrame, ok, openGpxFile);
    }
    // getResourceName converts the failing numeric ID into its resource name, so the message
    // identifies the exact view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
