/*
 * Holds typed references to the views of the fragment_history layout. inflate inflates the layout,
 * optionally adds it to a parent and passes the root to bind, which looks up each required child
 * by ID in turn. The toolbar is an included layout wrapped in its own
 * HistoriesCustomToolbarBinding. The first ID that is not found ends the lookup with a
 * NullPointerException naming that resource.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btRepeat;

  @NonNull
  public final FrameLayout containerForLiveTrackMakerFragment;

  @NonNull
  public final FrameLayout flSport;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final HistoriesCustomToolbarBinding toolbar;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btRepeat,
      @NonNull FrameLayout containerForLiveTrackMakerFragment, @NonNull FrameLayout flSport,
      @NonNull RecyclerView rvPhotos, @NonNull HistoriesCustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btRepeat = btRepeat;
    this.containerForLiveTrackMakerFragment = containerForLiveTrackMakerFragment;
    this.flSport = flSport;
    this.rvPhotos = rvPhotos;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand, so bind gets the layout's own
    // root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // A break from this labelled block skips the return and falls through to the throw below; the
    // only other exit is the return.
    missingId: {
      id = R.id.btRepeat;
      ImageButton btRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btRepeat == null) {
        break missingId;
      }

      id = R.id.container_for_live_track_maker_fragment;
      FrameLayout containerForLiveTrackMakerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerForLiveTrackMakerFragment == null) {
        break missingId;
      }

      id = R.id.flSport;
      FrameLayout flSport = ViewBindings.findChildViewById(rootView, id);
      if (flSport == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is an included layout, then wrapped by its own
      // binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      HistoriesCustomToolbarBinding binding_toolbar = HistoriesCustomToolbarBinding.bind(toolbar);

      // The cast needs the layout's root to be a LinearLayout.
      return new FragmentHistoryBinding((LinearLayout) rootView, btRepeat,
          containerForLiveTrackMakerFragment, flSport, rvPhotos, binding_toolbar);
    }
    // getResourceName gives the full package:type/name form of the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
