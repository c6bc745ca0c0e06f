/*
 * Keeps the HAVE_EVENTS_FROM_FRIENDS alert in step with Events.getFriendsRooms while subscribed,
 * between start and stop. Each event compares the current room list with the last one seen and
 * sets or clears the alert only on a change.
 */
package com.evroria.sportup.Fragments.Society.FriendsRoomList

import com.evroria.sportup.Alerts.EAlert
import com.evroria.sportup.Alerts.HealthcheckApp
import com.evroria.sportup.Network.NetworkEventsObserver
import com.evroria.sportup.Network.NetworkSubscribers
import com.evroria.sportup.Objects.Events
import ru.dranotra.italk.webrtc.objects.dto.RoomDTO

object FriendsEventsWatcher : NetworkEventsObserver {

    /**
     * Starts as null, so the first non-null list always counts as a change, while a null one
     * counts only after a non-null list was stored.
     */
    private var prevFriendsRoomList: List<RoomDTO>? = null

    override fun updateEventsLists() {
        checkIfThereAreFriendsEvents()
    }

    // Toggles the alert only when the friends' room list has changed
    @JvmStatic
    private fun checkIfThereAreFriendsEvents() {
        Events.getFriendsRooms().also { friendsRooms ->
            if(friendsRooms != prevFriendsRoomList) {
                // A null or empty list clears the alert; for example, a list of two rooms sets it,
                // and a later empty list removes it.
                if(friendsRooms?.isNotEmpty() == true) HealthcheckApp.addActiveAlert(EAlert.HAVE_EVENTS_FROM_FRIENDS)
                else HealthcheckApp.removeActiveAlert(EAlert.HAVE_EVENTS_FROM_FRIENDS)
                prevFriendsRoomList = friendsRooms
            }
        }
    }

    @JvmStatic
    fun start() { NetworkSubscribers.subscribe(this) }

    @JvmStatic
    fun stop() { NetworkSubscribers.unsubscribe(this) }
}
