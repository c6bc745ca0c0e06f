/*
 * Static registry that broadcasts hide and disclose requests for a track, keyed by uuid, to each
 * registered VisibilityFriendsTracks observer. subscribe and unsubscribe accept any object and
 * ignore those that are not of that type. The HashSet ignores duplicate registrations.
 */
package com.evroria.sportup.Fragments.Map.OpenStreetMap;

import java.util.HashSet;
import java.util.Set;

public class VisibilityFriendsTracksSubscribers {
    private static final Set<VisibilityFriendsTracks> observers = new HashSet<>();
    public static void subscribe(Object observer) {
        if (observer instanceof  VisibilityFriendsTracks) {
            observers.add((VisibilityFriendsTracks) observer);
        }
    }
    public static void unsubscribe(Object observer) {
        if (observer instanceof  VisibilityFriendsTracks) {
            observers.remove((VisibilityFriendsTracks) observer);
        }
    }

    public static void hide(String uuid) {observers.forEach(o -> o.hide(uuid));}

    public static void disclose(String uuid) {observers.forEach(o -> o.disclose(uuid));}
}
