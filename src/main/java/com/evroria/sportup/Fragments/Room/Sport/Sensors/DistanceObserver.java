/*
 * Keeps one app-wide set of subscribers. On update(), each subscriber is told to refresh its
 * distance. Objects join and leave the set through subscribe and unsubscribe.
 */
package com.evroria.sportup.Fragments.Room.Sport.Sensors;

import java.util.HashSet;
import java.util.Set;

public interface DistanceObserver {

    static Set<DistanceObserver> observers = new HashSet<>();

    static void update() {
        observers.forEach(DistanceObserver::updateDistance);
    }

    static void subscribe(DistanceObserver distanceObserver) {
        DistanceObserver.observers.add(distanceObserver);
    }

    static void unsubscribe(DistanceObserver distanceObserver) {
        DistanceObserver.observers.remove(distanceObserver);
    }

    void updateDistance();

}
