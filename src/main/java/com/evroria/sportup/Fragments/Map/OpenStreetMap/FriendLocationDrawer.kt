/*
 * Keeps one labelled marker and one track line per accepted friend on an OSMFragment's map, each
 * held in a concurrent map keyed by user uuid. drawFriendsLocation handles each incoming
 * UserLocation, whether it arrives directly or through restore from rows stored for a room. It
 * creates overlays the first time a uuid is seen and replaces or extends them on later updates.
 * Visibility comes from a shared companion blacklist, so hide, disclose and the bulk setVisibility
 * update that list as well as the enabled flag of existing overlays.
 */
package com.evroria.sportup.Fragments.Map.OpenStreetMap

import com.evroria.sportup.Analitics.Analytics
import com.evroria.sportup.DB.DbFriendsAdapter
import com.evroria.sportup.Fragments.Map.LocationConvertor
import com.evroria.sportup.Fragments.Map.LocationSender.UserLocation
import com.evroria.sportup.Fragments.Room.Sport.Sensors.FusedLocation
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.Objects.Friends
import com.evroria.sportup.Utils.AuthUtils
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.Utils.GenerateBitmap
import com.evroria.sportup.Utils.Log
import com.evroria.sportup.Utils.URLdecodec
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Polyline

class FriendLocationDrawer(val map: OSMFragment) {

    private val cursors: MutableMap<String, MarkerWithLabel> =
        ConcurrentHashMap()
    private val tracks: MutableMap<String, Polyline> =
        ConcurrentHashMap()

    /**
     * Own last known position, filled in later by the fused location callback; used as the
     * fallback camera target when the chosen user has no marker.
     */
    var currentLocation: GeoPoint? = null

    init {
        FusedLocation.getLastLocation {
            currentLocation = LocationConvertor.getGeoPoint(it)
        }
    }

    /**
     * Forgets the tracked overlays without removing them from mapView.overlays, so a later update
     * for the same uuid builds new ones.
     */
    fun clear() {
        cursors.clear()
        tracks.clear()
        currentLocation = null
    }

    /**
     * Users missing from Friends.accepted get no overlays, only a redraw; a null simpleLocation
     * throws on the first line and is logged.
     */
    fun drawFriendsLocation(userLocation: UserLocation) {
        try {
            val newLoc = userLocation.location
            val friend = Friends.accepted[userLocation.userUuid]
            if (friend != null) {
                val geoPoint = LocationConvertor.getGeoPoint(newLoc)

                var cursor = cursors[userLocation.userUuid]
                var polyLine = tracks[userLocation.userUuid]

                // Marker and track share one colour taken from the decoded friend name.
                val color = GenerateBitmap.textToColor(
                    URLdecodec.decode(friend.name)
                )

                val visible = isVisible(userLocation.userUuid)

                //Отрисуем курсор
                if (cursor == null) {
                    cursor = MarkerWithLabel.get(
                        map.mapView,
                        friend,
                        color,
                        newLoc
                    )
                    cursor.isEnabled = visible
                    cursors[friend.uuid] = cursor
                    map.mapView.overlays.add(cursor)
                } else {
                    // The marker is rebuilt rather than moved and put into its old overlay slot,
                    // which keeps the drawing order. If the old marker is no longer in overlays
                    // (index -1), nothing is updated. Only the followed user (uuidTargetUser)
                    // moves the map centre.
                    val index = map.mapView.overlays.indexOf(cursor)
                    if (index >= 0) {
                        cursor = MarkerWithLabel.get(
                            map.mapView,
                            friend,
                            color,
                            newLoc
                        )
                        cursor.isEnabled = visible
                        map.mapView.overlays[index] = cursor
                        cursors.replace(userLocation.userUuid, cursor)
                        if (userLocation.userUuid == map.uuidTargetUser)
                            map.mapView.post {
                                map.mapView.controller.setCenter(geoPoint)
                            }
                    }
                }

                //Отрисуем поверх траекторию
                if (polyLine == null) {
                    // A new track starts with no points, so the first fix only places the marker
                    // and the line gains points from the second update on.
                    polyLine = Polyline()
                    polyLine.outlinePaint.color = color
                    polyLine.outlinePaint.strokeWidth = 10f
                    tracks[friend.uuid] = polyLine
                    polyLine.isEnabled = visible
                    map.mapView.overlays.add(polyLine)
                } else {
                    // The existing track is extended in place; writing the same object back to its
                    // index leaves the overlay list unchanged.
                    val index = map.mapView.overlays.indexOf(polyLine)
                    if (index >= 0) {
                        polyLine.addPoint(geoPoint)
                        polyLine.isEnabled = visible
                        map.mapView.overlays[index] = polyLine
                    }
                }
            }

            map.mapView.post {   map.mapView.invalidate() }
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }

    }

    /**
     * Stores the followed uuid so later updates for it recentre the map, then animates to that
     * user's marker at zoom 18 over 1000 ms, or to own position if there is no marker; with
     * neither, only the target changes.
     */
    fun setTargetOfObservationOnMap(uuid: String) {
        try {
            Log.I("Friend location: setTarget:$uuid")
            map.uuidTargetUser = uuid

            //Попробуем перелестись в последнюю локацию
            val friendCursor = cursors[uuid]
            if (friendCursor != null) {
                map.mapView.controller.animateTo(friendCursor.position, 18.0, 1000L, 0f)
            } else if (currentLocation != null) {
                map.mapView.controller.animateTo(currentLocation, 18.0, 1000L, 0f)
            }

            map.mapView.post {
                map.mapView.invalidate()
            }

            //Отправим в аналитику
            if (uuid == AuthUtils.authorizedUser.userDTO.uuid) {
                Analytics.send("set_yourself_in_center_map")
            } else {
                Analytics.send("set_friend_in_center_map")
            }
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    /**
     * Replays the room's stored locations through drawFriendsLocation in the order they are read;
     * a failure while reading is logged and nothing is drawn.
     */
    fun restore(roomUuid: String) {
        try {
            //прочитаем базы
            val userLocations = DbFriendsAdapter.read(roomUuid)

            //нарисуем из базы
            for (item in userLocations)
                drawFriendsLocation(item)
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    /**
     * Changes only overlays still present in mapView.overlays and leaves the blacklist alone, so
     * callers update the list themselves.
     */
    private fun setVisibility(userUuid: String, visible: Boolean) {
        try {
            val cursor = cursors[userUuid]
            val polyLine = tracks[userUuid]

            if (cursor != null) {
                val index = map.mapView.overlays.indexOf(cursor)
                if (index >= 0)
                    map.mapView.overlays[index].isEnabled = visible
            }

            if (polyLine != null) {
                val index = map.mapView.overlays.indexOf(polyLine)
                if (index >= 0)
                    map.mapView.overlays[index].isEnabled = visible
            }

            map.mapView.post { map.mapView.invalidate() }
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    /**
     * Does nothing while friend locations are turned off in settings.
     */
    fun hide(userUuid: String) {
        if(!InMemoryDataHolder.settings.locationOfFriendsEnable) return
        addToBlackList(userUuid)
        setVisibility(userUuid, false)
    }

    fun disclose(userUuid: String) {
        if(!InMemoryDataHolder.settings.locationOfFriendsEnable) return
        removeFromBlackList(userUuid)
        setVisibility(userUuid, true)
    }

    /**
     * Covers only uuids that already have a marker and works on a copy of the keys. Unlike hide
     * and disclose, it ignores the settings flag.
     */
    fun setVisibility(isEnabled: Boolean) {
        cursors.keys.toList().forEach {
            if(isEnabled)
            {
                removeFromBlackList(it)
            }else{
                addToBlackList(it)
            }
            setVisibility(it,isEnabled)
        }
    }

    companion object {
        @JvmField
        val blackUserList: MutableList<String> = ArrayList()

        @JvmStatic
        fun isVisible(uuid:String) : Boolean {
            // True only for an accepted friend who is not blacklisted; after hide(uuid) it stays
            // false until disclose(uuid).
            return Friends.accepted[uuid] != null && (blackUserList.indexOf(uuid) < 0)
        }

        @JvmStatic
        fun addToBlackList(uuid: String) {
            // A uuid is kept once, so a single removal shows it again.
            if (!blackUserList.contains(uuid))
                blackUserList.add(uuid)
        }

        @JvmStatic
        fun removeFromBlackList(uuid: String): Boolean {
            // Returns false when the uuid was not in the list.
            return blackUserList.remove(uuid)
        }
    }
}
