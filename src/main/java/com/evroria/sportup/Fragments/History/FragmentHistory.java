/*
 * Shows a single past event, identified by the room uuid passed to newInstance. onCreate loads the
 * room from the database. onCreateView points the global room info and run type at that room,
 * embeds a live track maker and a sport history child fragment, draws a custom toolbar, and fills
 * the photo strip. A back press stops the track maker, removes it, and once that removal
 * completes, removes this fragment from its parent.
 */
package com.evroria.sportup.Fragments.History;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Map.LiveTrackMakerFragment;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.ActionType;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.OffLineMode.OffLineMode;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.databinding.FragmentHistoryBinding;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

public class FragmentHistory extends Fragment {

    private static final String ARG_UUID_ROOM = "UUID_ROOM";
    /**
     * The tag under which the live track maker child is added.
     */
    public final static String FRAGMENT_TAG = "MOVIE_MAKER";
    private LiveTrackMakerFragment liveTrackMakerFragment;
    private RoomDTO roomDTO;
    private HistoriesCustomBar customBar;
    public HistoriesCustomBar getCustomBar() {return customBar;}
    /**
     * Runs once the live track maker has been removed on back press, and removes this fragment
     * from the parent manager.
     */
    private Runnable callbackOnBackPressed;

    /**
     * The uuid travels in the arguments so it survives the fragment being recreated. onCreate
     * reads it from there, so the fragment must be built through this method.
     */
    public static FragmentHistory newInstance(String uuidRoom) {
        FragmentHistory fragmentHistory = new FragmentHistory();
        Bundle args = new Bundle();
        args.putString(ARG_UUID_ROOM, uuidRoom);
        fragmentHistory.setArguments(args);
        return fragmentHistory;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is bound to this fragment's lifecycle, so it stops receiving back presses
        // once the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The track maker is stopped before it is removed. It is only created when
                // onCreateView had an activity.
                liveTrackMakerFragment.stop();

                FragmentUtils.remove(getChildFragmentManager(), liveTrackMakerFragment, () -> {
                    if (callbackOnBackPressed != null)
                        callbackOnBackPressed.run();
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // The room is loaded once here, and every later step of onCreateView relies on it.
        roomDTO = DbAdapter.readRoom(args.getString(ARG_UUID_ROOM));
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where onCreateView ran without an activity and never
        // created the track maker.
        if (liveTrackMakerFragment != null)
            liveTrackMakerFragment.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentHistoryBinding mBinding = FragmentHistoryBinding.inflate(getLayoutInflater());

        if (getActivity() != null) {
            // A dummy payload built from the stored room replaces the shared current room info and
            // run type, so other components act on this historical event.
            InMemoryDataHolder.currentPayloadRoomInfo = OffLineMode.createDummyPayloadRoomInfo(roomDTO);
            SensorsUnifier.setRunType(roomDTO.getEventExt().getRunType());

            liveTrackMakerFragment = LiveTrackMakerFragment.newInstance(roomDTO);
            // commitAllowingStateLoss commits even after the activity has saved its state, at the
            // risk of that transaction not being restored.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container_for_live_track_maker_fragment,
                            liveTrackMakerFragment,
                            FRAGMENT_TAG)
                    .commitAllowingStateLoss();
            FragmentUtils.replace(getChildFragmentManager(),
                    R.id.flSport,
                    FragmentSportHistory.newInstance(roomDTO.getUuid()),
                    null);

            customBar = new HistoriesCustomBar((AppCompatActivity) getActivity(), roomDTO);
            customBar.draw(mBinding.toolbar);

            UriToPhotoAdapter adapter = new UriToPhotoAdapter();
            adapter.setCells(makeCellListForAdapter(roomDTO.getUuid()));
            InMemoryDataHolder.dialogPhoto.setRoomDTO(roomDTO);
            InMemoryDataHolder.dialogPhoto.setEventCurrentData(DbAdapter.readLastClientData(roomDTO.getUuid()));
            // A newly taken photo is inserted at index 1, right after the make-photo cell at index
            // 0, which keeps the newest-first order.
            InMemoryDataHolder.dialogPhoto.setConsumer(object -> {
                UriToPhotoAdapter.ObjectForPhotoAdapter cell = new UriToPhotoAdapter.ObjectForPhotoAdapter();
                cell.type = UriToPhotoAdapter.EContentTypeForPhotoAdapter.URI;
                cell.object = object;
                adapter.getCells().add(1, cell);
                adapter.notifyDataSetChanged();
            });
            mBinding.rvPhotos.setAdapter(adapter);

            // The repeat button starts a time-machine replay of this room.
            mBinding.btRepeat.setOnClickListener(v -> HistoriesCustomBar.startTimeMachine(roomDTO));
        }

        callbackOnBackPressed = () -> FragmentUtils.remove(getParentFragmentManager(), this, null);

        return mBinding.getRoot();
    }

    /**
     * Takes the MAKE_PHOTO actions in the order the database returns them and appends the
     * make-photo cell. For example, photos A and B become [A, B, M], which is reversed to [M, B,
     * A]. If there are no actions, only M is returned.
     */
    private LinkedList<UriToPhotoAdapter.ObjectForPhotoAdapter> makeCellListForAdapter(String roomUUID) {

        LinkedList<UriToPhotoAdapter.ObjectForPhotoAdapter> result = new LinkedList<>();

        List<Action> actions = DbAdapter.readActionsData(roomUUID);
        if (actions != null) {
            for (Action action : actions) {
                if (action.getType() == ActionType.MAKE_PHOTO) {
                    UriToPhotoAdapter.ObjectForPhotoAdapter cell = new UriToPhotoAdapter.ObjectForPhotoAdapter();
                    cell.type = UriToPhotoAdapter.EContentTypeForPhotoAdapter.URI;
                    cell.object = action;
                    result.add(cell);
                }
            }
        }
        UriToPhotoAdapter.ObjectForPhotoAdapter cell = new UriToPhotoAdapter.ObjectForPhotoAdapter();
        cell.type = UriToPhotoAdapter.EContentTypeForPhotoAdapter.MAKE_PHOTO;
        result.add(cell);

        // The "make photo" cell ends up first, followed by the photos newest first
        Collections.reverse(result);

        return result;
    }
}
