/*
 * Asks the user to confirm removing another user from an event and, only after they agree, sends
 * ROOM_KICK to the server with that user's uuid.
 */
package com.evroria.sportup.Objects

import android.content.Context

import com.evroria.sportup.NetworkService
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.AppDialogBuilder
import com.evroria.sportup.Utils.URLdecodec

import ru.dranotra.italk.webrtc.objects.dto.UserDTO
import ru.dranotra.italk.webrtc.objects.enums.ESendData
import ru.dranotra.italk.webrtc.objects.incoming.IncomingUuid

object UserHelper {
    @JvmStatic
    fun removeFromEvent(context: Context, userDTO: UserDTO) {
        // The message is two string resources joined by spaces around the URL-decoded user name.
        val message: String = SportUpApplication.getAppContext().getString(R.string.message_kick_user1) +
                " " + URLdecodec.decode(userDTO.getName()) +
                " " + SportUpApplication.getAppContext().getString(R.string.message_kick_user2)
        AppDialogBuilder(context)
            .setTitle(R.string.message_warning)
            .setMessage(message)
            .setIcon(R.drawable.ic_baseline_warning_24)
            .setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_no)){ dialog, which -> dialog.cancel() }
            .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_yes)) { dialog, which ->
                val incomingUuid = IncomingUuid()
                // Runs only on the positive button; the negative button just cancels the dialog
                // and nothing is sent.
                incomingUuid.setUuid(userDTO.getUuid())
                NetworkService.sendCommandFromClientToServer(ESendData.ROOM_KICK, incomingUuid)
                // The dialog closes after the command has been handed to NetworkService.
                dialog.dismiss()
            }
            .show()
    }
}
