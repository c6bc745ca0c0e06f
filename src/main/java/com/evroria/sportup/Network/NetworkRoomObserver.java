/*
 * Listener for events inside a room, called by the NetworkSubscribers method of the same name;
 * takeMessage is reached through takeSingleMessage. Every method has an empty default, so an
 * implementer overrides only the events it needs.
 */
package com.evroria.sportup.Network;

import ru.dranotra.italk.webrtc.objects.PayloadObj;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;

public interface NetworkRoomObserver {
	default void takeUsersInRoom() {}
	default void showIncomingMessagesWhenEnteringRoom(PayloadObj payloadUsers) {}
	default void addUserInRoom(PayloadObj payloadUser) {}
	default void removeUserInRoom(PayloadObj removeUser) {}
	default void takeMessage(PayloadObj payloadSingleMessage) {}
	default void streamReceiveOn(PayloadObj payload) {}
	default void streamReceiveOff(PayloadObj payload) {}
	default void startEvent() {}
	default void eventReport(EventReport payloadSingleMessage) {}
}
