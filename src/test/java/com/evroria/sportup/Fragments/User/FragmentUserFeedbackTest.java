/*
 * Checks that the developer domain editor on the feedback screen follows the user flag. With flag
 * 0 its block is GONE; with flag 1 it is VISIBLE, and its field shows the custom domain set
 * through DomainsManager.
 */
package com.evroria.sportup.Fragments.User;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.evroria.sportup.DomainsManager;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentUserFeedbackTest {

    /**
     * Adds a fresh feedback fragment to the main frame and commits it at once, so each call builds
     * its view from the current flag and domain.
     */
    private static View open(MainActivity activity) {
        FragmentUserFeedback fragment = new FragmentUserFeedback();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragmentFrame, fragment).commitNow();
        return fragment.requireView();
    }

    @Test
    public void developerDomainEditorOnlyForFlaggedUsers() {
        MainActivity activity = TestApp.start();
        InMemoryDataHolder.userFlag = 0;
        assertEquals(View.GONE, open(activity).findViewById(R.id.llDevData).getVisibility());
        InMemoryDataHolder.userFlag = 1;
        View view = open(activity);
        assertEquals(View.VISIBLE, view.findViewById(R.id.llDevData).getVisibility());
        DomainsManager.setCustomDomain("localhost");
        // A new fragment is opened after setting the domain so its field reads localhost.
        assertEquals("localhost", ((EditText) open(activity).findViewById(R.id.etDevData)).getText().toString());
        // The domain and flag are static, so they are reset here so that later tests in the
        // process do not inherit localhost or flag 1.
        DomainsManager.setCustomDomain("");
        InMemoryDataHolder.userFlag = 0;
    }
}
