/*
 * Checks heart rate zones and rest time for a 30-year-old man with a resting rate of 60. It covers
 * the zone bounds and how a rate maps to a zone. It also covers recalculation when the profile's
 * resting rate is typed or the gender changes, and rest time weighted by the time spent in each
 * zone. Zones live in the shared HeartRateZones.INSTANCE, and calculateHeartRateZones recomputes
 * them from InMemoryDataHolder.settings, so it is called after each settings change.
 */
package com.evroria.sportup.Fragments.HeartRate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evroria.sportup.DB.DbHeartRateZonesAdapter;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.FragmentHeartRateZones;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZone;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZones;
import com.evroria.sportup.Fragments.HeartRate.RestTime.FragmentRestTime;
import com.evroria.sportup.Fragments.HeartRate.RestTime.RestTimeCalculatorFromHeartRate;
import com.evroria.sportup.Fragments.Room.Sport.ActionType;
import com.evroria.sportup.Fragments.User.FragmentUser;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EGender;
import com.evroria.sportup.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HeartRateZonesTest {
    private MainActivity activity;

    /**
     * The birthday is 30 years and 10 days back at local midnight, so the age is 30 whatever the
     * hour the test runs.
     */
    @Before
    public void maleAged30() {
        activity = TestApp.start();
        InMemoryDataHolder.settings.setGender(EGender.MALE);
        InMemoryDataHolder.settings.setBirthday(LocalDate.now().minusYears(30).minusDays(10).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        InMemoryDataHolder.settings.setRestHeartRate(60);
        HeartRateZones.calculateHeartRateZones();
    }

    /**
     * Lower bound of each zone, in list order.
     */
    private static int[] bounds() {
        return HeartRateZones.INSTANCE.getZones().stream().mapToInt(HeartRateZone::getMin).toArray();
    }

    /**
     * Typing 70 in the profile updates the setting and moves the lower bound of zone 1 from 138 to
     * 142; 250 is rejected with an error and the setting stays at 70.
     */
    @Test
    public void restingRateTypedInProfileRecalculatesZones() {
        TestApp.tab(activity, 4, FragmentUser.class);
        FragmentHeartRateZones zones = TestApp.find(activity.getSupportFragmentManager(), FragmentHeartRateZones.class);
        EditText rest = zones.requireView().findViewById(R.id.teRestingHeartRate);
        rest.setText("70");
        assertEquals(Integer.valueOf(70), InMemoryDataHolder.settings.getRestHeartRate());
        assertEquals(142, bounds()[1]);
        rest.setText("250");
        assertNotNull(rest.getError());
        assertEquals(Integer.valueOf(70), InMemoryDataHolder.settings.getRestHeartRate());
    }

    @Test
    public void zonesFollowAgeGenderAndRestingRate() {
        // A bound belongs to the zone below it: 138 is still recovery and 139 is fitness; 200
        // falls in the top zone and 0 in none; switching to female lowers the bound of zone 1 to
        // 133.
        assertEquals(Arrays.toString(new int[]{0, 138, 151, 164, 177}), Arrays.toString(bounds()));
        assertEquals(ActionType.HEART_RATE_ZONE_IS_RECOVERY, HeartRateZones.INSTANCE.getZone(138).getActionType());
        assertEquals(ActionType.HEART_RATE_ZONE_IS_FITNESS, HeartRateZones.INSTANCE.getZone(139).getActionType());
        assertEquals(ActionType.HEART_RATE_ZONE_IS_MAX, HeartRateZones.INSTANCE.getZone(200).getActionType());
        assertNull(HeartRateZones.INSTANCE.getZone(0));
        InMemoryDataHolder.settings.setGender(EGender.FEMALE);
        HeartRateZones.calculateHeartRateZones();
        assertEquals(133, bounds()[1]);
    }

    @Test
    public void restTimeWeighsTimeInEachZoneAndPrefersTheRoomsSavedZones() throws Exception {
        // Room no-zones has no saved zones; a minute at 100 and a minute at 180 are expected to
        // weigh 5 and 30 per millisecond, 300,000 + 1,800,000 = 2,100,000 ms.
        RestTimeCalculatorFromHeartRate calculator = new RestTimeCalculatorFromHeartRate("no-zones");
        calculator.processing(100, 60000);
        calculator.processing(180, 120000);
        assertEquals(60000L * 5 + 60000L * 30, calculator.calculate());

        // A single saved zone from 0 to 1000 with 10 as its last argument takes over, so one
        // minute at 100 gives 60,000 × 10 = 600,000 ms; the loop waits up to 100 × 20 ms for the
        // write to read back.
        List<HeartRateZone> saved = Arrays.asList(new HeartRateZone(0, 1000, 0, 0, 0, ActionType.HEART_RATE_ZONE_IS_AEROBIC, 10));
        DbHeartRateZonesAdapter.write("zones-room", saved);
        for (int i = 0; i < 100 && DbHeartRateZonesAdapter.read("zones-room").isEmpty(); i++) Thread.sleep(20);
        RestTimeCalculatorFromHeartRate ofRoom = new RestTimeCalculatorFromHeartRate("zones-room");
        ofRoom.processing(100, 60000);
        assertEquals(600000L, ofRoom.calculate());

        // After one minute the panel shows no recommendation, and after two its layout is visible.
        FragmentRestTime panel = new FragmentRestTime();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        panel.update(60000);
        TestApp.idle();
        assertTrue(((TextView) panel.requireView().findViewById(R.id.recommendation)).getText().toString().isEmpty());
        panel.update(120000);
        TestApp.idle();
        assertEquals(View.VISIBLE, panel.requireView().findViewById(R.id.layout).getVisibility());
    }
}
