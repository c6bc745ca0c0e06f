/*
 * Holds direct references to the views of the fragment_user_feedback layout: a LinearLayout root
 * with an image button, an edit text, a relative layout and two text views. Callers either inflate
 * the layout through an inflate overload or pass an already inflated view to bind. Both paths end
 * in bind, which finds every required child by id and throws a NullPointerException at the first
 * one absent. All fields are final and set once in the private constructor, so a binding always
 * refers to a single view tree.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

@SuppressWarnings("all")
public final class FragmentUserFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btUpdate;

  @NonNull
  public final EditText etDevData;

  @NonNull
  public final RelativeLayout llDevData;

  @NonNull
  public final TextView tvEmailForFeedback;

  @NonNull
  public final TextView tvFeedback;

  private FragmentUserFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btUpdate,
      @NonNull EditText etDevData, @NonNull RelativeLayout llDevData,
      @NonNull TextView tvEmailForFeedback, @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.btUpdate = btUpdate;
    this.etDevData = etDevData;
    this.llDevData = llDevData;
    this.tvEmailForFeedback = tvEmailForFeedback;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflater builds no layout parameters for the root and
    // the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is refused here and done by addView below, so the returned view is the layout root
    // and not the parent. A true attachToParent needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so on the first null the break leaves id naming that
    // view, e.g. "Missing required view with ID: com.evroria.sportup:id/etDevData".
    missingId: {
      id = R.id.btUpdate;
      ImageButton btUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.etDevData;
      EditText etDevData = ViewBindings.findChildViewById(rootView, id);
      if (etDevData == null) {
        break missingId;
      }

      id = R.id.llDevData;
      RelativeLayout llDevData = ViewBindings.findChildViewById(rootView, id);
      if (llDevData == null) {
        break missingId;
      }

      id = R.id.tvEmailForFeedback;
      TextView tvEmailForFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailForFeedback == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout, for example a view from another layout.
      return new FragmentUserFeedbackBinding((LinearLayout) rootView, btUpdate, etDevData,
          llDevData, tvEmailForFeedback, tvFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
