/*
 * Feedback for one workout, with a builder; any field left unset stays null.
 */
package com.evroria.sportup.Fragments.Courses.WorkotFeedback;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class WorkoutFeedback {
     String uuid;
     Long date;
     Boolean finished;
     EWorkoutFeedback feedback;
     Float complexity;
}
