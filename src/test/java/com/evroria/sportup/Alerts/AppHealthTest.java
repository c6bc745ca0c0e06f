/*
 * Robolectric checks of app-level prompts on a started MainActivity: the back-press exit dialog,
 * the rate dialog and minimum-version prompt, and filtering of health alerts by level. Each test
 * starts the app through TestApp and drains pending work with TestApp.idle before asserting.
 * Dialogs are read as the most recent one shown. minVersion and the TTS alert are reset at the end
 * of the tests that set them.
 */
package com.evroria.sportup.Alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evroria.sportup.InAppReviews.ReviewHelper;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.update.UpdateApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppHealthTest {

    /**
     * This assumes the last dialog shown is an AppCompat AlertDialog; any other dialog type fails
     * the cast.
     */
    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backAsksBeforeExitAndOffersPremiumToFreeUsers() {
        MainActivity activity = TestApp.start();
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        // A visible neutral button marks the premium offer for a free user. The negative button
        // then counts as staying in the app, so the activity must not be finishing.
        assertEquals(View.VISIBLE, latest().getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateDialogAfterThreeFinishesAndUpdatePromptBelowMinVersion() {
        MainActivity activity = TestApp.start();
        // Two finishes are not enough, so no rate fragment may appear. The third increment below,
        // taking the count from 2 to 3, makes it show.
        for (int i = 0; i < 2; i++) ReviewHelper.incFinishCounter();
        ReviewHelper.showRateDialog();
        TestApp.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_rate"));
        ReviewHelper.incFinishCounter();
        ReviewHelper.showRateDialog();
        TestApp.idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_rate"));

        // Integer.MAX_VALUE is above any version code, so checkNewVersion must show the update
        // dialog. Setting null afterwards keeps the check from firing in other tests.
        InMemoryDataHolder.minVersion = Integer.MAX_VALUE;
        UpdateApp.checkNewVersion(activity);
        TestApp.idle();
        assertNotNull(latest());
        assertTrue(latest().isShowing());
        InMemoryDataHolder.minVersion = null;
    }

    @Test
    public void alertsHiddenByAnImportantLevelComeBackWithTheInformLevel() {
        TestApp.start();
        HealthcheckApp.addActiveAlert(EAlert.TTS);
        // The active TTS alert is hidden at IMPORTANT level and must return at INFORM.
        HealthcheckApp.setLevelAlerts(ELevelAlert.IMPORTANT);
        TestApp.idle();
        assertFalse(HealthcheckApp.getFragment().getAlerts().contains(EAlert.TTS));
        HealthcheckApp.setLevelAlerts(ELevelAlert.INFORM);
        TestApp.idle();
        assertTrue(HealthcheckApp.getFragment().getAlerts().contains(EAlert.TTS));
        HealthcheckApp.removeActiveAlert(EAlert.TTS);
    }
}
