/*
 * Inflates the dialog_replaceable_layout layout, rooted in a FrameLayout, and holds its close
 * button, header and layoutForButtons rows, icon, title and an inner FrameLayout,
 * fragmentContainer. Both inflate overloads route to bind, which locates all six views by ID and
 * only then calls the private constructor. The first view not found makes bind throw a
 * NullPointerException naming it.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class DialogReplaceableLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button close;

  /**
   * A second FrameLayout, distinct from rootView; it is a child found by R.id.fragment_container,
   * not the root.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutForButtons;

  @NonNull
  public final TextView title;

  private DialogReplaceableLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button close,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout header,
      @NonNull ImageView icon, @NonNull LinearLayout layoutForButtons, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.icon = icon;
    this.layoutForButtons = layoutForButtons;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplaceableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplaceableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned value is the inflated root either
    // way, not parent; addView then attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_replaceable_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplaceableLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order close, fragment_container, header, icon, layout_for_buttons,
    // title. If header is absent, id is R.id.header when the block exits, and the message gives
    // that ID's resource name.
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_for_buttons;
      LinearLayout layoutForButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutForButtons == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed in is not a FrameLayout.
      return new DialogReplaceableLayoutBinding((FrameLayout) rootView, close, fragmentContainer,
          header, icon, layoutForButtons, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
