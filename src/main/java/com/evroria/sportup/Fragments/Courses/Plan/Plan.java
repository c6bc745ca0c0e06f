/*
 * Mutable data holder for a training plan; Lombok generates its builder, getters, setters, equals,
 * hashCode and toString from the fields below.
 */
package com.evroria.sportup.Fragments.Courses.Plan;

import android.graphics.drawable.Drawable;

import com.evroria.sportup.Fragments.Courses.Workout.Workout;

import java.util.Map;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class Plan {

    Integer id;
    Integer version;
    String title;
    Drawable icon;
    String description;
    String info;
    String when;
    Integer duration;
    Float coins;
    Boolean belongsToMe;
    Map<Integer, Workout> workouts;
}
