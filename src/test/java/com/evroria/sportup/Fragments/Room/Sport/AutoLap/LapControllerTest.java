package com.evroria.sportup.Fragments.Room.Sport.AutoLap;

import static org.junit.Assert.assertEquals;

import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@RunWith(RobolectricTestRunner.class)
public class LapControllerTest {
    private final List<Lap> laps = new ArrayList<>();
    private final LapController controller = new LapController(laps::add);
    private final EventCurrentData race = SensorsUnifier.eventCurrentData = new EventCurrentData();

    /** The runner dx metres east and dy metres north of the first fix, with the race's distance and time by then. */
    private void at(double dx, double dy, float distance, long time) {
        race.setDistance(distance);
        race.setTime(time);
        controller.setCurrentLocation(new GeoPoint(55.75 + dy / 111_320.0, 37.6 + dx / (111_320.0 * Math.cos(Math.toRadians(55.75)))));
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        SensorsUnifier.setRunType(ERunType.BEG);
    }

    @Test
    public void aLoopBackThroughTheStartIsALapAndHangingAroundTheStartIsNot() {
        at(0, 0, 0, 0);
        at(0, 150, 150, 30_000);
        at(150, 150, 300, 60_000);
        at(150, -150, 600, 120_000);
        at(-150, -150, 900, 180_000);
        at(-150, 150, 1200, 240_000);
        at(-5, 10, 1400, 280_000);
        assertEquals(0, laps.size());
        at(5, 10, 1410, 282_000);
        assertEquals(1, laps.size());
        assertEquals(1410f, laps.get(0).getDistance(), 0.01f);
        assertEquals(1410f / 282, laps.get(0).getSpeed(), 0.01f);
        assertEquals("1", laps.get(0).getTitle());
        // crossing the line again without leaving the start area
        at(-5, 10, 1420, 284_000);
        at(5, 10, 1430, 286_000);
        assertEquals(1, laps.size());
    }
}
