/*
 * Fills the room toolbar for one room with its title, sport logo and back, invite and camera
 * buttons, all bound to the RoomDTO and activity given at construction.
 */
package com.evroria.sportup.Fragments.Room;

import androidx.appcompat.app.AppCompatActivity;

import com.evroria.sportup.Fragments.CreateEvent.RoomName;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Utils.InviteUtils;
import com.evroria.sportup.databinding.RoomsCustomToolbarBinding;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

public class RoomsCustomBar {

    private final AppCompatActivity activity;
    private final RoomDTO roomDTO;

    public RoomsCustomBar(AppCompatActivity activity, RoomDTO roomDTO){
        this.activity = activity;
        this.roomDTO = roomDTO;
    }

    public void draw(RoomsCustomToolbarBinding mBinding){

        // Without an event extension nothing is bound: title, logo and all three button listeners
        // stay as the layout defines them.
        if (roomDTO.getEventExt() != null) {
            mBinding.tvTitle.setText(RoomName.getString(roomDTO));

            mBinding.ivLogoGroup.setImageDrawable(SportConverter.getDrawable(roomDTO.getEventExt().getRunType()));

            mBinding.btnBack.setOnClickListener(view -> activity.onBackPressed());

            mBinding.btnInvite.setOnClickListener(view -> {
                InviteUtils.inviteToRoom(roomDTO);
            });

            mBinding.btnCamera.setOnClickListener(view -> {
                // The photo dialog reads its room and current sensor readings from the shared
                // InMemoryDataHolder, so both are set before DialogPhoto.start().
                InMemoryDataHolder.dialogPhoto.setRoomDTO(roomDTO);
                InMemoryDataHolder.dialogPhoto.setEventCurrentData(SensorsUnifier.eventCurrentData);
                DialogPhoto.start();
            });
        }

    }


}
