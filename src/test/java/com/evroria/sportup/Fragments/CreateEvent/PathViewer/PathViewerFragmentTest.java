/*
 * Tests the route editor opened from the path toggle of the create-event tab. Taps on the map add
 * points, undo removes them, ok attaches the route, and a free user is held to 50 points. GPX
 * files and past races from history can replace the route, and the chosen map style is saved. Taps
 * are fed straight to the map's event overlays, and file picking is answered through Robolectric's
 * shadow of the activity. Setup opens a fresh editor for each test, and teardown cancels it if it
 * is still attached.
 */
package com.evroria.sportup.Fragments.CreateEvent.PathViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.evroria.sportup.Billing.PremiumChecker;
import com.evroria.sportup.Fragments.CreateEvent.FragmentCreateEvent;
import com.evroria.sportup.Fragments.History.FragmentHistories;
import com.evroria.sportup.Fragments.Map.OpenStreetMap.CurrentMaps;
import com.evroria.sportup.Fragments.Map.OpenStreetMap.MapsFragment;
import com.evroria.sportup.Fragments.Map.OpenStreetMap.OSMFragment;
import com.evroria.sportup.Fragments.Map.OpenStreetMap.TileChangeHelper;
import com.evroria.sportup.Fragments.Map.Tiles.CartoTileSource;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class PathViewerFragmentTest {
    /**
     * Holds the GPX files written by the import test; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity activity;
    private FragmentCreateEvent create;
    private PathViewerFragment editor;

    /**
     * Starts the app on tab 0, clicks the path toggle to open the editor and lays out before
     * looking it up.
     */
    @Before
    public void openEditor() {
        activity = TestApp.start();
        create = TestApp.tab(activity, 0, FragmentCreateEvent.class);
        create.requireView().findViewById(R.id.path).performClick();
        TestApp.layout(activity);
        editor = TestApp.find(activity.getSupportFragmentManager(), PathViewerFragment.class);
    }

    /**
     * Cancels only while the editor is added; after ok it is already removed, as the first test
     * asserts.
     */
    @After
    public void closeEditor() {
        if (editor.isAdded()) click(R.id.cancel);
    }

    /**
     * Finds the MapView inside the editor's OSMFragment and hands an ACTION_UP at screen pixel x,
     * y to every MapEventsOverlay as a confirmed single tap, so no gesture detection is involved.
     */
    private void tap(int x, int y) {
        MapView map = TestApp.find(editor.getChildFragmentManager(), OSMFragment.class).getMapView();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof MapEventsOverlay) {
                overlay.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0), map);
            }
        }
        TestApp.idle();
    }

    /**
     * Clicks a view of the editor by id, then idles.
     */
    private void click(int id) {
        editor.requireView().findViewById(id).performClick();
        TestApp.idle();
    }

    /**
     * Three taps give three points; back_arrow drops one, leaving two with a positive distance; ok
     * then checks the path toggle and removes the editor.
     */
    @Test
    public void tapsUndoAndOkAttachTheRouteToTheEvent() {
        tap(100, 100);
        tap(300, 400);
        tap(600, 900);
        assertEquals(3, editor.getPathWay().size());
        click(R.id.back_arrow);
        assertEquals(2, editor.getPathWay().size());
        assertTrue(editor.getDistance() > 0);
        click(R.id.ok);
        assertTrue(((CompoundButton) create.requireView().findViewById(R.id.path)).isChecked());
        assertNull(TestApp.find(activity.getSupportFragmentManager(), PathViewerFragment.class));
    }

    /**
     * Fifty-one taps at distinct pixels, each 10 right and 20 down from the last, keep only 50
     * points and raise an offer dialog; its positive button opens the premium dialog without
     * adding the 51st point, and cancel leaves the path toggle off.
     */
    @Test
    public void freeUserGetsPremiumOfferInsteadOfThe51stPoint() {
        for (int i = 0; i < 51; i++) tap(100 + i * 10, 100 + i * 20);
        assertEquals(50, editor.getPathWay().size());
        Dialog offer = ShadowDialog.getLatestDialog();
        ((AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PremiumChecker.TAG_DIALOG_GET_PREMIUM));
        assertEquals(50, editor.getPathWay().size());
        click(R.id.cancel);
        assertFalse(((CompoundButton) create.requireView().findViewById(R.id.path)).isChecked());
    }

    /**
     * The three route points of the file replace the one tapped point rather than extending it, so
     * the size is 3 and point 1 has the file's latitude 48.86.
     */
    @Test
    public void gpxImportReplacesThePathAndABadFileKeepsIt() throws Exception {
        tap(100, 100);
        File gpx = folder.newFile("r.gpx");
        Files.write(gpx.toPath(), ("<gpx version=\"1.1\" xmlns=\"http://www.topografix.com/GPX/1/1\"><rte>"
                + "<rtept lat=\"48.85\" lon=\"2.29\"/><rtept lat=\"48.86\" lon=\"2.33\"/><rtept lat=\"48.85\" lon=\"2.35\"/>"
                + "</rte></gpx>").getBytes());
        importFile(gpx);
        assertEquals(3, editor.getPathWay().size());
        assertEquals(48.86, editor.getPathWay().get(1).getLatitude(), 1e-9);
        // newFile creates an empty file, and importing it must leave the three points in place.
        importFile(folder.newFile("bad.gpx"));
        assertEquals(3, editor.getPathWay().size());
    }

    /**
     * Choosing item 4 and then item 6 from the style menu leaves a CartoTileSource on the map; a
     * CurrentMaps rebuilt from TileChangeHelper.get(0) reads back cartodp as the main map and
     * ski_map as the only added map, so the choice was saved.
     */
    @Test
    public void mapStyleChoiceIsAppliedAndKept() {
        MapsFragment maps = TestApp.find(editor.getChildFragmentManager(), MapsFragment.class);
        pickMapStyle(maps, 4);
        pickMapStyle(maps, 6);
        assertTrue(maps.map.getMapView().getTileProvider().getTileSource() instanceof CartoTileSource);
        CurrentMaps restored = new CurrentMaps(TileChangeHelper.get(0));
        assertEquals("cartodp", restored.mainMap.key);
        assertEquals(Collections.singleton("ski_map"), restored.addedMaps.keySet());
        // The saved choice outlives the test, so the main map is set back to
        // TileChangeHelper.get(0) with no added maps and saved again.
        TileChangeHelper.currentMaps.mainMap = TileChangeHelper.get(0);
        TileChangeHelper.currentMaps.addedMaps.clear();
        TileChangeHelper.currentMaps.save();
    }

    /**
     * Opens the style menu and clicks the item at that position in the ListView of the newest
     * popup window.
     */
    private static void pickMapStyle(MapsFragment maps, int item) {
        maps.requireView().findViewById(R.id.choose).performClick();
        TestApp.idle();
        android.view.View content = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(content instanceof ListView)) content = ((android.view.ViewGroup) content).getChildAt(0);
        ListView menu = (ListView) content;
        menu.performItemClick(null, item, item);
        TestApp.idle();
    }

    /**
     * Clicking open_gpx_file shows a dialog whose positive button starts a chooser for a result;
     * the chooser must wrap an ACTION_GET_CONTENT intent, and it is answered with RESULT_OK and
     * the file's uri.
     */
    private void importFile(File file) {
        click(R.id.open_gpx_file);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestApp.idle();
    }

    /**
     * A stored four-point race picked from the history list replaces the single tapped point,
     * giving four points that end at latitude 55.78.
     */
    @Test
    public void pastTrackFromHistoryBecomesThePath() {
        TestApp.storeRace("track-1", new double[][]{{55.75, 37.61, 0}, {55.76, 37.62, 0}, {55.77, 37.63, 0}, {55.78, 37.64, 0}});
        tap(100, 100);
        click(R.id.get_history);
        TestApp.layout(activity);
        FragmentHistories picker = TestApp.find(activity.getSupportFragmentManager(), FragmentHistories.class);
        androidx.recyclerview.widget.RecyclerView list = picker.requireView().findViewById(R.id.vHistory);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle();
        assertEquals(4, editor.getPathWay().size());
        assertEquals(55.78, editor.getPathWay().get(3).getLatitude(), 1e-9);
    }
}
