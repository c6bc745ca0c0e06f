/*
 * Turns a series of heart rate samples into a rest time. The time since the previous sample is
 * credited to the zone the current sample falls in, and calculate weights each zone's total by
 * that zone's restTime. Zones are read from the database for the given uuid, with
 * HeartRateZones.zones used when none are stored. Feed processing samples in time order, then call
 * calculate.
 */
package com.evroria.sportup.Fragments.HeartRate.RestTime

import com.evroria.sportup.DB.DbHeartRateZonesAdapter
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZone
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZones
import com.evroria.sportup.Fragments.Room.Sport.ActionType
import com.evroria.sportup.Utils.DebugUtils

class RestTimeCalculatorFromHeartRate(uuid: String) {
    private var times: MutableMap<ActionType, Long?> = clear()
    private var zones: List<HeartRateZone>
    private var lastTime: Long = 0
    private var size: Int = 0

    init {
        zones = DbHeartRateZonesAdapter.read(uuid)
        if (zones.isEmpty()) {
            zones = HeartRateZones.zones
        }
    }

    /**
     * Returns a new map with all five zone types at zero and resets the sample count and the
     * previous time. The map only takes effect where it is assigned to times.
     */
    fun clear(): MutableMap<ActionType, Long?> {
        size = 0
        lastTime = 0L
        return mutableMapOf(
            ActionType.HEART_RATE_ZONE_IS_RECOVERY to 0L,
            ActionType.HEART_RATE_ZONE_IS_FITNESS to 0L,
            ActionType.HEART_RATE_ZONE_IS_AEROBIC to 0L,
            ActionType.HEART_RATE_ZONE_IS_ANAEROBIC to 0L,
            ActionType.HEART_RATE_ZONE_IS_MAX to 0L
        )
    }

    fun processing(heartRate: Int, time: Long) {
        try {
            // A heart rate outside every zone gives null, so that sample is skipped and lastTime
            // is not advanced. Errors are logged and the sample is dropped.
            HeartRateZones.getZone(zones, heartRate)?.let {
                val deltaT = time - lastTime
                lastTime = time
                val t = times[it.actionType]
                times.replace(it.actionType, t!! + deltaT)
                size++
            }
        } catch (ex: Exception) {
            DebugUtils.logException(ex)
        }
    }

    fun calculate(): Long {
        var count = 0L
        if (zones.isNotEmpty()) {
            zones.forEach {
                // For example, 60000 spent in a zone whose restTime is 2 adds 120000 to the
                // result.
                count += times[it.actionType]!!*it.restTime
            }
        }

        return count
    }

}
