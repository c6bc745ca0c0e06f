/*
 * Periodically sends the user's latest position to accepted friends in the current room. Location
 * callbacks overwrite one UserLocation snapshot, and a timer sends it to each friendsInRoom entry
 * as a TAKE_LOCATION command. Membership lists are filled by add, remove and updateUsers, and stop
 * ends the timer and both subscriptions.
 */
package com.evroria.sportup.Fragments.Map.LocationSender

import android.location.Location
import com.evroria.sportup.Fragments.Room.Sport.Sensors.LocationObserver
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.MyTimer2
import com.evroria.sportup.Network.NetworkCustomCommandHandler
import com.evroria.sportup.Network.NetworkFriendsObserver
import com.evroria.sportup.Network.NetworkSubscribers
import com.evroria.sportup.Objects.ECustomCommand
import com.evroria.sportup.Objects.Friends
import com.evroria.sportup.Objects.PayloadCustomCommand
import com.evroria.sportup.Utils.DebugUtils
import ru.dranotra.italk.webrtc.objects.dto.UserDTO

class LocationSender(userUuid: String): NetworkFriendsObserver, LocationObserver{

    /**
     * Companion lists are shared across every instance, so a second sender sees and rewrites the
     * same membership.
     */
    companion object {
        @JvmStatic
        var usersInRoom = mutableListOf<String>()
        @JvmStatic
        var friendsInRoom = mutableListOf<String>()
    }

    private val sendPeriod = 5000L
    private var userLocation : UserLocation
    private val timer = MyTimer2 {
        friendsInRoom.forEach{ friend->
            send(friend)
        }
    }

    init {
        // Requires a current room with a non-null uuid, otherwise construction throws.
        userLocation = UserLocation(userUuid, InMemoryDataHolder.currentPayloadRoomInfo.room.uuid!!)
        NetworkSubscribers.subscribe(this)
        LocationObserver.subscribe(this)
        timer.start(sendPeriod)
    }

    fun stop() {
        timer.stop()
        NetworkSubscribers.unsubscribe(this)
        LocationObserver.unsubscribe(this)
    }

    fun add(userDTO: UserDTO){
        try {
            usersInRoom.add(userDTO.getUuid()!!)
            // Only accepted friends not already listed are added, while usersInRoom itself may
            // gain duplicates.
            if (Friends.accepted[userDTO.getUuid()!!] != null && !friendsInRoom.contains(userDTO.getUuid()!!)) {
                friendsInRoom.add(userDTO.getUuid()!!)
            }
        } catch (e:Exception){
            DebugUtils.logException(e)
        }
    }

    fun remove(userDTO: UserDTO){
        try{
            usersInRoom.remove(userDTO.getUuid())
            friendsInRoom.remove(userDTO.getUuid())
        } catch (e: Exception){
            DebugUtils.logException(e)
        }
    }

    fun updateUsers(users: List<UserDTO>) {
        try {
            usersInRoom.clear()
            friendsInRoom.clear()
            users.forEach {
                this.add(it)
            }
            // Rebuilds friendsInRoom from usersInRoom, repeating the filtering already done in
            // add.
            takeFriends()
        } catch (e:Exception){
            DebugUtils.logException(e)
        }
    }

    /**
     * Observer callback that recomputes friendsInRoom by keeping each room user present in
     * Friends.accepted.
     */
    override fun takeFriends() {
        friendsInRoom.clear()
        usersInRoom.forEach{
            if (Friends.accepted[it] != null) {
                friendsInRoom.add(it)
            }
        }
    }

    override fun updateLocation(location: Location?) {
        if(location != null) {
            try {
                // Speed and race time come from SensorsUnifier's current data, not from the
                // Location itself.
                val gpsLocation = GPSLocation(location.longitude, location.latitude, location.altitude, SensorsUnifier.eventCurrentData.speed, location.time)
                userLocation.simpleLocation = gpsLocation
                userLocation.raceTime = SensorsUnifier.eventCurrentData.time
            } catch (e: Exception){
                DebugUtils.logException(e)
            }
        }
    }

    private fun send(userUuid: String) {
        try {
            // The settings flag is checked on every send, so toggling it takes effect on the next
            // tick without restarting the timer.
            if (InMemoryDataHolder.settings.locationSenderEnable) {
                // Before the first location update the snapshot is null, so early timer ticks send
                // nothing.
                if (userLocation.simpleLocation != null) {
                    val command = PayloadCustomCommand(ECustomCommand.TAKE_LOCATION)
                    // Every friend receives the same snapshot, but it is encoded again for each
                    // recipient.
                    command.data = userLocation.encodeToString()
                    NetworkCustomCommandHandler.send(userUuid, command)
                }
            }
        } catch (e:Exception){
            DebugUtils.logException(e)
        }
    }

}
