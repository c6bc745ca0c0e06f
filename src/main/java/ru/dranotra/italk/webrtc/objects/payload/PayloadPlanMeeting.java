/*
 * Holds an hour and a user uuid and gives them out as JSON through JsonUtils.serialize.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import ru.dranotra.italk.webrtc.utils.JsonUtils;

public class PayloadPlanMeeting implements Payloadable {
    private Integer hour;
    private String withUserUuid;

    /**
     * Both fields stay null here; hour is a boxed Integer, so it has no default of 0.
     */
    public PayloadPlanMeeting() {
    }

    public PayloadPlanMeeting(Integer hour, String withUserUuid) {
        this.hour = hour;
        this.withUserUuid = withUserUuid;
    }

    @Override
    public String get() {
        return JsonUtils.serialize(this);
    }

    public Integer getHour() {
        return hour;
    }

    public String getWithUserUuid() {
        return withUserUuid;
    }
}
