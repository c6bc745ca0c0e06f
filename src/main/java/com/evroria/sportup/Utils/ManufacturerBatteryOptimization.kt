/*
 * Shows a dialog on the running MainActivity, with texts taken from the application context, and
 * its OK button starts the system battery saver settings screen from that activity. An exception
 * while building or showing the dialog is logged and not rethrown. The OK handler runs later,
 * outside that try.
 */
package com.evroria.sportup.Utils

import android.content.Context
import android.content.Intent
import android.provider.Settings

import com.evroria.sportup.MainActivity
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication

object ManufacturerBatteryOptimization {
    /**
     * Asks the user to let the app run unrestricted while power save mode is on, opening the
     * battery saver settings.
     */
    @JvmStatic
    fun showAddToWhitelistDialog() {
        try {
            val context: Context = SportUpApplication.getAppContext()
            AppDialogBuilder(MainActivity.getInstance())
                .setTitle(context.getString(R.string.permission_power_save_mode))
                .setMessage(context.getString(R.string.rationale_power_save_mode))
                .setIcon(R.drawable.ic_battery)
                .setPositiveButton(context.getString(R.string.button_ok)){ di, i ->
                    MainActivity.getInstance().startActivity(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS))
                }
                .show()
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }
}
