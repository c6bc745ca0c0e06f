/*
 * Checks that the app asks for an update when the server's minimum version is 300200. It signs a
 * user in, waits for that minimum to reach InMemoryDataHolder, restarts the activity, and polls
 * until the latest dialog shows R.string.please_update. Both the system property and the static
 * field are reset afterwards.
 */
package com.evroria.sportup.update;

import static com.evroria.sportup.server.ServerFixture.await;

import android.app.Dialog;
import android.widget.TextView;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.server.ServerFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {
    @Rule
    public final ServerFixture net = new ServerFixture();

    @Test
    public void serverMinimumAboveThisVersionAsksForAnUpdate() throws Exception {
        // StandInServer reads standin.minVersion each time it builds a current-user answer, so the
        // property has to be set before the sign-in below.
        System.setProperty("standin.minVersion", "300200");
        try {
            ActivityController<MainActivity> app = net.app(net.user("anna@example.org", "Anna"), null);
            // Comparing from the Integer side stays false, and does not throw, while the field is
            // still null, so the poll just keeps waiting.
            await(() -> Integer.valueOf(300200).equals(InMemoryDataHolder.minVersion));
            // the app's next start in this process checks the server's minimum
            app.recreate();
            String please = app.get().getString(R.string.please_update);
            await(() -> {
                Dialog shown = ShadowDialog.getLatestDialog();
                // No dialog yet, or one without a standard message view, counts as not shown, so
                // polling goes on instead of failing.
                TextView message = shown == null ? null : shown.findViewById(android.R.id.message);
                return message != null && please.contentEquals(message.getText());
            });
        } finally {
            // Without these resets the static minimum would keep 300200, and later tests in the
            // same JVM would start with it.
            System.clearProperty("standin.minVersion");
            InMemoryDataHolder.minVersion = null;
        }
    }
}
