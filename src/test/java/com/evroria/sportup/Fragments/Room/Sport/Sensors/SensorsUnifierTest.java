package com.evroria.sportup.Fragments.Room.Sport.Sensors;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;

import android.location.Location;
import android.location.LocationManager;

import com.evroria.sportup.Alerts.Tests.GpsHealthcheckManager;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.TestApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@RunWith(RobolectricTestRunner.class)
public class SensorsUnifierTest {
    private static float distance(double north) {
        return fix(north, Double.NaN).getDistance();
    }

    /** A GPS fix north metres from the start, with that altitude unless NaN, as the location manager hands it on. */
    private static EventCurrentData fix(double north, double altitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(55.75 + north / 111_320.0);
        l.setLongitude(37.6);
        l.setAccuracy(5f);
        if (!Double.isNaN(altitude)) l.setAltitude(altitude);
        GpsLocationManager.INSTANCE.onLocationChanged(l);
        return SensorsUnifier.eventCurrentData;
    }

    @After
    public void tearDown() {
        SensorsUnifier.close();
    }

    private static void start() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        TestApp.start();
        LocationObserver.observers.clear();
        SensorsUnifier.setPause(false);
        SensorsUnifier.setRunType(ERunType.BEG);
        SensorsUnifier.init();
    }

    @Test
    public void withoutAPressureSensorTheHeightIsAveragedOverFourGpsReadings() {
        start();
        await(() -> fix(0, 120) != null && GpsHealthcheckManager.isGpsCanBeTrusted);
        for (int i = 0; i < 3; i++) fix(0, 120);
        // each trusted fix reaches the altimeter twice, so two fixes fill its window
        fix(0, 130);
        assertEquals(10, fix(0, 130).getAltitude(), 0.01);
    }

    @Test
    public void runningCountsOnlyMovesBeyondTwiceTheFixAccuracy() {
        start();
        // fixes of steady accuracy make GPS trusted; the first trusted one only anchors the track
        await(() -> distance(0) == 0 && GpsHealthcheckManager.isGpsCanBeTrusted);
        assertEquals(0, distance(8), 0.01);
        assertEquals(100, distance(100), 0.5);
        assertEquals(100, distance(108), 0.5);
        assertEquals(112, distance(112), 0.5);
        // what is run during a pause is not added after it
        SensorsUnifier.setPause(true);
        assertEquals(112, distance(162), 0.5);
        SensorsUnifier.setPause(false);
        assertEquals(212, distance(262), 0.5);
    }
}
