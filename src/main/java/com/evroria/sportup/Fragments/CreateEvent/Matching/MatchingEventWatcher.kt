/*
 * Holds the latest matching options from the server and builds the request for them from local
 * room history. Callers use sendRequestWithDelay, which debounces repeated calls through a single
 * timer. It then looks up the most recent local finish time for the same run type and distance,
 * and sends a request only when one is found. Replies arrive in takeChallenges, which swaps in a
 * new matchingList and raises or clears the MATCHING alert, while start and stop attach and detach
 * the object from NetworkSubscribers.
 */
package com.evroria.sportup.Fragments.CreateEvent.Matching

import com.evroria.sportup.Alerts.EAlert
import com.evroria.sportup.Alerts.HealthcheckApp
import com.evroria.sportup.DB.DbAdapter
import com.evroria.sportup.Fragments.CreateEvent.FreeDistance
import com.evroria.sportup.Fragments.Room.Sport.ActionType
import com.evroria.sportup.MyTimer2
import com.evroria.sportup.Network.NetworkMatchingOptionsObserver
import com.evroria.sportup.Network.NetworkSubscribers
import com.evroria.sportup.NetworkService
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.Utils.Log

import kotlin.jvm.JvmStatic

import ru.dranotra.italk.webrtc.objects.enums.ERunType
import ru.dranotra.italk.webrtc.objects.enums.ESendData
import ru.dranotra.italk.webrtc.objects.incoming.IncomingMatching
import ru.dranotra.italk.webrtc.objects.payload.matching.PayloadMatching
import ru.dranotra.italk.webrtc.objects.payload.matching.PayloadMatchingList

object MatchingEventWatcher: NetworkMatchingOptionsObserver {

    const val DEBUG = false
    private var timer: MyTimer2? = null
    /**
     * Set when a request goes out; process uses it only to log how long the reply took to arrive.
     */
    private var lastRequestTime = 0L

    @JvmField
    var matchingList = listOf<PayloadMatching>()

    @JvmStatic
    fun start() {
        NetworkSubscribers.subscribe(this)
    }

    @JvmStatic
    fun stop() {
        NetworkSubscribers.unsubscribe(this)
    }

    /**
     * Returns null when free distance is on, when no rooms are stored, or when no matching room
     * has a FINISH action. Otherwise it returns the first FINISH time of the newest room, ordered
     * by realStartTime, that has this run type and distance.
     */
    private fun findFinish(type: ERunType, distance: Int): Long? {
        try {
            if (FreeDistance.isEnable) {
                return null
            }

            var rooms = DbAdapter.readListRoom() ?: return null
            if (rooms.isNullOrEmpty()) {
                return null
            }

            //find last
            rooms = rooms
                .filter {
                    it.eventExt.runType == type
                }
                .filter {
                    it.eventExt.distance == distance
                }
                .filter {
                    it.eventExt.realStartTime != null
                }.sortedByDescending {
                    it.eventExt.realStartTime
                }

            for (i in rooms) {
                // A null result here throws, and the catch then ends the whole search with null
                // instead of moving on to the next room.
                val actionsData = DbAdapter.readActionsData(i.getUuid())!!
                if (actionsData.isNotEmpty()) {

                    val finished = actionsData.filter {
                        it.type == ActionType.FINISH
                    }
                    if (finished.isNotEmpty()) {
                        return finished.first().time
                    }
                }
            }
        }catch (exp: Exception){
            DebugUtils.logException(exp)
        }
        return null
    }

    private fun fakeFinish(distance: Int) = (6.0 * 60 * distance).toLong()

    @JvmStatic
    fun sendRequestWithDelay(type: ERunType, distance: Int){
        Log.D("start sendRequestWithDelay")
        // Cancels any pending run, so calls that come closer together than the delay collapse into
        // one request with the last arguments.
        timer?.stop()
        timer = MyTimer2{
            // Stopped inside its own callback so that each scheduling sends at most one request.
            timer!!.stop()
            sendRequest(type, distance)
        }
        timer!!.start(500)
    }

    private fun sendRequest(type: ERunType, distance: Int){
        Log.D("start sendRequest")
        try {
            val finished = findFinish(type, distance)
            Log.D("found time:$finished")
            // With no local finish time nothing is sent, and matchingList keeps its previous
            // contents.
            if (finished != null) {
                val data = IncomingMatching()
                data.type = type
                data.distance = distance
                data.finishedTime = finished
                lastRequestTime = System.currentTimeMillis()
                NetworkService.sendCommandFromClientToServer(ESendData.GET_MATCHING_OPTIONS, data)
            }
        }catch (exp: Exception){
            DebugUtils.logException(exp)
        }
    }

    private fun process(payloadMatchingList: PayloadMatchingList): List<PayloadMatching> {
        val duration = System.currentTimeMillis() - lastRequestTime
        Log.D("duration:$duration  size:${payloadMatchingList.list.size}")

        return payloadMatchingList.list
    }


    override fun takeChallenges(payloadMatchingList: PayloadMatchingList) {
        // A reply with a null list is ignored, so the previous list and alert state stay as they
        // were.
        if (payloadMatchingList.list != null) {
            matchingList = process(payloadMatchingList).toMutableList()
            // The alert tracks whether any options exist, and an empty list removes it.
            if(matchingList.isNotEmpty()){
                HealthcheckApp.addActiveAlert(EAlert.MATCHING)
            }else{
                HealthcheckApp.removeActiveAlert(EAlert.MATCHING)
            }
        }

    }
}
