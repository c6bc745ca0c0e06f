/*
 * Builds the toolbar for the screen of a finished room and runs its menu actions. draw() fills in
 * the title and sport icon, wires the back button, and opens a popup menu with three actions:
 * replay the room through a TimeMachine, share the recorded track as a GPX file, or export the
 * planned route of the last workout. The two static helpers need only a RoomDTO, so they can be
 * called without a toolbar instance. If the room has no event data, draw() leaves the toolbar
 * untouched.
 */
package com.evroria.sportup.Fragments.History;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.CreateEvent.PathViewer.RouteExporter;
import com.evroria.sportup.Fragments.CreateEvent.RoomName;
import com.evroria.sportup.Fragments.History.GPX.GpxWriter;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.ActionType;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.Fragments.Room.Sport.TimeMachine.TimeMachine;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.SerializationUtils;
import com.evroria.sportup.databinding.HistoriesCustomToolbarBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

public class HistoriesCustomBar {
    private final RoomDTO roomDTO;
    private final AppCompatActivity activity;
    public HistoriesCustomBar(AppCompatActivity activity, RoomDTO roomDTO) {
        this.roomDTO = roomDTO;
        this.activity = activity;
    }

    /**
     * The machine is handed to the MainActivity singleton before start() is called, so the
     * activity already holds it once it begins running.
     */
    public static void startTimeMachine(RoomDTO roomDTO){
        TimeMachine timeMachine = new TimeMachine(roomDTO);
        MainActivity.getInstance().setTimeMachine(timeMachine);
        timeMachine.start();
    }

    /**
     * Reads the stored client samples for the room, writes the ones that have a position into a
     * GPX file, and offers that file through a share chooser together with an invite message and
     * link. Any exception is logged and nothing is shared, including the one thrown when the uuid
     * is shorter than eight characters.
     */
    public static void exportGPX(Activity activity, RoomDTO roomDTO) {

        try {
            List<EventCurrentData> eventCurrentDataList = DbAdapter.readClientData(roomDTO.getUuid());

            // The name uses the first eight characters of the uuid, so a uuid "1a2b3c4d-…" gives
            // "track1a2b3c4d.gpx".
            String gpxFileName = "track" + roomDTO.getUuid().substring(0,8) + ".gpx";
            GpxWriter gpxWriter = new GpxWriter(roomDTO);

            // Samples without a geo point are skipped, so the track holds only located points in
            // stored order.
            for (EventCurrentData eventCurrentData : eventCurrentDataList){
                if(eventCurrentData.getGeoPoint()!=null){
                    gpxWriter.add(eventCurrentData);
                }
            }

            File attachment = gpxWriter.write(gpxFileName, activity);

            String inviteLink = String.format(SportUpApplication.getAppContext().getString(R.string.invite_dynamic_link), roomDTO.getUuid());
            String message = String.format(InMemoryDataHolder.settings.getLocale(),
                    SportUpApplication.getAppContext().getString(R.string.message_invite));

            // SEND_MULTIPLE with a list stream extra is used even though only one file is
            // attached.
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, SportUpApplication.getAppContext().getString(R.string.export_gpx_subject));
            shareIntent.putExtra(Intent.EXTRA_TEXT, message + "\n" + inviteLink);
            // Without this read grant, the receiving app could not open the content URI of the
            // attachment.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The authority must match a FileProvider declared by the app, or getUriForFile throws
            // and the share is abandoned.
            Uri uri = FileProvider.getUriForFile(SportUpApplication.getAppContext(), "com.evroria.sportup.fileprovider", attachment);
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(uri);

            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            activity.startActivity(Intent.createChooser(shareIntent, SportUpApplication.getAppContext().getString(R.string.export_gpx_subject)));
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    /**
     * Does nothing when the room has no event data. The listeners capture this instance's room and
     * activity.
     */
    public void draw(HistoriesCustomToolbarBinding binding){
        if(roomDTO.getEventExt()!=null){
            binding.tvTitle.setText(RoomName.getString(roomDTO));
            binding.ivLogoGroup.setImageDrawable(SportConverter.getDrawable(roomDTO.getEventExt().getRunType()));
            binding.btnBack.setOnClickListener(view -> activity.onBackPressed());
            binding.btnMenu.setOnClickListener(view -> {

                // A new popup is built on every tap, anchored to the menu button.
                PopupMenu popupMenu = new PopupMenu(view.getContext(), binding.btnMenu);
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    int id = menuItem.getItemId();
                    // Handled items return true. Any other id returns false, so the menu handles
                    // it normally.
                    if (id == R.id.time_machine) {
                        HistoriesCustomBar.startTimeMachine(roomDTO);
                        return true;
                    }else if (id == R.id.export_track_gpx) {
                        HistoriesCustomBar.exportGPX(activity, roomDTO);
                        return true;
                    }else if (id == R.id.export_route_gpx) {
                        // Returns true even when nothing is exported: there may be no actions, no
                        // workout action, a workout that fails to parse, or an empty pathway.
                        List<Action> actionDTOS = DbAdapter.readActionsData(roomDTO.getUuid());
                        if(actionDTOS!=null && !actionDTOS.isEmpty()){
                            // the last workout action holds the planned route
                            Action action = actionDTOS.stream().filter(it->it.getType().equals(ActionType.WORKOUT)).reduce((a, b) -> b).orElse(null);
                            if(action!=null){
                                Workout workout = SerializationUtils.fromJson(action.getSerializedObject(), Workout.class);
                                if(workout!=null && workout.getPathway()!=null && !workout.getPathway().isEmpty()){
                                    // The route is always written under the fixed name "path.gpx",
                                    // unlike the uuid-based track file.
                                    RouteExporter.exportGpx(activity, "path.gpx", workout.getPathway());
                                }
                            }
                        }
                        return true;
                    }

                    return false;
                });

                popupMenu.inflate(R.menu.history_actions_menu);

                // setForceShowIcon exists only from API 29, so older devices show the menu without
                // icons.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu.setForceShowIcon(true);
                }
                popupMenu.show();

            });
        }
    }
}
