/*
 * Sends a request for one room's event summaries and passes the reply to a callback supplied by
 * the caller. Creating an instance registers it with NetworkSubscribers, so it gets each list sent
 * through takeSummaries until stop unregisters it. getSummary is static and only sends the
 * request, so the reply reaches every live instance, whichever room it was asked for.
 */
package com.evroria.sportup.Network;

import com.evroria.sportup.NetworkService;
import com.evroria.sportup.Settings.DataConverter;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEventSummary;
import ru.dranotra.italk.webrtc.objects.payload.PayloadEventSummary;
import ru.dranotra.italk.webrtc.objects.payload.PayloadEventSummaryList;

public class EventSummary implements NetworkSummaryObserver {
    Consumer<List<PayloadEventSummary>> callback;
    public EventSummary(Consumer<List<PayloadEventSummary>> callback) {
        this.callback = callback;
        NetworkSubscribers.subscribe(this);
    }

    public void stop(){
        NetworkSubscribers.unsubscribe(this);
    }

    public static void getSummary(String roomUuid){
        IncomingEventSummary incomingEventsSummaryList = new IncomingEventSummary();
        incomingEventsSummaryList.setRoomUuidList(Collections.singletonList(roomUuid));

        NetworkService.sendCommandFromClientToServer(ESendData.GET_EVENT_SUMMARY_LIST, incomingEventsSummaryList);
    }

    @Override
    public void takeSummaries(PayloadEventSummaryList incomingEventSummary) {
        // A null payload or a null list is dropped without calling the callback. Otherwise each
        // summary's last list is replaced with the result of DataConverter.reportLineToNullSafe,
        // and then the whole list is passed on.
        if(incomingEventSummary != null && incomingEventSummary.getList() != null){
            incomingEventSummary.getList().forEach(eventSummary->
                    eventSummary.setLastList(
                            DataConverter.reportLineToNullSafe(eventSummary.getLastList())));
                callback.accept(incomingEventSummary.getList());
        }
    }

}
