/*
 * Binds the commentator settings screen, a ScrollView root, to twenty-one typed child views. These
 * are an AppCompatButton, ten SwitchCompat toggles, two FrameLayout and three RelativeLayout
 * containers, a LinearLayout, three Spinners and a TextView. Callers get an instance from either
 * inflate overload, which both end in bind, or by calling bind on a view inflated elsewhere. bind
 * resolves every child in a fixed order and returns only when all were found; the first missing
 * one aborts with a NullPointerException naming its resource.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentCommentatorSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btSpeechTest;

  /**
   * The ten SwitchCompat fields share one type, so only argument position keeps them apart in the
   * constructor.
   */
  @NonNull
  public final SwitchCompat cbCadence;

  @NonNull
  public final SwitchCompat cbCheckPoints;

  @NonNull
  public final SwitchCompat cbCommentator;

  @NonNull
  public final SwitchCompat cbDistance;

  @NonNull
  public final SwitchCompat cbPrediction;

  @NonNull
  public final SwitchCompat cbRoutePoints;

  @NonNull
  public final SwitchCompat cbSpeakMessage;

  @NonNull
  public final SwitchCompat cbSpeed;

  @NonNull
  public final SwitchCompat cbTime;

  @NonNull
  public final SwitchCompat cbTournamentPosition;

  @NonNull
  public final FrameLayout flHeartRateSettings;

  @NonNull
  public final FrameLayout flMountain;

  @NonNull
  public final LinearLayout hiddenView;

  @NonNull
  public final RelativeLayout rlDistance;

  @NonNull
  public final RelativeLayout rlPeriod;

  @NonNull
  public final RelativeLayout rlSpeechRate;

  @NonNull
  public final Spinner spinnerDistance;

  @NonNull
  public final Spinner spinnerPeriod;

  @NonNull
  public final Spinner spinnerSpeechRate;

  @NonNull
  public final TextView titleSpinnerDistance;

  /**
   * Parameters are positional and many share a type. Swapping two SwitchCompat or two Spinner
   * arguments, here or in bind, still compiles but wires each field to the wrong view. The
   * parameter order, the assignments below and the call in bind must therefore stay aligned.
   */
  private FragmentCommentatorSettingsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btSpeechTest, @NonNull SwitchCompat cbCadence,
      @NonNull SwitchCompat cbCheckPoints, @NonNull SwitchCompat cbCommentator,
      @NonNull SwitchCompat cbDistance, @NonNull SwitchCompat cbPrediction,
      @NonNull SwitchCompat cbRoutePoints, @NonNull SwitchCompat cbSpeakMessage,
      @NonNull SwitchCompat cbSpeed, @NonNull SwitchCompat cbTime,
      @NonNull SwitchCompat cbTournamentPosition, @NonNull FrameLayout flHeartRateSettings,
      @NonNull FrameLayout flMountain, @NonNull LinearLayout hiddenView,
      @NonNull RelativeLayout rlDistance, @NonNull RelativeLayout rlPeriod,
      @NonNull RelativeLayout rlSpeechRate, @NonNull Spinner spinnerDistance,
      @NonNull Spinner spinnerPeriod, @NonNull Spinner spinnerSpeechRate,
      @NonNull TextView titleSpinnerDistance) {
    this.rootView = rootView;
    this.btSpeechTest = btSpeechTest;
    this.cbCadence = cbCadence;
    this.cbCheckPoints = cbCheckPoints;
    this.cbCommentator = cbCommentator;
    this.cbDistance = cbDistance;
    this.cbPrediction = cbPrediction;
    this.cbRoutePoints = cbRoutePoints;
    this.cbSpeakMessage = cbSpeakMessage;
    this.cbSpeed = cbSpeed;
    this.cbTime = cbTime;
    this.cbTournamentPosition = cbTournamentPosition;
    this.flHeartRateSettings = flHeartRateSettings;
    this.flMountain = flMountain;
    this.hiddenView = hiddenView;
    this.rlDistance = rlDistance;
    this.rlPeriod = rlPeriod;
    this.rlSpeechRate = rlSpeechRate;
    this.spinnerDistance = spinnerDistance;
    this.spinnerPeriod = spinnerPeriod;
    this.spinnerSpeechRate = spinnerSpeechRate;
    this.titleSpinnerDistance = titleSpinnerDistance;
  }

  /**
   * Returns the same ScrollView that was passed to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentatorSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot build layout parameters for the root from its XML
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentatorSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the parent only supplies layout parameters. When attachToParent
    // is true, the root is then added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_commentator_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentatorSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Because id
    // is assigned before each search, after a break it identifies the missing view. For example,
    // if cbSpeed and cbTime were both absent, the block stops at cbSpeed and the message names
    // cbSpeed, since cbTime is never looked up.
    missingId: {
      id = R.id.btSpeechTest;
      AppCompatButton btSpeechTest = ViewBindings.findChildViewById(rootView, id);
      if (btSpeechTest == null) {
        break missingId;
      }

      id = R.id.cbCadence;
      SwitchCompat cbCadence = ViewBindings.findChildViewById(rootView, id);
      if (cbCadence == null) {
        break missingId;
      }

      id = R.id.cbCheckPoints;
      SwitchCompat cbCheckPoints = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckPoints == null) {
        break missingId;
      }

      id = R.id.cbCommentator;
      SwitchCompat cbCommentator = ViewBindings.findChildViewById(rootView, id);
      if (cbCommentator == null) {
        break missingId;
      }

      id = R.id.cbDistance;
      SwitchCompat cbDistance = ViewBindings.findChildViewById(rootView, id);
      if (cbDistance == null) {
        break missingId;
      }

      id = R.id.cbPrediction;
      SwitchCompat cbPrediction = ViewBindings.findChildViewById(rootView, id);
      if (cbPrediction == null) {
        break missingId;
      }

      id = R.id.cbRoutePoints;
      SwitchCompat cbRoutePoints = ViewBindings.findChildViewById(rootView, id);
      if (cbRoutePoints == null) {
        break missingId;
      }

      id = R.id.cbSpeakMessage;
      SwitchCompat cbSpeakMessage = ViewBindings.findChildViewById(rootView, id);
      if (cbSpeakMessage == null) {
        break missingId;
      }

      id = R.id.cbSpeed;
      SwitchCompat cbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (cbSpeed == null) {
        break missingId;
      }

      id = R.id.cbTime;
      SwitchCompat cbTime = ViewBindings.findChildViewById(rootView, id);
      if (cbTime == null) {
        break missingId;
      }

      id = R.id.cbTournamentPosition;
      SwitchCompat cbTournamentPosition = ViewBindings.findChildViewById(rootView, id);
      if (cbTournamentPosition == null) {
        break missingId;
      }

      // From here the containers are looked up. They are required just like the toggles, so a
      // layout that lacks one of them fails the whole bind, not just that field.
      id = R.id.flHeartRateSettings;
      FrameLayout flHeartRateSettings = ViewBindings.findChildViewById(rootView, id);
      if (flHeartRateSettings == null) {
        break missingId;
      }

      id = R.id.flMountain;
      FrameLayout flMountain = ViewBindings.findChildViewById(rootView, id);
      if (flMountain == null) {
        break missingId;
      }

      id = R.id.hiddenView;
      LinearLayout hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.rlDistance;
      RelativeLayout rlDistance = ViewBindings.findChildViewById(rootView, id);
      if (rlDistance == null) {
        break missingId;
      }

      id = R.id.rlPeriod;
      RelativeLayout rlPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rlPeriod == null) {
        break missingId;
      }

      id = R.id.rlSpeechRate;
      RelativeLayout rlSpeechRate = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeechRate == null) {
        break missingId;
      }

      // The three Spinners are checked only for presence; their adapters and selections are not
      // touched here.
      id = R.id.spinnerDistance;
      Spinner spinnerDistance = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistance == null) {
        break missingId;
      }

      id = R.id.spinnerPeriod;
      Spinner spinnerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPeriod == null) {
        break missingId;
      }

      id = R.id.spinnerSpeechRate;
      Spinner spinnerSpeechRate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpeechRate == null) {
        break missingId;
      }

      // This is the last lookup; control reaches the constructor call only when it succeeds.
      id = R.id.titleSpinnerDistance;
      TextView titleSpinnerDistance = ViewBindings.findChildViewById(rootView, id);
      if (titleSpinnerDistance == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; a different root type throws
      // ClassCastException even after every child was found.
      return new FragmentCommentatorSettingsBinding((ScrollView) rootView, btSpeechTest, cbCadence,
          cbCheckPoints, cbCommentator, cbDistance, cbPrediction, cbRoutePoints, cbSpeakMessage,
          cbSpeed, cbTime, cbTournamentPosition, flHeartRateSettings, flMountain, hiddenView,
          rlDistance, rlPeriod, rlSpeechRate, spinnerDistance, spinnerPeriod, spinnerSpeechRate,
          titleSpinnerDistance);
    }
    // Reached only through a break. getResourceName turns the integer id into the full
    // package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
