/*
 * Checks that inviting to a room the app knows starts a send intent. Its text has to name the
 * inviting user and the room and contain an https link, and a view intent for that link has to
 * resolve to MainActivity through the manifest's intent filters.
 */
package com.evroria.sportup.Utils;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.evroria.sportup.MainActivity;
import com.evroria.sportup.Objects.Events;
import com.evroria.sportup.server.ServerFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class InviteUtilsTest {
    @Rule
    public final ServerFixture net = new ServerFixture();

    @Test
    public void theInviteIsSharedWithALinkThatOpensTheApp() throws Exception {
        ServerFixture.Peer bob = net.user("bob@example.org", "Bob");
        ServerFixture.Peer anna = net.user("anna@example.org", "Anna");
        String room = bob.room("Evening run", 5000);
        ActivityController<MainActivity> main = net.app(anna, null);

        // Waits until the room the other user created has reached the app's room map, then shares
        // an invite for it.
        InviteUtils.inviteToRoom(await(() -> Events.rooms.get(room)));
        Intent share = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message, so a failing check shows what was actually
        // produced.
        assertTrue(text, text.startsWith("Anna invites you to Evening run("));
        Matcher link = Pattern.compile("https://\\S+").matcher(text);
        assertTrue(text, link.find());

        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group()));
        // Resolving with no flags asks the package manager which activity the manifest's filters
        // choose for the link.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
    }
}
