/*
 * Drives the app offline through two photo paths. One starts a room from the Start tab and taps
 * its camera button, then expects the camera error dialog; once that dialog is confirmed, the
 * shared photo dialog in InMemoryDataHolder must not be added. The other stores a race and a
 * MAKE_PHOTO action straight into DbAdapter, then opens that race from the History tab. Its photo
 * strip must then hold the camera cell and the one photo. Both tests rely on setUp having started
 * Firebase and granted the permissions.
 */
package com.evroria.sportup.Fragments.Room;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.CreateEvent.FragmentCreateEvent;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.ActionType;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

/** Photos in a race, offline: the app's own local room and its history. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifInfoHandle.class)
public class DialogPhotoTest {
    @Before
    public void setUp() {
        // The Firebase content provider is created before each test, as on a real app start, so
        // Firebase is initialised before TestApp.start runs the app.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // Granted permissions make the app's permission checks pass; the camera error below is
        // still expected even though CAMERA is among them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.CAMERA);
    }

    @Test
    public void withoutACameraTheRoomsPhotoButtonSaysSo() {
        MainActivity app = TestApp.start();
        FragmentCreateEvent create = TestApp.tab(app, 0, FragmentCreateEvent.class);
        await(create::isResumed);
        create.requireView().findViewById(R.id.btStart).performClick();
        Rooms.shown(app, FragmentRoom.class).requireView().findViewById(R.id.btnCamera).performClick();
        String noCamera = app.getString(R.string.permission_camera_error);
        // await keeps polling while the lambda returns null, so this waits until the latest dialog
        // is an AlertDialog whose message is the camera error string, and then yields that dialog.
        AlertDialog said = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && noCamera.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString()) ? (AlertDialog) d : null;
        });
        said.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertFalse(InMemoryDataHolder.dialogPhoto.isAdded());
    }

    @Test
    public void aPhotoFromARaceShowsInItsHistoryStrip() {
        MainActivity app = TestApp.start();
        String race = TestApp.storeRace(UUID.randomUUID().toString(), new double[][]{{55.75, 37.6, 0}}).getUuid();
        // The action sits 60 000 ms into the race at the race's only point and carries the content
        // URI of an image.
        DbAdapter.writeActionData(race, new Action(60_000, new GeoPoint(55.75, 37.6), ActionType.MAKE_PHOTO, "content://media/external/images/media/7"));
        // Waits until the action reads back, so the History tab is opened only after it is stored.
        await(() -> !DbAdapter.readActionsData(race).isEmpty());
        RecyclerView strip = Rooms.history(app, race).requireView().findViewById(R.id.rvPhotos);
        // Two items are expected: one camera cell plus the single stored photo.
        assertEquals(2, strip.getAdapter().getItemCount());
        // the camera cell first, then the photo
        assertEquals(2, strip.getAdapter().getItemViewType(0));
        assertEquals(0, strip.getAdapter().getItemViewType(1));
    }
}
