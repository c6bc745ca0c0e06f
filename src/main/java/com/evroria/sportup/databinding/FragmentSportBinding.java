/*
 * Holds typed references to the views of the fragment_sport layout, so callers reach each widget
 * through a field instead of repeated lookups. Callers either inflate the layout through one of
 * the two inflate overloads, which both end in bind, or pass an already inflated root to bind
 * directly. bind resolves every required view under the root in a fixed order and passes them all
 * to the private constructor, so an instance exists only when every view was found. The nested
 * workoutInfo section is wrapped in its own WorkoutInfoBinding rather than exposed as a plain
 * view.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;
import com.evroria.sportup.SportsParamView;

/**
 * Instances are immutable: every field is final and is set once by the constructor, which is
 * reachable only through bind.
 */
public final class FragmentSportBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind passes the same cast root for this field and for svSport, so
   * the two refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SportsParamView cadence;

  @NonNull
  public final FrameLayout charts;

  @NonNull
  public final SportsParamView differenceElevation;

  @NonNull
  public final SportsParamView difficulty;

  @NonNull
  public final SportsParamView dtf;

  @NonNull
  public final SportsParamView elevationGain;

  @NonNull
  public final SportsParamView elevationLoss;

  @NonNull
  public final SportsParamView energy;

  @NonNull
  public final SportsParamView equivalentDistance;

  @NonNull
  public final SportsParamView fat;

  @NonNull
  public final FrameLayout flCheckPoints;

  @NonNull
  public final FrameLayout flHeartRateZones;

  @NonNull
  public final FrameLayout flInflections;

  @NonNull
  public final FrameLayout flLaps;

  @NonNull
  public final FrameLayout flRoutePoints;

  @NonNull
  public final SportsParamView heartRate;

  @NonNull
  public final FrameLayout heartRateCharts;

  @NonNull
  public final FrameLayout heartRatePie;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llSteps;

  @NonNull
  public final ImageButton locationSender;

  @NonNull
  public final SportsParamView maxSpeed;

  @NonNull
  public final SportsParamView prediction;

  @NonNull
  public final FrameLayout restRecommendation;

  @NonNull
  public final SportsParamView stride;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout svSport;

  @NonNull
  public final ImageButton timeSync;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceHeader;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedHeader;

  @NonNull
  public final TextView tvSteps;

  @NonNull
  public final TextView tvStepsHeader;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final SportsParamView vmc;

  /**
   * A nested binding for the included workout info block, built by WorkoutInfoBinding.bind from
   * the view found under R.id.workoutInfo. Its own widgets are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final WorkoutInfoBinding workoutInfo;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is non-null. Parameter
   * order must match the argument order in bind's return statement exactly, because many
   * parameters share a type and a swap would still compile but wire the wrong view to a field.
   */
  private FragmentSportBinding(@NonNull RelativeLayout rootView,
      @NonNull SportsParamView cadence, @NonNull FrameLayout charts,
      @NonNull SportsParamView differenceElevation, @NonNull SportsParamView difficulty,
      @NonNull SportsParamView dtf, @NonNull SportsParamView elevationGain,
      @NonNull SportsParamView elevationLoss, @NonNull SportsParamView energy,
      @NonNull SportsParamView equivalentDistance, @NonNull SportsParamView fat,
      @NonNull FrameLayout flCheckPoints, @NonNull FrameLayout flHeartRateZones,
      @NonNull FrameLayout flInflections, @NonNull FrameLayout flLaps,
      @NonNull FrameLayout flRoutePoints, @NonNull SportsParamView heartRate,
      @NonNull FrameLayout heartRateCharts, @NonNull FrameLayout heartRatePie,
      @NonNull ImageView ivSpeed, @NonNull LinearLayout llOther, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llSpeed, @NonNull LinearLayout llSteps,
      @NonNull ImageButton locationSender, @NonNull SportsParamView maxSpeed,
      @NonNull SportsParamView prediction, @NonNull FrameLayout restRecommendation,
      @NonNull SportsParamView stride, @NonNull RelativeLayout svSport,
      @NonNull ImageButton timeSync, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceHeader, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedHeader, @NonNull TextView tvSteps,
      @NonNull TextView tvStepsHeader, @NonNull TextView tvTimer, @NonNull SportsParamView vmc,
      @NonNull WorkoutInfoBinding workoutInfo) {
    this.rootView = rootView;
    this.cadence = cadence;
    this.charts = charts;
    this.differenceElevation = differenceElevation;
    this.difficulty = difficulty;
    this.dtf = dtf;
    this.elevationGain = elevationGain;
    this.elevationLoss = elevationLoss;
    this.energy = energy;
    this.equivalentDistance = equivalentDistance;
    this.fat = fat;
    this.flCheckPoints = flCheckPoints;
    this.flHeartRateZones = flHeartRateZones;
    this.flInflections = flInflections;
    this.flLaps = flLaps;
    this.flRoutePoints = flRoutePoints;
    this.heartRate = heartRate;
    this.heartRateCharts = heartRateCharts;
    this.heartRatePie = heartRatePie;
    this.ivSpeed = ivSpeed;
    this.llOther = llOther;
    this.llResult = llResult;
    this.llSpeed = llSpeed;
    this.llSteps = llSteps;
    this.locationSender = locationSender;
    this.maxSpeed = maxSpeed;
    this.prediction = prediction;
    this.restRecommendation = restRecommendation;
    this.stride = stride;
    this.svSport = svSport;
    this.timeSync = timeSync;
    this.tvDistance = tvDistance;
    this.tvDistanceHeader = tvDistanceHeader;
    this.tvSpeed = tvSpeed;
    this.tvSpeedHeader = tvSpeedHeader;
    this.tvSteps = tvSteps;
    this.tvStepsHeader = tvStepsHeader;
    this.tvTimer = tvTimer;
    this.vmc = vmc;
    this.workoutInfo = workoutInfo;
  }

  /**
   * Returns the RelativeLayout that was passed to bind, without a new lookup, so it is the same
   * object held in svSport.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to build layout parameters for and the
   * layout parameters declared on fragment_sport's root element are not applied.
   */
  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   * When it is false, parent may be null and is used only to derive layout parameters.
   */
  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // while still returning the layout's own root. With true, inflate would return parent instead
    // of that root, so the attach is done by hand below.
    View root = inflater.inflate(R.layout.fragment_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root that was inflated elsewhere. It throws a NullPointerException naming the first
   * missing ID. It throws a ClassCastException if the root is not a RelativeLayout, or if a found
   * view's type differs from its field's type.
   */
  @NonNull
  public static FragmentSportBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It must be assigned before each lookup so that,
    // after a break, it names the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path after it. The
    // block never ends normally, because its last statement returns the finished binding.
    missingId: {
      id = R.id.cadence;
      // findChildViewById searches the children of rootView and their descendants, but not
      // rootView itself, and returns null when no view carries the ID. Lookups run in this order,
      // so when several views are missing only the earliest one is reported: a layout lacking both
      // tvSpeed and vmc reports tvSpeed.
      SportsParamView cadence = ViewBindings.findChildViewById(rootView, id);
      if (cadence == null) {
        break missingId;
      }

      id = R.id.charts;
      FrameLayout charts = ViewBindings.findChildViewById(rootView, id);
      if (charts == null) {
        break missingId;
      }

      id = R.id.differenceElevation;
      SportsParamView differenceElevation = ViewBindings.findChildViewById(rootView, id);
      if (differenceElevation == null) {
        break missingId;
      }

      id = R.id.difficulty;
      SportsParamView difficulty = ViewBindings.findChildViewById(rootView, id);
      if (difficulty == null) {
        break missingId;
      }

      id = R.id.dtf;
      SportsParamView dtf = ViewBindings.findChildViewById(rootView, id);
      if (dtf == null) {
        break missingId;
      }

      id = R.id.elevationGain;
      SportsParamView elevationGain = ViewBindings.findChildViewById(rootView, id);
      if (elevationGain == null) {
        break missingId;
      }

      id = R.id.elevationLoss;
      SportsParamView elevationLoss = ViewBindings.findChildViewById(rootView, id);
      if (elevationLoss == null) {
        break missingId;
      }

      id = R.id.energy;
      SportsParamView energy = ViewBindings.findChildViewById(rootView, id);
      if (energy == null) {
        break missingId;
      }

      id = R.id.equivalentDistance;
      SportsParamView equivalentDistance = ViewBindings.findChildViewById(rootView, id);
      if (equivalentDistance == null) {
        break missingId;
      }

      id = R.id.fat;
      SportsParamView fat = ViewBindings.findChildViewById(rootView, id);
      if (fat == null) {
        break missingId;
      }

      id = R.id.flCheckPoints;
      FrameLayout flCheckPoints = ViewBindings.findChildViewById(rootView, id);
      if (flCheckPoints == null) {
        break missingId;
      }

      id = R.id.flHeartRateZones;
      FrameLayout flHeartRateZones = ViewBindings.findChildViewById(rootView, id);
      if (flHeartRateZones == null) {
        break missingId;
      }

      id = R.id.flInflections;
      FrameLayout flInflections = ViewBindings.findChildViewById(rootView, id);
      if (flInflections == null) {
        break missingId;
      }

      id = R.id.flLaps;
      FrameLayout flLaps = ViewBindings.findChildViewById(rootView, id);
      if (flLaps == null) {
        break missingId;
      }

      id = R.id.flRoutePoints;
      FrameLayout flRoutePoints = ViewBindings.findChildViewById(rootView, id);
      if (flRoutePoints == null) {
        break missingId;
      }

      id = R.id.heartRate;
      SportsParamView heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.heart_rate_charts;
      FrameLayout heartRateCharts = ViewBindings.findChildViewById(rootView, id);
      if (heartRateCharts == null) {
        break missingId;
      }

      id = R.id.heart_rate_pie;
      FrameLayout heartRatePie = ViewBindings.findChildViewById(rootView, id);
      if (heartRatePie == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.llOther;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llSpeed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.llSteps;
      LinearLayout llSteps = ViewBindings.findChildViewById(rootView, id);
      if (llSteps == null) {
        break missingId;
      }

      id = R.id.location_sender;
      ImageButton locationSender = ViewBindings.findChildViewById(rootView, id);
      if (locationSender == null) {
        break missingId;
      }

      id = R.id.maxSpeed;
      SportsParamView maxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeed == null) {
        break missingId;
      }

      id = R.id.prediction;
      SportsParamView prediction = ViewBindings.findChildViewById(rootView, id);
      if (prediction == null) {
        break missingId;
      }

      id = R.id.rest_recommendation;
      FrameLayout restRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (restRecommendation == null) {
        break missingId;
      }

      id = R.id.stride;
      SportsParamView stride = ViewBindings.findChildViewById(rootView, id);
      if (stride == null) {
        break missingId;
      }

      // The root itself serves as svSport. It is cast instead of looked up because
      // findChildViewById skips the root, and since no id is assigned here, this step never leads
      // to the missing-ID path.
      RelativeLayout svSport = (RelativeLayout) rootView;

      id = R.id.time_sync;
      ImageButton timeSync = ViewBindings.findChildViewById(rootView, id);
      if (timeSync == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceHeader;
      TextView tvDistanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceHeader == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedHeader;
      TextView tvSpeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedHeader == null) {
        break missingId;
      }

      id = R.id.tvSteps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      id = R.id.tvStepsHeader;
      TextView tvStepsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsHeader == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.vmc;
      SportsParamView vmc = ViewBindings.findChildViewById(rootView, id);
      if (vmc == null) {
        break missingId;
      }

      id = R.id.workoutInfo;
      // Fetched as a plain View because the included block is represented by its own binding
      // class, which needs this view to resolve its children.
      View workoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (workoutInfo == null) {
        break missingId;
      }
      // An exception thrown inside WorkoutInfoBinding.bind is not caught here. It passes straight
      // to the caller, bypassing the message built below.
      WorkoutInfoBinding binding_workoutInfo = WorkoutInfoBinding.bind(workoutInfo);

      // rootView is cast again for the rootView field, so the same RelativeLayout object fills
      // both the first argument and svSport.
      return new FragmentSportBinding((RelativeLayout) rootView, cadence, charts,
          differenceElevation, difficulty, dtf, elevationGain, elevationLoss, energy,
          equivalentDistance, fat, flCheckPoints, flHeartRateZones, flInflections, flLaps,
          flRoutePoints, heartRate, heartRateCharts, heartRatePie, ivSpeed, llOther, llResult,
          llSpeed, llSteps, locationSender, maxSpeed, prediction, restRecommendation, stride,
          svSport, timeSync, tvDistance, tvDistanceHeader, tvSpeed, tvSpeedHeader, tvSteps,
          tvStepsHeader, tvTimer, vmc, binding_workoutInfo);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form. For example, a
    // missing tvTimer gives com.evroria.sportup:id/tvTimer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. An unchecked NullPointerException is thrown, so
    // callers need no catch clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
