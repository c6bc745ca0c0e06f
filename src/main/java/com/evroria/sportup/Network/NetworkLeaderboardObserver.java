/*
 * NetworkSubscribers.showLeaderboard calls this with the leaderboard payload.
 */
package com.evroria.sportup.Network;

import ru.dranotra.italk.webrtc.objects.PayloadObj;

public interface NetworkLeaderboardObserver {
    void showLeaderboard(PayloadObj payloadObj);
}
