/*
 * Turns the device's cumulative step counter into a session step total. start saves the callback,
 * clears the offset and registers the listener; the first event sets the baseline, and each later
 * event recomputes steps and timestamp and hands the event to the callback. setSteps seeds the
 * total, and stop unregisters.
 */
package com.evroria.sportup.Fragments.Room.Sport.Sensors

import android.annotation.SuppressLint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.core.util.Consumer
import com.evroria.sportup.SportUpApplication

@SuppressLint("StaticFieldLeak")
object StepCounterManager : SensorEventListener {
    private lateinit var callback: Consumer<SensorEvent>
    private var offset = 0

    private var initialSteps = 0
    var steps = 0
        private set
    var timestamp = 0L
        private set

    private val sensorManager: SensorManager? by lazy {
        SportUpApplication.getAppContext().getSystemService(SensorManager::class.java)
    }
    private val mStepCounter: Sensor? by lazy {
        sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
    }

    fun start(callback: Consumer<SensorEvent>) {
        this.callback = callback
        offset = 0
        if (mStepCounter != null) {
            sensorManager?.registerListener(this, mStepCounter, SensorManager.SENSOR_DELAY_FASTEST, 0)
        }
    }

    fun stop() {
        if (mStepCounter != null) {
            sensorManager?.unregisterListener(this, mStepCounter)
        }
    }

    fun setSteps(steps: Int) {
        this.steps = steps
        initialSteps = steps
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_STEP_COUNTER) {
            // A zero offset marks the first event after start. Its raw reading becomes the
            // baseline, it counts as one step, and the callback is not called.
            if (steps == 0 || offset == 0) {
                offset = event.values[0].toInt()
                steps++
                initialSteps = steps
            } else {
                // For example, setSteps(10) followed by a raw 5000 gives offset 5000 and steps 11;
                // a raw 5003 then gives 11 + 3 = 14.
                steps = initialSteps + (event.values[0].toInt() - offset)
                timestamp = event.timestamp
                callback.accept(event)
            }
        }
    }
}
