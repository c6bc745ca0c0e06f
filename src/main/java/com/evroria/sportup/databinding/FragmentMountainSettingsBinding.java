/*
 * Binds the fragment_mountain_settings layout to typed references for five SwitchCompat toggles
 * and a LinearLayout named hiddenView, under a ScrollView root. The inflate overloads create the
 * view tree and pass it to bind. bind checks the six children in a fixed order and constructs the
 * instance only after all are found. A missing child ends the search and raises an exception
 * naming that child's ID, so callers never receive a partly filled binding.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentMountainSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat cbAverageSpeed;

  @NonNull
  public final SwitchCompat cbCommentatorForMountain;

  @NonNull
  public final SwitchCompat cbHeight;

  @NonNull
  public final SwitchCompat cbLength;

  @NonNull
  public final SwitchCompat cbMaxSpeed;

  @NonNull
  public final LinearLayout hiddenView;

  private FragmentMountainSettingsBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat cbAverageSpeed, @NonNull SwitchCompat cbCommentatorForMountain,
      @NonNull SwitchCompat cbHeight, @NonNull SwitchCompat cbLength,
      @NonNull SwitchCompat cbMaxSpeed, @NonNull LinearLayout hiddenView) {
    this.rootView = rootView;
    this.cbAverageSpeed = cbAverageSpeed;
    this.cbCommentatorForMountain = cbCommentatorForMountain;
    this.cbHeight = cbHeight;
    this.cbLength = cbLength;
    this.cbMaxSpeed = cbMaxSpeed;
    this.hiddenView = hiddenView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMountainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMountainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching is done explicitly below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mountain_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMountainSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cbAverageSpeed, cbCommentator_for_mountain, cbHeight, cbLength, cbMaxSpeed, then
    // hiddenView. If cbHeight is missing, id is left as R.id.cbHeight and the last three are never
    // searched. Reordering these blocks therefore changes which ID an error reports.
    missingId: {
      id = R.id.cbAverageSpeed;
      SwitchCompat cbAverageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (cbAverageSpeed == null) {
        break missingId;
      }

      // The ID cbCommentator_for_mountain fills the field cbCommentatorForMountain. Renaming that
      // ID in the layout requires changing this lookup as well.
      id = R.id.cbCommentator_for_mountain;
      SwitchCompat cbCommentatorForMountain = ViewBindings.findChildViewById(rootView, id);
      if (cbCommentatorForMountain == null) {
        break missingId;
      }

      id = R.id.cbHeight;
      SwitchCompat cbHeight = ViewBindings.findChildViewById(rootView, id);
      if (cbHeight == null) {
        break missingId;
      }

      id = R.id.cbLength;
      SwitchCompat cbLength = ViewBindings.findChildViewById(rootView, id);
      if (cbLength == null) {
        break missingId;
      }

      id = R.id.cbMaxSpeed;
      SwitchCompat cbMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (cbMaxSpeed == null) {
        break missingId;
      }

      id = R.id.hiddenView;
      LinearLayout hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; a different root type
      // throws ClassCastException here.
      return new FragmentMountainSettingsBinding((ScrollView) rootView, cbAverageSpeed,
          cbCommentatorForMountain, cbHeight, cbLength, cbMaxSpeed, hiddenView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
