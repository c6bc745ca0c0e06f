/*
 * Logs the time between step detector events, keeping only the current and previous event
 * timestamps; nothing is counted or passed on. start does nothing, and stop unregisters this
 * listener from the step detector sensor if the device has one.
 */
package com.evroria.sportup.Fragments.Room.Sport.Sensors

import android.annotation.SuppressLint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.Log
import kotlin.jvm.JvmStatic

@SuppressLint("StaticFieldLeak")
object StepDetectorManager : SensorEventListener {
    private var timestamp = 0L
    private var prevTimestamp = 0L
    private val sensorManager: SensorManager? by lazy {
        SportUpApplication.getAppContext().getSystemService(SensorManager::class.java)
    }

    private val sensor: Sensor? by lazy {
        sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
    }


    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_STEP_DETECTOR) {
            timestamp = event.timestamp
            // Event timestamps are in nanoseconds, so dividing by 1,000,000 gives milliseconds.
            // For example, 2,500,000,000 minus 2,000,000,000 logs 500.
            val difference = (timestamp - prevTimestamp) / 1000000
            prevTimestamp = timestamp
            Log.I("Pacer->stepDetector->interval:${difference}(mS)")
        }
    }

    @JvmStatic
    fun start() {
        // The step detector listener is not registered.
    }

    @JvmStatic
    fun stop() {
        if (sensor != null) {
            sensorManager?.unregisterListener(this, sensor)
        }
    }
}
