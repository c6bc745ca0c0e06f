/*
 * Reports whether power-save mode is on, and asks the user to exempt the app from battery
 * optimisation when it is not exempt yet.
 */
package com.evroria.sportup.Utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings

import com.evroria.sportup.MainActivity
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication

object ManufacturerPermissions {
    /**
     * Fetched on the first checkPowerSaveMode call; the !! throws if the service is missing.
     */
    private val powerManager: PowerManager by lazy {
        SportUpApplication.getAppContext().getApplicationContext()
            .getSystemService(PowerManager::class.java)!!
    }

    @JvmStatic
    fun checkPowerSaveMode() : Boolean {
        return powerManager.isPowerSaveMode()
    }

    @JvmStatic
    fun setIgnoreBatteryOptimisation() {
        try {
            val context: Context = SportUpApplication.getAppContext()
            // This method fetches its own PowerManager instead of using the lazy field.
            val powerManager: PowerManager = context.getApplicationContext()
                .getSystemService(PowerManager::class.java)!!
            // If the app is already exempt, no dialog is shown.
            if(powerManager.isIgnoringBatteryOptimizations(context.getPackageName()))
                return
            // Both the dialog and the settings screen use MainActivity.getInstance(), so this
            // needs a live main activity.
            AppDialogBuilder(MainActivity.getInstance())
                .setTitle(context.getString(R.string.permission_power_saving_dialog))
                .setMessage(context.getString(R.string.rationale_power_saving))
                .setIcon(R.drawable.ic_baseline_gps_off)
                .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_ok)){ di, i ->
                    MainActivity.getInstance().startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + context.getPackageName())
                    ))
                }
                .show()
        } catch (e: Exception) {
            // Any failure, including the !! above or the activity start, is logged to Crashlytics
            // and not rethrown.
            DebugUtils.logException(e)
        }
    }
}
