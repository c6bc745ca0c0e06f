/*
 * Immutable Lombok-built script command: the metric to watch plus its maximum and minimum values.
 */
package com.evroria.sportup.Fragments.Courses.Workout;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class CommandForScript {
    // Команды
    private final ECommands command;
    private final Float maxValue;
    private final Float minValue;
}
