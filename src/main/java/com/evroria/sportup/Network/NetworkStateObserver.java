/*
 * Listener for connection and session state. Unlike the room listener it has no defaults, so every
 * implementer must handle all seven callbacks.
 */
package com.evroria.sportup.Network;

import com.evroria.sportup.Objects.iCustomSendObject;

import ru.dranotra.italk.webrtc.objects.PayloadObj;

public interface NetworkStateObserver {
	void showConnectionStatus(boolean isConnected);
	void showHistory(PayloadObj payloadObj);
	void showRoom();
	void kickRoom(PayloadObj payloadObj);
	void informUserLimitIsExceeded(iCustomSendObject SendObject);
	void confirmOnRemove(String id);
	void removeAccount();
}
