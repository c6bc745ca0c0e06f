/*
 * NetworkSubscribers.updateEventsLists calls this on every subscribed listener so it can refresh
 * its event lists.
 */
package com.evroria.sportup.Network;

public interface NetworkEventsObserver {
    void updateEventsLists();
}
