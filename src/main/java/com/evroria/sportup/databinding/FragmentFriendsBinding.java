/*
 * Binds the friends screen: a ConstraintLayout root with a friends RecyclerView, a location_sender
 * switch, and an included block under id empty that is wrapped as BackgroundNoFriendshipBinding.
 * bind looks the children up in that order and throws on the first one missing. The root itself is
 * reused for relativeLayout2.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * empty is a nested binding, so the views inside the included block are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final BackgroundNoFriendshipBinding empty;

  @NonNull
  public final RecyclerView friends;

  @NonNull
  public final SwitchCompat locationSender;

  /**
   * relativeLayout2 is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  private FragmentFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundNoFriendshipBinding empty, @NonNull RecyclerView friends,
      @NonNull SwitchCompat locationSender, @NonNull ConstraintLayout relativeLayout2) {
    this.rootView = rootView;
    this.empty = empty;
    this.friends = friends;
    this.locationSender = locationSender;
    this.relativeLayout2 = relativeLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.empty;
      // The include is first found as a plain View, so a missing include is reported under
      // R.id.empty.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // BackgroundNoFriendshipBinding.bind then checks the include's own children and may throw on
      // its own.
      BackgroundNoFriendshipBinding binding_empty = BackgroundNoFriendshipBinding.bind(empty);

      id = R.id.friends;
      RecyclerView friends = ViewBindings.findChildViewById(rootView, id);
      if (friends == null) {
        break missingId;
      }

      id = R.id.location_sender;
      SwitchCompat locationSender = ViewBindings.findChildViewById(rootView, id);
      if (locationSender == null) {
        break missingId;
      }

      // No lookup is made here: the root is cast, so a root that is not a ConstraintLayout fails
      // with ClassCastException. id keeps its last value, which is read only after a failed
      // lookup.
      ConstraintLayout relativeLayout2 = (ConstraintLayout) rootView;

      return new FragmentFriendsBinding((ConstraintLayout) rootView, binding_empty, friends,
          locationSender, relativeLayout2);
    }
    // If both friends and location_sender are missing, friends is checked first, so the message
    // names friends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
