/*
 * Binds the fragment_workouts layout, a FrameLayout root holding a single RecyclerView, to the
 * field vWorkout. The inflate overloads inflate the layout and pass the root to bind. Bind looks
 * up the RecyclerView and throws if it is absent.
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

@SuppressWarnings("all")
public final class FragmentWorkoutsBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView vWorkout;

  private FragmentWorkoutsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView vWorkout) {
    this.rootView = rootView;
    this.vWorkout = vWorkout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the FrameLayout root, not the parent, is bound; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the exception can only name vWorkout, e.g. "Missing required view with
    // ID: com.evroria.sportup:id/vWorkout".
    missingId: {
      id = R.id.vWorkout;
      RecyclerView vWorkout = ViewBindings.findChildViewById(rootView, id);
      if (vWorkout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new FragmentWorkoutsBinding((FrameLayout) rootView, vWorkout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
