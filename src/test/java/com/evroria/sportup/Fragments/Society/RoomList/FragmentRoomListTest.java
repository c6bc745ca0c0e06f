package com.evroria.sportup.Fragments.Society.RoomList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.Objects.Events;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.AuthUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;
import ru.dranotra.italk.webrtc.objects.enums.EEventStatus;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.model.EventExt;
import ru.dranotra.italk.webrtc.objects.payload.PayloadRoomList;

@RunWith(RobolectricTestRunner.class)
public class FragmentRoomListTest {

    private static RoomDTO room(String name, String creator, EEventStatus status, long startTime, boolean alive) {
        RoomDTO room = new RoomDTO();
        room.setUuid("uuid-" + name);
        room.setName(name);
        room.setCreatorUuid(creator);
        room.setHaveAlive(alive);
        room.setHaveFinished(false);
        room.setEventExt(new EventExt(5000, startTime, false, ERunType.BEG).setStatus(status));
        return room;
    }

    @Test
    public void showsRoomsFromTheNetworkInSortedOrder() {
        AuthUtils.authorizedUser.setUserDTO(UserDTO.builder().uuid("me").name("me").build());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentRoomList fragment = new FragmentRoomList();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // As NetworkService does on LIST_ROOMS: parse the server's list, store it, tell observers.
        List<RoomDTO> rooms = Arrays.asList(
                room("early", "other", EEventStatus.PREPARE, 1000L, false),
                room("running", "other", EEventStatus.STARTED, 2000L, true),
                room("late", "other", EEventStatus.PREPARE, 5000L, false),
                room("mine", "me", EEventStatus.PREPARE, 3000L, false));
        String data = InMemoryDataHolder.gson.toJson(new PayloadRoomList(rooms));
        Events.update(InMemoryDataHolder.gson.fromJson(data, PayloadRoomList.class).getList());
        NetworkSubscribers.updateEventsLists();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.requireView().findViewById(R.id.roomList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String text = ((TextView) list.getChildAt(i).findViewById(R.id.tvRoomName)).getText().toString();
            shown.add(text.substring(0, text.indexOf('(')));
        }
        // Mine first, then the live room, then the rooms still to start, the later one first.
        assertEquals(Arrays.asList("mine", "running", "late", "early"), shown);
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.empty).getVisibility());
    }
}
