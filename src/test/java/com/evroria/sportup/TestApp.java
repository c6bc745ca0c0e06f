/*
 * Helpers that start MainActivity signed in as a locally cached user with no server, then reach
 * its pager tabs and nested fragments. start seeds settings, a media entry, the cached user and
 * the token before building the activity. tab, layout and find switch pages, force a full measure
 * and layout of the window, and search fragment managers depth first. storeRace writes a finished
 * room and its samples into the app's database, and idle runs the main looper's pending tasks,
 * which the other helpers rely on.
 */
package com.evroria.sportup;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.OffLineMode.Prefs;
import com.evroria.sportup.Settings.ESystemMeasures;
import com.evroria.sportup.Utils.AuthUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import org.osmdroid.util.GeoPoint;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.model.EventExt;

/** Starts the app as a signed-in user (offline) and reaches its tabs and fragments. */
public final class TestApp {
    public static MainActivity start() {
        InMemoryDataHolder.settings.setSystemMeasures(ESystemMeasures.METRIC);
        // Registers the bundled alert sound with Robolectric's media player shadow, so a player
        // given that resource has media info to use.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.evroria.sportup/" + R.raw.attention), new ShadowMediaPlayer.MediaInfo());
        Prefs.User.update(UserDTO.builder().uuid("me").name("Me").build());
        AuthUtils.saveEmailToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The manifest locks portrait; Robolectric does not report it from getRequestedOrientation.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        idle();
        return activity;
    }

    /**
     * Switches pages without animation, then lays out the window so the page's fragment can be
     * attached before the search. Returns null if no fragment of that type is found.
     */
    public static <T extends Fragment> T tab(MainActivity activity, int position, Class<T> type) {
        ((ViewPager2) activity.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        layout(activity);
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * Measures the decor view at exactly the display size and lays it out from the origin, so
     * views that create their children during layout, such as the pager and lists, produce them.
     * idle then runs what the layout posted.
     */
    public static void layout(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        idle();
    }

    /**
     * Searches depth first: each fragment is tested before its children, and children are searched
     * only when the fragment is added. The first match in the manager's order wins; null if there
     * is none.
     */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Stores a finished room and its samples (lat, lon, pulse every 60 s, 1 km apart) as a race does. */
    public static RoomDTO storeRace(String uuid, double[][] samples) {
        RoomDTO room = new RoomDTO();
        room.setUuid(uuid);
        room.setName(uuid);
        room.setCreatorUuid("me");
        room.setEventExt(new EventExt(5000, 1700000000000L, false, ERunType.BEG));
        DbAdapter.writeRoom(room);
        for (int i = 0; i < samples.length; i++) {
            EventCurrentData data = new EventCurrentData();
            data.setGeoPoint(new GeoPoint(samples[i][0], samples[i][1]));
            // A third value of zero or less stores no pulse; for example, {55.7, 37.6, 0} gives a
            // sample with a position but no pulse.
            data.setPulse(samples[i][2] > 0 ? (int) samples[i][2] : null);
            // Sample i, counting from 0, gets time (i+1)*60000 ms, distance (i+1)*1000 and steps
            // (i+1)*1000. The third sample therefore has 180000 ms, 3000 and 3000.
            data.setTime((i + 1) * 60000L);
            data.setDistance((i + 1) * 1000f);
            data.setSteps((i + 1) * 1000);
            // The write is built as a Runnable and run right here on the test thread, so the rows
            // exist when storeRace returns.
            DbAdapter.writeClientDataRunnable(DbAdapter.database, uuid, data).run();
        }
        return room;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
