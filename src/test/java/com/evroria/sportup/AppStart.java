/*
 * Walks a first launch through real UI code under Robolectric. Robolectric only records started
 * activities and services, so the test builds each one from its recorded intent and feeds activity
 * results back to MainActivity by hand. A second test checks that recreating the main screen and
 * then calling startUIifNotStarted keeps the existing view pager. idle drains the main looper, and
 * await repeats that until a condition holds.
 */
package com.evroria.sportup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.server.ServerFixture;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's start as its users go through it, with Robolectric as the host and the server stand-in on this machine:
 * launcher intent, e-mail sign-in, the name screen, then each bottom-bar tab. Screens go to target/screens/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AppStart {
    /**
     * The same address is typed into the dialog and used as the key for the code the ServerFixture
     * records, so the two must match.
     */
    private static final String EMAIL = "runner@example.org";
    /** the server stand-in, with the host's part: manifest providers and the server setting */
    @Rule
    public final ServerFixture net = new ServerFixture();

    @Test
    public void start() throws Exception {
        // the user's answer to the location request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Uses the package's launch intent, so MainActivity starts with the same action and
        // category the launcher would use.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup drives the activity to resumed. The idle that follows runs posted work, such as
        // the redirect to login.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();

        // no login yet: LoginActivity, e-mail sign-in with the code the stand-in wrote
        Intent toLogin = shadowOf(main.get()).getNextStartedActivity();
        // The login screen is built from the recorded intent rather than launched by the system.
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        shot(login, "1-login");
        login.findViewById(R.id.buttonSignInMail).performClick();
        idle();
        // The dialog may open only after posted work, so it is polled for.
        AlertDialog dialog = (AlertDialog) await(ShadowDialog::getLatestDialog);
        ((EditText) dialog.findViewById(R.id.email)).setText(EMAIL);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server side answers asynchronously, so the code is polled until it appears under the
        // e-mail key.
        String code = await(() -> net.codes().getProperty(EMAIL));
        ((EditText) dialog.findViewById(R.id.code)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(login::isFinishing);
        // Delivers LoginActivity's result to MainActivity under the intent it was started with, as
        // the system would.
        shadowOf(main.get()).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle();

        // MainActivity starts the network service; the new user has no name yet
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NetworkService.class.getName(), service.getComponent().getClassName());
        // Creating the service and sending startCommand with flags 0 and startId 1 runs its start
        // logic, which is otherwise only recorded.
        Robolectric.buildService(NetworkService.class, service).create().startCommand(0, 1);
        // The name screen appears only after the service's exchange with the server, hence the
        // polling.
        Intent toName = await(() -> shadowOf(main.get()).getNextStartedActivity());
        assertEquals(SetUserNameActivity.class.getName(), toName.getComponent().getClassName());
        SetUserNameActivity name = Robolectric.buildActivity(SetUserNameActivity.class, toName).setup().get();
        idle();
        shot(name, "2-name");
        ((EditText) name.findViewById(R.id.userName)).setText("Runner");
        name.findViewById(R.id.btUpdate).performClick();
        idle();
        // No idle follows here; the await calls below drain the looper themselves.
        shadowOf(main.get()).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());

        // the main screen with its bottom bar, each tab in turn
        TabLayout bar = await(() -> main.get().findViewById(R.id.bottomBar));
        // Waits until the name typed on the name screen has reached the signed-in user, so the tab
        // shots show it.
        await(() -> "Runner".equals(AuthUtils.authorizedUser.getUserDTO().getName()));
        for (int i = 0; i < bar.getTabCount(); i++) {
            bar.getTabAt(i).select();
            // idleFor advances the looper clock by one second, so delayed posts for the selected
            // tab run before the shot.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shot(main.get(), "3-tab" + i);
        }
        // The tab count is checked after the loop, so every existing tab still gets its shot when
        // the count differs.
        assertEquals(5, bar.getTabCount());
    }

    @Test
    public void aRecreatedMainScreenIsBuiltOnce() throws Exception {
        ActivityController<MainActivity> main = net.app(net.user(EMAIL, "Runner"), null);
        main.recreate();
        idle();
        // Keeps the view pager that exists after recreation, so the identity check below can tell
        // whether a second one was built.
        View tabs = main.get().findViewById(R.id.viewpager);
        // what the network service calls once the server has answered the user's data
        MainActivity.startUIifNotStarted();
        idle();
        // assertSame compares identity, so a rebuilt pager fails even if it looks the same.
        assertSame(tabs, main.get().findViewById(R.id.viewpager));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 300 times, 50 ms apart, for about 15 seconds plus the idles. A value counts as
     * reached when it is non-null and not Boolean.FALSE, so the helper serves both for view
     * lookups and for boolean conditions.
     */
    private static <T> T await(Callable<T> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(50);
        }
        // fail throws AssertionError, so the null return is never reached.
        fail("timed out");
        return null;
    }

    /** Writes the activity's window as a PNG and prints the texts a person sees on it. */
    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // This needs a laid-out window: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // isDirectory is checked first because mkdirs returns false when the directory already
        // exists.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        assertNotNull(texts);
        System.out.println("[" + name + "] " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // Skips views that are hidden, inside a hidden parent, or wholly off screen, together with
        // their whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // Empty texts, such as blank inputs, are left out of the printed list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
