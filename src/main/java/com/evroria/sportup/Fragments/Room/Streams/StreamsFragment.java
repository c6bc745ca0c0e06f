/*
 * Fragment that hosts a horizontal list of room participants backed by StreamsAdapter. The add,
 * remove and update calls post their work to the root view, so adapter changes run on the UI
 * thread whichever thread calls them. The rendering and count calls pass straight to the adapter.
 * The fragment is subscribed to NetworkSubscribers from onCreate to onDestroyView, and takeFriends
 * redraws the rows so friendship badges follow the latest friend list. Every method that uses
 * binding or adapter needs onCreateView to have run.
 */
package com.evroria.sportup.Fragments.Room.Streams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evroria.sportup.Network.NetworkFriendsObserver;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.databinding.StreamsFragmentBinding;

import java.util.List;

import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

public class StreamsFragment extends Fragment implements NetworkFriendsObserver {

    private StreamsAdapter adapter;
    private StreamsFragmentBinding binding;

    public StreamsAdapter getAdapter() {
        return adapter;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkSubscribers.subscribe(this);
    }

    @Override
    public void onDestroyView() {
        NetworkSubscribers.unsubscribe(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = StreamsFragmentBinding.inflate(inflater, container, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.users.setLayoutManager(layoutManager);
        // A new adapter is built each time the view is created and reads the current room's user
        // list at that moment.
        adapter = new StreamsAdapter();
        binding.users.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void takeFriends() {
        // A full refresh is used because a friend change can affect any row's badge.
        binding.getRoot().post(() -> adapter.notifyDataSetChanged());
    }

    public void stop(){
        adapter.stopStreams();
    }

    public int getNumberOfUsers() {
        return adapter.getItemCount();
    }

    public void add(UserDTO userDTO) {
        binding.getRoot().post(() -> {
            adapter.add(userDTO);
        });

    }

    public void remove(UserDTO userDTO) {
        binding.getRoot().post(() -> {
            adapter.remove(userDTO.getUuid());
        });
    }

    public void update(List<UserDTO> userDTOList) {
        // A null list is dropped here; the adapter itself would otherwise clear all rows.
        if (userDTOList != null) {
            binding.getRoot().post(() -> {
                adapter.update(userDTOList);
            });
        }
    }

    public boolean startRendering(String user, String streamName) {
        // Not posted: it runs on the calling thread and returns the adapter's result directly.
        return adapter.startRendering(user, streamName);
    }

    public boolean stopRendering(String streamName) {
        return adapter.stopRendering(streamName);
    }


}
