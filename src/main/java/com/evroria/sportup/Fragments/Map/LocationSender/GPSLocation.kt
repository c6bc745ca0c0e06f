/*
 * Serializable snapshot of a position fix that can be rebuilt into an Android Location.
 */
package com.evroria.sportup.Fragments.Map.LocationSender

import android.location.Location
import kotlinx.serialization.Serializable

@Serializable
data class GPSLocation(
    var longitude: Double?,
    var latitude: Double?,
    var altitude: Double?,
    var speed: Float?,
    var time: Long?
) {

    fun toLocation(): Location {
        val location = Location("SportUp")
        // Every field must be non-null here, or the !! throws a NullPointerException.
        location.time = time!!
        location.speed = speed!!
        location.altitude = altitude!!
        location.latitude = latitude!!
        location.longitude = longitude!!
        return location
    }

}
