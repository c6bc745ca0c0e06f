/*
 * One runner's row in a race report. Lombok @Data supplies getters, setters, equals and hashCode
 * over every field. The second constructor copies race metrics from a RunnerData along with user
 * and room identity.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import lombok.Data;
import lombok.EqualsAndHashCode;
import ru.dranotra.italk.webrtc.objects.incoming.RunnerData;

@Data
@EqualsAndHashCode
public class ReportLine implements Payloadable {

    private Long id;
    private String historyUuid;
    private Long raceTime;
    private Double speed;
    private Integer steps;
    private Double stepLength;
    private Double distance;

    private String userUuid;
    private String userName;


    private Integer place;
    private Boolean finished;
    private Long finishedAt;
    private Integer finishedSteps;
    private Double finishedDistance;
    private String roomUuid;

    private Integer ord;

    public ReportLine(){

    }

    /**
     * With null data, only userUuid, userName and roomUuid are set, and every metric and finish
     * field stays null. The id, historyUuid, place, finished and ord fields are never filled here,
     * so callers must set them afterwards.
     */
    public ReportLine(RunnerData data, String userUuid, String userName, String roomUuid) {
        if (data != null) {
            this.raceTime = data.getRaceTime();
            this.speed = data.getSpeed();
            this.steps = data.getSteps();
            this.stepLength = data.getStepLength();
            this.distance = data.getDistance();
        }
        this.userUuid = userUuid;
        this.userName = userName;
        this.roomUuid = roomUuid;
        if (data != null) {
            this.finishedAt = data.getFinishedAt();
            this.finishedSteps= data.getFinishedSteps();
            this.finishedDistance = data.getFinishedDistance();
        }
    }
}
