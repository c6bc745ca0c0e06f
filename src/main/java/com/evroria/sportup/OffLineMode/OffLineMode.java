/*
 * Switches the client between online and offline modes and, while offline, builds a local room so
 * an event or workout can start without the server. Connection failures are counted in shared
 * static state. isDisconnected reports true only once three retries are used up, setOffLineMode
 * then restores the stored user into AuthUtils, and setOnLineMode clears both the flag and the
 * counter. Each create method turns incoming data into a private one-user RoomDTO, wraps it in a
 * PayloadRoomInfo, publishes it to InMemoryDataHolder and asks MainActivity to start the offline
 * event.
 */
package com.evroria.sportup.OffLineMode;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.Objects.Events;
import com.evroria.sportup.Utils.AuthUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.dto.RoomExtDTO;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;
import ru.dranotra.italk.webrtc.objects.enums.EEventStatus;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ERoomComm;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEvent;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingWorkout;
import ru.dranotra.italk.webrtc.objects.model.EventExt;
import ru.dranotra.italk.webrtc.objects.payload.PayloadRoomInfo;

/**
     Класс для поддержки возможности запуска тренировок в off-line режиме
 */

public class OffLineMode {

    /**
     * Process-wide flag; only setOffLineMode sets it and only setOnLineMode clears it.
     */
    private static boolean isOffLineMode = false;

    /**
     * Retries used so far by isDisconnected; only setOnLineMode resets it to zero.
     */
    private static int connection_attempt_counter = 0;

    // максимальное кол-во подключений к серверу, после которых на клиенте устанавливается режим off-line
    private static final int MAXIMUM_NUMBER_OF_CONNECTION_ATTEMPTS_TO_THE_SERVER = 3;

    public static boolean isOffLineMode() {
        return isOffLineMode;
    }

    /**
     * Each call below the limit uses one retry and reports false, so the counter goes 0→1, 1→2,
     * 2→3 with false. The fourth call and every later one return true until setOnLineMode resets
     * the counter.
     */
    public static boolean isDisconnected(){
        if(connection_attempt_counter < MAXIMUM_NUMBER_OF_CONNECTION_ATTEMPTS_TO_THE_SERVER){
            connection_attempt_counter++;
            return false;
        }
        else{
            return true;
        }
    }

    public static void setOffLineMode(){
        // The guard makes repeated calls harmless, because the user restore and room clearing run
        // only on the switch into offline mode.
        if(!isOffLineMode) {
            isOffLineMode = true;

            UserDTO currentUser = Prefs.User.get();

            if (currentUser != null) {
                // An already set user is kept, and the stored one is used only as a fallback, so
                // the room builders have a creator UUID.
                if (AuthUtils.authorizedUser.getUserDTO() == null) {
                    AuthUtils.authorizedUser.setUserDTO(currentUser);
                }
                // Rooms are cleared only when a stored user exists.
                Events.rooms.clear();
            }
        }
    }

    public static void setOnLineMode(){
        connection_attempt_counter = 0;
        isOffLineMode = false;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private static RoomDTO createRoom(IncomingEvent ie){
        RoomDTO roomDTO = new RoomDTO();
        roomDTO.setUuid(UUID.randomUUID().toString());
        roomDTO.setName(ie.getDesc());
        roomDTO.setAccess(ERoomAccess.PRIVATE);
        roomDTO.setLang(ie.getLang());
        roomDTO.setClosed(false);
        // Precondition: the authorized user's DTO must be set, or this dereference throws.
        roomDTO.setCreatorUuid(AuthUtils.authorizedUser.getUserDTO().getUuid());

        RoomExtDTO roomExtDTO = new RoomExtDTO();
        roomExtDTO.setUserCount(1);
        roomDTO.setExt(roomExtDTO);

        EventExt eventExt = new EventExt();
        eventExt.setDistance(ie.getDistance());
        eventExt.setStartTime(ie.getStartTime());
        eventExt.setAutoStart(ie.getAutoStart());
        eventExt.setRunType(ie.getRunType());
        eventExt.setStatus(EEventStatus.PREPARE);
        roomDTO.setEventExt(eventExt);

        roomDTO.setHaveAlive(true);
        roomDTO.setHaveFinished(false);

        return roomDTO;

    }

    private static RoomDTO createRoom(IncomingWorkout iw){
        // Copies the workout fields into an IncomingEvent so both overloads share one room
        // builder.
        IncomingEvent ie = new IncomingEvent();
        ie.setDesc(iw.getDesc());
        ie.setType(iw.getType());
        ie.setLang(iw.getLang());
        ie.setDistance(iw.getDistance());
        ie.setStartTime(iw.getStartTime());
        ie.setAutoStart(iw.getAutoStart());
        ie.setRunType(iw.getRunType());

        return createRoom(ie);
    }

    public static void createEvent(IncomingEvent ie){
        RoomDTO roomDTO = createRoom(ie);
        // The room info is stored before startEventForOffLineMode runs, so it is already set when
        // that call is made.
        InMemoryDataHolder.currentPayloadRoomInfo = createDummyPayloadRoomInfo(roomDTO);
        MainActivity.getInstance().startEventForOffLineMode();
    }

    public static void createEventWithWorkout(IncomingWorkout iw){
        RoomDTO roomDTO = createRoom(iw);
        roomDTO.setComm(ERoomComm.WORKOUT);

        PayloadRoomInfo roomInfo = createDummyPayloadRoomInfo(roomDTO);
        roomInfo.setWPlanRaw(iw.getPlan());

        InMemoryDataHolder.currentPayloadRoomInfo = roomInfo;
        MainActivity.getInstance().startEventForOffLineMode();

    }

    public static PayloadRoomInfo createDummyPayloadRoomInfo(RoomDTO roomDTO){
        PayloadRoomInfo payloadRoomInfo = new PayloadRoomInfo();
        payloadRoomInfo.setRoom(roomDTO);

        List<UserDTO> userDTOList = new LinkedList<>();
        // This is the same authorized user who is recorded as the room creator, so the one-entry
        // list matches the user count of 1.
        userDTOList.add(AuthUtils.authorizedUser.getUserDTO());
        payloadRoomInfo.setUserList(userDTOList);

        payloadRoomInfo.setOpenStreamList(new LinkedList<>());

        return payloadRoomInfo;
    }
}
