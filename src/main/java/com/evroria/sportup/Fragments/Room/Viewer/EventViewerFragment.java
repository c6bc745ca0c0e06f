/*
 * Shows a room's waiting screen with an invite button and a start button, and hosts the
 * competition fragment that the given SportContentFragment holds in the competition_frame
 * container. On each resume the competition fragment is handed to FragmentUtils.replace on the
 * child fragment manager, and on destroy it is handed to FragmentUtils.remove on the parent
 * manager. When getCompetitionFragment() returns null, both steps are skipped. Starting is left to
 * the callback passed in.
 */
package com.evroria.sportup.Fragments.Room.Viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evroria.sportup.Fragments.Room.SportContentFragment;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.Utils.InviteUtils;
import com.evroria.sportup.databinding.EventViewerFragmentBinding;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

public class EventViewerFragment extends Fragment {

    private final SportContentFragment sportContentFragment;
    private final RoomDTO roomDTO;
    private final Runnable callback;

    /**
     * All three references last as long as the fragment does. roomDTO is read only by the invite
     * button, and callback only by the start button.
     */
    public EventViewerFragment(final SportContentFragment sportContentFragment, final RoomDTO roomDTO, final Runnable callback) {
        this.sportContentFragment = sportContentFragment;
        this.roomDTO = roomDTO;
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sportContentFragment.getCompetitionFragment() != null) {
            // This runs on every resume, not only the first, so the frame is filled again each
            // time the fragment returns to the foreground.
            FragmentUtils.replace(getChildFragmentManager(), R.id.competition_frame, sportContentFragment.getCompetitionFragment(), null);
        }
    }

    @Override
    public void onDestroy() {
        // The getter is called again here instead of being cached, so whatever the content
        // fragment holds at destroy time is the fragment that gets removed.
        if (sportContentFragment.getCompetitionFragment() != null) {
            FragmentUtils.remove(getParentFragmentManager(), sportContentFragment.getCompetitionFragment(), null);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final EventViewerFragmentBinding binding = EventViewerFragmentBinding.inflate(inflater, container, false);
        // The binding is not stored in a field. After this method returns, the views are reached
        // only through these two listeners.
        binding.invite.setOnClickListener(view -> InviteUtils.inviteToRoom(roomDTO));
        binding.start.setOnClickListener(view -> callback.run());
        return binding.getRoot();
    }
}
