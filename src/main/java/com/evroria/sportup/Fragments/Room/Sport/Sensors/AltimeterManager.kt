/*
 * Tracks height change from a starting point, using the pressure sensor if the device has one and
 * otherwise GPS altitudes pushed in through setAltimeterData. Readings go into a sliding-window
 * Average whose size depends on that source. The first full window fixes a baseline, and each
 * later reading publishes the window average minus that baseline to
 * SensorsUnifier.eventCurrentData.altitude. start and stop register and unregister only the
 * pressure listener. Nothing here resets the baseline, so it persists across stop and start.
 */
package com.evroria.sportup.Fragments.Room.Sport.Sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.evroria.sportup.SportUpApplication
import kotlin.jvm.JvmStatic

object AltimeterManager : SensorEventListener {
    private val sensorManager : SensorManager? by lazy {
        SportUpApplication.getAppContext().getSystemService(SensorManager::class.java)
    }
    private val pressureSensor : Sensor? by lazy {
        sensorManager?.getDefaultSensor(Sensor.TYPE_PRESSURE)
    }
    private var initialAltitude : Float? = null

    private const val DEBUG_NO_ALTIMETER_SITUATION = false //for debugs

    /**
     * Computed once on first access. average reads it, so this choice also fixes the window size
     * for the object's lifetime.
     */
    @JvmStatic
    val altimeterEnabled : Boolean by lazy {
        if (DEBUG_NO_ALTIMETER_SITUATION) {
            false
        } else {
            pressureSensor != null
        }
    }

    private const val BUFF_SIZE_FOR_ALTITUDE_SENSOR = 20
    private const val BUFF_SIZE_FOR_GPS_ALTIMETER = 4

    /**
     * Holds 20 readings when fed by the pressure sensor and 4 when fed by GPS fixes.
     */
    private val average : Average by lazy {
        if (altimeterEnabled) {
            Average(BUFF_SIZE_FOR_ALTITUDE_SENSOR)
        } else {
            Average(BUFF_SIZE_FOR_GPS_ALTIMETER)
        }
    }

    @JvmStatic
    fun start() {
        if (pressureSensor != null) {
            sensorManager?.registerListener(
                this,
                pressureSensor,
                SensorManager.SENSOR_DELAY_NORMAL,
                0
            )
        }
    }

    @JvmStatic
    fun stop() {
        if (pressureSensor != null) {
            sensorManager!!.unregisterListener(this, pressureSensor)
        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        // Events with any lower accuracy are dropped. getAltitude with standard sea-level pressure
        // turns hPa into metres, so any constant offset cancels in the published difference.
        if (sensorEvent.accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
            val altimeterData = SensorManager.getAltitude(
                SensorManager.PRESSURE_STANDARD_ATMOSPHERE,
                sensorEvent.values[0]
            )
            setAltimeterData(altimeterData)
        }
    }

    @JvmStatic
    fun setAltimeterData(altitude : Float) {
        // An altitude of exactly zero is treated as no reading and is not added to the window.
        if (altitude != 0f) {
            val newSize = average.set(altitude)
            // set() turns true once the window is full. With the GPS window of 4, the fifth reading
            // fixes the baseline, and each later one publishes the averaged height relative to it.
            if (newSize) {
                if (initialAltitude == null) {
                    initialAltitude = average.average
                } else {
                    SensorsUnifier.eventCurrentData.altitude =
                        average.average - initialAltitude!!
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
