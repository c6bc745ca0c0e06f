/*
 * Keeps the tracks whose raceTime lies within SEARCH_RANGE of a given time, both ends included.
 * For time 20000, that keeps raceTime 15000 through 25000.
 */
package com.evroria.sportup.Fragments.Map.LocationSender

class FriendsDataProcessor(private var tracks: List<UserLocation>) {
    companion object {
        private const val SEARCH_RANGE = 5000
    }

    fun findDataByTime(time: Long): List<UserLocation> {
       return  tracks.filter {
            (time - SEARCH_RANGE <= it.raceTime) && (it.raceTime <=  time + SEARCH_RANGE)
        }
    }
}
