/*
 * Drives the custom workout editor through the real activity under Robolectric. Each test opens
 * the editor from the create-event tab and edits its step list. Most tests then confirm and start
 * the event, and inspect the Workout that reaches the room. The helpers lay the list out before
 * reading any row and idle after every click, so each assertion sees the views and fragments the
 * previous action produced. Teardown cancels the editor if a test left it open.
 */
package com.evroria.sportup.Fragments.Courses.CustomWorkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Billing.PremiumChecker;
import com.evroria.sportup.Fragments.Courses.Workout.ScriptHandler;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.CreateEvent.FragmentCreateEvent;
import com.evroria.sportup.Fragments.Room.FragmentRoom;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.ESystemMeasures;
import com.evroria.sportup.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class FragmentCustomWorkoutTest {
    private MainActivity activity;
    private FragmentCreateEvent create;
    private FragmentCustomWorkout editor;

    /**
     * Starts the app on tab 0, clicks the workout toggle and runs a layout pass before looking up
     * the editor fragment.
     */
    @Before
    public void openEditor() {
        activity = TestApp.start();
        create = TestApp.tab(activity, 0, FragmentCreateEvent.class);
        create.requireView().findViewById(R.id.workout).performClick();
        TestApp.layout(activity);
        editor = TestApp.find(activity.getSupportFragmentManager(), FragmentCustomWorkout.class);
    }

    /**
     * Cancels only while the editor is still added, since requireView throws once the fragment has
     * no view.
     */
    @After
    public void closeEditor() {
        if (editor.isAdded()) click(editor.requireView().findViewById(R.id.cancel));
    }

    private RecyclerView rows() {
        return editor.requireView().findViewById(R.id.rvTasks);
    }

    /**
     * Lays out first so rows added or removed by the last click have holders, then returns the
     * child with the given id from the row at that adapter position; a position that is not laid
     * out gives a null holder and a NullPointerException.
     */
    private <T extends android.view.View> T row(int position, int id) {
        TestApp.layout(activity);
        return rows().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Clicks and then idles the app, so the next step sees what the click posted.
     */
    private void click(android.view.View view) {
        view.performClick();
        TestApp.idle();
    }

    /**
     * Confirms the editor, checks that the create-event workout toggle is now on, presses start
     * and returns the Workout held by the room fragment; ok must come before start so the edited
     * steps become part of the event.
     */
    private Workout startEvent() {
        click(editor.requireView().findViewById(R.id.ok));
        assertTrue(((CompoundButton) create.requireView().findViewById(R.id.workout)).isChecked());
        click(create.requireView().findViewById(R.id.btStart));
        return TestApp.find(activity.getSupportFragmentManager(), FragmentRoom.class).getWorkout();
    }

    /**
     * Starts from the seven default steps and removes the one at position 1, leaving six steps
     * that reach the room in order and total 4000 of distance.
     */
    @Test
    public void editedStepsGoToTheRoomAndRunInOrder() {
        assertEquals(7, rows().getAdapter().getItemCount());
        click(row(1, R.id.btRemove));
        Workout workout = startEvent();
        List<String> types = new ArrayList<>();
        workout.getScripts().values().forEach(s -> types.add(s.getType()));
        assertEquals(Arrays.asList("WARM", "REST", "RUN", "REST", "RUN", "COOL"), types);
        assertEquals(4000, (int) workout.getDistance());

        // The handler is driven by the distance in the shared SensorsUnifier.eventCurrentData, so
        // it is set before each step: at 0 the warm-up is current, reaching 1000 moves to script
        // 1, and at 1001 the rest step is current with 1001 recorded as its start distance.
        SensorsUnifier.eventCurrentData.setDistance(0);
        ScriptHandler handler = ScriptHandler.builder().workout(workout).build();
        assertEquals("WARM", handler.getScript().getType());
        SensorsUnifier.eventCurrentData.setDistance(1000);
        handler.executeScript();
        assertEquals(1, handler.getScriptId());
        SensorsUnifier.eventCurrentData.setDistance(1001);
        handler.executeScript();
        assertEquals("REST", handler.getWorkoutScript().getType());
        assertEquals(1001f, handler.getStartDistance(), 0);
    }

    @Test
    public void removingTheLastStepHidesDownOnTheNewLastOne() {
        click(row(6, R.id.btRemove));
        assertEquals(6, rows().getAdapter().getItemCount());
        assertNotEquals(View.VISIBLE, row(5, R.id.btDown).getVisibility());
    }

    /**
     * Three adds through the task chooser take the list from 7 to 10 rows; the eleventh add must
     * open the premium offer instead of the chooser and leave the count at 10.
     */
    @Test
    public void freeUserGetsPremiumOfferForThe11thStep() {
        for (int i = 7; i < 10; i++) {
            click(row(0, R.id.btAdd));
            // Each add opens a chooser dialog under this tag, and its positive button inserts the
            // task.
            DialogFragment chooser = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("choose task dialog for workout");
            ((AlertDialog) chooser.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestApp.idle();
        }
        assertEquals(10, rows().getAdapter().getItemCount());
        click(row(0, R.id.btAdd));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PremiumChecker.TAG_DIALOG_GET_PREMIUM));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("choose task dialog for workout"));
        assertEquals(10, rows().getAdapter().getItemCount());
    }

    @Test
    public void imperialStepIsTypedAndShownInYards() {
        // With imperial measures the first step, which ends at 1000 m in the first test, shows as
        // 1094 yards (1000 / 0.9144 = 1093.6); typing 300 yards is expected to store 274 m, since
        // 300 × 0.9144 = 274.32 and the check allows no fraction.
        InMemoryDataHolder.settings.setSystemMeasures(ESystemMeasures.ENGLISH);
        // notifyDataSetChanged rebinds the rows so they pick up the new unit; the same is done
        // after typing to check the value survives a rebind.
        rows().getAdapter().notifyDataSetChanged();
        EditText value = row(0, R.id.etValue);
        assertEquals("1094", value.getText().toString());
        value.setText("300");
        rows().getAdapter().notifyDataSetChanged();
        assertEquals("300", ((EditText) row(0, R.id.etValue)).getText().toString());
        assertEquals(274f, startEvent().getScripts().get(0).getCommands().get(0).getMaxValue(), 0);
    }

    @Test
    public void switchingDurationBackRestoresTheTime() {
        // Switches the duration type to 1, back to 0 and to 1 again, laying out after each so the
        // spinner delivers one selection before the next; the time shows 180 again and is stored
        // as 180000, that is 180 × 1000.
        Spinner type = row(0, R.id.spDurationType);
        for (int selection : new int[]{1, 0, 1}) {
            type.setSelection(selection);
            TestApp.layout(activity);
        }
        assertEquals("180", ((EditText) row(0, R.id.etValue)).getText().toString());
        assertEquals(180000f, startEvent().getScripts().get(0).getCommands().get(0).getMaxValue(), 0);
    }
}
