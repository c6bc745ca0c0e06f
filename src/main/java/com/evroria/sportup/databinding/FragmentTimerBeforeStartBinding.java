/*
 * Gives typed access to the five views of the fragment_timer_before_start layout. Either inflate
 * overload inflates the layout, attaches it to the parent afterwards when asked, and hands the
 * root to bind. bind resolves each view by id in declaration order and throws NullPointerException
 * naming the first one it cannot find.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentTimerBeforeStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so any TextView or subclass at R.id.btnInvite satisfies the lookup.
   */
  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final CheckBox cbSpectatorMode;

  /**
   * The view instance at R.id.start must be an AppCompatButton or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton start;

  @NonNull
  public final TextView tvHandlerTimer;

  @NonNull
  public final TextView tvTimerBeforeStart;

  private FragmentTimerBeforeStartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnInvite, @NonNull CheckBox cbSpectatorMode,
      @NonNull AppCompatButton start, @NonNull TextView tvHandlerTimer,
      @NonNull TextView tvTimerBeforeStart) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.cbSpectatorMode = cbSpectatorMode;
    this.start = start;
    this.tvHandlerTimer = tvHandlerTimer;
    this.tvTimerBeforeStart = tvTimerBeforeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimerBeforeStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerBeforeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_timer_before_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerBeforeStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if btnInvite is present but cbSpectatorMode is not, id is R.id.cbSpectatorMode at
      // the break, and that name ends up in the exception message.
      id = R.id.btnInvite;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.cbSpectatorMode;
      CheckBox cbSpectatorMode = ViewBindings.findChildViewById(rootView, id);
      if (cbSpectatorMode == null) {
        break missingId;
      }

      id = R.id.start;
      AppCompatButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tvHandlerTimer;
      TextView tvHandlerTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvHandlerTimer == null) {
        break missingId;
      }

      id = R.id.tvTimerBeforeStart;
      TextView tvTimerBeforeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerBeforeStart == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast; it is the same object getRoot later
      // returns.
      return new FragmentTimerBeforeStartBinding((LinearLayout) rootView, btnInvite,
          cbSpectatorMode, start, tvHandlerTimer, tvTimerBeforeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
