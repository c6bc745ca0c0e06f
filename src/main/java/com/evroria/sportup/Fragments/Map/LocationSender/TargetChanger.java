/*
 * Builds a popup menu anchored to a view, listing the signed-in user first and then each friend in
 * the room who is found in Friends.accepted, each item with its decoded name and icon. Picking an
 * item looks the user up again by comparing the item title with the decoded names and passes that
 * user's uuid to setTarget.
 */
package com.evroria.sportup.Fragments.Map.LocationSender;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.evroria.sportup.Objects.Friends;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.BitmapUtilities;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.URLdecodec;

import java.util.Objects;
import java.util.function.Consumer;

import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

public class TargetChanger {

    public static void showPopupMenu(View v, Consumer<String> setTarget) {
        try{
            PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
            popupMenu.setForceShowIcon(true);
            // The signed-in user's item is added first, with id 1.
            popupMenu.getMenu().add(0,1,0, URLdecodec.decode(AuthUtils.authorizedUser.getUserDTO().getName()));
            popupMenu.getMenu().getItem(0).setIcon(BitmapUtilities.getIcon(AuthUtils.authorizedUser.getUserDTO()));
            LocationSender.getFriendsInRoom().forEach(user -> {
                UserDTO userDTO = Friends.accepted.get(user);
                if(userDTO != null) {
                    // The new item's id is the menu size before adding. Friends missing from
                    // Friends.accepted get no item.
                    popupMenu.getMenu().add(0,popupMenu.getMenu().size(),0, URLdecodec.decode(userDTO.getName()));
                    // The item just added is the last one, at index size minus one.
                    popupMenu.getMenu().getItem(popupMenu.getMenu().size()-1).setIcon(BitmapUtilities.getIcon(userDTO));
                }
            });
            // Items are matched back to users by their displayed title
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                if (Objects.equals(menuItem.getTitle(), URLdecodec.decode(AuthUtils.authorizedUser.getUserDTO().getName()))) setTarget.accept(AuthUtils.authorizedUser.getUserDTO().getUuid());
                else LocationSender.getFriendsInRoom().forEach(user -> {
                    UserDTO userDTO = Friends.accepted.get(user);
                    if (userDTO != null) {
                        if (Objects.equals(menuItem.getTitle(), URLdecodec.decode(userDTO.getName()))) setTarget.accept(userDTO.getUuid());
                    }
                });
                // Returning true marks the click as handled.
                return true;
            });
            popupMenu.show();
        }catch (Exception exception){
            // Only failures while building or showing the menu are caught here. Clicks run later,
            // outside this try block.
            DebugUtils.logException(exception);
        }
    }
}
