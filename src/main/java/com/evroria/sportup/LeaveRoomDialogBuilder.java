/*
 * Shows yes/no confirmation dialogs for leaving the current room or deleting a given room. On yes,
 * each sends a room command through NetworkService and returns the main activity to the room list.
 * The class is a static utility whose constructor throws, so it is never instantiated.
 */
package com.evroria.sportup;

import android.content.Context;

import com.evroria.sportup.Fragments.Room.SportContentFragment;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.URLdecodec;

import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.payload.PayloadRoomInfo;

public final class LeaveRoomDialogBuilder {

    private LeaveRoomDialogBuilder() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static void leave(Context context, SportContentFragment sportContentFragment) {
        AppDialogBuilder dialogBuilder = new AppDialogBuilder(context);

        dialogBuilder.setTitle(R.string.message_warning)
                .setMessage(R.string.message_exit_event)
                .setIcon(R.drawable.ic_baseline_warning_24)
                .setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_no), (dialog, id) -> dialog.cancel())
                .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_yes), (dialog, id) -> {
                    dialog.dismiss();
                    // The fragment is stopped first. The quit command and navigation run only
                    // inside the callback passed to prepareScreenShot. The room UUID is read from
                    // the shared currentPayloadRoomInfo when that callback runs, so it must still
                    // be set then.
                    sportContentFragment.stop();
                    sportContentFragment.prepareScreenShot(() -> {
                        NetworkService.sendCommandFromClientToServer(ESendData.ROOM_QUIT,InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid());
                        MainActivity.getInstance().returnToRoomList();
                    });
                });
        dialogBuilder.show();
    }

    public static void delete(Context context, PayloadRoomInfo payloadRoomInfo) {
        // Shows nothing when either argument is null.
        if (context == null || payloadRoomInfo == null) {
            return;
        }

        // The decoded room name is inserted into the localized message, using the locale from the
        // current settings.
        String message = String.format(InMemoryDataHolder.settings.getLocale(),
                SportUpApplication.getAppContext().getString(R.string.message_delete_event), URLdecodec.decode(payloadRoomInfo.getRoom().getName()));

        AppDialogBuilder builder = new AppDialogBuilder(context);
        builder.setTitle(R.string.message_warning)
                .setMessage(message)
                .setIcon(R.drawable.ic_baseline_warning_24)
                .setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_no), (dialog, id) -> {
                    // Unlike leave, choosing no here still returns to the room list, without
                    // closing the room.
                    dialog.cancel();
                    MainActivity.getInstance().returnToRoomList();
                })
                .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_yes), (dialog, id) -> {
                    dialog.dismiss();
                    // ROOM_CLOSE carries the UUID of the room passed in, not of
                    // currentPayloadRoomInfo.
                    NetworkService.sendCommandFromClientToServer(ESendData.ROOM_CLOSE, payloadRoomInfo.getRoom().getUuid());
                    MainActivity.getInstance().returnToRoomList();
                })
                .show();
    }
}
