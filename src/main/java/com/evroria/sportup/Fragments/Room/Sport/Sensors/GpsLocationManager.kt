/*
 * Receives GPS fixes from the system LocationManager and fans them out. Every fix goes to
 * LocationObserver. Registered consumers get a fix only while GpsHealthcheckManager reports GPS as
 * trustworthy. The fix's altitude feeds AltimeterManager when the device has no pressure sensor.
 * start adds consumers and requests a fix every 1000 ms with no minimum distance, and stop cancels
 * updates and drops all consumers.
 */
package com.evroria.sportup.Fragments.Room.Sport.Sensors

import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationListenerCompat
import androidx.core.util.Consumer
import com.evroria.sportup.Alerts.Tests.GpsHealthcheckManager
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.Utils.Log
import kotlin.jvm.JvmStatic

object GpsLocationManager : LocationListenerCompat {
    private val mLocationManager: LocationManager?
    private val callbackList : MutableSet<Consumer<Location>> = mutableSetOf()

    @JvmStatic
    val isEnabled: Boolean
        get() {
            // If the system returned no LocationManager, GPS is reported as disabled.
            if (mLocationManager != null) {
                return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }
            return false
        }

    fun start(vararg callback : Consumer<Location>) {
        // Consumers are kept in a set, so one passed twice is stored once, and consumers from
        // earlier start calls are kept.
        this.callbackList.addAll(callback)

        // A missing location permission or an absent GPS provider is only logged. The consumers
        // stay registered even though no fixes will arrive.
        try {
            mLocationManager?.let {
                it.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    1000L, 0f, this
                )
            }
        } catch (e: SecurityException) {
            Log.I("Location: fail to request location update, ignore")
            DebugUtils.logException(e)
        } catch (e: IllegalArgumentException) {
            Log.I("Location: gps provider does not exist " + e.message)
            DebugUtils.logException(e)
        }
    }

    fun stop() {
        mLocationManager?.let {
            it.removeUpdates(this)
        }
        callbackList.clear()
    }

    override fun onLocationChanged(location: Location) {
        Log.I(
            "Location: onLocationChanged: $location"
        )
        LocationObserver.update(location)

        // callbacks are notified only while GPS data is trusted
        if (GpsHealthcheckManager.isGpsCanBeTrusted) {
            callbackList.forEach {
                it.accept(location)
            }
        }

        // A GPS altitude of exactly zero is ignored later by setAltimeterData.
        if (!AltimeterManager.altimeterEnabled && location.hasAltitude()) {
            AltimeterManager.setAltimeterData(location.altitude.toFloat())
        }
    }

    init {
        mLocationManager = SportUpApplication.getAppContext().getSystemService(LocationManager::class.java)
    }
}
