/*
 * Decodes, dispatches and sends custom commands exchanged between users over the data channel.
 * Incoming payloads are JSON inside JSON: the payload data is an IncomingData, and its own data
 * string holds a PayloadCustomCommand. parse therefore decodes twice before it switches on the
 * command. send performs the matching outer step, wrapping the JSON of the given object in an
 * IncomingData addressed to one user.
 */
package com.evroria.sportup.Network

import com.evroria.sportup.Analitics.Analytics
import com.evroria.sportup.Fragments.Map.LocationSender.UserLocation
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.NetworkService
import com.evroria.sportup.Objects.ECustomCommand
import com.evroria.sportup.Objects.PayloadCustomCommand
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.Utils.Log
import ru.dranotra.italk.webrtc.objects.PayloadObj
import ru.dranotra.italk.webrtc.objects.enums.ESendData
import ru.dranotra.italk.webrtc.objects.incoming.IncomingData

object NetworkCustomCommandHandler {
    @JvmStatic
    fun parse(payload: PayloadObj){
        // Any exception, such as one from malformed JSON or a null field, is caught and logged
        // here, so it does not propagate to the caller.
        try {
            val userUuid = payload.getUser()
            val incomingData: IncomingData =
                InMemoryDataHolder.gson.fromJson(payload.getData(), IncomingData::class.java)
            val payloadCustomCommand: PayloadCustomCommand = InMemoryDataHolder.gson
                .fromJson(incomingData.data, PayloadCustomCommand::class.java)
            val cmd: ECustomCommand = payloadCustomCommand.cmd
            val data = payloadCustomCommand.data
            Log.D("custom cmd:$cmd from user:$userUuid data:$data")

            when (payloadCustomCommand.cmd) {
                // A ping needs no reply or other action here.
                ECustomCommand.PING -> {
                }

                ECustomCommand.TAKE_LOCATION -> {
                    val location = UserLocation.decodeFromSting(payloadCustomCommand.data)
                    // only accept a location that belongs to the sender
                    if (userUuid == location.userUuid) {
                        NetworkSubscribers.takeFriendsLocations(location)
                    } else {
                        Analytics.send("fraudulent_activities_uuid_substitution")
                    }
                }
            }
        }catch (e: Exception){
            DebugUtils.logException(e)
        }
    }

    /**
     * The data object is serialized to JSON once here, and the receiver's parse reads that string
     * back as a PayloadCustomCommand.
     */
    fun send(userUuid: String, data: Any?) {
        val outGoingPayloadCustomCommand = IncomingData()
        outGoingPayloadCustomCommand.toUserUuid = userUuid
        outGoingPayloadCustomCommand.data = InMemoryDataHolder.gson.toJson(data)
        NetworkService.sendCommandFromClientToServer( ESendData.DATA_SEND,
            outGoingPayloadCustomCommand)
    }
}
