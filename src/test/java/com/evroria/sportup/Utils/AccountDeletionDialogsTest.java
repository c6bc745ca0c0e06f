/*
 * Checks that deleting the account from the profile tab, after confirming two dialogs in turn,
 * finishes the app, signs it out and drops the network session. It also checks that the server
 * removed the user: signing in again with the same address yields a different uuid.
 */
package com.evroria.sportup.Utils;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.evroria.sportup.Fragments.User.FragmentUserProfile;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.server.ServerFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountDeletionDialogsTest {
    @Rule
    public final ServerFixture net = new ServerFixture();

    /**
     * Waits for a showing dialog that is not the one passed in, presses its positive button and
     * returns it, so nested calls confirm successive dialogs. Passing null accepts whatever dialog
     * shows first.
     */
    private static Dialog yes(Dialog previous) {
        AlertDialog dialog = await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void consentedDeletionRemovesTheAccountEverywhere() throws Exception {
        ServerFixture.Peer anna = net.user("anna@example.org", "Anna");
        MainActivity app = net.app(anna, null).get();
        TestApp.tab(app, 4, FragmentUserProfile.class);
        // Polled again, because the profile fragment may not be attached right after the tab
        // switch.
        FragmentUserProfile profile = await(() -> TestApp.find(app.getSupportFragmentManager(), FragmentUserProfile.class));
        profile.requireView().findViewById(R.id.btRemove).performClick();
        yes(yes(null));

        await(app::isFinishing);
        assertFalse(AuthUtils.isUserLoggedIn());
        assertNull(NetworkService.getSession());
        // A fresh sign-in with the same address has to create a new user, whose uuid differs from
        // the deleted one.
        assertNotEquals(anna.user.getUuid(), net.user("anna@example.org", null).user.getUuid());
    }
}
