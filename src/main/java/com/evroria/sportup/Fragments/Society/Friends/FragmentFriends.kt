/*
 * Shows the accepted friends as a list, each row with a Remove menu, plus a switch for the
 * location-sender setting. The view subscribes to network friend updates and settings changes when
 * created and unsubscribes when destroyed. Each friend update rebuilds the adapter's list from
 * Friends.accepted and shows or hides the empty-list stub. Toggling the switch stores the setting,
 * pushes the profile and broadcasts a FRIENDS status change, which returns through updateStatus to
 * resync the switch.
 */
package com.evroria.sportup.Fragments.Society.Friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evroria.sportup.Fragments.User.SettingsObserver
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.Network.NetworkFriendsObserver
import com.evroria.sportup.Network.NetworkSubscribers
import com.evroria.sportup.Objects.Friends
import com.evroria.sportup.Utils.GenerateBitmap
import com.evroria.sportup.Utils.URLdecodec
import com.evroria.sportup.Utils.UserDataUtils
import com.evroria.sportup.databinding.FragmentFriendsBinding
import com.evroria.sportup.databinding.RowFriendBinding
import ru.dranotra.italk.webrtc.objects.dto.UserDTO

class FragmentFriends : Fragment(), NetworkFriendsObserver, SettingsObserver {
    private val binding: FragmentFriendsBinding by lazy { FragmentFriendsBinding.inflate(layoutInflater) }
    /**
     * Built from a snapshot of Friends.accepted at first use. Later changes show only through
     * update(), which each new view also calls.
     */
    val adapter: FriendAdapter by lazy { FriendAdapter(Friends.accepted.values.toList()) }
    val MAX_FRIENDS = 5

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding.friends.layoutManager = LinearLayoutManager(context)
        binding.friends.adapter = adapter
        // The switch shows the stored value each time the view is created; later changes arrive
        // through updateStatus.
        binding.locationSender.isChecked = InMemoryDataHolder.settings.isLocationSenderEnable()
        // Paired with the unsubscribes in onDestroyView.
        NetworkSubscribers.subscribe(this)
        SettingsObserver.subscribe(this)
        takeFriends()
        // By the time the click listener runs, the switch has already toggled, so isChecked is the
        // new value to store.
        binding.locationSender.setOnClickListener {
            InMemoryDataHolder.settings.setLocationSenderEnable(binding.locationSender.isChecked)
            UserDataUtils.updateUserProfile()
            SettingsObserver.updateStatusViews(SettingsObserver.EType.FRIENDS)
        }
        return binding.root
    }

    override fun onDestroyView() {
        NetworkSubscribers.unsubscribe(this)
        SettingsObserver.unsubscribe(this)
        super.onDestroyView()
    }

    /**
     * Checks Friends.accepted directly rather than the adapter's list, because that list is
     * swapped in a posted task that may not have run yet.
     */
    private fun hideStubViewIfNotEmpty() {
        if (Friends.accepted.isNotEmpty()) {
            binding.empty.root.visibility = View.INVISIBLE
        } else binding.empty.root.visibility = View.VISIBLE
    }

    override fun takeFriends() {
        adapter.update(Friends.accepted.values.toList())
        hideStubViewIfNotEmpty()
    }

    inner class FriendAdapter(private var users: List<UserDTO>) :
        RecyclerView.Adapter<FriendAdapter.ViewHolder>() {
        inner class ViewHolder(private val binding: RowFriendBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(userDTO: UserDTO) {
                binding.name.text = URLdecodec.decode(userDTO.name)
                binding.photo.setImageBitmap(GenerateBitmap.getPhoto(userDTO))
                // Each bind attaches a new listener that captures this row's user, so Remove acts
                // on the user bound last.
                binding.more.setOnClickListener { view ->
                    val popup = PopupMenu(view.context, view)
                    popup.menu.add(Menu.NONE, ID_REMOVE, 0, "Remove")
                    popup.setOnMenuItemClickListener { item ->
                        if (item.itemId == ID_REMOVE) {
                            val uuid = userDTO.uuid
                            Friends.remove(uuid)
                            // The list is rebuilt from Friends.accepted after the removal; the
                            // empty stub is updated only by takeFriends.
                            update(Friends.accepted.values.toList())
                        }
                        false
                    }
                    popup.show()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                RowFriendBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            viewHolder.bind(users[position])
        }

        override fun getItemCount(): Int {
            return users.size
        }

        /**
         * Returning the position gives every row its own view type, so a holder is only reused at
         * the same position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        /**
         * The list is swapped and redrawn together, posted to the view's message queue, so the
         * UI thread never lays out the old positions against the new list.
         */
        fun update(users: List<UserDTO>) {
            binding.root.post {
                this.users = users
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Null and other types are ignored. The switch is reset from the stored setting on the UI
     * thread.
     */
    override fun updateStatus(type: SettingsObserver.EType?) {
        if (type == SettingsObserver.EType.FRIENDS || type == SettingsObserver.EType.ALL) {
            binding.root.post {
                binding.locationSender.isChecked = InMemoryDataHolder.settings.isLocationSenderEnable()
            }
        }
    }

    companion object {
        /**
         * Item id of the Remove popup entry, matched in the menu click listener.
         */
        var ID_REMOVE = 1
    }
}
