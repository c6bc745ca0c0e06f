/*
 * Tracks a user's progress along a fixed route of geographic points, reports each route point as
 * it is passed, and publishes live course figures. The init block turns the route into Point
 * objects, each holding its path distance to the finish, after resetting the shared companion
 * values. Each new fix then goes to setLocation, which finds the segment the user is in, marks
 * passed points and calls calculateParameters to refresh the distances, speeds and arrival
 * estimate kept in the companion object. Route point records take their time and position from
 * SensorsUnifier.eventCurrentData, so that must be set when a point is passed. restore marks
 * points as passed from a room's stored ROUTE_POINT actions.
 */
package com.evroria.sportup.Fragments.Room.Sport.RoutePoints

import android.location.Location
import com.evroria.sportup.DB.DbAdapter
import com.evroria.sportup.Fragments.Map.LocationConvertor
import com.evroria.sportup.Fragments.Room.Sport.Action
import com.evroria.sportup.Fragments.Room.Sport.ActionType
import com.evroria.sportup.Fragments.Room.Sport.CheckPoints.DistanceController
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Units.TimeConverter
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.Utils.LocationUtils
import com.evroria.sportup.Utils.Log
import java.util.function.Consumer
import kotlin.math.sin
import org.osmdroid.util.GeoPoint

/**
 * The callback is stored only after all points are built; with a null callback, points are still
 * tracked and marked but nothing is reported.
 */
class RouteController(route: List<GeoPoint?>, callback: Consumer<RoutePoint?>?) {
    private val points: MutableList<Point> = ArrayList()
    private var prevLocation: Location? = null
    /**
     * The point passed most recently, set in setLocation.
     */
    private var prevSector: Point? = null
    /**
     * Start and end of the current segment; only setSector assigns them, so both stay null for a
     * route of fewer than two points.
     */
    private var startPointInSector: Point? = null
    private var endPointInSector: Point? = null
    /**
     * Index of the current segment's start point, compared with the segment that
     * findNearestSegmentWithUs returns.
     */
    private var index = 0
    private var distanceBetweenLastRoutePoint = 0f
    @JvmField
    var isFinished = false
    @JvmField
    var sensitiveArea = 100
    /**
     * Time of the last reported route point; it stays 0 until the first one is sent.
     */
    private var prevTime: Long = 0
    private var callback: Consumer<RoutePoint?>? = null

    /**
     * distanceToFinish is the path length from this point to the last one; isPassed makes the
     * segment search skip segments that start here.
     */
    class Point(var location: Location) {
        var distanceToFinish = 0f
        var isPassed = false
    }

    /**
     * Scans segments from the start of the route and returns the first unpassed one whose area, as
     * judged by LocationUtils.checkInside, holds the fix. If segment i to i+1 misses, it also
     * tries the wider span i to i+2 and returns i+1 on a hit, which covers the gap at a corner. It
     * returns null once finished or when nothing matches. A route of 4 points checks segments 0, 1
     * and 2.
     */
    private fun findNearestSegmentWithUs(location: Location): Int? {
        if (!isFinished) {
            val size = points.size - 1
            for (i in 0 until size) {
                val startObserveRoutePoint: Point? = points[i]
                if (!startObserveRoutePoint!!.isPassed) {
                    val endObservePoint: Point? = points[i + 1]
                    if (LocationUtils.checkInside(location, startObserveRoutePoint.location, endObservePoint!!.location)) {
                        return i
                    }
                    if (i + 2 < points.size) {
                        val nextObservePoint: Point? = points[i + 2]
                        if (LocationUtils.checkInside(location, startObserveRoutePoint.location, nextObservePoint!!.location)) {
                            Log.D("dead area:" + i + "+1")
                            return i + 1
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Remaining distance is the straight distance to the segment's end plus that end's stored
     * distanceToFinish. Being 30 m from an end point that has 50 m left gives 80 m, and on a 150 m
     * route distanceMadeCourse is then 70 m.
     */
    private fun calculateParameters(inside: Location) {
        if (startPointInSector != null && endPointInSector != null) {
            distanceBetweenLastRoutePoint = startPointInSector!!.location!!.distanceTo(endPointInSector!!.location)

            distanceToFinish = inside.distanceTo(endPointInSector!!.location) + endPointInSector!!.distanceToFinish
            distanceMadeCourse = lengthOfRoute - distanceToFinish!!
            Log.D("distance to finish:$distanceToFinish")
            Log.D("distance made course:$distanceMadeCourse")
            // Heading figures need movement, so they are skipped on the first fix and when the
            // coordinates did not change, because a bearing between equal points has no direction.
            if (prevLocation != null
                && (inside.latitude != prevLocation!!.latitude || inside.longitude != prevLocation!!.longitude)
            ) {
                val A1 = prevLocation!!.bearingTo(inside)
                val A2: Float
                A2 = if (endPointInSector != null) {
                    startPointInSector!!.location!!.bearingTo(endPointInSector!!.location)
                } else {
                    prevSector!!.location!!.bearingTo(startPointInSector!!.location)
                }
                // velocityMadeCourse is speed times sin(A4). Moving along the route bearing gives
                // A4 = 90 and the full speed. Moving at right angles gives A4 = 0 and zero. Moving
                // against the route gives A4 = -90 and a negative value.
                val A4 = 90 - A1 + A2
                Log.D("A(movement):$A1")
                Log.D("A(route):$A2")
                Log.D("A(projection):$A4")
                speedOverGround = inside.speed
                velocityMadeCourse = (inside.speed * sin(Math.toRadians(A4.toDouble()))).toFloat()
                // The arrival time is updated only while moving toward the finish. For example, 80
                // m left at 2 m/s is 40 s, so 40000 ms are added to the event time.
                if (velocityMadeCourse > 0) {
                    val prediction = (SensorsUnifier.eventCurrentData!!.time + distanceToFinish!! / velocityMadeCourse * 1000).toLong()
                    estimatedTimeOfArrival = prediction
                    Log.D("prediction:" + prediction / 1000)
                }
                Log.D("SOG:$speedOverGround  VMG:$velocityMadeCourse")
            }
        }
    }

    /**
     * An index at the last point is ignored, so the previous segment stays set and finish
     * detection still has a segment to test.
     */
    private fun setSector(index: Int) {
        if (index < points.size - 1) {
            startPointInSector = points[index]
            endPointInSector = points[index + 1]
        }
    }

    /**
     * Setting isFinished stops all later work in setLocation and in the segment search, and the
     * last point's index is reported as the final route point.
     */
    private fun setFinish() {
        isFinished = true
        createRoutePointAndCallCallback(points.size - 1)
        Log.D("founded finish")
    }

    /**
     * Average speed is the segment length divided by the seconds since the previous route point,
     * so 100 m over 50000 ms gives 2 m/s. The title is the index as text, and restore matches on
     * it.
     */
    private fun createRoutePointAndCallCallback(index: Int) {
        val timeM = SensorsUnifier.eventCurrentData!!.time - prevTime
        val averageSpeed = distanceBetweenLastRoutePoint / (timeM / 1000f)
        // The time is stored before the record is built, so the next interval is measured from
        // this route point.
        prevTime = SensorsUnifier.eventCurrentData!!.time
        val time = TimeConverter.forSpeech(SensorsUnifier.eventCurrentData!!.time)
        val description: String = String.format(InMemoryDataHolder.settings.getLocale(),
            SportUpApplication.getAppContext().getString(R.string.speech_route_point),
            index,
            time)
        val point = RoutePoint.builder()
            .title(index.toString())
            .description(description)
            .time(SensorsUnifier.eventCurrentData!!.time)
            .distanceBetweenLastRoutePoint(distanceBetweenLastRoutePoint)
            .averageSpeedBetweenLastRoutePoint(averageSpeed)
            .timeBetweenLastRoutePoint(timeM)
            .geoPoint(SensorsUnifier.eventCurrentData!!.geoPoint)
            .build()
        if (callback != null) {
            callback!!.accept(point)
        }
    }

    fun setLocation(location: Location?) {
        try {
            if (location != null && !isFinished) {
                val inside = findNearestSegmentWithUs(location)
                Log.D("findNearestIndex:" + inside)
                Log.D("index:" + index + " inside:" + inside + "  size:" + points.size)
                if (inside != null) {
                    if (index < points.size - 1) {
                        // Leaving the current segment counts as passing its end only if
                        // LocationUtils.checkIntersectionByEnd agrees and the fix is within
                        // sensitiveArea of the next point. Then the segment's start point is
                        // marked passed and the record is numbered with its end point.
                        if (index != inside) {
                            val endPoint: Point? = points[index]
                            val nextPoint: Point? = points[index + 1]
                            if (LocationUtils.checkIntersectionByEnd(location, endPoint!!.location, nextPoint!!.location) && location.distanceTo(nextPoint.location) < sensitiveArea) {
                                endPoint.isPassed = true
                                points[index] = endPoint
                                calculateParameters(location)
                                createRoutePointAndCallCallback(index + 1)
                                Log.D("founded interception:" + inside)
                                prevSector = endPoint
                            } else {
                                calculateParameters(location)
                            }
                            // index follows the found segment in both branches, so the old
                            // segment's end is tested only on this transition.
                            index = inside
                            setSector(index)
                        } else {
                            calculateParameters(location)
                        }
                    }
                } else {
                    // No unpassed segment holds the fix, so the finish is declared once the user
                    // crosses the end of the segment set last.
                    calculateParameters(location)
                    if (LocationUtils.checkIntersectionByEnd(location, startPointInSector!!.location, endPointInSector!!.location)) {
                        setFinish()
                    }
                }
            }
            // This is also reached for a null fix, which clears the heading baseline. It is not
            // reached when an exception is thrown above.
            prevLocation = location
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    /**
     * clear runs first so lengthOfRoute adds up from 0 for this route.
     */
    init {
        try {
            clear()
            var before: Location? = null
            for (geoPoint in route) {
                val location = LocationConvertor.getLocation(geoPoint)
                points.add(Point(location))
            }
            this.callback = callback
            var i = points.size
            // Walks from the last point back to the first so each point's distanceToFinish is the
            // path length from it to the last point, added onto lengthOfRoute from 0. With legs of
            // 100 m then 50 m, the points get 150, 50 and 0.
            while (i > 0) {
                val point = points[i - 1]
                if (before != null) {
                    lengthOfRoute += point.location.distanceTo(before)
                }
                point.distanceToFinish = lengthOfRoute
                points[i - 1] = point
                before = point.location
                i--
            }
            // Until the first fix, the whole route length is left.
            distanceToFinish = lengthOfRoute
            setSector(0)
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    /**
     * Marks point i as passed when some stored action is titled i + 1, and returns the actions.
     * Any exception, including a null result from getRoutePoints, is logged and null is returned.
     * index and the current segment are left as they are.
     */
    fun restore(uuid: String?): List<Action?>? {
        try {
            //reload points
            val actions = getRoutePoints(uuid)!!
            if (actions.isNotEmpty() && points.isNotEmpty()) {
                //set correct values
                var point: Point
                var i = 0
                while (i < points.size) {
                    point = points[i]
                    for (action in actions) {
                        // A stored route point is titled with the number of the point after the
                        // one it passed (see setLocation), and holds the user's fix, not the
                        // route's coordinates.
                        if (action!!.getRoutePoint().getTitle() == (i + 1).toString()) {
                            point.isPassed = true
                            points[i] = point
                        }
                    }
                    i++
                }
            }
            return actions
        } catch (e: Exception) {
            DebugUtils.logException(e)
            return null
        }
    }

    /**
     * Values shared by every instance and read elsewhere; a new controller resets them through
     * clear.
     */
    companion object {
        @JvmField
        var distanceToFinish: Float? = null
        @JvmField
        var distanceMadeCourse = 0f
        var lengthOfRoute = 0f
        @JvmField
        var estimatedTimeOfArrival: Long? = null
        @JvmField
        var velocityMadeCourse = 0f
        var speedOverGround = 0f

        /** Each event starts without route values; one with a pathway sets them again. */
        @JvmStatic
        fun clear() {
            distanceToFinish = null
            distanceMadeCourse = 0f
            lengthOfRoute = 0f
            estimatedTimeOfArrival = null
            velocityMadeCourse = 0f
            speedOverGround = 0f
        }

        @JvmStatic
        fun convertRoutePointToAction(routePoint: RoutePoint?): Action? {
            return Action(SensorsUnifier.eventCurrentData!!.time,
                LocationConvertor.getGeoPoint(SensorsUnifier.currentLocation),
                ActionType.ROUTE_POINT,
                routePoint
            )
        }

        @JvmStatic
        fun getRoutePoints(uuidRoom: String?): List<Action?>? {
            return DistanceController.filerActions(DbAdapter.readActionsData(
                uuidRoom), ActionType.ROUTE_POINT)
        }
    }
}
