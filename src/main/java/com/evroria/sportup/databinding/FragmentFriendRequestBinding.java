/*
 * Binds the friend-request layout, a FrameLayout root holding one RecyclerView with id request.
 * inflate builds the tree and bind fetches that list. If the list is absent, bind throws
 * NullPointerException naming the id.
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

public final class FragmentFriendRequestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView request;

  private FragmentFriendRequestBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView request) {
    this.rootView = rootView;
    this.request = request;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the root is attached below when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_friend_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.request;
      // null means no descendant of rootView has this id; the typed assignment expects the view
      // found to be a RecyclerView.
      RecyclerView request = ViewBindings.findChildViewById(rootView, id);
      if (request == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentFriendRequestBinding((FrameLayout) rootView, request);
    }
    // id can only hold R.id.request here, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
