/*
 * A meeting between two users in a room at an hour; its fields are set only by the constructor and
 * are read through getters, with no setters.
 */
package ru.dranotra.italk.webrtc.objects.model;

public class Meeting {

    private String mUuid;
    private int hour;
    private String user1;
    private String user2;
    private String roomUuid;

    public Meeting(String mUuid, int hour, String user1, String user2, String roomUuid) {
        this.mUuid = mUuid;
        this.hour = hour;
        this.user1 = user1;
        this.user2 = user2;
        this.roomUuid = roomUuid;
    }

    /**
     * Named from the field as written, so the m stays lowercase after get.
     */
    public String getmUuid() {
        return mUuid;
    }

    public int getHour() {
        return hour;
    }

    public String getUser1() {
        return user1;
    }

    public String getUser2() {
        return user2;
    }

    public String getRoomUuid() {
        return roomUuid;
    }
}
