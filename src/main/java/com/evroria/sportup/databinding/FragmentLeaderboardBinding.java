/*
 * Holds a typed reference to the fragment_leaderboard layout, whose FrameLayout root holds one
 * RecyclerView. inflate inflates the layout unattached, adds it to the parent when asked and
 * passes it to bind. bind throws a NullPointerException naming the rvLeaderBoard resource if that
 * child is absent.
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

public final class FragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvLeaderBoard;

  private FragmentLeaderboardBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvLeaderBoard) {
    this.rootView = rootView;
    this.rvLeaderBoard = rvLeaderBoard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView below, which needs a non-null parent; bind always
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // This is the only lookup; a break jumps to the throw after the block.
    missingId: {
      id = R.id.rvLeaderBoard;
      RecyclerView rvLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaderBoard == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new FragmentLeaderboardBinding((FrameLayout) rootView, rvLeaderBoard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
