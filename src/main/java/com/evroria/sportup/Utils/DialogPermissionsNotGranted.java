/*
 * Handles refused permissions by showing a warning dialog; one variant first leaves the current
 * room.
 */
package com.evroria.sportup.Utils;

import android.content.Context;

import com.evroria.sportup.MainActivity;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;

public class DialogPermissionsNotGranted {

    /**
     * Sends ROOM_QUIT for the room, and also ROOM_CLOSE when the signed-in user is its creator,
     * before the dialog is shown. Pressing OK then goes back to the room list.
     */
    public static void createDialogWithLeaveEvent(RoomDTO roomDTO) {
        // Held in a final local so the button handler uses this same activity instance.
        final MainActivity mainActivity = MainActivity.getInstance();
        NetworkService.sendCommandFromClientToServer(ESendData.ROOM_QUIT, roomDTO.getUuid());
        if (roomDTO.getCreatorUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid())) {
            NetworkService.sendCommandFromClientToServer(ESendData.ROOM_CLOSE, roomDTO.getUuid());
        }
        new AppDialogBuilder(mainActivity)
                .setTitle(SportUpApplication.getAppContext().getString(R.string.message_warning))
                .setMessage(SportUpApplication.getAppContext().getString(R.string.permissions_not_granted))
                .setIcon(R.drawable.ic_baseline_warning_24)
                .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_ok),
                        (dialog, which) -> {
                            dialog.dismiss();
                            mainActivity.returnToRoomList();
                        }).show();
    }

    /**
     * Only informs the user: pressing OK just dismisses the dialog, with no network commands or
     * navigation.
     */
    public static void createDialogWithWarning(Context context) {
        new AppDialogBuilder(context)
                .setTitle(SportUpApplication.getAppContext().getString(R.string.message_warning))
                .setMessage(SportUpApplication.getAppContext().getString(R.string.permissions_not_granted))
                .setIcon(R.drawable.ic_baseline_warning_24)
                .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_ok),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
    }
}
