/*
 * Immutable pair of a run distance and the recovery distance after it, with a nested List holder.
 */
package com.evroria.sportup.Fragments.Courses.Workout;

import java.util.ArrayList;

public class TaskDistance {
    private final int distance;
    private final int restDistance;//Рассстояние восстановления


    public TaskDistance(int distance, int restDistance) {
        this.distance = distance;
        this.restDistance = restDistance;
    }

    public int getDistance() {
        return distance;
    }

    public int getRestDistance() {
        return restDistance;
    }

    /**
     * getList hands out the internal ArrayList itself, so callers add entries to it directly.
     */
    public static class List {
        private final java.util.List<TaskDistance> distances = new ArrayList<>();

        public java.util.List<TaskDistance> getList() {
            return distances;
        }
    }
}
