/*
 * Keeps friendship lists keyed by user uuid and turns friend actions into FRIENDSHIP_REQUEST
 * commands to the server. start registers this object as a friend-request observer with
 * NetworkSubscribers and starts FriendsEventsWatcher, and stop undoes both, so the two calls are
 * meant to be paired. Each action first logs an analytics event, then sends either "make" or
 * "abort" for the target uuid. takeRequest raises or clears the REQUEST_FRIENDSHIP alert according
 * to whether the request map holds any entries.
 */
package com.evroria.sportup.Objects

import com.evroria.sportup.Alerts.EAlert
import com.evroria.sportup.Alerts.HealthcheckApp
import com.evroria.sportup.Analitics.Analytics
import com.evroria.sportup.Fragments.Society.FriendsRoomList.FriendsEventsWatcher
import com.evroria.sportup.Network.NetworkFriendRequestObserver
import com.evroria.sportup.Network.NetworkSubscribers
import com.evroria.sportup.NetworkService

import java.util.HashMap

import ru.dranotra.italk.webrtc.objects.dto.UserDTO
import ru.dranotra.italk.webrtc.objects.enums.ESendData
import ru.dranotra.italk.webrtc.objects.incoming.IncomingFriendship

object Friends : NetworkFriendRequestObserver {
    /**
     * Maps are keyed by user uuid; isMyFriend and takeRequest read accepted and request, and
     * nothing in this object writes to any of them.
     */
    @JvmField
    val accepted: MutableMap<String, UserDTO> = HashMap<String, UserDTO>()
    @JvmField
    val request: MutableMap<String, UserDTO> = HashMap<String, UserDTO>()
    @JvmField
    val subscribers: MutableMap<String, UserDTO> = HashMap<String, UserDTO>()
    @JvmField
    val declined: MutableMap<String, UserDTO> = HashMap<String, UserDTO>()

    @JvmStatic
    fun start() {
        NetworkSubscribers.subscribe(this)
        FriendsEventsWatcher.start()
    }

    @JvmStatic
    fun stop() {
        NetworkSubscribers.unsubscribe(this)
        FriendsEventsWatcher.stop()
    }

    @JvmStatic
    fun isMyFriend(uuid: String): Boolean {
        // Presence of the key in accepted is what counts as a friend, so an unknown uuid gives
        // false.
        return accepted.get(uuid) != null
    }

    @JvmStatic
    fun request(uuid: String) {
        Analytics.send("friend_request")
        // confirm sends the same "make" command.
        sendCommandToServer(uuid, "make")
    }

    fun reject(uuid: String) {
        Analytics.send("reject_friendship")
        // reject and remove send the same "abort" command and differ only in the analytics event.
        sendCommandToServer(uuid, "abort")
    }

    @JvmStatic
    fun remove(uuid: String) {
        Analytics.send("remove_friend")
        sendCommandToServer(uuid, "abort")
    }

    fun confirm(uuid: String) {
        Analytics.send("remove_friend")
        sendCommandToServer(uuid, "make")
    }

    /**
     * Reads request at the moment of the call, so the alert reflects the map's current contents;
     * an empty map removes the alert.
     */
    override fun takeRequest() {
        if (request.isNotEmpty()) {
            HealthcheckApp.addActiveAlert(EAlert.REQUEST_FRIENDSHIP)
        } else {
            HealthcheckApp.removeActiveAlert(EAlert.REQUEST_FRIENDSHIP)
        }
    }

    @JvmStatic
    fun getFriendsFromServer() {
        // This command carries no payload.
        NetworkService.sendCommandFromClientToServer(ESendData.GET_FRIENDSHIP_LIST, null);
    }

    /**
     * Wraps the target uuid and the command type in one IncomingFriendship payload.
     */
    private fun sendCommandToServer(userUuid: String, command: String) {
        val incomingFriendship = IncomingFriendship()
        incomingFriendship.setToUserUuid(userUuid)
        incomingFriendship.setType(command)
        NetworkService.sendCommandFromClientToServer(ESendData.FRIENDSHIP_REQUEST, incomingFriendship)
    }

}
