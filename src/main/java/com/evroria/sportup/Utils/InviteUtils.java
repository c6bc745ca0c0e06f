/*
 * Builds an invitation text for a room and hands it to the system share chooser through
 * MainActivity. The room name, its distance and the unit form one part. That part is then placed,
 * with the current user's name, the time until start and a link built from the room uuid, into the
 * localized invite template.
 */
package com.evroria.sportup.Utils;

import android.content.Intent;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Units.UnitConverter;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.model.EventExt;

public class InviteUtils {

    public static void inviteToRoom(RoomDTO roomDTO) {
        EventExt eventExt = roomDTO.getEventExt();
        // Nothing is shared unless the room has event details with a distance and a name; the
        // authorized user is not checked here.
        if (eventExt != null && eventExt.getDistance() != null && roomDTO.getName() != null) {
            // Joins the name with the distance and unit in parentheses, e.g. Run(5km) if the
            // converters return 5 and km.
            String message = String.format(InMemoryDataHolder.settings.getLocale()
                    , "%s(%s%s)"
                    , URLdecodec.decode(roomDTO.getName())
                    , UnitConverter.convertDistanceToString(roomDTO.getEventExt().getDistance().intValue())
                    , UnitConverter.eMeasureToString(EMeasureType.DISTANCE));
            message = String.format(InMemoryDataHolder.settings.getLocale()
                    , SportUpApplication.getAppContext().getString(R.string.invite)
                    , URLdecodec.decode(AuthUtils.authorizedUser.getUserDTO().getName())
                    , message
                    , TimeConverter.timeToText(Math.abs(eventExt.getStartTime() - System.currentTimeMillis()))
                    , String.format(SportUpApplication.getAppContext().getString(R.string.invite_dynamic_link), roomDTO.getUuid())
            );
            // An ACTION_SEND intent with text/plain extra text, started from the MainActivity
            // instance.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.setType("text/plain");
            MainActivity.getInstance().startActivity(intent);
        }
    }
}
