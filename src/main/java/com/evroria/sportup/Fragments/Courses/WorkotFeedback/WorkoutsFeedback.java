/*
 * Holds a plan's feedback records, keyed by "dd.MM.yy" date strings; it starts with an empty map.
 */
package com.evroria.sportup.Fragments.Courses.WorkotFeedback;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class WorkoutsFeedback {
    Map<String, WorkoutFeedback> feedbacks = new HashMap<>();
}
