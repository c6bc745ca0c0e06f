/*
 * Lists rooms from Events.getFriendsRooms and keeps the list current while the view exists. The
 * adapter is filled before it is attached. After that, updateEventsLists, received through
 * NetworkEventsObserver between onCreateView and onDestroyView, refills it on the UI thread.
 */
package com.evroria.sportup.Fragments.Society.FriendsRoomList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evroria.sportup.Alerts.EAlert
import com.evroria.sportup.Alerts.HealthcheckApp
import com.evroria.sportup.Fragments.Society.RoomList.RoomListAdapter
import com.evroria.sportup.Network.NetworkEventsObserver
import com.evroria.sportup.Network.NetworkSubscribers
import com.evroria.sportup.Objects.Events
import com.evroria.sportup.databinding.FragmentFriendsRoomListBinding

class FragmentFriendsRoomList : Fragment(), NetworkEventsObserver {

    val binding: FragmentFriendsRoomListBinding by lazy {
        FragmentFriendsRoomListBinding.inflate(layoutInflater)
    }
    val adapter: RoomListAdapter by lazy {
        // The lambda given to RoomListAdapter clears the HAVE_EVENTS_FROM_FRIENDS alert and then
        // removes this fragment from its parent manager; when it runs is up to the adapter.
        RoomListAdapter {
            HealthcheckApp.removeActiveAlert(EAlert.HAVE_EVENTS_FROM_FRIENDS)
            parentFragmentManager.beginTransaction().remove(this@FragmentFriendsRoomList).commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // Items are loaded before the adapter is attached so the first layout already has rows.
        adapter.updateItems(Events.getFriendsRooms())
        binding.recyclerView.adapter = adapter
        NetworkSubscribers.subscribe(this)

        return binding.root
    }

    override fun onDestroyView() {
        NetworkSubscribers.unsubscribe(this)
        super.onDestroyView()
    }

    override fun updateEventsLists() {

        // Posting keeps the refill and notifyDataSetChanged together on the UI thread, whichever
        // thread delivers the event.
        binding.root.post {
            adapter.updateItems(Events.getFriendsRooms())
            adapter.notifyDataSetChanged()
        }
    }
}
