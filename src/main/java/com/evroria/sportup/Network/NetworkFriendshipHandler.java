/*
 * Parses friendship JSON from the server with the shared Gson and keeps the four static maps in
 * Friends in step with it: accepted, request, subscribers and declined, all keyed by user uuid.
 * parseList rebuilds all four maps from a full list. parseEvent applies a change another user sent
 * to the signed-in user. parseResponse applies the server's answer to a change the signed-in user
 * made. After changing the maps, each method notifies listeners through
 * NetworkSubscribers.takeFriends and takeRequest. Each method catches and logs any exception, so
 * bad input leaves the maps as they were when the failure happened.
 */
package com.evroria.sportup.Network;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Objects.Friends;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.Log;
import com.evroria.sportup.Utils.URLdecodec;

import java.util.ArrayList;
import java.util.HashMap;

import ru.dranotra.italk.webrtc.objects.dto.UserDTO;
import ru.dranotra.italk.webrtc.objects.payload.friendship.FriendshipDto;
import ru.dranotra.italk.webrtc.objects.payload.friendship.FriendshipEvent;
import ru.dranotra.italk.webrtc.objects.payload.friendship.FriendshipList;
import ru.dranotra.italk.webrtc.objects.payload.friendship.FriendshipResponse;

public class NetworkFriendshipHandler {
    /**
     * Lists for any user other than the signed-in one are ignored. When the status is "done" and
     * the list is not null, all four maps are cleared and rebuilt in two passes over the entries.
     * Any other status only logs the error message.
     */
    public static void parseList(String s){
        try {
            FriendshipList friendshipList = InMemoryDataHolder.gson.fromJson(s, FriendshipList.class);

            if (friendshipList.getUserUuid() == null ||
                    !friendshipList.getUserUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid())) return;

            if(friendshipList.getStatus() != null && friendshipList.getStatus().equals("done")) {

                if(friendshipList.getList() != null) {

                    // Holds users who sent the signed-in user a "make", keyed by uuid. A second
                    // entry from the same sender overwrites the first.
                    HashMap<String, UserDTO> accept = new HashMap<>();
                    for (FriendshipDto friendshipDto : friendshipList.getList()) {
                        if (friendshipDto.getToUser() != null) {
                            Log.I("*-->To:" + URLdecodec.decode(friendshipDto.getToUser().getName()) + ":" + friendshipDto.getType());
                        }
                        if (friendshipDto.getFromUser() != null) {
                            Log.I("*-->From:" + URLdecodec.decode(friendshipDto.getFromUser().getName()) + ":" + friendshipDto.getType());
                            if (friendshipDto.getType().equals("make")) {
                                accept.put(friendshipDto.getFromUser().getUuid(), friendshipDto.getFromUser());
                            }
                        }
                    }

                    // The maps are cleared before the rebuild, so any user missing from this list
                    // ends up in no map.
                    Friends.accepted.clear();
                    Friends.request.clear();
                    Friends.subscribers.clear();
                    Friends.declined.clear();

                    for (FriendshipDto friendshipDto : friendshipList.getList()) {
                        Log.I(AuthUtils.authorizedUser.getUserDTO().getUuid());
                        // Each branch puts the addressee into one map and removes it from the
                        // other three. When the list has several entries for the same addressee,
                        // the last matching entry decides where it ends up. "abort" leads to
                        // subscribers, "none" to request and "decline" to declined.
                        if (friendshipDto.getToUser() != null) {
                            // A "make" toward a user counts as accepted only when that user also
                            // appears in accept. For example, A→B make together with B→A make puts
                            // B in accepted, while a one-sided A→B make leaves B in no map during
                            // this pass.
                            if (friendshipDto.getType().equals("make") &&
                                    accept.get(friendshipDto.getToUser().getUuid()) != null) {
                                Friends.accepted.put(friendshipDto.getToUser().getUuid(), friendshipDto.getToUser());
                                Friends.request.remove(friendshipDto.getToUser().getUuid());
                                Friends.subscribers.remove(friendshipDto.getToUser().getUuid());
                                Friends.declined.remove(friendshipDto.getToUser().getUuid());

                            }
                            if (friendshipDto.getType().equals("abort")) {
                                Friends.accepted.remove(friendshipDto.getToUser().getUuid());
                                Friends.request.remove(friendshipDto.getToUser().getUuid());
                                Friends.subscribers.put(friendshipDto.getToUser().getUuid(), friendshipDto.getToUser());
                                Friends.declined.remove(friendshipDto.getToUser().getUuid());
                            }
                            if (friendshipDto.getType().equals("none")) {
                                Friends.accepted.remove(friendshipDto.getToUser().getUuid());
                                Friends.request.put(friendshipDto.getToUser().getUuid(), friendshipDto.getToUser());
                                Friends.subscribers.remove(friendshipDto.getToUser().getUuid());
                                Friends.declined.remove(friendshipDto.getToUser().getUuid());
                            }
                            if (friendshipDto.getType().equals("decline")) {
                                Friends.accepted.remove(friendshipDto.getToUser().getUuid());
                                Friends.request.remove(friendshipDto.getToUser().getUuid());
                                Friends.subscribers.remove(friendshipDto.getToUser().getUuid());
                                Friends.declined.put(friendshipDto.getToUser().getUuid(), friendshipDto.getToUser());
                            }
                        }
                    }
                    // takeFriends runs before the request fix-up below, so friends listeners are
                    // notified before request is complete.
                    NetworkSubscribers.takeFriends();

                    // A user who sent a "make" but landed in no map is an unanswered incoming
                    // request and goes into request. For example, B→A make with no A→B entry puts
                    // B there. A user already placed by their own entry, such as A→B abort, is
                    // left where it is.
                    for(UserDTO u : new ArrayList<>(accept.values())) {
                        if (Friends.accepted.get(u.getUuid()) == null && Friends.request.get(u.getUuid()) == null && Friends.subscribers.get(u.getUuid()) == null && Friends.declined.get(u.getUuid()) == null) {
                            Friends.request.put(u.getUuid(), u);
                        }
                    }

                    NetworkSubscribers.takeRequest();
                }
                Log.I("*-->accepted:"+Friends.accepted.size()+" *-->request:"+Friends.request.size()+" *-->subscribers:"+Friends.subscribers.size()+" *-->declined:"+Friends.declined.size());
            } else {
                Log.I("NetworkFriendshipHandler error:"+ friendshipList.getErrorMessage());
            }
        }catch (Exception e){ DebugUtils.logException(e); }
    }

    /**
     * Events addressed to anyone but the signed-in user are ignored. On "make", a sender already
     * in subscribers moves to request; any other sender goes into accepted and is removed from
     * request. "abort" removes the sender from accepted, and "decline" moves the sender from
     * accepted to declined. Any other type changes nothing.
     */
    public static void parseEvent(String s){
        try {
            FriendshipEvent friendshipEvent = InMemoryDataHolder.gson.fromJson(s, FriendshipEvent.class);
            if(friendshipEvent.getToUserUuid() == null ||
                    !friendshipEvent.getToUserUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid()))return;

            UserDTO f = friendshipEvent.getFromUser();
            if(friendshipEvent.getNewType().equals("make")){
                if(Friends.subscribers.get(f.getUuid()) != null) {
                    Friends.request.put(f.getUuid(), f);
                    NetworkSubscribers.takeRequest();
                    // takeRequest fires before this removal, so while listeners run the sender is
                    // in both request and subscribers.
                    Friends.subscribers.remove(f.getUuid());
                }else{
                    Friends.accepted.put(f.getUuid(), f);
                    NetworkSubscribers.takeFriends();
                    // takeFriends has already fired while the sender was still in request.
                    // takeRequest fires only after the removal.
                    Friends.request.remove(f.getUuid());
                    NetworkSubscribers.takeRequest();
                }
            }
            if(friendshipEvent.getNewType().equals("abort")){
                Friends.accepted.remove(f.getUuid());
                NetworkSubscribers.takeFriends();
            }
            if(friendshipEvent.getNewType().equals("decline")){
                Friends.accepted.remove(f.getUuid());
                NetworkSubscribers.takeFriends();
                Friends.declined.put(f.getUuid(), f);
            }
        }catch (Exception e){ DebugUtils.logException(e); }
    }

    /**
     * A null parse result is ignored. The response carries only the uuid, so the user object is
     * read from whichever map holds it now, then moved to the map that matches the response type.
     */
    public static void parseResponse(String s){
        try {
            FriendshipResponse friendshipResponse = InMemoryDataHolder.gson.fromJson(s, FriendshipResponse.class);
            if(friendshipResponse == null) {return;}

            if(friendshipResponse.getType().equals("make")) {
                // Looks in subscribers first, then in request. If the user is in neither, accepted
                // is left unchanged but takeFriends still fires.
                UserDTO f = Friends.subscribers.get(friendshipResponse.getToUserUuid());
                if (f == null) {
                    f = Friends.request.get(friendshipResponse.getToUserUuid());
                    Friends.request.remove(friendshipResponse.getToUserUuid());
                    NetworkSubscribers.takeRequest();
                } else {
                    Friends.subscribers.remove(friendshipResponse.getToUserUuid());
                }
                if (f != null) Friends.accepted.put(friendshipResponse.getToUserUuid(), f);
                NetworkSubscribers.takeFriends();
            }
            // "none" or "abort" moves the user from accepted, request or declined to subscribers and
            // clears the other maps.
            if(friendshipResponse.getType().equals("none") || friendshipResponse.getType().equals("abort")) {
                // The lookup order (accepted, then request, then declined) decides which stored
                // object moves to subscribers. A user found in none of these three maps is removed
                // from them but never added to subscribers.
                UserDTO f = Friends.accepted.get(friendshipResponse.getToUserUuid());
                if (f == null) f = Friends.request.get(friendshipResponse.getToUserUuid());
                if (f == null) f = Friends.declined.get(friendshipResponse.getToUserUuid());
                Friends.accepted.remove(friendshipResponse.getToUserUuid());
                NetworkSubscribers.takeFriends();
                Friends.request.remove(friendshipResponse.getToUserUuid());
                NetworkSubscribers.takeRequest();
                Friends.declined.remove(friendshipResponse.getToUserUuid());
                if (f != null) Friends.subscribers.put(friendshipResponse.getToUserUuid(), f);
            }
            if(friendshipResponse.getType().equals("decline")) {
                // Looks in request, then in accepted. A user held only in subscribers is removed
                // from there and is not added to declined.
                UserDTO f = Friends.request.get(friendshipResponse.getToUserUuid());
                if(f == null) f = Friends.accepted.get(friendshipResponse.getToUserUuid());
                Friends.accepted.remove(friendshipResponse.getToUserUuid());
                Friends.request.remove(friendshipResponse.getToUserUuid());
                Friends.subscribers.remove(friendshipResponse.getToUserUuid());
                if (f != null) Friends.declined.put(friendshipResponse.getToUserUuid(), f);
                NetworkSubscribers.takeFriends();
                NetworkSubscribers.takeRequest();
            }
        }catch (Exception e){ DebugUtils.logException(e); }
    }
}
