/*
 * Binds the histories layout: a RelativeLayout root with a FrameLayout, an included layout wrapped
 * in BackgroundNoHistoryBinding, a title LinearLayout, a heading TextView and a RecyclerView.
 * inflate feeds the inflated root into bind, which checks the views in order and builds the nested
 * binding for the include before continuing. The include's views are reached through the include
 * field rather than through fields of this class.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentHistoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flHistory;

  @NonNull
  public final BackgroundNoHistoryBinding include;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final RecyclerView vHistory;

  private FragmentHistoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flHistory, @NonNull BackgroundNoHistoryBinding include,
      @NonNull LinearLayout llTitle, @NonNull TextView tvHead, @NonNull RecyclerView vHistory) {
    this.rootView = rootView;
    this.flHistory = flHistory;
    this.include = include;
    this.llTitle = llTitle;
    this.tvHead = tvHead;
    this.vHistory = vHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_histories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flHistory;
      FrameLayout flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.include;
      // The view with id include is fetched untyped and handed to BackgroundNoHistoryBinding.bind.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This is built before the remaining lookups, so anything this call throws stops binding
      // before llTitle, tvHead and vHistory are checked.
      BackgroundNoHistoryBinding binding_include = BackgroundNoHistoryBinding.bind(include);

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.vHistory;
      RecyclerView vHistory = ViewBindings.findChildViewById(rootView, id);
      if (vHistory == null) {
        break missingId;
      }

      // The stored include field is the nested binding, not the raw view found above.
      return new FragmentHistoriesBinding((RelativeLayout) rootView, flHistory, binding_include,
          llTitle, tvHead, vHistory);
    }
    // Example: a layout lacking vHistory passes the first four checks, then throws with the
    // resource name of R.id.vHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
