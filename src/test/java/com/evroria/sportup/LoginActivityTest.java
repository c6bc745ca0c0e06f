package com.evroria.sportup;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.server.ServerFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in attempts that must leave nobody signed in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ServerFixture net;

    @Before
    public void setUp() throws Exception {
        net = new ServerFixture();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void wrongEmailCodeSignsNobodyIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.buttonSignInMail).performClick();
        AlertDialog dialog = await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        ((EditText) dialog.findViewById(R.id.email)).setText("eve@example.org");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int code = Integer.parseInt(await(() -> net.codes().getProperty("eve@example.org")));
        ((EditText) dialog.findViewById(R.id.code)).setText(String.format("%06d", (code + 1) % 1_000_000));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowToast.showedToast(login.getString(R.string.code_from_email_is_incorrect)));
        assertFalse(AuthUtils.isUserLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void googleAndVkFailuresBringTheLoginScreenBack() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent toLogin = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        // no Play Services on this host: the Google button only says so
        ((ViewGroup) login.findViewById(R.id.buttonSignInWithGoogle)).getChildAt(0).performClick();
        assertFalse(login.isFinishing());
        assertTrue(ShadowToast.showedToast("Please update Google Services to the latest version"));

        login.findViewById(R.id.buttonSignInWithVK).performClick();
        await(login::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertFalse(AuthUtils.isUserLoggedIn());

        shadowOf(main.get()).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        main.destroy();
    }
}
