/*
 * Gives typed access to the fragment_handler layout: its RelativeLayout root and the single
 * FrameLayout container inside it. Either inflate overload builds the tree and ends in bind, which
 * is also the entry point for a view that is already inflated.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentHandlerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentHandlerContainer;

  private FragmentHandlerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentHandlerContainer) {
    this.rootView = rootView;
    this.fragmentHandlerContainer = fragmentHandlerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the new root gets no parent layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHandlerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // There is only one required child: if the container is missing, id already names it for the
      // exception below, as a name ending in id/fragment_handler_container.
      id = R.id.fragment_handler_container;
      FrameLayout fragmentHandlerContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHandlerContainer == null) {
        break missingId;
      }

      return new FragmentHandlerBinding((RelativeLayout) rootView, fragmentHandlerContainer);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
