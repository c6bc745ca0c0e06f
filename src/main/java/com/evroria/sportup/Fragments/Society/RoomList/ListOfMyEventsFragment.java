/*
 * Lists the user's own rooms from Events.getMyRooms in a RoomListAdapter whose onClick is
 * overridden, so a tap opens a yes/no dialog instead of knocking. Yes sends ROOM_CLOSE with the
 * room's uuid and reports true through answer, and the cancel button reports false. The callback
 * is read only when answer runs, so setCallback can come before or after the view is created.
 */
package com.evroria.sportup.Fragments.Society.RoomList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.Objects.Events;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.databinding.FragmentListOfMyEventsBinding;

import java.util.function.Consumer;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;

/**
 * Shown when the user's event limit is reached: the user's own events, a tap closes one. The
 * callback gets true after a close, false on cancel.
 */
public class ListOfMyEventsFragment extends Fragment {

    /**
     * Null means answer drops the result.
     */
    private Consumer<Boolean> callback;

    public void setCallback(Consumer<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentListOfMyEventsBinding binding = FragmentListOfMyEventsBinding.inflate(inflater, container, false);

        // The null Runnable costs nothing here because this override never calls the base onClick,
        // which is the only place that runs it.
        RoomListAdapter adapter = new RoomListAdapter(null) {
            @Override
            protected void onClick(RoomDTO room) {
                String message = String.format(InMemoryDataHolder.settings.getLocale(),
                        getString(R.string.message_delete_event), URLdecodec.decode(room.getName()));
                // Only the Yes button calls answer; No just cancels the dialog, so the list stays
                // open and the callback hears nothing.
                new AppDialogBuilder(requireContext())
                        .setMessage(message)
                        .setNegativeButton(R.string.button_no, (dialog, which) -> dialog.cancel())
                        .setPositiveButton(R.string.button_yes, (dialog, which) -> {
                            dialog.dismiss();
                            NetworkService.sendCommandFromClientToServer(ESendData.ROOM_CLOSE, room.getUuid());
                            // Reported right after the command is sent, without waiting for any
                            // reply.
                            answer(true);
                        })
                        .show();
            }
        };
        // updateItems does not notify the adapter, and here it need not, because the adapter is
        // attached only afterwards.
        adapter.updateItems(Events.getMyRooms());
        binding.rooms.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rooms.setAdapter(adapter);
        binding.btCancel.setOnClickListener(v -> answer(false));

        return binding.getRoot();
    }

    private void answer(boolean closed) {
        if (callback != null) {
            callback.accept(closed);
        }
    }
}
