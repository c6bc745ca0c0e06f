/*
 * Checks what the commentator says for a climb between inflection points. The commentator,
 * mountain commentary and the height, average-speed and maximum-speed reports are all on, and
 * length is off. A point with average horizontal speed 0.2 and maximum 3 must then be spoken
 * through the Robolectric text-to-speech shadow as three phrases: its description, its height and
 * its maximum speed.
 */
package com.evroria.sportup.Fragments.Room.Sport.InflectionPoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evroria.sportup.Fragments.Room.Sport.Commentator.MyTextToSpeech;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Settings.Settings;
import com.evroria.sportup.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;
import java.util.Locale;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@RunWith(RobolectricTestRunner.class)
public class CommentatorForInflectionTest {
    @Test
    public void climbAtWalkingPaceIsSpokenWithoutItsAverageSpeed() {
        TestApp.start();
        Settings settings = InMemoryDataHolder.settings;
        settings.setCommentatorEnable(true);
        settings.setCommentatorForMountainEnable(true);
        settings.setSayAboutHeightOfMountain(true);
        settings.setSayAboutLengthOfMountain(false);
        settings.setSayAboutAverageSpeed(true);
        settings.setSayAboutMaxSpeed(true);
        SensorsUnifier.setRunType(ERunType.BEG);
        MyTextToSpeech.init(Locale.ENGLISH, null);
        // Runs pending main-looper work so the engine set up by init is ready before anything is
        // spoken.
        TestApp.idle();
        CommentatorForInflection.processingAndSay(InflectionPoint.builder().description("Peak")
                .altitudeBetweenLastInflectionPoint(40f).averageHorizontalSpeed(0.2f).maxHorizontalSpeed(3f).build());
        List<String> said = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        // Average speed is switched on yet not spoken: at 0.2 the climb is at walking pace, so
        // only the description, height and maximum speed are said.
        assertEquals(3, said.size());
        assertEquals("Peak", said.get(0));
        assertTrue(said.get(1), said.get(1).startsWith("Height 40"));
        assertTrue(said.get(2), said.get(2).startsWith("Maximum speed "));
    }
}
