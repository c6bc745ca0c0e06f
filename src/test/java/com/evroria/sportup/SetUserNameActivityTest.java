/*
 * Checks the name screen that MainActivity opens for a user whose server name is missing or
 * unusable. An empty entry keeps the screen open, a name containing a space reaches the server in
 * encoded form, and a name taken from the server is shown for editing. Each test signs a user in
 * through the fixture, launches the app, and catches the activity it starts.
 */
package com.evroria.sportup;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evroria.sportup.server.ServerFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The name screen the app opens when the server's user has no usable name. */
@RunWith(RobolectricTestRunner.class)
public class SetUserNameActivityTest {
    @Rule
    public final ServerFixture net = new ServerFixture();

    /**
     * Waits for MainActivity to start another activity and checks that it is the name screen. The
     * screen is then built from that same intent, so it sees whatever extras MainActivity put
     * there.
     */
    private SetUserNameActivity nameScreen(MainActivity main) {
        Intent next = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(SetUserNameActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SetUserNameActivity.class, next).setup().get();
    }

    @Test
    public void emptyNameIsRefusedAndASpaceReachesTheServerEncoded() throws Exception {
        ServerFixture.Peer anna = net.user("anna@example.org", null);
        MainActivity main = net.app(anna, null).get();
        SetUserNameActivity screen = nameScreen(main);
        screen.findViewById(R.id.btUpdate).performClick();
        // With the field empty, the click must not finish the screen.
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.userName)).setText("Anna Lee");
        screen.findViewById(R.id.btUpdate).performClick();
        // Each round reconnects, which makes the server send CURRENT_USER again. The loop ends
        // once the stored name is the encoded form, with the space turned into a plus sign: "Anna
        // Lee" becomes "Anna+Lee".
        await(() -> {
            anna.connect();
            return "Anna+Lee".equals(anna.user.getName());
        });
    }

    @Test
    public void badlyEncodedNameFromTheServerIsOfferedForCorrection() throws Exception {
        ServerFixture.Peer anna = net.user("anna@example.org", "Bad Name");
        SetUserNameActivity screen = nameScreen(net.app(anna, null).get());
        // The fixture saves this name without encoding, so it is one the app offers for
        // correction, and the field shows it exactly as received.
        assertEquals("Bad Name", ((EditText) screen.findViewById(R.id.userName)).getText().toString());
    }
}
