/*
 * Shows an OpenStreetMap child fragment with two buttons on top: one picks the tile source, the
 * other picks whose position the map follows. The wiring runs in the block passed to
 * FragmentUtils.replace. That block applies the current tile source and creates
 * friendLocationDrawer. Because friendLocationDrawer is lateinit and only set there, the target
 * button and updateStatus depend on that block having run. Settings changes arrive through
 * SettingsObserver between onCreateView and onDestroyView. They show or hide the target button and
 * the friends' markers.
 */
package com.evroria.sportup.Fragments.Map.OpenStreetMap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evroria.sportup.Fragments.Map.LocationSender.LocationSender
import com.evroria.sportup.Fragments.Map.LocationSender.TargetChanger
import com.evroria.sportup.Fragments.User.SettingsObserver
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.Utils.AuthUtils
import com.evroria.sportup.Utils.FragmentUtils
import com.evroria.sportup.databinding.MapsBinding

import java.util.function.Consumer

/**
 * The callback receives the tile source each time setSource applies one.
 */
class MapsFragment(val callback : Consumer<CurrentMaps>) : Fragment(), SettingsObserver {
    lateinit var friendLocationDrawer : FriendLocationDrawer
    @JvmField
    var map: OSMFragment = OSMFragment()
    private val binding: MapsBinding by lazy {
        MapsBinding.inflate(layoutInflater)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setup runs in the block passed to replace, after the child map is placed in R.id.map.
        FragmentUtils.replace(childFragmentManager, R.id.map, map) {

            binding.choose.setOnClickListener {
                TileChangeHelper.showPopupMenu(it) { setSource() }
            }
            setSource()

            binding.target.setOnClickListener {
                // With nobody else in the room there is nothing to choose, so the map follows the
                // authorized user's own uuid; otherwise a popup picks a friend.
                if (LocationSender.friendsInRoom.isEmpty()) {
                    friendLocationDrawer.setTargetOfObservationOnMap(AuthUtils.authorizedUser.userDTO!!.uuid)
                } else {
                    TargetChanger.showPopupMenu(it) { uuid ->
                        friendLocationDrawer.setTargetOfObservationOnMap(uuid)
                    }
                }
            }
            friendLocationDrawer = FriendLocationDrawer(map)
        }
        SettingsObserver.subscribe(this)
        return binding.root
    }

    /**
     * Used both at startup and after each popup choice, so the map and the callback always receive
     * the same TileChangeHelper.currentMaps value.
     */
    private fun setSource() {
        map.setSource(TileChangeHelper.currentMaps)
        callback.accept(TileChangeHelper.currentMaps)
    }

    /**
     * Unsubscribes first so a late settings change cannot touch binding or the drawer while the
     * view is being torn down.
     */
    override fun onDestroyView() {
        SettingsObserver.unsubscribe(this)
        FragmentUtils.remove(this.childFragmentManager, map, null)
        super.onDestroyView()
    }

   /**
    * Takes a View visibility constant such as View.VISIBLE or View.GONE.
    */
   fun setVisibleTargetButton(visible: Int) {
       binding.target.visibility = visible
   }

    fun setVisibleChooseButton(visible: Int) {
        binding.choose.visibility = visible
    }

    /**
     * Only FRIENDS and ALL matter here. When friend locations are turned off, the target is reset
     * to the user's own uuid before the drawer is hidden.
     */
    override fun updateStatus(type: SettingsObserver.EType) {
        when (type) {
            SettingsObserver.EType.FRIENDS, SettingsObserver.EType.ALL -> {
                if (InMemoryDataHolder.settings.locationOfFriendsEnable) {
                    binding.target.visibility = View.VISIBLE
                    friendLocationDrawer.setVisibility(true)
                } else {
                    binding.target.visibility = View.GONE
                    friendLocationDrawer.setTargetOfObservationOnMap(AuthUtils.authorizedUser.userDTO!!.uuid)
                    friendLocationDrawer.setVisibility(false)
                }
            }

            else -> {}
        }
    }
}
