/*
 * Groups the recorded metric snapshots with the list of actions; both lists start empty and can be
 * added to.
 */
package com.evroria.sportup.Fragments.Room.Sport;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class EventTrack {
    List<EventCurrentData> track = new ArrayList<>();
    List<Action> actions = new ArrayList<>();
}
