/*
 * Binds the fragment_user_list layout, whose LinearLayout root holds one ListView, and exposes the
 * list and the root through final fields. The inflate overloads and bind all end in bind. Bind
 * throws a NullPointerException naming lvUserList if that list is absent.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

@SuppressWarnings("all")
public final class FragmentUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvUserList;

  /**
   * Refers to the same object as rootView, so getRoot() and userListLayout return one view.
   */
  @NonNull
  public final LinearLayout userListLayout;

  private FragmentUserListBinding(@NonNull LinearLayout rootView, @NonNull ListView lvUserList,
      @NonNull LinearLayout userListLayout) {
    this.rootView = rootView;
    this.lvUserList = lvUserList;
    this.userListLayout = userListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout parameters are built for the root and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the returned view is the layout root rather than the parent;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lvUserList;
      ListView lvUserList = ViewBindings.findChildViewById(rootView, id);
      if (lvUserList == null) {
        break missingId;
      }

      // The root layout itself is the user list layout.
      LinearLayout userListLayout = (LinearLayout) rootView;

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentUserListBinding((LinearLayout) rootView, lvUserList, userListLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
