/*
 * Binds a list of RoomDTO to RowRoomBinding rows. Each holder gets one click listener when it is
 * created. That listener reads the holder's room field, which bind replaces on every rebind, so a
 * recycled row acts on the room it shows now. The listener calls the adapter's onClick, which by
 * default sends ROOM_KNOCK and then runs the constructor's Runnable; subclasses override it to do
 * something else.
 */
package com.evroria.sportup.Fragments.Society.RoomList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Fragments.CreateEvent.RoomName;
import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.Objects.Friends;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.databinding.RowRoomBinding;

import java.util.ArrayList;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;

/**
 * Rows of rooms. A tap knocks on the room and then runs the callback given to the constructor.
 */
public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RoomViewHolder> {

    /**
     * May be null; only the base onClick runs it, after the knock.
     */
    private final Runnable callback;
    /**
     * Empty at start so getItemCount gives 0 before any updateItems.
     */
    private List<RoomDTO> rooms = new ArrayList<>();

    public RoomListAdapter(Runnable callback) {
        this.callback = callback;
    }

    /**
     * Only swaps the list; the caller notifies the adapter. A null list shows no rows.
     */
    public void updateItems(List<RoomDTO> rooms) {
        // The given list is kept by reference, so later changes the caller makes to it show on the
        // next bind.
        this.rooms = rooms != null ? rooms : new ArrayList<>();
    }

    protected void onClick(RoomDTO room) {
        NetworkService.sendCommandFromClientToServer(ESendData.ROOM_KNOCK, room.getUuid());
        if (callback != null) {
            callback.run();
        }
    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomViewHolder(RowRoomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        holder.bind(rooms.get(position));
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    /**
     * Not static, so the listener can reach the adapter's onClick, including a subclass override.
     */
    class RoomViewHolder extends RecyclerView.ViewHolder {
        private final RowRoomBinding mBinding;
        private RoomDTO room;

        RoomViewHolder(RowRoomBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.getRoot().setOnClickListener(v -> onClick(room));
        }

        void bind(RoomDTO room) {
            this.room = room;
            // Cleared first so that a failure in the try below leaves blanks instead of the
            // previous room's name, logo or time on a recycled row.
            mBinding.tvRoomName.setText("");
            mBinding.ivLogoGroup.setImageDrawable(null);
            mBinding.tvTime.setText("");
            // Any exception here is logged with the room, and the rest of the row still binds. For
            // example, if getEventExt returned null, the name would already be set but the logo
            // and time would stay blank.
            try {
                mBinding.tvRoomName.setText(RoomName.getString(room));
                mBinding.ivLogoGroup.setImageDrawable(SportConverter.getDrawable(room.getEventExt().getRunType()));
                Long startTime = room.getEventExt().getStartTime();
                mBinding.tvTime.setText(startTime != null ? TimeConverter.full(startTime) : "");
            } catch (Exception e) {
                DebugUtils.logException(e, room);
            }
            // A room with no ext shows an empty count instead of failing.
            Integer userCount = room.getExt() != null ? room.getExt().getUserCount() : null;
            mBinding.tvGroupSize.setText(userCount != null ? String.valueOf(userCount) : "");
            // Boolean.TRUE.equals counts a null flag as false.
            mBinding.llActive.setVisibility(Boolean.TRUE.equals(room.getHaveAlive()) ? View.VISIBLE : View.GONE);
            mBinding.ivDone.setVisibility(Boolean.TRUE.equals(room.getHaveFinished()) ? View.VISIBLE : View.GONE);
            mBinding.ivRoomType.setVisibility(room.getAccess() == ERoomAccess.PRIVATE ? View.VISIBLE : View.GONE);
            // The null check keeps isMyFriend from being asked about a room with no creator.
            mBinding.friendsEvent.setVisibility(room.getCreatorUuid() != null && Friends.isMyFriend(room.getCreatorUuid()) ? View.VISIBLE : View.GONE);
            // With no user DTO the icon is hidden; a null creatorUuid makes equals return false.
            boolean mine = AuthUtils.authorizedUser.getUserDTO() != null && AuthUtils.authorizedUser.getUserDTO().getUuid().equals(room.getCreatorUuid());
            mBinding.ivInEvent.setVisibility(mine ? View.VISIBLE : View.GONE);
        }
    }
}
