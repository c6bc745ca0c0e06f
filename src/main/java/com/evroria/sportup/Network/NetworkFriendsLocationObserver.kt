/*
 * Observer that receives a friend's UserLocation, one location per call.
 */
package com.evroria.sportup.Network

import com.evroria.sportup.Fragments.Map.LocationSender.UserLocation

interface NetworkFriendsLocationObserver {
    fun takeFriendsLocations(userLocation: UserLocation)
}
