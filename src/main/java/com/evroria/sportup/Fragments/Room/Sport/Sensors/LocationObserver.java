/*
 * Sends each new Location, synchronously on the caller's thread, to every subscriber in one static
 * set shared by the whole app. Because the set is a HashSet, subscribing the same object twice
 * adds it only once.
 */
package com.evroria.sportup.Fragments.Room.Sport.Sensors;

import android.location.Location;

import java.util.HashSet;
import java.util.Set;

public interface LocationObserver {

    static Set<LocationObserver> observers = new HashSet<>();

    static void update(Location value) {
        for (LocationObserver observer : LocationObserver.observers) {
            observer.updateLocation(value);
        }
    }


    static void subscribe(LocationObserver locationObserver) {
        LocationObserver.observers.add(locationObserver);
    }

    static void unsubscribe(LocationObserver locationObserver) {
        LocationObserver.observers.remove(locationObserver);
    }

    void updateLocation(Location location);

}
