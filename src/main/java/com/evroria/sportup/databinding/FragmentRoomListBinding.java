/*
 * Holds a RecyclerView and two included sub-layouts, a sort chooser and an empty-state block, from
 * one LinearLayout-rooted layout. bind finds choose and wraps it with ChoiceOfSortBinding.bind,
 * then does the same for empty with BackgroundNoEventsBinding.bind, then finds roomList. Each
 * nested bind checks its own children before the next lookup runs, and the first failure ends the
 * method.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentRoomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding whose root is choose.getRoot().
   */
  @NonNull
  public final ChoiceOfSortBinding choose;

  /**
   * Also a nested binding. The holder only stores it, so switching between it and roomList is left
   * to the caller.
   */
  @NonNull
  public final BackgroundNoEventsBinding empty;

  @NonNull
  public final RecyclerView roomList;

  private FragmentRoomListBinding(@NonNull LinearLayout rootView,
      @NonNull ChoiceOfSortBinding choose, @NonNull BackgroundNoEventsBinding empty,
      @NonNull RecyclerView roomList) {
    this.rootView = rootView;
    this.choose = choose;
    this.empty = empty;
    this.roomList = roomList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choose;
      View choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }
      // This nested bind runs before empty is looked up, so a missing child inside the chooser is
      // reported first, under the chooser's own id.
      ChoiceOfSortBinding binding_choose = ChoiceOfSortBinding.bind(choose);

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      BackgroundNoEventsBinding binding_empty = BackgroundNoEventsBinding.bind(empty);

      id = R.id.roomList;
      RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      return new FragmentRoomListBinding((LinearLayout) rootView, binding_choose, binding_empty,
          roomList);
    }
    // For an outer failure, id is R.id.choose, R.id.empty or R.id.roomList. For example, with
    // choose and empty present but roomList absent, the message names roomList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
