/*
 * Binds the movie_maker_dialog layout to typed references: a LinearLayout root with seven
 * SwitchCompat toggles, three Chips, a quality Spinner and an audio file name TextView. Callers
 * create the binding with an inflate overload or bind an existing tree, and both paths go through
 * bind, which finds the twelve children by id in a fixed order. Either every field is set and the
 * binding is returned, or the first absent child is named in a NullPointerException. Code holding
 * a binding can therefore use each field without null checks. The root has no public field of its
 * own and is reached through getRoot.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.evroria.sportup.R;

public final class MovieMakerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although prefixed cb, this and the other three cb fields are SwitchCompat views, and bind
   * expects exactly that class for these ids.
   */
  @NonNull
  public final SwitchCompat cbShowCheckPoints;

  @NonNull
  public final SwitchCompat cbShowHeartRateZone;

  @NonNull
  public final SwitchCompat cbShowInflectionPoints;

  @NonNull
  public final SwitchCompat cbShowRoutePoints;

  @NonNull
  public final Chip chipChooseMusic;

  @NonNull
  public final Chip chipPlay;

  @NonNull
  public final Chip chipStop;

  /**
   * bind only locates the Spinner; it sets no adapter or selection.
   */
  @NonNull
  public final Spinner spinnerQuality;

  @NonNull
  public final SwitchCompat swPhoto;

  @NonNull
  public final SwitchCompat swTitle;

  @NonNull
  public final SwitchCompat swZoom;

  @NonNull
  public final TextView tvAudioFileName;

  /**
   * Called only from bind after all twelve lookups succeed, so none of the NonNull fields can hold
   * null.
   */
  private MovieMakerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat cbShowCheckPoints, @NonNull SwitchCompat cbShowHeartRateZone,
      @NonNull SwitchCompat cbShowInflectionPoints, @NonNull SwitchCompat cbShowRoutePoints,
      @NonNull Chip chipChooseMusic, @NonNull Chip chipPlay, @NonNull Chip chipStop,
      @NonNull Spinner spinnerQuality, @NonNull SwitchCompat swPhoto,
      @NonNull SwitchCompat swTitle, @NonNull SwitchCompat swZoom,
      @NonNull TextView tvAudioFileName) {
    this.rootView = rootView;
    this.cbShowCheckPoints = cbShowCheckPoints;
    this.cbShowHeartRateZone = cbShowHeartRateZone;
    this.cbShowInflectionPoints = cbShowInflectionPoints;
    this.cbShowRoutePoints = cbShowRoutePoints;
    this.chipChooseMusic = chipChooseMusic;
    this.chipPlay = chipPlay;
    this.chipStop = chipStop;
    this.spinnerQuality = spinnerQuality;
    this.swPhoto = swPhoto;
    this.swTitle = swTitle;
    this.swZoom = swZoom;
    this.tvAudioFileName = tvAudioFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieMakerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieMakerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout itself, which bind needs as its
    // search root; with true it would return parent instead.
    View root = inflater.inflate(R.layout.movie_maker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieMakerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters only for reporting: with several views missing, the one earliest in this
    // sequence is named and the later ones are not searched.
    missingId: {
      id = R.id.cbShowCheckPoints;
      SwitchCompat cbShowCheckPoints = ViewBindings.findChildViewById(rootView, id);
      if (cbShowCheckPoints == null) {
        break missingId;
      }

      id = R.id.cbShowHeartRateZone;
      SwitchCompat cbShowHeartRateZone = ViewBindings.findChildViewById(rootView, id);
      if (cbShowHeartRateZone == null) {
        break missingId;
      }

      id = R.id.cbShowInflectionPoints;
      SwitchCompat cbShowInflectionPoints = ViewBindings.findChildViewById(rootView, id);
      if (cbShowInflectionPoints == null) {
        break missingId;
      }

      id = R.id.cbShowRoutePoints;
      SwitchCompat cbShowRoutePoints = ViewBindings.findChildViewById(rootView, id);
      if (cbShowRoutePoints == null) {
        break missingId;
      }

      id = R.id.chipChooseMusic;
      Chip chipChooseMusic = ViewBindings.findChildViewById(rootView, id);
      if (chipChooseMusic == null) {
        break missingId;
      }

      id = R.id.chipPlay;
      Chip chipPlay = ViewBindings.findChildViewById(rootView, id);
      if (chipPlay == null) {
        break missingId;
      }

      id = R.id.chipStop;
      Chip chipStop = ViewBindings.findChildViewById(rootView, id);
      if (chipStop == null) {
        break missingId;
      }

      id = R.id.spinnerQuality;
      // The assigned type is the check: a view with id spinnerQuality of another class throws
      // ClassCastException here instead of breaking out.
      Spinner spinnerQuality = ViewBindings.findChildViewById(rootView, id);
      if (spinnerQuality == null) {
        break missingId;
      }

      id = R.id.swPhoto;
      SwitchCompat swPhoto = ViewBindings.findChildViewById(rootView, id);
      if (swPhoto == null) {
        break missingId;
      }

      id = R.id.swTitle;
      SwitchCompat swTitle = ViewBindings.findChildViewById(rootView, id);
      if (swTitle == null) {
        break missingId;
      }

      id = R.id.swZoom;
      SwitchCompat swZoom = ViewBindings.findChildViewById(rootView, id);
      if (swZoom == null) {
        break missingId;
      }

      id = R.id.tvAudioFileName;
      TextView tvAudioFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioFileName == null) {
        break missingId;
      }

      // rootView is cast only at this point, so a root of the wrong class fails after every child
      // has been found.
      return new MovieMakerDialogBinding((LinearLayout) rootView, cbShowCheckPoints,
          cbShowHeartRateZone, cbShowInflectionPoints, cbShowRoutePoints, chipChooseMusic, chipPlay,
          chipStop, spinnerQuality, swPhoto, swTitle, swZoom, tvAudioFileName);
    }
    // id holds the failed lookup, for example R.id.chipStop if only that chip is absent, giving a
    // message that ends in package:id/chipStop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
