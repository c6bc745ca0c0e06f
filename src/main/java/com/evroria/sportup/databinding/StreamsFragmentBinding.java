/*
 * Binds the streams_fragment layout, a FrameLayout root holding one RecyclerView called users.
 * inflate builds the view tree unattached and optionally adds it to a parent before bind finds the
 * list. bind either returns a binding with users set or throws naming the missing id.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class StreamsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView users;

  private StreamsFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView users) {
    this.rootView = rootView;
    this.users = users;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the fragment's own FrameLayout root, which bind searches, instead of
    // the parent.
    View root = inflater.inflate(R.layout.streams_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure here always reports users.
    missingId: {
      id = R.id.users;
      RecyclerView users = ViewBindings.findChildViewById(rootView, id);
      if (users == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; another type throws ClassCastException.
      return new StreamsFragmentBinding((FrameLayout) rootView, users);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
