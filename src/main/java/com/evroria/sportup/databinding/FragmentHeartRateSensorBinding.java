/*
 * Binds the heart rate sensor screen: a LinearLayout root with fourteen required views covering a
 * Bluetooth switch, a Bluetooth-disabled message, connection progress, connected and connecting
 * device texts, battery and heart rate texts, and a heart rate control switch with its text field.
 * inflate builds the tree and passes it to bind, which resolves every view one by one in a fixed
 * order and stops at the first that is absent. The resulting object only holds final references
 * and has no methods that change the views. Because each field is non-null after bind, callers can
 * use them without null checks.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentHeartRateSensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutConnectionProgress;

  @NonNull
  public final LinearLayout layoutHRSensor;

  @NonNull
  public final LinearLayout llHeartRateControl;

  @NonNull
  public final TextView messageBluetoothDisabled;

  @NonNull
  public final ProgressBar pbConnectionProgress;

  @NonNull
  public final SwitchCompat swBluetoothHR;

  @NonNull
  public final SwitchCompat swHeartRateControl;

  @NonNull
  public final EditText teHeartRateControl;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvConnectedDevice;

  @NonNull
  public final TextView tvConnectingDevice;

  @NonNull
  public final TextView tvConnectionProgress;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateControl;

  /**
   * The constructor is private, so bind is the only way to get an instance, and each argument is
   * one of the views checked there.
   */
  private FragmentHeartRateSensorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutConnectionProgress, @NonNull LinearLayout layoutHRSensor,
      @NonNull LinearLayout llHeartRateControl, @NonNull TextView messageBluetoothDisabled,
      @NonNull ProgressBar pbConnectionProgress, @NonNull SwitchCompat swBluetoothHR,
      @NonNull SwitchCompat swHeartRateControl, @NonNull EditText teHeartRateControl,
      @NonNull TextView tvBattery, @NonNull TextView tvConnectedDevice,
      @NonNull TextView tvConnectingDevice, @NonNull TextView tvConnectionProgress,
      @NonNull TextView tvHeartRate, @NonNull TextView tvHeartRateControl) {
    this.rootView = rootView;
    this.layoutConnectionProgress = layoutConnectionProgress;
    this.layoutHRSensor = layoutHRSensor;
    this.llHeartRateControl = llHeartRateControl;
    this.messageBluetoothDisabled = messageBluetoothDisabled;
    this.pbConnectionProgress = pbConnectionProgress;
    this.swBluetoothHR = swBluetoothHR;
    this.swHeartRateControl = swHeartRateControl;
    this.teHeartRateControl = teHeartRateControl;
    this.tvBattery = tvBattery;
    this.tvConnectedDevice = tvConnectedDevice;
    this.tvConnectingDevice = tvConnectingDevice;
    this.tvConnectionProgress = tvConnectionProgress;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateControl = tvHeartRateControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartRateSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so the caller decides where it is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartRateSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the code attaches manually below, so a true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_heart_rate_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartRateSensorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Fourteen lookups follow, each searching the children of the root by id; the root's own id
      // is never looked up here.
      id = R.id.layoutConnectionProgress;
      LinearLayout layoutConnectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectionProgress == null) {
        break missingId;
      }

      id = R.id.layoutHRSensor;
      LinearLayout layoutHRSensor = ViewBindings.findChildViewById(rootView, id);
      if (layoutHRSensor == null) {
        break missingId;
      }

      id = R.id.llHeartRateControl;
      LinearLayout llHeartRateControl = ViewBindings.findChildViewById(rootView, id);
      if (llHeartRateControl == null) {
        break missingId;
      }

      // The resource id is message_bluetooth_disabled while the field is messageBluetoothDisabled,
      // so search the layout by the underscored id, not the field name.
      id = R.id.message_bluetooth_disabled;
      TextView messageBluetoothDisabled = ViewBindings.findChildViewById(rootView, id);
      if (messageBluetoothDisabled == null) {
        break missingId;
      }

      id = R.id.pbConnectionProgress;
      ProgressBar pbConnectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbConnectionProgress == null) {
        break missingId;
      }

      id = R.id.swBluetoothHR;
      SwitchCompat swBluetoothHR = ViewBindings.findChildViewById(rootView, id);
      if (swBluetoothHR == null) {
        break missingId;
      }

      id = R.id.swHeartRateControl;
      SwitchCompat swHeartRateControl = ViewBindings.findChildViewById(rootView, id);
      if (swHeartRateControl == null) {
        break missingId;
      }

      // Typed as EditText: if the layout uses a different widget class under this id, the mismatch
      // surfaces as a ClassCastException at this assignment rather than as a missing-view error.
      id = R.id.teHeartRateControl;
      EditText teHeartRateControl = ViewBindings.findChildViewById(rootView, id);
      if (teHeartRateControl == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvConnectedDevice;
      TextView tvConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedDevice == null) {
        break missingId;
      }

      id = R.id.tvConnectingDevice;
      TextView tvConnectingDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectingDevice == null) {
        break missingId;
      }

      id = R.id.tvConnectionProgress;
      TextView tvConnectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionProgress == null) {
        break missingId;
      }

      id = R.id.tvHeartRate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all fourteen views exist; a failure
      // here leaves id as R.id.tvHeartRateControl and the message names tvHeartRateControl.
      id = R.id.tvHeartRateControl;
      TextView tvHeartRateControl = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateControl == null) {
        break missingId;
      }

      // Arguments must keep the constructor's parameter order; several share the TextView type, so
      // swapping two would still compile but bind the wrong views.
      return new FragmentHeartRateSensorBinding((LinearLayout) rootView, layoutConnectionProgress,
          layoutHRSensor, llHeartRateControl, messageBluetoothDisabled, pbConnectionProgress,
          swBluetoothHR, swHeartRateControl, teHeartRateControl, tvBattery, tvConnectedDevice,
          tvConnectingDevice, tvConnectionProgress, tvHeartRate, tvHeartRateControl);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
