/*
 * Binds the fragment_user_settings layout to final fields: a ScrollView root holding thirteen
 * SwitchCompat toggles, one fragment container and two text views. The inflate overloads create
 * the view tree and pass its root to bind. Bind looks up each of the sixteen children in a fixed
 * order and returns a binding only when every one is found. A missing child ends the lookups at
 * once and is reported as a NullPointerException carrying its resource name.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

@SuppressWarnings("all")
public final class FragmentUserSettingsBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with the narrower ScrollView return type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every toggle field, whatever its prefix, is typed SwitchCompat; a view of another type under
   * one of these ids would fail the implicit cast in bind with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat cbAVCommunication;

  @NonNull
  public final SwitchCompat cbAutoZoomMap;

  @NonNull
  public final SwitchCompat cbChat;

  @NonNull
  public final SwitchCompat cbLocationOfFriends;

  @NonNull
  public final SwitchCompat cbLocationSender;

  @NonNull
  public final SwitchCompat cbShowCheckPoints;

  @NonNull
  public final SwitchCompat cbShowHeartRateZone;

  @NonNull
  public final SwitchCompat cbShowInflectionPoints;

  @NonNull
  public final SwitchCompat cbShowRoutePoints;

  @NonNull
  public final SwitchCompat cbTimeSync;

  @NonNull
  public final FragmentContainerView fragmentHeartRateSensor;

  @NonNull
  public final SwitchCompat keepScreenOn;

  @NonNull
  public final SwitchCompat swAutoPause;

  @NonNull
  public final SwitchCompat swFastStart;

  @NonNull
  public final TextView tvHeartRateSettings;

  @NonNull
  public final TextView tvMapSettings;

  private FragmentUserSettingsBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat cbAVCommunication, @NonNull SwitchCompat cbAutoZoomMap,
      @NonNull SwitchCompat cbChat, @NonNull SwitchCompat cbLocationOfFriends,
      @NonNull SwitchCompat cbLocationSender, @NonNull SwitchCompat cbShowCheckPoints,
      @NonNull SwitchCompat cbShowHeartRateZone, @NonNull SwitchCompat cbShowInflectionPoints,
      @NonNull SwitchCompat cbShowRoutePoints, @NonNull SwitchCompat cbTimeSync,
      @NonNull FragmentContainerView fragmentHeartRateSensor,
      @NonNull SwitchCompat keepScreenOn, @NonNull SwitchCompat swAutoPause,
      @NonNull SwitchCompat swFastStart, @NonNull TextView tvHeartRateSettings,
      @NonNull TextView tvMapSettings) {
    this.rootView = rootView;
    this.cbAVCommunication = cbAVCommunication;
    this.cbAutoZoomMap = cbAutoZoomMap;
    this.cbChat = cbChat;
    this.cbLocationOfFriends = cbLocationOfFriends;
    this.cbLocationSender = cbLocationSender;
    this.cbShowCheckPoints = cbShowCheckPoints;
    this.cbShowHeartRateZone = cbShowHeartRateZone;
    this.cbShowInflectionPoints = cbShowInflectionPoints;
    this.cbShowRoutePoints = cbShowRoutePoints;
    this.cbTimeSync = cbTimeSync;
    this.fragmentHeartRateSensor = fragmentHeartRateSensor;
    this.keepScreenOn = keepScreenOn;
    this.swAutoPause = swAutoPause;
    this.swFastStart = swFastStart;
    this.tvHeartRateSettings = tvHeartRateSettings;
    this.tvMapSettings = tvMapSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout parameters are built for the root and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so the inflated root and not the parent reaches
    // bind. addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, with
      // keep_screen_on and swAutoPause both absent, keep_screen_on is checked first and is the one
      // named.
      id = R.id.cbAVCommunication;
      SwitchCompat cbAVCommunication = ViewBindings.findChildViewById(rootView, id);
      if (cbAVCommunication == null) {
        break missingId;
      }

      id = R.id.cbAutoZoomMap;
      SwitchCompat cbAutoZoomMap = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoZoomMap == null) {
        break missingId;
      }

      id = R.id.cbChat;
      SwitchCompat cbChat = ViewBindings.findChildViewById(rootView, id);
      if (cbChat == null) {
        break missingId;
      }

      id = R.id.cbLocationOfFriends;
      SwitchCompat cbLocationOfFriends = ViewBindings.findChildViewById(rootView, id);
      if (cbLocationOfFriends == null) {
        break missingId;
      }

      id = R.id.cbLocationSender;
      SwitchCompat cbLocationSender = ViewBindings.findChildViewById(rootView, id);
      if (cbLocationSender == null) {
        break missingId;
      }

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

      id = R.id.cbTimeSync;
      SwitchCompat cbTimeSync = ViewBindings.findChildViewById(rootView, id);
      if (cbTimeSync == null) {
        break missingId;
      }

      // This id and keep_screen_on are written in snake_case while their fields are camelCase. An
      // error message therefore shows the resource name, such as id/fragment_heart_rate_sensor,
      // and not the field name fragmentHeartRateSensor.
      id = R.id.fragment_heart_rate_sensor;
      FragmentContainerView fragmentHeartRateSensor = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeartRateSensor == null) {
        break missingId;
      }

      id = R.id.keep_screen_on;
      SwitchCompat keepScreenOn = ViewBindings.findChildViewById(rootView, id);
      if (keepScreenOn == null) {
        break missingId;
      }

      id = R.id.swAutoPause;
      SwitchCompat swAutoPause = ViewBindings.findChildViewById(rootView, id);
      if (swAutoPause == null) {
        break missingId;
      }

      id = R.id.swFastStart;
      SwitchCompat swFastStart = ViewBindings.findChildViewById(rootView, id);
      if (swFastStart == null) {
        break missingId;
      }

      id = R.id.tvHeartRateSettings;
      TextView tvHeartRateSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateSettings == null) {
        break missingId;
      }

      id = R.id.tvMapSettings;
      TextView tvMapSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSettings == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; the cast requires the root to be a
      // ScrollView, or a ClassCastException follows.
      return new FragmentUserSettingsBinding((ScrollView) rootView, cbAVCommunication,
          cbAutoZoomMap, cbChat, cbLocationOfFriends, cbLocationSender, cbShowCheckPoints,
          cbShowHeartRateZone, cbShowInflectionPoints, cbShowRoutePoints, cbTimeSync,
          fragmentHeartRateSensor, keepScreenOn, swAutoPause, swFastStart, tvHeartRateSettings,
          tvMapSettings);
    }
    // id still holds the constant of the lookup that failed, so the name resolved here is that
    // view's; a missing cbChat gives com.evroria.sportup:id/cbChat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
