/*
 * Describes one workout as a Lombok bean. @Data generates getters, setters, equals, hashCode and
 * toString, and @Builder adds a builder, so any field left unset stays null. WorkoutAdapter reads
 * the run type, title, distance and ownership flag from it.
 */
package com.evroria.sportup.Fragments.Courses.Workout;

import java.util.List;
import java.util.Map;

import org.osmdroid.util.GeoPoint;

import lombok.Builder;
import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@Data
@Builder
public class Workout {
    String                                             uuid;
    String                                             creator;
    String                                             uuidCreator;
    Long                                               date;
    Integer                                            version;
    Integer                                            id;
    String                                             title;
    ERunType                                           eRunType;
    /**
     * WorkoutAdapter divides this by 1000 before showing it with the distance unit, so it is read
     * there as the smaller unit.
     */
    Integer                                            distance;
    Long                                               time;
    String                                             description;
    String                                             info;
    String                                             when;
    Float                                              coins;
    /**
     * WorkoutAdapter unboxes this flag directly, so every workout shown there needs it set.
     */
    Boolean                                            belongsToMe;
    Map<Integer, WorkoutScript> scripts;
    List<GeoPoint>              pathway;
}
