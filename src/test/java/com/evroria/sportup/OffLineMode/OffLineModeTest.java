/*
 * Runs MainActivity with no server started, on a user and e-mail token stored before launch, and
 * checks that it goes offline and builds its UI from the cached user. setUp clears static state,
 * seeds the cache, builds the activity and drains the main looper. tearDown destroys the activity
 * and clears the state again, so later tests in the same JVM start clean.
 */
package com.evroria.sportup.OffLineMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evroria.sportup.Alerts.EAlert;
import com.evroria.sportup.Alerts.HealthcheckApp;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.server.ServerFixture;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

/** No server here: the app runs on the user it cached. */
@RunWith(RobolectricTestRunner.class)
public class OffLineModeTest {
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Done first, as the server fixture also does, so the Firebase setup exists before the
        // activity is built.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        ServerFixture.reset();
        // The cached user and token have to be stored before the activity is built; the first test
        // expects the signed-in user to be this cached one.
        Prefs.User.update(UserDTO.builder().uuid("cached").name("Anna").build());
        AuthUtils.saveEmailToken("token");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle();
    }

    @After
    public void tearDown() throws Exception {
        main.destroy();
        ServerFixture.reset();
    }

    @Test
    public void cachedUserStartsTheUiWithoutTheServer() {
        assertTrue(OffLineMode.isOffLineMode());
        assertEquals("cached", AuthUtils.authorizedUser.getUserDTO().getUuid());
        assertTrue(main.get().isUIStarted);
        assertNotNull(main.get().findViewById(R.id.viewpager));
    }

    @Test
    public void theFourthDisconnectInARowGoesOffline() {
        // Starts from a connected status, so the failures below are counted in a row. Three
        // failures leave the app online with no INTERNET alert; the fourth switches it offline and
        // raises the alert.
        NetworkSubscribers.showConnectionStatus(true);
        for (int i = 0; i < 3; i++) NetworkSubscribers.showConnectionStatus(false);
        // Runs whatever the status calls posted to the main looper before the state is checked.
        TestApp.idle();
        assertFalse(OffLineMode.isOffLineMode());
        assertFalse(HealthcheckApp.getFragment().getAlerts().contains(EAlert.INTERNET));
        NetworkSubscribers.showConnectionStatus(false);
        TestApp.idle();
        assertTrue(OffLineMode.isOffLineMode());
        assertTrue(HealthcheckApp.getFragment().getAlerts().contains(EAlert.INTERNET));
    }
}
