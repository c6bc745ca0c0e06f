/*
 * Gives typed, named access to the views of the fragment_sport_history layout, so callers read
 * fields instead of searching by id. Either inflate overload inflates the layout, optionally
 * attaches it, and passes its root to bind. bind resolves each required view by id in a fixed
 * order and hands them all to the private constructor. If any lookup comes back empty, bind throws
 * before an instance exists, so every public field of a returned binding is non-null. The
 * workoutInfo member is itself a binding, built by passing the view under R.id.workoutInfo to
 * WorkoutInfoBinding.bind.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;
import com.evroria.sportup.SportsParamView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. The constructor is private, so bind is the only way to obtain an instance.
 */
public final class FragmentSportHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed LinearLayout because bind casts the
   * supplied root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is the descendant that bind found under the R.id of the same name. The
   * declared type is what the lookup result is assigned to, so the layout element must be this
   * class or a subclass.
   */
  @NonNull
  public final SportsParamView cadence;

  @NonNull
  public final SportsParamView differenceElevation;

  @NonNull
  public final SportsParamView difficulty;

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

  /**
   * The FrameLayout type is a hard requirement. If the layout puts a view of another class at this
   * id, bind fails with ClassCastException rather than the missing-view exception.
   */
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
  public final FrameLayout frameResultsTableInFragmentSportHistory;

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
  public final SportsParamView maxSpeed;

  @NonNull
  public final SportsParamView prediction;

  @NonNull
  public final FrameLayout restRecommendation;

  @NonNull
  public final FrameLayout speedChart;

  @NonNull
  public final SportsParamView stride;

  /**
   * Not a child view: bind sets it to the root itself, so svSport and getRoot() return the same
   * LinearLayout object.
   */
  @NonNull
  public final LinearLayout svSport;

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

  /**
   * Holds the binding that WorkoutInfoBinding.bind returned for the view found under
   * R.id.workoutInfo, not that view itself.
   */
  @NonNull
  public final WorkoutInfoBinding workoutInfo;

  private FragmentSportHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull SportsParamView cadence, @NonNull SportsParamView differenceElevation,
      @NonNull SportsParamView difficulty, @NonNull SportsParamView elevationGain,
      @NonNull SportsParamView elevationLoss, @NonNull SportsParamView energy,
      @NonNull SportsParamView equivalentDistance, @NonNull SportsParamView fat,
      @NonNull FrameLayout flCheckPoints, @NonNull FrameLayout flHeartRateZones,
      @NonNull FrameLayout flInflections, @NonNull FrameLayout flLaps,
      @NonNull FrameLayout flRoutePoints,
      @NonNull FrameLayout frameResultsTableInFragmentSportHistory,
      @NonNull SportsParamView heartRate, @NonNull FrameLayout heartRateCharts,
      @NonNull FrameLayout heartRatePie, @NonNull ImageView ivSpeed, @NonNull LinearLayout llOther,
      @NonNull LinearLayout llResult, @NonNull LinearLayout llSpeed, @NonNull LinearLayout llSteps,
      @NonNull SportsParamView maxSpeed, @NonNull SportsParamView prediction,
      @NonNull FrameLayout restRecommendation, @NonNull FrameLayout speedChart,
      @NonNull SportsParamView stride, @NonNull LinearLayout svSport, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceHeader, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedHeader, @NonNull TextView tvSteps, @NonNull TextView tvStepsHeader,
      @NonNull TextView tvTimer, @NonNull WorkoutInfoBinding workoutInfo) {
    this.rootView = rootView;
    this.cadence = cadence;
    this.differenceElevation = differenceElevation;
    this.difficulty = difficulty;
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
    this.frameResultsTableInFragmentSportHistory = frameResultsTableInFragmentSportHistory;
    this.heartRate = heartRate;
    this.heartRateCharts = heartRateCharts;
    this.heartRatePie = heartRatePie;
    this.ivSpeed = ivSpeed;
    this.llOther = llOther;
    this.llResult = llResult;
    this.llSpeed = llSpeed;
    this.llSteps = llSteps;
    this.maxSpeed = maxSpeed;
    this.prediction = prediction;
    this.restRecommendation = restRecommendation;
    this.speedChart = speedChart;
    this.stride = stride;
    this.svSport = svSport;
    this.tvDistance = tvDistance;
    this.tvDistanceHeader = tvDistanceHeader;
    this.tvSpeed = tvSpeed;
    this.tvSpeedHeader = tvSpeedHeader;
    this.tvSteps = tvSteps;
    this.tvStepsHeader = tvStepsHeader;
    this.tvTimer = tvTimer;
    this.workoutInfo = workoutInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element have no container to build
   * LayoutParams from and are ignored. The returned root is not attached anywhere; the caller must
   * add it.
   */
  @NonNull
  public static FragmentSportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. With false the inflater
    // returns the layout's own root and uses parent only to create its LayoutParams. With true it
    // would return parent itself, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_sport_history, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent needs a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. The root must be a ViewGroup, since
   * findChildViewById only looks through its children. It must also be a LinearLayout, because of
   * the casts when svSport and the instance are built. A non-ViewGroup root makes the very first
   * lookup fail, so the exception names cadence.
   */
  @NonNull
  public static FragmentSportHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if cadence is found but differenceElevation is not, id equals
      // R.id.differenceElevation at the break. The exception names that view even if later views
      // are missing too.
      id = R.id.cadence;
      // findChildViewById searches each child of rootView and its descendants, but not rootView
      // itself, and returns the first match. The result type is inferred from this variable, so a
      // view of another class at this id throws ClassCastException on this line instead of
      // yielding null.
      SportsParamView cadence = ViewBindings.findChildViewById(rootView, id);
      if (cadence == null) {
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

      id = R.id.frame_results_table_in_fragment_sport_history;
      FrameLayout frameResultsTableInFragmentSportHistory = ViewBindings.findChildViewById(rootView, id);
      if (frameResultsTableInFragmentSportHistory == null) {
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

      id = R.id.speed_chart;
      FrameLayout speedChart = ViewBindings.findChildViewById(rootView, id);
      if (speedChart == null) {
        break missingId;
      }

      id = R.id.stride;
      SportsParamView stride = ViewBindings.findChildViewById(rootView, id);
      if (stride == null) {
        break missingId;
      }

      // The root's own id lies outside what findChildViewById searches, so this view is taken
      // directly from rootView, with no lookup and no null check.
      LinearLayout svSport = (LinearLayout) rootView;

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

      id = R.id.workoutInfo;
      // Looked up as a plain View because only its binding is stored. The null check comes first,
      // so a missing view is reported under R.id.workoutInfo before anything is handed to the
      // nested bind.
      View workoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (workoutInfo == null) {
        break missingId;
      }
      // Anything WorkoutInfoBinding.bind throws passes straight out of this method; only the break
      // statements lead to the missing-view exception below.
      WorkoutInfoBinding binding_workoutInfo = WorkoutInfoBinding.bind(workoutInfo);

      // Reached only when every lookup above succeeded. Arguments follow the constructor's
      // parameter order, and svSport and the cast rootView are the same object.
      return new FragmentSportHistoryBinding((LinearLayout) rootView, cadence,
          differenceElevation, difficulty, elevationGain, elevationLoss, energy,
          equivalentDistance, fat, flCheckPoints, flHeartRateZones, flInflections, flLaps,
          flRoutePoints, frameResultsTableInFragmentSportHistory, heartRate, heartRateCharts,
          heartRatePie, ivSpeed, llOther, llResult, llSpeed, llSteps, maxSpeed, prediction,
          restRecommendation, speedChart, stride, svSport, tvDistance, tvDistanceHeader,
          tvSpeed, tvSpeedHeader, tvSteps, tvStepsHeader, tvTimer, binding_workoutInfo);
    }
    // Only reached through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding; code
    // that handles this failure must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
