/*
 * Shows the room list in a RecyclerView and refreshes it when the sport spinner changes or the
 * network observer reports new events. update() is the single refresh path: it reads the sorted
 * rooms, applies sportFilter, hands the list to the adapter and toggles the empty view. The
 * subscription opened in onCreateView is closed in onDestroyView, and network callbacks are posted
 * to the root view so the refresh runs on the main thread.
 */
package com.evroria.sportup.Fragments.Society.RoomList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.Network.NetworkEventsObserver;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.Objects.Events;
import com.evroria.sportup.R;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.databinding.FragmentRoomListBinding;
import com.evroria.sportup.databinding.ItemCustomSpinnerBinding;

import java.util.List;
import java.util.stream.Collectors;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

/**
 * Society page 0: all rooms in SortRoomsHelper order, filtered by the sport chosen in the spinner.
 * Position 0 of the spinner is all sports, position n is the ERunType with ordinal n - 1.
 */
public class FragmentRoomList extends Fragment implements NetworkEventsObserver {

    private FragmentRoomListBinding mBinding;
    /**
     * A field of the fragment, so the same adapter is reused when the view is recreated.
     */
    private final RoomListAdapter adapter = new RoomListAdapter(null);
    /**
     * null shows every sport.
     */
    private ERunType sportFilter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentRoomListBinding.inflate(inflater, container, false);

        mBinding.roomList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.roomList.setAdapter(adapter);

        mBinding.choose.spinnerSports.setAdapter(new SportsAdapter());
        mBinding.choose.spinnerSports.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 3, for example, selects the ERunType with ordinal 2.
                sportFilter = position == 0 ? null : ERunType.byOrdinal(position - 1);
                update();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Fills the list at once, before any spinner selection arrives.
        update();
        NetworkSubscribers.subscribe(this);

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        NetworkSubscribers.unsubscribe(this);
        super.onDestroyView();
    }

    @Override
    public void updateEventsLists() {
        // Posting moves the refresh onto the main thread, which owns the views.
        mBinding.getRoot().post(this::update);
    }

    private void update() {
        List<RoomDTO> rooms = Events.getSorted();
        if (sportFilter != null) {
            // Rooms without an event are dropped whenever a sport is chosen.
            rooms = rooms.stream()
                    .filter(room -> room.getEventExt() != null && room.getEventExt().getRunType() == sportFilter)
                    .collect(Collectors.toList());
        }
        adapter.updateItems(rooms);
        // The whole list is rebound, since no item ranges are reported.
        adapter.notifyDataSetChanged();
        mBinding.empty.getRoot().setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static class SportsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One entry for each ERunType plus the leading all-sports entry.
            return ERunType.values().length + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : ERunType.byOrdinal(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemCustomSpinnerBinding binding = ItemCustomSpinnerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ERunType runType = (ERunType) getItem(position);
            // A null item is position 0, shown with the app logo and the all-sports label.
            if (runType == null) {
                binding.ivImage.setImageResource(R.drawable.logo_app);
                binding.tvDescription.setText(R.string.all_sports);
            } else {
                binding.ivImage.setImageDrawable(SportConverter.getDrawable(runType));
                binding.tvDescription.setText(UnitConverter.eRunTypeToString(runType));
            }
            return binding.getRoot();
        }
    }
}
