/*
 * Builds the display title of a room from its URL-decoded name and its event distance, formatted
 * with the locale from the app settings.
 */
package com.evroria.sportup.Fragments.CreateEvent

import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.Settings.EMeasureType
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Units.UnitConverter
import com.evroria.sportup.Utils.URLdecodec

import kotlin.jvm.JvmStatic

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO

class RoomName {
    companion object {
        @JvmStatic
        fun getString(room: RoomDTO): String {
            // Any distance other than the marker is shown as "name(value unit)". The marker is
            // shown as "name(free-distance label)", and so is a room with no distance set.
            return if (room.eventExt.distance != null &&
                room.eventExt.distance != FreeDistance.DISTANCE) {
                // The distance is cut to an Int and then turned into a Float before unit
                // conversion, so any fractional part is dropped. For example, 5000.7 is shown as
                // whatever convertDistanceToString gives for 5000.0.
                String.format(
                    InMemoryDataHolder.settings.locale,
                    "%s(%s%s)",
                    URLdecodec.decode(room.name),
                    UnitConverter.convertDistanceToString(room.eventExt.distance.toInt().toFloat()),
                    UnitConverter.eMeasureToString(EMeasureType.DISTANCE)
                )
            } else {
                // The label is resolved through the application context, while the surrounding
                // format uses the settings locale.
                String.format(
                    InMemoryDataHolder.settings.locale,
                    "%s(%s)",
                    URLdecodec.decode(room.name),
                    SportUpApplication.getAppContext()
                        .getString(R.string.button_free_distance)
                )
            }
        }
    }
}
