/*
 * NetworkSubscribers.takeSummaries calls this with each event summary list received.
 */
package com.evroria.sportup.Network;

import ru.dranotra.italk.webrtc.objects.payload.PayloadEventSummaryList;

public interface NetworkSummaryObserver {
	void takeSummaries(PayloadEventSummaryList incomingEventSummary);
}
