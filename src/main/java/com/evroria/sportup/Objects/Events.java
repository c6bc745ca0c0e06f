/*
 * Keeps one process-wide store of rooms keyed by uuid in a concurrent map shared through static
 * members. Readers get a fresh list snapshot, which SortRoomsHelper then sorts or filters, and
 * writers add, remove or replace the whole set.
 */
package com.evroria.sportup.Objects;

import com.evroria.sportup.Fragments.Society.RoomList.SortRoomsHelper;
import com.evroria.sportup.Utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

public class Events {
    public static final Map<String, RoomDTO> rooms = new ConcurrentHashMap<>();

    public static List<RoomDTO> get(){
        // Copying the values lets callers sort and filter the list without touching the shared
        // map.
        return new ArrayList<>(rooms.values());
    }

    public static List<RoomDTO> getSorted(){
        return SortRoomsHelper.sort(get());
    }
    public static List<RoomDTO> getMyRooms() {
        return SortRoomsHelper.getMyRoom(get());
    }
    public static List<RoomDTO> getFriendsRooms() {
        return SortRoomsHelper.getFriendsRoom(get());
    }

    public static void add(RoomDTO tmp_room){
        try {
            // ConcurrentHashMap rejects null keys and values, so a null room or a null uuid throws
            // here and is logged rather than stored.
            rooms.put(tmp_room.getUuid(),tmp_room);
        } catch (Exception ex) {
            DebugUtils.logException(ex);
        }
    }

    public static void remove(String rUuid){
        rooms.remove(rUuid);
    }

    /**
     * A null list leaves the store untouched. Otherwise the new map is built first. If collecting
     * throws, for example on a duplicate uuid, the existing rooms are kept.
     */
    public static void update(List<RoomDTO> rooms_array) {
        if(rooms_array != null){
            try {
                Map<String, RoomDTO> fresh = rooms_array.stream().collect(Collectors.toMap(RoomDTO::getUuid, dto -> dto));
                rooms.putAll(fresh);
                // Drops every room missing from the new list. For a store {a, b} and a list [b,
                // c], putAll gives {a, b, c} and this leaves {b, c}. A reader running between the
                // two steps may briefly see old and new rooms together.
                rooms.keySet().retainAll(fresh.keySet());
            } catch(Exception ex) {
                DebugUtils.logException(ex);
            }
        }
    }
}
