/*
 * Holds an immutable pair of a distance and a rest time. The nested List class wraps a mutable
 * ArrayList that collects such pairs.
 */
package com.evroria.sportup.Fragments.Courses.Workout;

import java.util.ArrayList;

public class TaskTime {

    private final int distance;
    private final long restTime;

    public TaskTime(int distance, long restTime) {
        this.distance = distance;
        this.restTime = restTime;
    }

    public int getDistance() {
        return distance;
    }

    public long getRestTime() {
        return restTime;
    }

    public static class List{
        private final java.util.List<TaskTime> intervals = new ArrayList<>();
        /**
         * Returns the same list, not a copy, so callers add intervals through it.
         */
        public java.util.List<TaskTime> getList(){
            return intervals;
        }
    }
}
