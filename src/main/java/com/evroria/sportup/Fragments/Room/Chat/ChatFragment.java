/*
 * Shows and sends chat messages for one room, identified by the uuid passed through newInstance.
 * On creation it restores from preferences how many messages were already seen, sends a
 * ROOM_MSG_LIST request for the room and subscribes to network events. Incoming MSG_TAKE payloads
 * and converted history entries both reach takeMessage, which appends to ChatAdapter and may speak
 * the message aloud. The child MessageInput fragment passes typed text back through sendMessage.
 * isShown and getNewItemCount track unread messages against the persisted shownIndex.
 */
package com.evroria.sportup.Fragments.Room.Chat;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Fragments.Room.Sport.Commentator.Commentator;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Network.NetworkRoomObserver;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.Objects.iCustomSendObject;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.Utils.KeyboardUtils;
import com.evroria.sportup.Utils.Log;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.databinding.FragmentChatBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.PayloadObj;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingMsg;
import ru.dranotra.italk.webrtc.objects.payload.PayloadMessage;
import ru.dranotra.italk.webrtc.objects.payload.PayloadMsg;
import ru.dranotra.italk.webrtc.objects.payload.PayloadMsgList;

public class ChatFragment extends Fragment implements NetworkRoomObserver {

    private static final String ARG_ROOM_UUID = "ROOM_UUID";
    private static final String PREFS = "CHAT_";
    private FragmentChatBinding binding;
    private String roomUuid;
    /**
     * Count of messages the user has already seen, persisted under PREFS + roomUuid;
     * getNewItemCount subtracts it from the adapter size.
     */
    private int shownIndex;
    private final MessageInput messageInput = new MessageInput();
    private final ChatAdapter adapter = new ChatAdapter();
    /**
     * True between onResume and onPause, and incoming messages are only spoken while it is false.
     */
    private boolean onResume = false;


    public static ChatFragment newInstance(String roomUuid) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROOM_UUID, roomUuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        onResume = false;
    }

    @Override
    public void onResume() {
        onResume = true;
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roomUuid = getArguments().getString(ARG_ROOM_UUID);
            // Defaults to 0 for a room with no stored value, so every loaded message counts as
            // unread.
            shownIndex = InMemoryDataHolder.prefs.getInt(PREFS + roomUuid,0);
            sendCommandToGetMessageList();
        }
        messageInput.setCallBack((it) -> {
            sendMessage(it);
            KeyboardUtils.hideKeyboard(getView());
        });
        // The subscription lasts from onCreate to onDestroy, so messages keep arriving while the
        // fragment is paused, and that is when takeMessage may speak them.
        NetworkSubscribers.subscribe(this);
    }

    @Override
    public void onDestroy() {
        NetworkSubscribers.unsubscribe(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentChatBinding.inflate(inflater, container, false);
        LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity());
        // Items stack from the bottom, so the newest message sits next to the input area.
        layoutManager.setStackFromEnd(true);
        binding.chat.setLayoutManager(layoutManager);
        binding.chat.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The notifyDataSetChanged call in add triggers onChanged, so each new message
                // scrolls the list to its last item.
                binding.chat.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
        FragmentUtils.replace(getChildFragmentManager(), R.id.message_input, messageInput, null);
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(()->{
            Rect r = new Rect();
            binding.getRoot().getWindowVisibleDisplayFrame(r);
            int screenHeight = binding.getRoot().getRootView().getHeight();
            int bottom = r.bottom;
        });
        return binding.getRoot();
    }

    /**
     * Uses binding, so it needs onCreateView to have run; the notify is posted to the view's
     * queue, so the redraw runs on the UI thread whichever thread calls add.
     */
    public void add(PayloadMsg msg){
        adapter.add(msg);
        binding.getRoot().post(() -> {
            adapter.notifyDataSetChanged();
        });
    }

    private void sendMessage(String msg) {
        iCustomSendObject data = new iCustomSendObject(ESendData.MSG_SEND);
        // Text is URL-encoded before sending, and takeMessage and ChatAdapter decode it back for
        // display and logging.
        IncomingMsg message = new IncomingMsg(URLdecodec.encode(msg));
        data.data = InMemoryDataHolder.gson.toJson(message);
        data.room = roomUuid;
        NetworkService.sendData(data);
        Analytics.send("sent_message");
    }
    private void sendCommandToGetMessageList(){
        iCustomSendObject data = new iCustomSendObject(ESendData.ROOM_MSG_LIST);
        data.room = roomUuid;
        NetworkService.sendData(data);
    }
    private void processRoomMessages(PayloadObj payload){
        switch (payload.getCmd()){
            case MSG_TAKE:
                takeMessage(payload);
                break;
            case ROOM_IN:
                addUserInRoom(payload);
                break;
            case ROOM_OUT:
                removeUserInRoom(payload);
                break;
        }
    }
    /**
     * Example: with 12 messages loaded and shownIndex at 9 this returns 3; it is negative when
     * fewer messages are loaded than the stored count.
     */
    public int getNewItemCount(){
        return adapter.getItemCount()-shownIndex;
    }
    @Override
    public void takeMessage(PayloadObj payload) {
        try {
            // Payloads for any other room are ignored.
            if (payload.getRoom().equals(roomUuid)) {
                PayloadMsg msg = InMemoryDataHolder.gson.fromJson(payload.getData(), PayloadMsg.class);
                String userName = URLdecodec.decode(msg.getUser().getName());
                String message = URLdecodec.decode(msg.getMsg());
                Log.I("Message(" + userName + "):" + message);
                // When chat is disabled the message is only logged; it is neither stored nor
                // spoken.
                if(InMemoryDataHolder.settings.isChatEnable()) {
                    add(msg);
                    String speechMessage = String.format(InMemoryDataHolder.settings.getLocale(),
                            SportUpApplication.getAppContext().getString(R.string.speech_message),
                            userName, message);
                    // A message is spoken only if there is at least one unread message, the sender
                    // is not the signed-in user, the fragment is not resumed and the speaker
                    // setting is on.
                    if (getNewItemCount() > 0)
                        if (!AuthUtils.authorizedUser.getUserDTO().getUuid().equals(msg.getUser().getUuid())) {
                            if(!onResume) {
                                if (InMemoryDataHolder.settings.isMessagesSpeakerEnable())
                                    Commentator.say(Collections.singletonList(speechMessage));
                            }
                        }
                }
            }
        }catch (Exception e){
            // Any failure, such as malformed JSON or a missing user, is logged and that message is
            // skipped.
            DebugUtils.logException(e);
        }

    }
    public void isShown(){
        // Marks everything loaded so far as seen and persists it, so the unread count survives
        // re-creation of the fragment.
        shownIndex = adapter.getItemCount();
        InMemoryDataHolder.prefs.edit().putInt(PREFS + roomUuid, shownIndex).apply();
    }

    @Override
    public void showIncomingMessagesWhenEnteringRoom(PayloadObj payload) {
        try {
            if (payload.getRoom().equals(roomUuid)) {
                PayloadMsgList messagesList = InMemoryDataHolder.gson.fromJson(payload.getData(), PayloadMsgList.class);
                Log.I("ListMessage(Size list):" + messagesList.getList().size());
                // Each stored message is rebuilt as a PayloadObj with its command, time, uuid,
                // room, sender uuid and raw data, so it can take the same dispatch path as live
                // events.
                List<PayloadObj> payloadObjs = new ArrayList<>();
                for (PayloadMessage msg : messagesList.getList()) {
                    PayloadObj payloadObj = new PayloadObj();
                    payloadObj.setTime(new Date(msg.getTime()));
                    payloadObj.setUuid(msg.getUuid());
                    payloadObj.setCmd(msg.getCmd());
                    payloadObj.setRoom(payload.getRoom());
                    PayloadMsg payloadMsg = InMemoryDataHolder.gson.fromJson(msg.getData(), PayloadMsg.class);
                    // The sender uuid exists only inside the message JSON, so the data is parsed
                    // here and parsed again later by takeMessage.
                    payloadObj.setUser(payloadMsg.getUser().getUuid());
                    payloadObj.setData(msg.getData());
                    payloadObjs.add(payloadObj);
                }
                // Entries are dispatched in list order: MSG_TAKE entries append to the chat, and
                // ROOM_IN and ROOM_OUT go to the room membership handlers.
                for (PayloadObj it : payloadObjs) {
                    processRoomMessages(it);
                }
            }
        }catch (Exception e){
            // Because the try wraps the whole loop, one failing entry stops processing of all the
            // entries after it.
            DebugUtils.logException(e);
        }
    }
}
