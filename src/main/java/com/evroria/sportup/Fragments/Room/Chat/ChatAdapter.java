/*
 * Displays a room's chat messages in a RecyclerView and picks one of two row layouts for each
 * message. It chooses by comparing the sender's uuid with the uuid of the signed-in user held in
 * AuthUtils. Messages come in through add, which only stores them, so the owner must call a notify
 * method before the list redraws. getItemViewType picks the layout, onCreateViewHolder inflates
 * it, and onBindViewHolder repeats the same sender test so each cast matches the holder that was
 * created.
 */
package com.evroria.sportup.Fragments.Room.Chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.R;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.GenerateBitmap;
import com.evroria.sportup.Utils.URLdecodec;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedList;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.payload.PayloadMsg;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_MY_TEXT_CHAT_MESSAGE = 1;
    private static final int TYPE_OTHER_TEXT_CHAT_MESSAGE = 2;
    /**
     * Kept in arrival order, and adapter positions index straight into this list.
     */
    private final List<PayloadMsg> messages = new LinkedList<>();

    public static class MyMessageViewHolder extends RecyclerView.ViewHolder {
        TextView message;

        MyMessageViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.message);
        }

        /**
         * Message text is URL-decoded before display, which reverses the encoding ChatFragment
         * applies when sending.
         */
        void bind(PayloadMsg msg) {
            message.setText(URLdecodec.decode(msg.getMsg()));
        }
    }
    public static class OtherChatMessageViewHolder extends RecyclerView.ViewHolder {
        TextView message;
        CircleImageView photo;

        OtherChatMessageViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.message);
            photo = itemView.findViewById(R.id.photo);
        }

        void bind(PayloadMsg msg) {
            message.setText(URLdecodec.decode(msg.getMsg()));
            // The sender's avatar bitmap is produced by GenerateBitmap from the message's user
            // object.
            photo.setImageBitmap(GenerateBitmap.getPhoto(msg.getUser()));
        }
    }

    public void add(PayloadMsg msg){
        // Null messages are dropped, so later position lookups and sender checks never meet a null
        // entry.
        if(msg != null)messages.add(msg);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_MY_TEXT_CHAT_MESSAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_message, parent, false);
                return new MyMessageViewHolder(view);
            case TYPE_OTHER_TEXT_CHAT_MESSAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_other_message, parent, false);
                return new OtherChatMessageViewHolder(view);
            default:
                // Only the two types returned by getItemViewType are expected, and any other value
                // fails at once.
                throw new RuntimeException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PayloadMsg msg = messages.get(position);
        // This test must match the one in getItemViewType exactly, otherwise the cast below throws
        // ClassCastException.
        if(msg.getUser().getUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid())){
            ((MyMessageViewHolder) holder)
                .bind(msg);
        }
        else {
            ((OtherChatMessageViewHolder) holder)
                .bind(msg);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(messages.get(position).getUser().getUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid())){
            return TYPE_MY_TEXT_CHAT_MESSAGE;
        }
        else{
            return TYPE_OTHER_TEXT_CHAT_MESSAGE;
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
