/*
 * Carries a runner's live race metrics, their values at finish and a geolocation; Lombok @Data
 * generates accessors, equality and toString.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;

@Data
public class RunnerData {

    private Long raceTime;
    private Double speed;
    private Integer steps;
    private Double stepLength;
    private Double distance;

    private Long finishedAt;
    private Integer finishedSteps;
    private Double finishedDistance;

    private GeoLocation geoLocation;


}
