/*
 * Binds the donate-items layout, whose LinearLayout root holds a ListView with id items. bind
 * looks up only that list. The root is exposed twice, through getRoot and through userListLayout.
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

public final class FragmentDonateItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView items;

  /**
   * userListLayout is the same object as rootView, not a separate child, because bind assigns the
   * cast root to both.
   */
  @NonNull
  public final LinearLayout userListLayout;

  private FragmentDonateItemsBinding(@NonNull LinearLayout rootView, @NonNull ListView items,
      @NonNull LinearLayout userListLayout) {
    this.rootView = rootView;
    this.items = items;
    this.userListLayout = userListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonateItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDonateItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_donate_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDonateItemsBinding bind(@NonNull View rootView) {
    // Only one lookup sets id, so any error message from this method names items.
    int id;
    missingId: {
      id = R.id.items;
      ListView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      // No search is made for this field: it is taken from the root by casting, so a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout userListLayout = (LinearLayout) rootView;

      return new FragmentDonateItemsBinding((LinearLayout) rootView, items, userListLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
