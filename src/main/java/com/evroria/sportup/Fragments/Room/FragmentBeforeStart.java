/*
 * Shows the waiting screen before a room's event starts. A repeating timer recomputes the time
 * left until the event's start time and displays it; once that time has passed, it shows the
 * overtime instead and reveals an extra label. The room arrives as JSON in the fragment arguments
 * and is parsed in onCreate, and onCreateView depends on that having happened. The start button is
 * visible only when the signed-in user created the room. Confirming the start dialog records the
 * spectator checkbox on the room fragment and then sends a START_EVENT message for this room.
 */
package com.evroria.sportup.Fragments.Room;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evroria.sportup.Fragments.Room.Sport.Sensors.MyTimer;
import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.Objects.iCustomSendObject;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.InviteUtils;
import com.evroria.sportup.databinding.FragmentTimerBeforeStartBinding;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;

public class FragmentBeforeStart extends Fragment {
    /**
     * Bundle key under which newInstance stores the room JSON and onCreate reads it back.
     */
    private static final String ARG_ROOM = "ROOM";
    private RoomDTO roomDTO;
    private FragmentTimerBeforeStartBinding mBinding;
    /**
     * Milliseconds from now until the event start, recomputed on every tick; it becomes negative
     * once the start time has passed.
     */
    private long startTime;
    /**
     * Created in onCreateView and stopped in onDestroyView, so onDestroyView relies on
     * onCreateView having run.
     */
    private MyTimer beforeTimer;

    public FragmentBeforeStart() {}

    /**
     * The room is serialized with the shared Gson instance because it has to travel through the
     * arguments Bundle; onCreate parses it back with the same instance.
     */
    public static FragmentBeforeStart newInstance(RoomDTO roomDTO) {
        FragmentBeforeStart fragment = new FragmentBeforeStart();
        Bundle args = new Bundle();
        args.putString(ARG_ROOM, InMemoryDataHolder.gson.toJson(roomDTO));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            String strRoom = getArguments().getString(ARG_ROOM);
            // Without arguments roomDTO stays null, and onCreateView reads it with no check, so
            // instances are expected to come from newInstance with a room.
            roomDTO = InMemoryDataHolder.gson.fromJson(strRoom, RoomDTO.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticking so that later callbacks no longer write into the binding of a
        // destroyed view.
        beforeTimer.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = FragmentTimerBeforeStartBinding.inflate(inflater, container, false);

        beforeTimer = new MyTimer() {
            @Override
            public void callingBack() {
                // A tick can fire after the fragment has been detached; getActivity then returns
                // null and that tick is skipped.
                Activity activity = getActivity();
                if (activity == null) return; //Фрагмент не в Активити
                activity.runOnUiThread(() -> {
                    // Example: with a start of 12:00:00 and a current time of 11:59:30 the value
                    // is 30000, shown as time remaining. At 12:00:05 it is -5000, so the else
                    // branch shows 5000 and makes the overtime label visible.
                    startTime = roomDTO.getEventExt().getStartTime() - System.currentTimeMillis();
                    if (startTime >= 0) {
                        mBinding.tvTimerBeforeStart.setText(TimeConverter.untilHour(Long.valueOf(startTime)));
                    } else {
                        String text = TimeConverter.untilHour(Math.abs(startTime));
                        mBinding.tvTimerBeforeStart.setText(text);
                        mBinding.tvHandlerTimer.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        beforeTimer.start(10);

        // Compares the room creator's UUID with the signed-in user's UUID, so AuthUtils must
        // already hold an authorized user.
        if (roomDTO.getCreatorUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid())) {
            mBinding.start.setVisibility(View.VISIBLE);
        } else {
            mBinding.start.setVisibility(View.GONE);
        }

        mBinding.start.setOnClickListener(view -> {
            new AppDialogBuilder(view.getContext())
                    .setIcon(SportConverter.getResource(roomDTO.getEventExt().getRunType()))
                    .setTitle(R.string.message_warning)
                    .setMessage(R.string.message_start_event)
                    .setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_no), (dialog, which) -> {
                        dialog.cancel();
                    })
                    .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_yes), (dialog, which) -> {
                        dialog.dismiss();

                        // Pushes the checkbox state again right before starting, because the
                        // checkbox listener fires only on clicks and an untouched box would
                        // otherwise never be recorded.
                        MainActivity.getInstance().getFragmentRoom().setSpectatorMode(mBinding.cbSpectatorMode.isChecked());

                        iCustomSendObject iCustomSendObject = new iCustomSendObject(ESendData.START_EVENT);
                        // START_EVENT carries no payload; the room UUID alone tells the server
                        // which event to start.
                        iCustomSendObject.data = null;
                        iCustomSendObject.room = roomDTO.getUuid();

                        NetworkService.sendData(iCustomSendObject);
                    })
                    .show();
        });

        mBinding.btnInvite.setOnClickListener(view -> {
            InviteUtils.inviteToRoom(roomDTO);
        });

        // Each toggle goes straight to the room fragment, which ignores it if its sport content
        // fragment no longer exists.
        mBinding.cbSpectatorMode.setOnClickListener(view -> {
            MainActivity.getInstance().getFragmentRoom().setSpectatorMode(mBinding.cbSpectatorMode.isChecked());
        });

        return mBinding.getRoot();
    }
}
