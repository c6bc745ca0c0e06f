/*
 * Holds one user's position within a room as a kotlinx JSON record that encodes itself to a string
 * and decodes back; location converts the stored GPSLocation and throws if it was never set.
 */
package com.evroria.sportup.Fragments.Map.LocationSender

import android.location.Location
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class UserLocation(
    val userUuid:String,
    val roomUuid:String,
    var raceTime:Long = 0,
    var simpleLocation: GPSLocation? = null
){
    companion object{
        @JvmStatic
        fun decodeFromSting(str: String): UserLocation {
            return Json.decodeFromString(str)
        }
    }

    fun encodeToString(): String {
        return Json.encodeToString(this)
    }
    val location: Location
        get() = simpleLocation!!.toLocation()
}
