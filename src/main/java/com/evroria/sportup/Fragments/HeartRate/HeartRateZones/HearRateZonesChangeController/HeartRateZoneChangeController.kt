/*
 * Turns a stream of heart-rate readings into zone-change points. setHeartRate feeds each reading
 * into an Average, and when set reports a change and more than PERIOD ms have passed since the
 * last emitted point, it maps the average to a zone. The first zone, and each later zone that
 * differs from currentZone, goes through createPoint with the current SensorsUnifier data and is
 * passed to the callback. start holds the location where the current zone began, so each point
 * spans the path since the previous change. restore reads the actions stored for a room and keeps
 * only the heart-rate zone types.
 */
package com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HearRateZonesChangeController

import android.location.Location
import com.evroria.sportup.DB.DbAdapter
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZone
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZones
import com.evroria.sportup.Fragments.Map.LocationConvertor
import com.evroria.sportup.Fragments.Room.Sport.Action
import com.evroria.sportup.Fragments.Room.Sport.ActionType
import com.evroria.sportup.Fragments.Room.Sport.Sensors.Average
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.Utils.Log
import java.util.function.Consumer

class HeartRateZoneChangeController(val callback: Consumer<HeartRateZonePoint>?) {


    private var averageHeartRate: Average = Average(20)
    /**
     * Set at construction, so no zone is evaluated until more than 15000 ms after the controller
     * is created.
     */
    private var analysisTime: Long = System.currentTimeMillis()
    private var start: Location? = null
    var currentZone: HeartRateZone? = null


    fun setHeartRate(heartRate: Int) {
        try {

            // The zone is only looked up on readings for which Average.set returns true; other
            // readings just update the average.
            val changeDetected = averageHeartRate.set(heartRate.toFloat())
            // the zone is re-evaluated at most once per PERIOD
            if (changeDetected && System.currentTimeMillis() > analysisTime + PERIOD) {


                val avg = averageHeartRate.average
                // The average is truncated before lookup, so 142.9 is looked up as 142.
                val newZone: HeartRateZone? = HeartRateZones.getZone(avg.toInt())

                // First zone: start is taken from currentLocation and currentLocation is passed
                // again as the end, so this point's segment is normally empty.
                if (currentZone == null) {

                    currentZone = newZone;
                    start = SensorsUnifier.currentLocation
                    var point = createPoint(
                        newZone!!,
                        SensorsUnifier.eventCurrentData.pulse,
                        SensorsUnifier.eventCurrentData.time,
                        SensorsUnifier.eventCurrentData.distance,
                        SensorsUnifier.eventCurrentData.speed,
                        SensorsUnifier.eventCurrentData.angle,
                        start,
                        SensorsUnifier.currentLocation
                    )
                    callback!!.accept(point)
                    // analysisTime is reset only when a point is emitted. While the zone stays the
                    // same, every later change is checked against the time of the last point.
                    analysisTime = System.currentTimeMillis()
                } else if (currentZone != newZone) {

                    // currentZone is updated before the point is built. If createPoint or the
                    // callback throws, the new zone is kept but no point is delivered.
                    currentZone = newZone;
                    var point = createPoint(
                        newZone!!,
                        SensorsUnifier.eventCurrentData.pulse,
                        SensorsUnifier.eventCurrentData.time,
                        SensorsUnifier.eventCurrentData.distance,
                        SensorsUnifier.eventCurrentData.speed,
                        SensorsUnifier.eventCurrentData.angle,
                        start,
                        SensorsUnifier.currentLocation
                    )
                    callback!!.accept(point)

                    // This moves after the point is built, so the point covers the stretch from
                    // the previous change to now. Moving it before createPoint would make that
                    // segment empty.
                    start = SensorsUnifier.currentLocation
                    analysisTime = System.currentTimeMillis()
                }
            }
        } catch (exception: Exception) {
            // Any exception is logged and swallowed, including one from the !! on a null zone or
            // callback, so the reading is dropped.
            DebugUtils.logException(exception)
        }
    }

    private fun createPoint(
        newZone: HeartRateZone,
        heartRate: Int,
        timeEvent: Long,
        distance: Float,
        speed: Float,
        angle: Float?,
        start: Location?,
        end: Location?
    ): HeartRateZonePoint {
        val point = HeartRateZonePoint.build {
            if (start != null && end != null) {
                // Segment distance is in metres. Time is the difference of the two Location
                // timestamps, in ms. If either location is null, these four fields keep the
                // builder defaults (0 and null points).
                it.distanceBetweenLastPoint = Math.abs(end.distanceTo(start))
                it.timeBetweenLastPoint = end.time - start.time
                it.startGeoPoint = LocationConvertor.getGeoPoint(start)
                it.endGeoPoint = LocationConvertor.getGeoPoint(end)
            }
            // Title and description come from the zone's string resource ids, resolved through the
            // application context.
            it.title = SportUpApplication.getAppContext().getString(newZone.idName)
            it.description = SportUpApplication.getAppContext().getString(newZone.idDescription)
            it.heartRate = heartRate
            it.speed = speed
            it.time = timeEvent
            it.distance = distance
            it.angle = angle
            it.actionType = newZone.actionType

        }
        return point
    }

    companion object {
        /**
         * In milliseconds, because it is compared with System.currentTimeMillis().
         */
        private const val PERIOD = 15000


        // returns only the heart rate zone actions stored for the room
        @JvmStatic
        fun restore(uuid: String?): List<Action> {
            try {


                Log.D("heart rate zones restore, room:" + uuid)
                val zonesData = DbAdapter
                    .readActionsData(uuid)
                // A null result from DbAdapter, or an exception while reading, ends in an empty
                // list.
                if (zonesData != null) {
                    return ArrayList<Action>().apply {
                        for (action in zonesData) {
                            if (
                                action.type == ActionType.HEART_RATE_ZONE_IS_RECOVERY
                                || action.type == ActionType.HEART_RATE_ZONE_IS_FITNESS
                                || action.type == ActionType.HEART_RATE_ZONE_IS_AEROBIC
                                || action.type == ActionType.HEART_RATE_ZONE_IS_ANAEROBIC
                                || action.type == ActionType.HEART_RATE_ZONE_IS_MAX
                            )
                                add(action)
                        }
                    }
                }
            } catch (exception: Exception) {
                DebugUtils.logException(exception)
            }
            return emptyList()
        }

    }
}
