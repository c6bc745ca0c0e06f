/*
 * Geometric tests on three or four Location points, built from the distances and bearings that
 * Location provides.
 */
package com.evroria.sportup.Utils

import android.location.Location

class LocationUtils {
    companion object {
        @JvmStatic
        fun checkInside(
            current: Location,
            start: Location,
            end: Location
        ): Boolean {
            // The three points form a triangle: start and end as A and B, current as C.
            val distAB = start.distanceTo(end)
            val distAC = current.distanceTo(start)
            val distBC = current.distanceTo(end)

            // Law of cosines for the angle at start; if current equals start, this gives 0/0,
            // which is NaN, and the comparison below returns false.
            var cosA = (distAC*distAC + distAB*distAB - distBC*distBC) / (2f*distAC*distAB)
            var cosB = (distBC*distBC + distAB*distAB - distAC*distAC) / (2f*distBC*distAB)

            Log.D("cosA:" + cosA + "  cosB:" + cosB)
            // Both base angles acute means current projects between start and end; for example, a
            // point 50 m to the side of the midpoint of a 100 m segment gives two positive
            // cosines, so the result is true.
            return (cosA > 0) && (cosB > 0)
        }

        @JvmStatic
        fun checkDeadZone(
            current: Location,
            start: Location,
            intermediate: Location,
            end: Location
        ): Boolean {
            // A1 and B1 turn the two leg bearings 90 degrees to opposite sides, and D is then
            // tested against the arc between them.
            val A = start.bearingTo(intermediate)
            val B = intermediate.bearingTo(end)
            val D = current.bearingTo(intermediate)
            var A1 = A - 90
            var B1 = B + 90

            Log.D("A:" + A + "  B:" + B + " A':" + A1 + " D:" + D + " B':" + B1)
            // Both values are brought into [0, 360); for example, A=0 and B=90 give A1=-90, B1=180
            // and a span of 270, so D=0 gives an offset of 90 and the result is true.
            val span = ((B1 - A1) % 360f + 360f) % 360f
            val offset = ((D - A1) % 360f + 360f) % 360f
            return (0f < offset) && (offset < span)

        }

        @JvmStatic
        fun checkIntersectionByStart(current: Location, start: Location, end: Location): Boolean {
            val distAB = start.distanceTo(end)
            val distAC = current.distanceTo(start)
            val distBC = current.distanceTo(end)

            // A negative cosine means the angle at start is obtuse, so current lies behind start,
            // away from end.
            var cosA = (distAC*distAC + distAB*distAB - distBC*distBC) / (2*distAC*distAB)
            return cosA < 0
        }

        @JvmStatic
        fun checkIntersectionByEnd(current: Location, start: Location, end: Location): Boolean {
            val distAB = start.distanceTo(end)
            val distAC = current.distanceTo(start)
            val distBC = current.distanceTo(end)

            // A negative cosine here means current lies past end, on the far side from start.
            var cosB = (distBC*distBC + distAB*distAB - distAC*distAC) / (2*distBC*distAB)
            return cosB < 0
        }
    }
}
