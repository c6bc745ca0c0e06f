/*
 * Labels the kinds of message data the code deals with, among them room access and closing,
 * message lists, event reports, top-finish results, stream on and off, merge and delete replies,
 * and friendship data. Several constants are deprecated. The get method turns a type string back
 * into its constant by name.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum ETakeData {
    CURRENT_USER,
    LIST_ROOMS,
    ROOM_ACCESS,
    ROOM_DENIED,
    ROOM_CLOSED,
    MSG_TAKE,
    ROOM_CREATED,
    ROOM_FAILED,
    ERROR_TOO_MANY,
    @Deprecated LIST_USERS,

    ROOM_IN,
    ROOM_OUT,

    QUIT_ROOM,
    LIST_MSG,

    EVENT_STARTS,
    EVENT_REPORT,
    KICK_ROOM,

    TOP_FINISH,
    TOP_FINISH_V2,

    XSOLLA_USER_TOKEN,
    XSOLLA_ERROR,

    //от SFU видео и аудио
    STREAM_ON,
    STREAM_OFF,

    //ВЭБ rtc только
    @Deprecated YANDEX_RESULT,
    @Deprecated YANDEX_INFO,
    @Deprecated USER_BY_PHONE,
    @Deprecated DATA_TAKE,
    @Deprecated DATA_TAKE_ROOM,
    @Deprecated ROOM_COMM,
    USER_PROPERTIES,
    NETWORK_FILTERS,
    NETWORK_RESPONSE,
    NETWORK_CALENDAR,
    MEETING_ACCEPT,
    MEET_FAILED,
    FOUND_ROOMS_BY_NAME,
    @Deprecated EVENT_PARTICIPATED,

    ERROR,
    MERGE_ACCOUNT_RESP,
    MERGE_ACCOUNT_CONSENT_RESP,
    MERGE_ACCOUNT_ERROR,

    XSOLLA_WEBHOOK,

    DELETE_USER_RESP, // delete_user_resp
    DELETE_USER_CONSENT_RESP, // delete_user_consent_resp

    EVENT_SUMMARY_LIST,
    FRIENDSHIP_RESPONSE,
    FRIENDSHIP_EVENT,
    FRIENDSHIP_LIST,
    MATCHING_OPTIONS;

    /**
     * Matches names while ignoring case, so "list_rooms" gives LIST_ROOMS, and null or an unknown
     * string gives null that callers must check.
     */
    public static ETakeData get(String type){
        if (type == null) return null;
        for (ETakeData t : values()){
            if (t.name().equalsIgnoreCase(type)) return t;
        }
        return null;
    }
}
