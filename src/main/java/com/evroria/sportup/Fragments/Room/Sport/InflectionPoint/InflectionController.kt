/*
 * Turns a stream of locations, plus the altitude, distance and speed read from SensorsUnifier,
 * into peak and pit records. setLocation keeps one open segment that starts at
 * startLocationInflection and classifies each long enough altitude step as up, down or flat. When
 * an upward or downward run ends, it builds an InflectionPoint for that segment and passes it to
 * callback. A height change that is too small keeps the segment open and raises
 * isInflectionPointNotSet, so that a following flat-to-slope change can roll the start back.
 * restore reads the saved peak, pit and horizontal actions for a room from the database.
 */
package com.evroria.sportup.Fragments.Room.Sport.InflectionPoint

import android.location.Location
import com.evroria.sportup.DB.DbAdapter
import com.evroria.sportup.Fragments.Map.LocationConvertor
import com.evroria.sportup.Fragments.Room.Sport.Action
import com.evroria.sportup.Fragments.Room.Sport.ActionType
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.Utils.Log
import java.util.function.Consumer
import kotlin.math.abs

class InflectionController(val callback: Consumer<InflectionPoint>?) {
    private var prevLocation: Location? = null

    //экстремумы
    private var prevLocationInflection: Location? = null
    /**
     * Start of the open segment. The first non-null location fills it, and each accepted point
     * moves it to that point's end location while the old start is kept in prevLocationInflection.
     */
    private var startLocationInflection: Location? = null

    //счетчик колчисества экстремумов
    private var inflectionCounter = 1

    //максимальная скорость на участке подъема или спуска
    private var maxSpeed = 0f

    //текущее направление движения
    private var direction = 0

    //последнее направление движения
    private var prevDirection = direction
    private var altitude: Float? = null
    /**
     * Baseline for the next AltitudeParams. It is replaced only once a step's segment exceeds
     * ANGLE_ANALYSIS_DISTANCE, so shorter steps keep measuring from the same baseline.
     */
    private var altitudeParams = AltitudeParams(null, 0f, 0f)

    //есть ли запись об экстремуме в резерве
    private var isInflectionPointNotSet = false

    fun setLocation(location: Location?) {
        if (location == null)
            return

        try {
            if (startLocationInflection == null) {
                startLocationInflection = location
            }

            altitude = SensorsUnifier.eventCurrentData.altitude

            if (altitude != null) {
                val params = AltitudeParams(altitudeParams, SensorsUnifier.eventCurrentData.distance, altitude!!)
                if (params.segment > ANGLE_ANALYSIS_DISTANCE) {
                    ParametersFromAltitude.calculate(altitude!!)
                    altitudeParams = params
                    val angle = params.angle
                    if (angle != null) {
                        // Each pair of checks reduces to a single bound. Angles above 2 count as
                        // up, below -2 as down, and strictly between -0.05 and 0.05 as flat.
                        // Anything else, such as 1.0 or exactly 0.05, repeats prevDirection, and
                        // while prevDirection is still MOVE_NONE such angles give 0 and are
                        // skipped below.
                        direction = if (angle > MIN_POSITIVE_HORIZON_ANGLE && angle > MAX_POSITIVE_HORIZON_ANGLE) {
                            MOVE_UP
                        } else if (angle < MIN_NEGATIVE_HORIZON_ANGLE && angle < MAX_NEGATIVE_HORIZON_ANGLE) {
                            MOVE_DOWN
                        } else if (angle > MIN_NEGATIVE_HORIZON_ANGLE && angle < MIN_POSITIVE_HORIZON_ANGLE) {
                            MOVE_HORIZONTAL
                        } else prevDirection

                        Log.D("direction:" + direction + "->" + directionToString(direction) + "   prevDirection:" + prevDirection + "->" + directionToString(prevDirection) + " isInflectionPointNotSet:" + isInflectionPointNotSet)

                        if (direction != 0) {
                            //убеждаемся что до вершины или низины был чуть чуть чего угодно или нет, если был, то тут создается запись об экстремуме
                            when (prevDirection) {
                                MOVE_UP -> {
                                    if (direction == MOVE_DOWN || direction == MOVE_HORIZONTAL) {
                                        //в любом друге направлении создаем точку вершины
                                        val inflectionPoint = createInflectionPoint(ActionType.TOP, startLocationInflection!!, location, maxSpeed)
                                        //save top
                                        if (abs(inflectionPoint.altitudeBetweenLastInflectionPoint) > MINIMUM_HEIGHT_OF_MOUNTAIN) {
                                            // A null callback throws here, and the outer catch
                                            // logs it before the counter, the start and maxSpeed
                                            // are updated.
                                            callback!!.accept(inflectionPoint)
                                            inflectionCounter++
                                            prevLocationInflection = startLocationInflection
                                            startLocationInflection = location
                                            maxSpeed = 0f
                                            Log.D("найдена вершина:" + params.height)

                                            //что бы не потерять точку прошлую
                                            isInflectionPointNotSet = false
                                        } else {
                                            // The start is kept, so the rejected run stays part of
                                            // the open segment. The flag lets a later
                                            // flat-to-slope change restore the previous start.
                                            isInflectionPointNotSet = true
                                        }
                                    }
                                }
                                MOVE_DOWN -> {
                                    if (direction == MOVE_HORIZONTAL || direction == MOVE_UP) {
                                        //в любом друге направлении создаем точку низины
                                        val inflectionPoint = createInflectionPoint(ActionType.BOTTOM, startLocationInflection!!, location, maxSpeed)
                                        //save bottom
                                        if (abs(inflectionPoint.altitudeBetweenLastInflectionPoint) > MINIMUM_HEIGHT_OF_MOUNTAIN) {
                                            callback!!.accept(inflectionPoint)
                                            inflectionCounter++
                                            prevLocationInflection = startLocationInflection
                                            startLocationInflection = location
                                            maxSpeed = 0f
                                            Log.D("найдена низина:" + params.height)

                                            isInflectionPointNotSet = false
                                        } else {
                                            isInflectionPointNotSet = true
                                        }
                                    }
                                }
                                MOVE_HORIZONTAL -> {
                                    if (direction == MOVE_UP || direction == MOVE_DOWN) {
                                        Log.D("найдена равнина:" + params.height)

                                        // If the last run was rejected, the segment start goes
                                        // back to prevLocationInflection, the start from before
                                        // the last accepted point, so the next record spans from
                                        // there.
                                        if (isInflectionPointNotSet) {
                                            //что бы не потерять точку прошлую, забитую прозапас
                                            startLocationInflection = prevLocationInflection
                                            isInflectionPointNotSet = false

                                            Log.D("восстановили начальную точку экстремума")
                                        }
                                    }
                                }
                            }
                        }

                        // Updated only when an angle was computed, so steps too short for a new
                        // AltitudeParams leave the direction history unchanged.
                        prevDirection = direction
                    }
                }
            }

            val currentData = SensorsUnifier.eventCurrentData

            // Tracks the top speed since the last accepted point, also on calls with no altitude.
            // It is reset to 0 only when a point is accepted.
            if (currentData.speed > maxSpeed) {
                maxSpeed = currentData.speed
            }

            prevLocation = location
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    private fun directionToString(direction: Int): String {
        return when(direction) {
            MOVE_UP -> "вверх"
            MOVE_DOWN -> "вниз"
            MOVE_HORIZONTAL -> "равнина"
            else -> "none"
        }
    }

    private fun createInflectionPoint(actionType: ActionType, start: Location, end: Location, maxSpeed: Float): InflectionPoint {
        // Location.distanceTo gives the straight-line distance in meters between the segment ends,
        // not the path length travelled, and Location.time is in milliseconds.
        val distance = abs(end.distanceTo(start))
        val time = end.time - start.time
        val difference = end.altitude - start.altitude
        // Speeds are per second: 600 m over 120000 ms gives 5, and a 30 m climb over the same time
        // gives 0.25 vertically. Equal start and end times divide by zero and give an infinite or
        // NaN speed.
        val averageSpeed = (distance / (time.toFloat() / 1000)).toFloat()
        val averageVerticalSpeed = (difference / (time.toFloat() / 1000)).toFloat()

        Log.D("Action type create:" + actionType + " distance:" + distance + " time:" + time + " difference:" + difference + " averageSpeed:" + averageSpeed + " maxSpeed:" + maxSpeed)

        var description = "?"

        // Only TOP and BOTTOM get a localized string resource formatted with the app locale; other
        // types keep the description "?".
        when(actionType) {
            ActionType.TOP -> description = String.format(InMemoryDataHolder.settings.locale, SportUpApplication.getAppContext().getString(R.string.speech_peak))
            ActionType.BOTTOM -> description = String.format(InMemoryDataHolder.settings.locale, SportUpApplication.getAppContext().getString(R.string.speech_pit))
            else -> {}
        }

        // The title is the counter value before the caller increments it, so the first accepted
        // point is titled 1. A rejected candidate uses the same number but is never reported.
        return InflectionPoint.builder()
            .title(inflectionCounter.toString())
            .description(description)
            .altitudeBetweenLastInflectionPoint(difference.toFloat())
            .distanceBetweenLastInflectionPoint(distance)
            .timeBetweenLastInflectionPoint(time)
            .time(SensorsUnifier.eventCurrentData.time)
            .averageHorizontalSpeed(averageSpeed)
            .averageVerticalSpeed(averageVerticalSpeed)
            .maxHorizontalSpeed(maxSpeed)
            .startGeoPoint(LocationConvertor.getGeoPoint(start))
            .endGeoPoint(LocationConvertor.getGeoPoint(end))
            .actionType(actionType)
            .build()
    }

    /**
     * Angle of the last stored AltitudeParams, so it stays the same across steps shorter than
     * ANGLE_ANALYSIS_DISTANCE.
     */
    val angle: Float? get() {
        return altitudeParams.angle
    }

    companion object {
        private const val ANGLE_ANALYSIS_DISTANCE = 25
        private const val MOVE_NONE = 0
        private const val MOVE_UP = 1
        private const val MOVE_DOWN = 2
        private const val MOVE_HORIZONTAL = 3
        private const val MAX_POSITIVE_HORIZON_ANGLE = 2
        private const val MAX_NEGATIVE_HORIZON_ANGLE = -2
        private const val MIN_POSITIVE_HORIZON_ANGLE = 0.05
        private const val MIN_NEGATIVE_HORIZON_ANGLE = -0.05
        private const val MINIMUM_HEIGHT_OF_MOUNTAIN = 5

        @JvmStatic
        fun restore(uuid: String?): List<Action> {
            try {
                Log.D("inflection restore, room:$uuid")
                // Keeps only BOTTOM, TOP and HORIZONTAL actions for the room. A null database
                // result or any exception gives an empty list.
                return DbAdapter.readActionsData(uuid)?.filter { action -> action.type == ActionType.BOTTOM || action.type == ActionType.TOP || action.type == ActionType.HORIZONTAL} ?: emptyList()
            } catch (e: Exception) {
                DebugUtils.logException(e)
            }
            return emptyList()
        }
    }
}
