/*
 * Binds the create-event screen layout to typed view references so callers can reach its widgets
 * without searching the view tree themselves. Either inflate overload inflates
 * R.layout.fragment_create_event and hands the root to bind. bind looks up each required child by
 * id in a fixed order and fails on the first one it cannot find. The sport-choice section is
 * wrapped in its own ChoiceOfSportBinding rather than exposed as a plain view. Every field is
 * final and refers to a view inside the tree held by rootView, so the object is only meaningful
 * while that hierarchy is in use.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evroria.sportup.R;

/**
 * Holds one final reference per required child view; instances come only from bind, because the
 * constructor is private.
 */
public final class FragmentCreateEventBinding implements ViewBinding {
  /**
   * rootView is the inflated top view, kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aboutFreeDistance;

  @NonNull
  public final Chip arrow;

  @NonNull
  public final AppCompatButton btStart;

  /**
   * The sport-choice section is held as its own binding object, built from the view found under
   * R.id.chose_of_sport, so its inner widgets are reached through that object rather than through
   * fields here.
   */
  @NonNull
  public final ChoiceOfSportBinding choseOfSport;

  @NonNull
  public final RelativeLayout controls;

  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final FrameLayout fragmentHeartRateSensor;

  @NonNull
  public final LinearLayout hiddenView;

  @NonNull
  public final LinearLayout layoutDelayedStart;

  @NonNull
  public final RelativeLayout layoutDistance;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutStartDate;

  @NonNull
  public final LinearLayout layoutStartTime;

  @NonNull
  public final Chip path;

  @NonNull
  public final RecyclerView rvDistance;

  @NonNull
  public final SwitchMaterial swAutoStart;

  @NonNull
  public final SwitchCompat swFastStart;

  @NonNull
  public final SwitchMaterial swPrivate;

  @NonNull
  public final SwitchCompat switchFreeDistance;

  @NonNull
  public final TextView tvDateStart;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final Chip workout;

  /**
   * The constructor only stores references and does no lookups or checks, so it relies on bind to
   * supply views that were all found.
   */
  private FragmentCreateEventBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aboutFreeDistance, @NonNull Chip arrow,
      @NonNull AppCompatButton btStart, @NonNull ChoiceOfSportBinding choseOfSport,
      @NonNull RelativeLayout controls, @NonNull EditText etRoomName,
      @NonNull FrameLayout fragmentHeartRateSensor, @NonNull LinearLayout hiddenView,
      @NonNull LinearLayout layoutDelayedStart, @NonNull RelativeLayout layoutDistance,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutStartDate,
      @NonNull LinearLayout layoutStartTime, @NonNull Chip path, @NonNull RecyclerView rvDistance,
      @NonNull SwitchMaterial swAutoStart, @NonNull SwitchCompat swFastStart,
      @NonNull SwitchMaterial swPrivate, @NonNull SwitchCompat switchFreeDistance,
      @NonNull TextView tvDateStart, @NonNull TextView tvHead, @NonNull TextView tvTimeStart,
      @NonNull TextView tvUnit, @NonNull Chip workout) {
    this.rootView = rootView;
    this.aboutFreeDistance = aboutFreeDistance;
    this.arrow = arrow;
    this.btStart = btStart;
    this.choseOfSport = choseOfSport;
    this.controls = controls;
    this.etRoomName = etRoomName;
    this.fragmentHeartRateSensor = fragmentHeartRateSensor;
    this.hiddenView = hiddenView;
    this.layoutDelayedStart = layoutDelayedStart;
    this.layoutDistance = layoutDistance;
    this.layoutHeader = layoutHeader;
    this.layoutStartDate = layoutStartDate;
    this.layoutStartTime = layoutStartTime;
    this.path = path;
    this.rvDistance = rvDistance;
    this.swAutoStart = swAutoStart;
    this.swFastStart = swFastStart;
    this.swPrivate = swPrivate;
    this.switchFreeDistance = switchFreeDistance;
    this.tvDateStart = tvDateStart;
    this.tvHead = tvHead;
    this.tvTimeStart = tvTimeStart;
    this.tvUnit = tvUnit;
    this.workout = workout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, already narrowed to RelativeLayout by the cast in
    // bind.
    return rootView;
  }

  @NonNull
  public static FragmentCreateEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent without attaching it, so the view is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.fragment_create_event, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh tree, so a layout missing any required id throws here instead of
    // returning a binding.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateEventBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before it searches and breaks out of this block on null. Control
    // therefore reaches the throw only when id names the first missing view in this order. When
    // every view is found, the method returns from inside the block.
    missingId: {
      id = R.id.about_free_distance;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches. Its generic result is typed by the assignment, so a view of another class
      // fails with ClassCastException rather than returning null.
      LinearLayout aboutFreeDistance = ViewBindings.findChildViewById(rootView, id);
      if (aboutFreeDistance == null) {
        break missingId;
      }

      id = R.id.arrow;
      Chip arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btStart;
      AppCompatButton btStart = ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.chose_of_sport;
      // The include is first found as a plain View, so a missing include is reported under
      // R.id.chose_of_sport.
      View choseOfSport = ViewBindings.findChildViewById(rootView, id);
      if (choseOfSport == null) {
        break missingId;
      }
      // Only after the include is found is it wrapped; ChoiceOfSportBinding.bind may throw on its
      // own for children missing inside it.
      ChoiceOfSportBinding binding_choseOfSport = ChoiceOfSportBinding.bind(choseOfSport);

      id = R.id.controls;
      RelativeLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.etRoomName;
      EditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.fragmentHeartRateSensor;
      FrameLayout fragmentHeartRateSensor = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeartRateSensor == null) {
        break missingId;
      }

      id = R.id.hiddenView;
      LinearLayout hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.layoutDelayedStart;
      LinearLayout layoutDelayedStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelayedStart == null) {
        break missingId;
      }

      id = R.id.layoutDistance;
      RelativeLayout layoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutStartDate;
      LinearLayout layoutStartDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartDate == null) {
        break missingId;
      }

      id = R.id.layoutStartTime;
      LinearLayout layoutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartTime == null) {
        break missingId;
      }

      id = R.id.path;
      Chip path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.rvDistance;
      RecyclerView rvDistance = ViewBindings.findChildViewById(rootView, id);
      if (rvDistance == null) {
        break missingId;
      }

      id = R.id.swAutoStart;
      SwitchMaterial swAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (swAutoStart == null) {
        break missingId;
      }

      id = R.id.swFastStart;
      SwitchCompat swFastStart = ViewBindings.findChildViewById(rootView, id);
      if (swFastStart == null) {
        break missingId;
      }

      id = R.id.swPrivate;
      SwitchMaterial swPrivate = ViewBindings.findChildViewById(rootView, id);
      if (swPrivate == null) {
        break missingId;
      }

      id = R.id.switch_free_distance;
      SwitchCompat switchFreeDistance = ViewBindings.findChildViewById(rootView, id);
      if (switchFreeDistance == null) {
        break missingId;
      }

      id = R.id.tvDateStart;
      TextView tvDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStart == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tvTimeStart;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.workout;
      Chip workout = ViewBindings.findChildViewById(rootView, id);
      if (workout == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout, so a different root type
      // throws ClassCastException here even though all children were found.
      return new FragmentCreateEventBinding((RelativeLayout) rootView, aboutFreeDistance, arrow,
          btStart, binding_choseOfSport, controls, etRoomName, fragmentHeartRateSensor, hiddenView,
          layoutDelayedStart, layoutDistance, layoutHeader, layoutStartDate, layoutStartTime, path,
          rvDistance, swAutoStart, swFastStart, swPrivate, switchFreeDistance, tvDateStart, tvHead,
          tvTimeStart, tvUnit, workout);
    }
    // getResourceName turns the int id into its resource name. For example, if about_free_distance
    // is found but arrow is not, id still holds R.id.arrow and the message ends in id/arrow
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
