/*
 * Shows pending friend requests in a list and lets the user confirm or reject each one. The
 * adapter starts from a snapshot of Friends.request values. Later snapshots come from takeRequest,
 * called through NetworkFriendRequestObserver while the view exists, and from every button click,
 * and each one goes to Adapter.update. That method either swaps the rows in or, when the snapshot
 * is empty, removes this fragment and clears the REQUEST_FRIENDSHIP alert.
 */
package com.evroria.sportup.Fragments.Society.Friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evroria.sportup.Alerts.EAlert
import com.evroria.sportup.Alerts.HealthcheckApp
import com.evroria.sportup.Network.NetworkFriendRequestObserver
import com.evroria.sportup.Network.NetworkSubscribers
import com.evroria.sportup.Objects.Friends
import com.evroria.sportup.Utils.FragmentUtils
import com.evroria.sportup.Utils.GenerateBitmap
import com.evroria.sportup.Utils.URLdecodec
import com.evroria.sportup.databinding.FragmentFriendRequestBinding
import com.evroria.sportup.databinding.RowFriendRequestBinding
import ru.dranotra.italk.webrtc.objects.dto.UserDTO

class FragmentRequest : Fragment(), NetworkFriendRequestObserver {

    /**
     * Lazy, so every onCreateView call returns the same inflated view tree rather than a new one.
     */
    private val binding: FragmentFriendRequestBinding by lazy {
        FragmentFriendRequestBinding.inflate(layoutInflater)
    }

    val adapter: Adapter by lazy {
        Adapter(Friends.request.values.toMutableList())
    }

    /**
     * Lets the inner adapter hand this fragment to FragmentUtils.remove.
     */
    val fragment: FragmentRequest by lazy { this }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding.request.layoutManager = LinearLayoutManager(context)
        binding.request.adapter = adapter
        // Subscription happens after the list is wired to the adapter, so a takeRequest arriving
        // from here on has an adapter to update; onDestroyView undoes it.
        NetworkSubscribers.subscribe(this)

        return binding.root
    }

    override fun onDestroyView() {
        NetworkSubscribers.unsubscribe(this)
        super.onDestroyView()
    }

    override fun takeRequest() {
        adapter.update(Friends.request.values.toMutableList())
    }

    inner class Adapter(
        private var requests: List<UserDTO>
    ) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            val rowBinding = RowFriendRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(rowBinding)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) = viewHolder.bind(requests[position])

        override fun getItemCount() = requests.size

        /**
         * Returning the position makes every row its own view type, so a holder is reused only for
         * the same position.
         */
        override fun getItemViewType(position: Int) = position

        /**
         * Callers pass a new snapshot of Friends.request values; a non-empty one replaces the
         * whole list and redraws every row, an empty one leaves the old rows in place.
         */
        fun update(requests: List<UserDTO>) {

            // The swap and the refresh are posted so they run together on the UI thread whichever
            // thread calls update.
            // With no requests left the fragment removes itself and clears the alert
            if (requests.isNotEmpty()) binding.root.post { this@Adapter.requests = requests; notifyDataSetChanged() }
            else FragmentUtils.remove(parentFragmentManager, fragment) {
                HealthcheckApp.removeActiveAlert(EAlert.REQUEST_FRIENDSHIP)
            }
        }

        inner class ViewHolder(
            private val binding: RowFriendRequestBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(
                userDTO: UserDTO
            ) {
                with(binding) {

                    this.name.text = URLdecodec.decode(userDTO.name)
                    this.photo.setImageBitmap(GenerateBitmap.getPhoto(userDTO))
                    // The row's uuid is captured at bind time; after Friends.reject the map is
                    // read again, and if it is then empty the fragment is removed.
                    reject.setOnClickListener {
                        Friends.reject(userDTO.uuid)
                        update(Friends.request.values.toMutableList())
                    }
                    // Same path as reject: Friends.confirm runs first, then the re-read map drives
                    // update.
                    confirm.setOnClickListener {
                        Friends.confirm(userDTO.uuid)
                        update(Friends.request.values.toMutableList())
                    }
                }
            }
        }
    }
}
