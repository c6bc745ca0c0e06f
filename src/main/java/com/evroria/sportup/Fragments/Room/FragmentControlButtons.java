/*
 * Builds the room's control button bar. The room is passed as JSON arguments and parsed in
 * onCreate. The pace maker button is set up only when the room has an event, and it is visible
 * only for walking, track, ski and running types. It opens a PacerDialog on either the shared
 * pacer from InMemoryDataHolder or a newly built default one. The settings and commentator buttons
 * each open their screen inside a ReplaceableDialogFragment, and any exception raised while doing
 * so is logged rather than thrown.
 */
package com.evroria.sportup.Fragments.Room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evroria.sportup.Fragments.Room.Sport.Pacer.PacerDialog;
import com.evroria.sportup.Fragments.Room.Sport.Pacer.PacerMaker;
import com.evroria.sportup.Fragments.User.FragmentCommentatorSettings;
import com.evroria.sportup.Fragments.User.FragmentUserSettings;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.ReplaceableDialogFragment;
import com.evroria.sportup.databinding.FragmentControlButtonsBinding;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

public class FragmentControlButtons extends Fragment {
    private static final String ARG_ROOM = "ROOM";
    /**
     * Parsed in onCreate; when it or its event is null, the pace maker button keeps its layout
     * visibility and gets no click listener.
     */
    private RoomDTO roomDTO;

    public FragmentControlButtons() {}

    public static FragmentControlButtons newInstance(RoomDTO roomDTO) {
        FragmentControlButtons fragment = new FragmentControlButtons();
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
            roomDTO = InMemoryDataHolder.gson.fromJson(strRoom, RoomDTO.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentControlButtonsBinding mBinding = FragmentControlButtonsBinding.inflate(inflater, container, false);

        //PaceMaker показываем только для некоторых видов спорта
        if (roomDTO != null && roomDTO.getEventExt() != null) {
            // Only SKANDINAVSKAYA_HODBA, DOROZHKA, LIJI and BEG show the button; every other run
            // type hides it.
            switch (roomDTO.getEventExt().getRunType()) {
                case SKANDINAVSKAYA_HODBA:
                case DOROZHKA:
                case LIJI:
                case BEG:
                    mBinding.btnPaceMaker.setVisibility(View.VISIBLE);
                    break;
                default:
                    mBinding.btnPaceMaker.setVisibility(View.GONE);
            }

            mBinding.btnPaceMaker.setOnClickListener(view -> {
                PacerMaker pacerMaker;
                //Если пейсмейкер создан заранее то используем его для показа параметров в диалоге
                if (InMemoryDataHolder.pacerMaker != null) {
                    // The shared pacer is stopped here and then started again by the start() call
                    // below, the same call a newly built default pacer goes through.
                    InMemoryDataHolder.pacerMaker.stop();
                    pacerMaker = InMemoryDataHolder.pacerMaker;
                } else {
                    //Иначе берем параметры по умолчаниям
                    long allEventTimeSeconds = (roomDTO.getEventExt().getDistance().intValue() * Math.round(6.0f) * 60L);
                    pacerMaker = new PacerMaker(roomDTO.getEventExt().getDistance().intValue(), allEventTimeSeconds);
                }
                pacerMaker.start();

                // Whatever pacer the dialog hands back replaces the shared one and is started. The
                // dialog is shown on the activity's fragment manager rather than this fragment's.
                new PacerDialog(getActivity(), pacerMaker, newPacerMaker -> {
                    InMemoryDataHolder.pacerMaker = newPacerMaker;
                    InMemoryDataHolder.pacerMaker.start();
                }).show(MainActivity.getInstance().getSupportFragmentManager(), "pacer_dialog");
            });
        }

        mBinding.btnSettings.setOnClickListener(view -> {
            // Any failure while building or showing the settings dialog is only logged, so the
            // button press never crashes the room.
            try {
                FragmentUserSettings userSettings = new FragmentUserSettings();
                // Uses the child fragment manager and tags the dialog with the settings class
                // name.
                new ReplaceableDialogFragment.Builder()
                        .title(getString(R.string.settings_title))
                        .icon(R.drawable.ic_settings)
                        .fragment(userSettings)
                        .build()
                        .show(getChildFragmentManager(), FragmentUserSettings.class.getName());
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        });

        mBinding.commentator.setOnClickListener(view -> {
            // Same pattern as the settings button, with the commentator screen and its own title,
            // icon and tag.
            try {
                FragmentCommentatorSettings commentatorSettings = new FragmentCommentatorSettings();
                new ReplaceableDialogFragment.Builder()
                        .title(getString(R.string.commentator_title))
                        .icon(R.drawable.ic_commentator_settings)
                        .fragment(commentatorSettings)
                        .build()
                        .show(getChildFragmentManager(), FragmentCommentatorSettings.class.getName());
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        });

        return mBinding.getRoot();
    }
}
