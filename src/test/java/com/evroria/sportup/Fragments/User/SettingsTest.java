/*
 * Exercises the user settings screens of the main activity. The profile tests change the unit and
 * language spinners and check that settings, unit formatting and visible texts follow. The More
 * tab tests cover auto-pause locked behind premium, saved toggles, theme choice and speech rate.
 * The last test merges a server copy into local settings. Tests that change process-wide locale or
 * night mode restore them in finally blocks. The theme test first destroys activity delegates left
 * by earlier tests.
 */
package com.evroria.sportup.Fragments.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.evroria.sportup.Billing.PremiumChecker;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.OffLineMode.Prefs;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.ESystemMeasures;
import com.evroria.sportup.Settings.Localization;
import com.evroria.sportup.Settings.Settings;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.Units.DistanceConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

/**
 * The w400dp-h2000dp qualifier gives a tall window, so long settings pages are laid out in full.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SettingsTest {

    @Test
    public void choosingImperialUnitsInProfileRebuildsTheApp() {
        MainActivity activity = TestApp.start();
        TestApp.tab(activity, 4, FragmentUser.class);
        Spinner units = TestApp.find(activity.getSupportFragmentManager(), FragmentUserProfile.class).requireView().findViewById(R.id.spinnerUnits);
        // Selecting by ordinal relies on the spinner listing the measure systems in enum order.
        units.setSelection(ESystemMeasures.ENGLISH.ordinal());
        TestApp.layout(activity);
        assertEquals(ESystemMeasures.ENGLISH, InMemoryDataHolder.settings.getSystemMeasures());
        // 1000 in imperial: 1000 / 0.9144 ≈ 1093.6, shown rounded as 1094 yd.
        assertEquals("1094 " + activity.getString(R.string.unit_distance_yd), DistanceConverter.getString(1000));
    }

    @Test
    public void choosingGermanInProfileRebuildsTheMainScreenInGerman() {
        MainActivity activity = TestApp.start();
        TestApp.tab(activity, 4, FragmentUser.class);
        Spinner language = TestApp.find(activity.getSupportFragmentManager(), FragmentUserProfile.class).requireView().findViewById(R.id.spinnerLanguage);
        try {
            // Position 2 of the language spinner is expected to select German.
            language.setSelection(2);
            TestApp.layout(activity);
            assertEquals("de", InMemoryDataHolder.settings.getLocale().getLanguage());
            // The rebuilt window must contain a view reading Einstellungen and none reading
            // Settings.
            assertTrue(shows(activity.getWindow().getDecorView(), "Einstellungen"));
            assertFalse(shows(activity.getWindow().getDecorView(), "Settings"));
        } finally {
            // Locale is process-wide, so English is restored in both settings and Localization
            // whatever the asserts did.
            InMemoryDataHolder.settings.setLocale(Locale.ENGLISH);
            Localization.setLocale(Locale.ENGLISH);
        }
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the string exactly;
     * leaf views that are not TextViews never match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void freeUserCannotSwitchAutoPauseOnAndTogglesAreSaved() {
        MainActivity activity = TestApp.start();
        FragmentUserSettings settings = morePage(activity, 1, FragmentUserSettings.class);
        CompoundButton autoPause = settings.requireView().findViewById(R.id.swAutoPause);
        // For a free user the click opens the get-premium dialog instead of switching auto-pause
        // on; idle lets that dialog be added.
        autoPause.performClick();
        TestApp.idle();
        assertNotNull(settings.getChildFragmentManager().findFragmentByTag(PremiumChecker.TAG_DIALOG_GET_PREMIUM));
        assertFalse(autoPause.isChecked());
        assertFalse(InMemoryDataHolder.settings.isAutoPauseEnable());

        ((CompoundButton) settings.requireView().findViewById(R.id.keep_screen_on)).setChecked(false);
        // onPause writes the toggle to the stored profile, which is then read back.
        settings.onPause();
        assertFalse(Prefs.Profile.get().isKeepScreenOn());
    }

    @Test
    public void themeChoiceGoesFromDarkBackToLightAndSystem() throws ReflectiveOperationException {
        TestApp.start();
        forgetActivitiesOfEarlierTests();
        // Each pair is a radio button id and the night mode it must set. In the order dark, light,
        // system, each click moves away from the previous mode.
        int[][] choices = {{R.id.dark, AppCompatDelegate.MODE_NIGHT_YES}, {R.id.light, AppCompatDelegate.MODE_NIGHT_NO}, {R.id.system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM}};
        try {
            for (int[] choice : choices) {
                // The page is looked up again on each pass because a theme change rebuilds the
                // activity.
                themePage().findViewById(choice[0]).performClick();
                TestApp.idle();
                assertEquals(choice[1], InMemoryDataHolder.settings.getDefaultNightMode());
                assertEquals(choice[1], AppCompatDelegate.getDefaultNightMode());
                assertTrue(((CompoundButton) themePage().findViewById(choice[0])).isChecked());
            }
        } finally {
            // Night mode is global to AppCompat, so it is reset to follow the system both in
            // settings and in AppCompat.
            InMemoryDataHolder.settings.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /**
     * AppCompat still lists the activities that earlier tests in this process left open, and a
     * theme change would rebuild them too, on a looper that has since been reset.
     */
    private static void forgetActivitiesOfEarlierTests() throws ReflectiveOperationException {
        // Reads AppCompat's private static set of weak references to live delegates. The set is
        // copied before the loop because onDestroy removes entries from it.
        Field field = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        field.setAccessible(true);
        for (Object reference : new ArrayList<>((Collection<?>) field.get(null))) {
            AppCompatDelegate delegate = (AppCompatDelegate) ((WeakReference<?>) reference).get();
            // Cleared references and the current activity's own delegate are left alone.
            if (delegate != null && delegate != MainActivity.getInstance().getDelegate()) delegate.onDestroy();
        }
    }

    /** More → Settings in the activity that is showing now (a theme change rebuilds it). */
    private static View themePage() {
        return morePage(MainActivity.getInstance(), 1, FragmentChoiceOfTheme.class).requireView();
    }

    /** The More tab, turned to that page. */
    private static <T extends Fragment> T morePage(MainActivity activity, int page, Class<T> type) {
        // Tab 4 is the More tab. The pager is turned without animation and laid out before the
        // page fragment is looked up.
        FragmentUser user = TestApp.tab(activity, 4, FragmentUser.class);
        ((ViewPager2) user.requireView().findViewById(R.id.viewPager)).setCurrentItem(page, false);
        TestApp.layout(activity);
        return TestApp.find(activity.getSupportFragmentManager(), type);
    }

    @Test
    public void speechRateChoiceOutlivesTheSpeechTest() {
        MainActivity activity = TestApp.start();
        FragmentCommentatorSettings commentator = morePage(activity, 2, FragmentCommentatorSettings.class);
        Spinner rate = commentator.requireView().findViewById(R.id.spinnerSpeechRate);
        // Position 4 of the rate spinner is expected to mean rate 2.0.
        rate.setSelection(4);
        TestApp.layout(activity);
        // Playing the test phrase must leave both the saved rate and the spinner choice unchanged.
        commentator.requireView().findViewById(R.id.btSpeechTest).performClick();
        TestApp.layout(activity);
        assertEquals(2.0f, InMemoryDataHolder.settings.getSpeechRate(), 0);
        assertEquals(4, rate.getSelectedItemPosition());
    }

    @Test
    public void serverCopyMergesButAutoPauseNeedsPremium() {
        TestApp.start();
        Settings local = new Settings();
        Settings server = new Settings();
        server.setAutoPauseEnable(true);
        server.setChatEnable(false);
        server.setPlanId(2);
        // updateIfChanged returns true when the server copy changed something.
        assertEquals(true, local.updateIfChanged(server));
        // Auto-pause from the server is not taken for a user without premium, while chat off is
        // taken.
        assertFalse(local.isAutoPauseEnable());
        assertFalse(local.isChatEnable());
        // Plan id 2 from the server leaves the local copy with a plan uuid of 8 characters and the
        // completed workout index at 0.
        assertEquals(8, local.getPlanUuid().length());
        assertEquals(Integer.valueOf(0), local.getCompletedWorkoutIndex());
        // Merging the same copy again changes nothing and returns false.
        assertFalse(local.updateIfChanged(server));
    }
}
