/*
 * Puts the app online as a given user and walks its UI the way a user would: opening a room from
 * the Start tab or a past race from the History tab, confirming dialogs and laying out lists.
 * Every lookup goes through await, which polls until the fragment, row index or value exists.
 * Callers therefore get fragments whose views are already created. Rooms.app also resets static
 * state left by earlier tests before each start.
 */
package com.evroria.sportup.Fragments.Room;

import static com.evroria.sportup.server.ServerFixture.await;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Billing.xsolla.XsollaBillingManager;
import com.evroria.sportup.Fragments.CreateEvent.FragmentCreateEvent;
import com.evroria.sportup.Fragments.History.FragmentHistories;
import com.evroria.sportup.Fragments.History.FragmentHistory;
import com.evroria.sportup.Fragments.History.HistoryAdapter;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.Utils.UserDataUtils;
import com.evroria.sportup.server.ServerFixture;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

/** The app online as a user, and a room opened the way the user opens one: the Start tab's button. */
public final class Rooms {
    /**
     * Starts the app without a launch intent.
     */
    public static MainActivity app(ServerFixture net, ServerFixture.Peer user) throws Exception {
        return app(net, user, null);
    }

    /**
     * Static fields outlive a test, so the billing token is cleared and the private
     * attemptsCounter is reset through reflection before the app starts. Clearing the token also
     * makes the await below wait for a new one rather than an old one.
     */
    public static MainActivity app(ServerFixture net, ServerFixture.Peer user, Intent launch) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // Robolectric's media player shadow needs media info for each data source it is given;
        // this provider answers every sound with an empty MediaInfo.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo());
        XsollaBillingManager.xsollaUserToken = null;
        Field attempts = UserDataUtils.class.getDeclaredField("attemptsCounter");
        attempts.setAccessible(true);
        attempts.setInt(null, 0);
        MainActivity app = net.app(user, launch).get();
        // the manifest's portrait, which Robolectric does not apply
        app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // the store is asked once the server's copy of the settings has come back
        await(() -> XsollaBillingManager.xsollaUserToken);
        return app;
    }

    public static FragmentRoom create(MainActivity app, ERunType sport, boolean fastStart) {
        FragmentCreateEvent create = TestApp.tab(app, 0, FragmentCreateEvent.class);
        await(create::isResumed);
        ((Spinner) create.requireView().findViewById(R.id.spinnerID)).setSelection(sport.ordinal());
        TestApp.layout(app);
        // The switch is tapped only when fastStart is false, so this relies on it starting in the
        // fast-start position.
        if (!fastStart) create.requireView().findViewById(R.id.swFastStart).performClick();
        create.requireView().findViewById(R.id.btStart).performClick();
        return shown(app, FragmentRoom.class);
    }

    /** A past race opened from its row on the History tab. */
    public static FragmentHistory history(MainActivity app, String room) {
        FragmentHistories histories = TestApp.tab(app, 2, FragmentHistories.class);
        RecyclerView list = histories.requireView().findViewById(R.id.vHistory);
        HistoryAdapter rows = (HistoryAdapter) list.getAdapter();
        // Finds the index of the row whose summary names the room; returning null keeps await
        // polling until the list holds it.
        int position = await(() -> {
            for (int i = 0; i < rows.getItemCount(); i++) {
                if (rows.getSummaries().get(i).getRoom().getUuid().equals(room)) return i;
            }
            return null;
        });
        // The row is scrolled into range and laid out by row before it is clicked; a row that
        // still is not bound comes back null.
        list.scrollToPosition(position);
        row(list, position).performClick();
        return shown(app, FragmentHistory.class);
    }

    /**
     * Waits for a fragment of that type whose view has been created, so requireView on the result
     * does not throw.
     */
    public static <T extends Fragment> T shown(MainActivity app, Class<T> type) {
        return await(() -> {
            T f = TestApp.find(app.getSupportFragmentManager(), type);
            return f != null && f.getView() != null ? f : null;
        });
    }

    /** The list laid out on a 1080x1920 screen, and the row at that position, if shown. */
    public static View row(RecyclerView list, int position) {
        // Exact measure and layout at 1080x1920 make the RecyclerView bind the rows that fit.
        // findViewHolderForAdapterPosition can then find any of them, and rows beyond the screen
        // give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    /**
     * The latest dialog must be an AlertDialog, or the cast throws; its positive button is pressed
     * and TestApp.idle is called before returning.
     */
    public static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }
}
