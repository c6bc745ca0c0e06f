package com.evroria.sportup.Fragments.Room.Sport.InflectionPoint

import kotlin.math.atan2

/**
 * One altitude reading at a covered distance, measured against the previous base. A params made
 * with no previous one only marks the start and holds no real altitude, so the first reading
 * measured from it has no angle.
 */
class AltitudeParams(previous: AltitudeParams?, private val distance: Float, altitude: Float) {
    private val measured = previous != null

    /**
     * Distance covered since the previous base, in metres.
     */
    val segment: Float = distance - (previous?.distance ?: 0f)

    val height: Float = altitude

    /**
     * Slope since the previous base in degrees, positive uphill: 1 m up over 25 m gives about
     * 2.29.
     */
    val angle: Float? =
        if (previous != null && previous.measured)
            Math.toDegrees(atan2((altitude - previous.height).toDouble(), segment.toDouble())).toFloat()
        else null
}
