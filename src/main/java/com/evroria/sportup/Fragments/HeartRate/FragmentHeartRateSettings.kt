/*
 * Settings screen for heart-rate input. It switches the Bluetooth sensor on and off, switches the
 * max-rate control, edits the max value, and shows live rate, battery level and connection state.
 * It subscribes to SettingsObserver and HeartRateObserver in onCreateView and unsubscribes in
 * onDestroyView. showSettings re-reads everything from InMemoryDataHolder.settings whenever a
 * COMMENTATOR_FOR_HEART_RATE or ALL update arrives. Sensor callbacks are posted to the root view
 * so view changes run on the UI thread. The max value is stored while the user types and checked
 * again in onPause.
 */
package com.evroria.sportup.Fragments.HeartRate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evroria.sportup.Fragments.HeartRate.BLE.BluetoothLeManager
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZones
import com.evroria.sportup.Fragments.Room.Sport.ActionType
import com.evroria.sportup.Fragments.User.SettingsObserver
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.AppDialogBuilder
import com.evroria.sportup.Utils.Log
import com.evroria.sportup.Utils.UserDataUtils
import com.evroria.sportup.databinding.FragmentHeartRateSensorBinding

class FragmentHeartRateSettings : Fragment(), SettingsObserver, HeartRateObserver {

    var heartRate: Int = 0

    /**
     * Created on first access and kept for the life of the fragment object, so every onCreateView
     * returns the same root view.
     */
    private val binding: FragmentHeartRateSensorBinding by lazy {
        FragmentHeartRateSensorBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        // Unsubscribing before the view goes away stops callbacks from reaching this fragment
        // after its view is destroyed.
        SettingsObserver.unsubscribe(this)
        HeartRateObserver.unsubscribe(this)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Saves a pending edit when leaving the screen; observers are notified only if the value
        // changed and was accepted.
        if (updateMaxHeartRate(binding.teHeartRateControl.text.toString()))
            SettingsObserver.updateStatusViews(SettingsObserver.EType.COMMENTATOR_FOR_HEART_RATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        SettingsObserver.subscribe(this)
        HeartRateObserver.subscribe(this)
        // If Bluetooth input is on in settings but no device is linked, opening the screen starts
        // monitoring and tries the last device.
        if (
            InMemoryDataHolder.settings.isHeartRateFromBTEnable()
            && !BluetoothLeManager.isDeviceConnected()
        ) {
            BluetoothLeManager.startBluetoothMonitoring()
            BluetoothLeManager.connectLastDevice()
        }

        binding.swBluetoothHR.setOnClickListener {
            // Turning the switch on first asks for confirmation, and the setting is saved only on
            // Yes. Cancelling the dialog unchecks the switch again. Dismissing it through Yes does
            // not trigger the cancel listener.
            if (binding.swBluetoothHR.isChecked) {
                val builder = AppDialogBuilder(binding.root.context)
                builder.setTitle(R.string.message_warning)
                    .setMessage(R.string.message_for_fitness_trackers_users)
                    .setIcon(R.drawable.ic_heart_rate)
                    .setPositiveButton(
                        SportUpApplication.getAppContext().getString(R.string.button_yes)
                    ) { dialog, _ ->
                        dialog.dismiss()
                        InMemoryDataHolder.settings.setHeartRateFromBTEnable(true)
                        UserDataUtils.updateUserProfile()
                        BluetoothLeManager.startBluetoothMonitoring()
                        BluetoothLeManager.getConnectDialogWithPermissions()
                    }
                    .setOnCancelListener {
                        binding.swBluetoothHR.isChecked = false
                    }
                    .create().show()
            } else {
                // Turning it off disconnects first, then clears and saves the setting, hides the
                // message and stops monitoring.
                BluetoothLeManager.disconnectDevice()
                InMemoryDataHolder.settings.setHeartRateFromBTEnable(false)
                UserDataUtils.updateUserProfile()
                binding.messageBluetoothDisabled.visibility = View.GONE
                BluetoothLeManager.stopBluetoothMonitoring()
            }
        }


        // Stores the new state, then notifies observers (this fragment included, via updateStatus
        // and showSettings) before saving the profile.
        binding.swHeartRateControl.setOnClickListener {
            InMemoryDataHolder.settings.setHeartRateControlEnable(
                binding.swHeartRateControl.isChecked
            )
            SettingsObserver.updateStatusViews(SettingsObserver.EType.COMMENTATOR_FOR_HEART_RATE)
            UserDataUtils.updateUserProfile()
        }
        binding.teHeartRateControl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    // Ignores changes made while the field has no focus, so text set by code is
                    // not treated as user input.
                    if (!binding.teHeartRateControl.hasFocus()) {
                        return
                    }
                    // Skips text equal to the stored value. This covers the setText in
                    // showSettings and stops a loop of update, showSettings and setText.
                    if (s.toString() == InMemoryDataHolder.settings.getMaxHeartRate().toString()) {
                        return
                    }
                    // Empty or non-numeric text makes toInt throw; the catch below then marks the
                    // field with an error.
                    val maxHeartRate = s.toString().toInt()
                    // Stored at once only when below the max bound of the HEART_RATE_ZONE_IS_MAX
                    // zone; the profile is not uploaded here.
                    if (maxHeartRate < HeartRateZones
                            .getZone(ActionType.HEART_RATE_ZONE_IS_MAX)
                            .max
                    ) {
                        InMemoryDataHolder.settings.setMaxHeartRate(maxHeartRate)
                        SettingsObserver.updateStatusViews(SettingsObserver.EType.COMMENTATOR_FOR_HEART_RATE)
                    } else {
                        binding.teHeartRateControl.error = "" // уведомляем, что это что-то вроде ошибки
                    }

                } catch (e: Exception) {
                    binding.teHeartRateControl.error = "" // уведомляем, что это что-то вроде ошибки
                }

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        showSettings()

        return binding.root
    }

    /**
     * @brief  Обновление значения максимального пульса сердца.
     *  [text] Текстовое представление максимального пульса сердца.
     */
    private fun updateMaxHeartRate(
        text: String
    ): Boolean {
        // Unchanged text returns false, so onPause sends no notification.
        if (text != InMemoryDataHolder.settings.getMaxHeartRate().toString()) {
            val maxHeartRate = text.toIntOrNull()
            // Here the bound is the zone's min. toIntOrNull turns empty or non-numeric text into
            // the error branch instead of an exception.
            if (maxHeartRate != null && maxHeartRate < HeartRateZones
                    .getZone(ActionType.HEART_RATE_ZONE_IS_MAX)
                    .min
            ) {
                InMemoryDataHolder.settings.setMaxHeartRate(maxHeartRate)
                return true
            } else {
                binding.teHeartRateControl.error = "" // уведомляем, что это что-то вроде ошибки
            }
        }
        return false
    }

    /**
     * @brief  Отображение параметров на странице пользовательского интерфейса.
     */
    private fun showSettings() {

        // The control block is visible only with the switch on and a connected device.
        binding.swHeartRateControl.isChecked =
            InMemoryDataHolder.settings.isHeartRateControlEnable()
        if (
            binding.swHeartRateControl.isChecked
            && BluetoothLeManager.isDeviceConnected()
        ) {
            binding.llHeartRateControl.visibility = View.VISIBLE
        } else {
            binding.llHeartRateControl.visibility = View.GONE
        }
        // The same value fills both the hint and the text. The cursor goes to the end. The
        // resulting onTextChanged returns early on the equality check.
        val maxHeartRate = InMemoryDataHolder.settings.getMaxHeartRate().toString()
        binding.teHeartRateControl.hint = maxHeartRate
        binding.teHeartRateControl.setText(maxHeartRate)
        binding.teHeartRateControl.setSelection(
            maxHeartRate.length
        )
        binding.swBluetoothHR.isChecked = InMemoryDataHolder.settings.isHeartRateFromBTEnable()
        // The Bluetooth message is shown only when Bluetooth input is enabled but BLE is
        // unsupported.
        if (InMemoryDataHolder.settings.isHeartRateFromBTEnable()) {
            if (BluetoothLeManager.isSupported()) {
                binding.messageBluetoothDisabled.visibility = View.GONE
            } else {
                binding.messageBluetoothDisabled.visibility = View.VISIBLE
            }
        } else {
            binding.messageBluetoothDisabled.visibility = View.GONE
        }
        // A connected device overrides the above: the message and progress are hidden and the
        // sensor panel shows the device name.
        if (BluetoothLeManager.isDeviceConnected()) {
            binding.messageBluetoothDisabled.visibility = View.GONE
            binding.layoutConnectionProgress.visibility = View.GONE
            binding.layoutHRSensor.visibility = View.VISIBLE
            binding.tvConnectedDevice.text = BluetoothLeManager.getNameDevice()
        }
    }

    /**
     * Called through SettingsObserver; other types leave the screen unchanged.
     */
    override fun updateStatus(type: SettingsObserver.EType) {
        if (
            type == SettingsObserver.EType.COMMENTATOR_FOR_HEART_RATE ||
            type == SettingsObserver.EType.ALL
        ) {
            showSettings()
        }
    }

    /**
     * Posted to the root view so the text changes on the UI thread, whichever thread notifies.
     */
    override fun takeHeartRate(heartRate: Int) {
        binding.root.post {
            binding.tvHeartRate.text = heartRate.toString()
        }
    }

    override fun takeBatteryVolume(volume: Int) {
        binding.root.post {
            binding.tvBattery.text = volume.toString()
        }
    }

    override fun takeBleStatus(volume: Int) {
        Log.I("BLE: Status->" + volume)
        // Only the five codes below change the screen; any other value is just logged.
        when (volume) {
            0 -> {
                binding.root.post {
                    if (BluetoothLeManager.isSupported()) {
                        binding.messageBluetoothDisabled.visibility = View.GONE
                        binding.tvConnectingDevice.text = BluetoothLeManager.getNameDevice()
                        binding.layoutHRSensor.visibility = View.GONE
                    }
                }
            }

            1 -> {
                binding.root.post {
                    binding.tvConnectingDevice.text = BluetoothLeManager.getNameDevice()
                    binding.layoutConnectionProgress.visibility = View.VISIBLE
                    binding.layoutHRSensor.visibility = View.GONE
                    binding.tvConnectionProgress
                }
            }

            2 -> {
                binding.root.post {
                    binding.messageBluetoothDisabled.visibility = View.GONE
                    binding.layoutConnectionProgress.visibility = View.GONE
                    binding.layoutHRSensor.visibility = View.VISIBLE
                    binding.tvConnectedDevice.text = BluetoothLeManager.getNameDevice()
                    // Same visibility rule for the control block as in showSettings.
                    if (
                        binding.swHeartRateControl.isChecked &&
                        BluetoothLeManager.isDeviceConnected()
                    ) {
                        binding.llHeartRateControl.visibility = View.VISIBLE
                    } else {
                        binding.llHeartRateControl.visibility = View.GONE
                    }
                }
            }

            921112260 -> {
                binding.root.post {
                    binding.messageBluetoothDisabled.visibility = View.VISIBLE
                    binding.layoutConnectionProgress.visibility = View.GONE
                    binding.layoutHRSensor.visibility = View.GONE
                }
            }

            // For this code the fragment only asks the manager to reconnect to the last device.
            921112263 -> {
                binding.root.post {
                    BluetoothLeManager.connectLastDevice()
                }
            }
        }
    }
}
