/*
 * Drives the sign-in screen against the server fixture and checks that failed attempts leave no
 * user signed in. The email flow sends a code and then enters one that differs from the code the
 * server issued. The policy links load bundled HTML pages, and the language spinner relabels the
 * screen. A main activity with no session opens the login screen, where the Google and VK attempts
 * fail, and cancelling leads back to login again.
 */
package com.evroria.sportup;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.server.ServerFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Sign-in attempts that must leave nobody signed in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final ServerFixture net = new ServerFixture();

    @Test
    public void wrongEmailCodeSignsNobodyIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.buttonSignInMail).performClick();
        AlertDialog dialog = await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        // the code field shows only once a code is sent
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_code).getVisibility());
        ((EditText) dialog.findViewById(R.id.email)).setText("eve@example.org");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_code).getVisibility());
        // Waits until the fixture has recorded a code for this address and reads it.
        int code = Integer.parseInt(await(() -> net.codes().getProperty("eve@example.org")));
        ((EditText) dialog.findViewById(R.id.code)).setText(String.format("%06d", (code + 1) % 1_000_000));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A wrong code shows the incorrect-code toast, and the login screen stays open with nobody
        // signed in.
        await(() -> ShadowToast.showedToast(login.getString(R.string.code_from_email_is_incorrect)));
        assertFalse(AuthUtils.isUserLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void privacyPolicyAndTermsShowTheirPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[][] pages = {{R.id.privacyPolicy, R.string.privacy_policy}, {R.id.terms, R.string.terms_and_conditions}};
        for (int[] page : pages) {
            login.findViewById(page[0]).performClick();
            // Each link opens a dialog whose WebView loaded a bundled asset page.
            String url = shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.htmlText)).getLastLoadedUrl();
            // Stripping the asset URL prefix leaves the path to open through the asset manager.
            try (InputStream html = login.getAssets().open(url.substring("file:///android_asset/".length()))) {
                // Each page must contain its title string as a level-one heading.
                assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + login.getString(page[1]) + "</h1>"));
            }
        }
    }

    @Test
    public void eachLanguageOnTheLoginScreenShowsItsTexts() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        String[] policy = {"Privacy policy", "Политика конфиденциальности", "Datenschutzerklärung", "Política de privacidad",
                "Política de privacidade", "Politique de confidentialité", "Informativa sulla privacy"};
        // Languages are visited by spinner position with English (0) last, so the screen ends in
        // English; policy holds the expected link text at the same position.
        for (int language : new int[]{1, 2, 3, 4, 5, 6, 0}) {
            ((Spinner) login.get().findViewById(R.id.spinnerLanguage)).setSelection(language);
            TestApp.idle();
            assertEquals(policy[language], ((TextView) login.get().findViewById(R.id.privacyPolicy)).getText().toString());
        }
    }

    @Test
    public void googleAndVkFailuresBringTheLoginScreenBack() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With nobody signed in, the main activity starts the login activity; that intent is
        // captured and used to build the login screen.
        Intent toLogin = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        // no Play Services on this host: the Google button only says so
        ((ViewGroup) login.findViewById(R.id.buttonSignInWithGoogle)).getChildAt(0).performClick();
        assertFalse(login.isFinishing());
        assertTrue(ShadowToast.showedToast("Please update Google Services to the latest version"));

        login.findViewById(R.id.buttonSignInWithVK).performClick();
        // The VK attempt ends with the login activity finishing with RESULT_CANCELED, and nobody
        // is signed in.
        await(login::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertFalse(AuthUtils.isUserLoggedIn());

        // Returning that cancelled result to the main activity makes it start the login screen
        // again.
        shadowOf(main.get()).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        main.destroy();
    }
}
