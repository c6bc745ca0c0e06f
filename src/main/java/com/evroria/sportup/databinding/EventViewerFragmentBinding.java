/*
 * Binds the event_viewer_fragment layout: a LinearLayout root holding a FrameLayout, a TextView
 * and an AppCompatButton. inflate creates the tree and hands it to bind. bind finds
 * competition_frame, invite and start in that order. It returns only when all three exist, and
 * otherwise reports the first missing one by resource name.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class EventViewerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field maps to the competition_frame id. The field names come from the ids with
   * underscores removed.
   */
  @NonNull
  public final FrameLayout competitionFrame;

  @NonNull
  public final TextView invite;

  @NonNull
  public final AppCompatButton start;

  private EventViewerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout competitionFrame, @NonNull TextView invite,
      @NonNull AppCompatButton start) {
    this.rootView = rootView;
    this.competitionFrame = competitionFrame;
    this.invite = invite;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only on request, so root is the layout's
    // root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.event_viewer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewerFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.competition_frame;
      FrameLayout competitionFrame = ViewBindings.findChildViewById(rootView, id);
      if (competitionFrame == null) {
        break missingId;
      }

      id = R.id.invite;
      TextView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.start;
      AppCompatButton start = ViewBindings.findChildViewById(rootView, id);
      // Example: when competition_frame and invite are found but start is not, id equals
      // R.id.start at the break, so the message ends with that id's name.
      if (start == null) {
        break missingId;
      }

      // The cast is reached only if every child exists. A root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new EventViewerFragmentBinding((LinearLayout) rootView, competitionFrame, invite,
          start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
