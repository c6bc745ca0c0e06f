/*
 * Keeps one process-wide set of observers; subscribe and unsubscribe add and remove entries, and
 * updateStatusViews passes an EType to every subscribed observer.
 */
package com.evroria.sportup.Fragments.User;

import java.util.HashSet;
import java.util.Set;

public interface SettingsObserver {
    /**
     * Interface fields are implicitly static, so this single HashSet is shared; subscribing twice
     * keeps one entry, and the notification order is unspecified.
     */
    Set<SettingsObserver> observers = new HashSet<>();

    enum EType {
        ALL,
        SETTINGS,
        COMMENTATOR,
        COMMENTATOR_FOR_MOUNTAIN_SPORTS,
        COMMENTATOR_FOR_HEART_RATE,
        FRIENDS
    }


    static void updateStatusViews(EType urgently){
        observers.forEach(o->o.updateStatus(urgently));
    }

    static void subscribe(SettingsObserver observer){
        observers.add(observer);
    }
    static void unsubscribe(SettingsObserver observer){
        observers.remove(observer);
    }

    void updateStatus(EType type);
}
