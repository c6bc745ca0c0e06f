/*
 * Orders and filters lists of RoomDTO for the room list. Each of the three sortBy methods sorts
 * the given list in place with List.sort and returns that same list. sort chains them, and because
 * List.sort is stable the last pass decides the primary order: own rooms first, then rooms created
 * by friends, and within each group the order from sortByHard. getMyRoom and getFriendsRoom build
 * new filtered lists instead. Every method catches any exception and logs it through DebugUtils;
 * the sorts then return the list as it stands, and the filters return null.
 */
package com.evroria.sportup.Fragments.Society.RoomList;

import com.evroria.sportup.Objects.Friends;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.DebugUtils;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.enums.EEventStatus;

public class SortRoomsHelper {

    /**
     * Rooms with getHaveAlive true come first, then those with getHaveFinished true, then PREPARE
     * events ahead of STARTED or DONE ones.
     */
    public static List<RoomDTO> sortByHard(List<RoomDTO> list) {
        try {
            list.sort((o1, o2) -> {
                        int result;
                        result = Boolean.compare(o2.getHaveAlive(), o1.getHaveAlive());
                        if (result != 0)
                            return result;

                        result = Boolean.compare(o2.getHaveFinished(), o1.getHaveFinished());
                        if (result != 0)
                            return result;

                        switch (o1.getEventExt().getStatus()) {
                            case PREPARE: {
                                if (o2.getEventExt().getStatus() == EEventStatus.PREPARE) {
                                    // Two PREPARE rooms are ordered by start time, latest first; a
                                    // null start time counts as Long.MAX_VALUE and so leads.
                                    // Example: starts of 100 and 200 give compare(200, 100) = 1,
                                    // which places the 200 room first.
                                    return Long.compare(Optional.ofNullable(o2.getEventExt().getStartTime()).orElse(Long.MAX_VALUE), Optional.ofNullable(o1.getEventExt().getStartTime()).orElse(Long.MAX_VALUE));
                                } else {
                                    return -1;
                                }
                            }
                            case STARTED:
                            case DONE: {
                                if (o2.getEventExt().getStatus() == EEventStatus.PREPARE)
                                    return 1;
                                else
                                    return Long.compare(Optional.ofNullable(o2.getEventExt().getRealStartTime()).orElse(Long.MAX_VALUE), Optional.ofNullable(o1.getEventExt().getRealStartTime()).orElse(Long.MAX_VALUE));

                            }
                            default:
                                // An unlisted status of o1 throws, and the catch below logs the
                                // exception together with the list.
                                throw new RuntimeException("Неизвестный статус " + o1.getEventExt().getStatus());
                        }
                    }
            );

            return list;
        } catch (Exception e) {
            DebugUtils.logException(e, list);
            return list;
        }
    }

    public static List<RoomDTO> sortByMe(List<RoomDTO> list) {
        try {
            // Compares each creator UUID with the logged-in user's UUID; a null creator UUID
            // throws inside the comparator and ends up in the catch.
            list.sort((o1, o2) -> Boolean.compare(o2.getCreatorUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid()), o1.getCreatorUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid())));

            return list;
        } catch (Exception e) {
            DebugUtils.logException(e);
            return list;
        }
    }

    public static List<RoomDTO> sortByFriends(List<RoomDTO> list) {
        try {
            // Friends.isMyFriend decides the grouping; friends' rooms move ahead and all rooms
            // keep their relative order within each group.
            list.sort((o1, o2) -> Boolean.compare(Friends.isMyFriend(o2.getCreatorUuid()), Friends.isMyFriend(o1.getCreatorUuid())));
            return list;
        } catch (Exception e) {
            DebugUtils.logException(e);
            return list;
        }
    }

    public static List<RoomDTO> sort(List<RoomDTO> list) {
        // Order matters here: each later pass sets the primary key, so sortByMe must run last.
        list = sortByHard(list);
        list = sortByFriends(list);
        list = sortByMe(list);
        return list;
    }

    public static List<RoomDTO> getMyRoom(List<RoomDTO> list) {
        try {
            return list.stream().filter(roomDTO -> roomDTO.getCreatorUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid())).collect(Collectors.toList());
        } catch (Exception e) {
            DebugUtils.logException(e);
            // When filtering fails, callers get null rather than an empty list.
            return null;
        }
    }

    public static List<RoomDTO> getFriendsRoom(List<RoomDTO> list) {
        try {
            return list.stream().filter(roomDTO -> Friends.isMyFriend(roomDTO.getCreatorUuid())).collect(Collectors.toList());
        } catch (Exception e) {
            DebugUtils.logException(e);
            return null;
        }
    }
}
