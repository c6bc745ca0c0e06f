/*
 * Drives AutoPause with repeated speed readings and records which observer calls it makes. A speed
 * of 0.5 must not pause at once, only after more than two seconds of readings, and a speed of 3
 * must then resume. Readings are sent again on every poll of ServerFixture.await, so AutoPause
 * keeps receiving samples while the test waits. The observer list is shared and static, so the
 * test clears it before and after.
 */
package com.evroria.sportup;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AutoPauseTest {
    @Test
    public void slowReadingsPauseOnlyAfterTheSettlingTimeAndMovingResumes() {
        List<String> said = new CopyOnWriteArrayList<>();
        AutoPauseSubscribers.Companion.getObservers().clear();
        AutoPauseSubscribers.Companion.getObservers().add(new AutoPauseObserver() {
            public void takeStop() { said.add("stop"); }
            public void launchMove() { said.add("move"); }
        });
        long start = System.currentTimeMillis();
        AutoPause autoPause = new AutoPause();
        autoPause.setAllow(true);
        autoPause.setSpeed(0.5f);
        assertTrue(said.isEmpty());
        await(() -> {
            autoPause.setSpeed(0.5f);
            return said.contains("stop");
        });
        // The start time is taken before AutoPause is built, so a stop reported in under two
        // seconds fails here.
        assertTrue(System.currentTimeMillis() - start > 2000);
        // A single fast reading does not resume yet; the recorded list still holds only stop.
        autoPause.setSpeed(3f);
        assertEquals(List.of("stop"), said);
        await(() -> {
            autoPause.setSpeed(3f);
            return said.contains("move");
        });
        assertEquals(List.of("stop", "move"), said);
        // switching auto-pause off while moving resumes nothing
        autoPause.setAllow(false);
        assertEquals(List.of("stop", "move"), said);
        AutoPauseSubscribers.Companion.getObservers().clear();
    }
}
