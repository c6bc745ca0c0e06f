package com.evroria.sportup.Fragments.Room;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evroria.sportup.Fragments.CreateEvent.FragmentCreateEvent;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.OffLineMode.OffLineMode;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.server.ServerFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.dranotra.italk.webrtc.objects.enums.EEventStatus;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifInfoHandle.class)
public class FragmentRoomTest {
    private ServerFixture net;

    @Before
    public void setUp() throws Exception {
        net = new ServerFixture();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    /** Creates an event on the Start tab (fast start off) and returns the app once its room screen is up. */
    private MainActivity createEvent(ServerFixture.Peer user) {
        MainActivity app = net.app(user, null).get();
        FragmentCreateEvent create = TestApp.tab(app, 0, FragmentCreateEvent.class);
        await(() -> !OffLineMode.isOffLineMode());
        create.requireView().findViewById(R.id.swFastStart).performClick();
        create.requireView().findViewById(R.id.btStart).performClick();
        return app;
    }

    @Test
    public void creatorStartsTheEventFromTheBeforeStartScreen() throws Exception {
        ServerFixture.Peer bob = net.user("bob@example.org", "Bob");
        MainActivity app = createEvent(net.user("anna@example.org", "Anna"));
        FragmentBeforeStart before = await(() -> {
            FragmentBeforeStart f = TestApp.find(app.getSupportFragmentManager(), FragmentBeforeStart.class);
            return f != null && f.getView() != null ? f : null;
        });
        View start = before.requireView().findViewById(R.id.start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> TestApp.find(app.getSupportFragmentManager(), FragmentCountDown.class));
        assertEquals(EEventStatus.STARTED, InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt().getStatus());
        assertEquals(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), bob.next(ETakeData.EVENT_STARTS, null).getRoom());
    }
}
