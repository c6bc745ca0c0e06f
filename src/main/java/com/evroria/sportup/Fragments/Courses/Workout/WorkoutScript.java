/*
 * Immutable Lombok value that holds one script's metadata and its list of commands.
 */
package com.evroria.sportup.Fragments.Courses.Workout;

import java.util.List;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class WorkoutScript {
    Integer version;
    String type;
    String title;
    String message;
    String description;
    List<CommandForScript> commands;
}
