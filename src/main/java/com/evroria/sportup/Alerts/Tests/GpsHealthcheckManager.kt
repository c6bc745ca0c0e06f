/*
 * Watches incoming location fixes and, on a timer, decides whether GPS can be trusted and whether
 * the location alert is shown. updateLocation records the time of each non-null fix and passes its
 * accuracy to the nested AccuracyChecker. The timer callback combines the age of the last fix with
 * the accuracy verdict into isGpsCanBeTrusted. start subscribes and resets the accuracy state.
 * stop undoes this and clears the alert, the timestamp and the notify flag.
 */
package com.evroria.sportup.Alerts.Tests

import android.location.Location

import com.evroria.sportup.Alerts.EAlert
import com.evroria.sportup.Alerts.HealthcheckApp
import com.evroria.sportup.ERunTypeExt
import com.evroria.sportup.Fragments.Room.Sport.Sensors.Average
import com.evroria.sportup.Fragments.Room.Sport.Sensors.LocationObserver
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier
import com.evroria.sportup.MyTimer2
import com.evroria.sportup.Utils.Log

object GpsHealthcheckManager: LocationObserver {
    private const val MAX_POSSIBLE_TIME_WITHOUT_GPS = 5000 //millis
    private var lastGpsTimeStamp: Long = 0
    /**
     * Set to true once any timer check finds a fix younger than 5000 ms. Until then the alert is
     * never raised after a start or stop.
     */
    private var shouldNotifyUser = false
    private val timer = MyTimer2 { checkGpsByAllTest() }

    @JvmField
    var isGpsCanBeTrusted: Boolean

    init {
        isGpsCanBeTrusted = false
    }

    fun start(){
        LocationObserver.subscribe(this)
        AccuracyChecker.reset()
        timer.start(MAX_POSSIBLE_TIME_WITHOUT_GPS.toLong())
    }
    fun stop(){
        LocationObserver.unsubscribe(this)
        timer.stop()
        isGpsCanBeTrusted = false
        lastGpsTimeStamp = 0
        shouldNotifyUser = false
        HealthcheckApp.removeActiveAlert(EAlert.LOCATION)
    }



    private fun resetTimestampForGpsChecker() {
        lastGpsTimeStamp = System.currentTimeMillis()
    }

    private fun checkGpsByTime(): Boolean {
            // lastGpsTimeStamp is 0 until the first fix, so the gap is then the whole epoch time
            // and the check fails. With a fix at t, a check at t+3000 passes and a check at t+6000
            // fails.
            val actualTimeWithoutGps =  System.currentTimeMillis() - lastGpsTimeStamp
            Log.D("Test GPS -> time_without_gps:${actualTimeWithoutGps}")
            val result = actualTimeWithoutGps < MAX_POSSIBLE_TIME_WITHOUT_GPS
            if (result){
                shouldNotifyUser = true
            }
        return result
    }

    private fun checkGpsByAccuracy(): Boolean{
        // Accuracy only matters for run types whose params ask for trusted GPS; other run types
        // pass on the time test alone.
        return if (ERunTypeExt.getParams(SensorsUnifier.runType).needTrustedGPS) {
            AccuracyChecker.gpsIsAccurate
        } else{
            true
        }
    }


    private fun checkGpsByAllTest(){
        val isOkByTime = checkGpsByTime()
        isGpsCanBeTrusted = isOkByTime && checkGpsByAccuracy()
        if (!isOkByTime && shouldNotifyUser) {
            HealthcheckApp.addActiveAlert(EAlert.LOCATION)
        } else {
            HealthcheckApp.removeActiveAlert(EAlert.LOCATION)
        }
    }

    override fun updateLocation(location: Location?) {
        if (location != null) {
            resetTimestampForGpsChecker()
            AccuracyChecker.addAccuracy(location.accuracy)
        }
    }

    private object AccuracyChecker {
        const val MAX_VARIATION_ACCURACY = 0.2f
        const val NUMBER_OF_MEASUREMENT_WITH_GOOD_ACCURACY = 5

        private  var goodAccuracyCounter = 0
        private  var average = Average(
            NUMBER_OF_MEASUREMENT_WITH_GOOD_ACCURACY
        )
        var gpsIsAccurate = false

       /**
        * The new reading is compared with the average taken before it is added, so an average of
        * 10 gives a band of 8 to 12. The counter climbs to 5 on good readings, and the flag turns
        * true on the next good one, the sixth in a row. Any reading outside the band clears both
        * the counter and the flag.
        */
       fun addAccuracy(accuracy: Float): Boolean{
            val avgAccuracy = average.average
            Log.D("Test GPS -> accuracy:$avgAccuracy")
           val accuracyVariation = avgAccuracy *  MAX_VARIATION_ACCURACY
           val goodValue = (avgAccuracy - accuracyVariation) <= accuracy && accuracy <= (avgAccuracy + accuracyVariation)
           if(goodValue){
               if (goodAccuracyCounter >= NUMBER_OF_MEASUREMENT_WITH_GOOD_ACCURACY){
                   gpsIsAccurate = true
               } else{
                   goodAccuracyCounter++
               }
           } else {
               goodAccuracyCounter = 0
               gpsIsAccurate = false
           }
            average.set(accuracy)

            return gpsIsAccurate
        }

        fun reset(){
            gpsIsAccurate = false
            goodAccuracyCounter = 0
            average = Average(
                NUMBER_OF_MEASUREMENT_WITH_GOOD_ACCURACY
            )
        }
    }
}
