/*
 * Builds a GPX file from three event samples with GpxWriter and checks it two ways: GpxReader must
 * return the coordinates in order, and the raw XML must hold an absolute UTC time for a sample and
 * the decoded room name. The writer takes the room before any samples are added. It needs an
 * Android context only when writing, which is why a Robolectric activity is built.
 */
package com.evroria.sportup.Fragments.History.GPX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.model.EventExt;

@RunWith(RobolectricTestRunner.class)
public class GpxWriterTest {
    /**
     * Three latitude/longitude pairs; assertPoints compares them by index, so the reader may
     * neither drop nor reorder any of them.
     */
    private static final double[][] POINTS = {{55.7512, 37.6184}, {55.7520, 37.6201}, {55.7534, 37.6222}};

    private static List<GeoPoint> readBack(File file) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            return GpxReader.readAndCompress(in);
        }
    }

    private static void assertPoints(List<GeoPoint> read) {
        assertEquals(POINTS.length, read.size());
        for (int i = 0; i < POINTS.length; i++) {
            // The 1e-9 degree tolerance means the file must keep each coordinate at full
            // precision.
            assertEquals(POINTS[i][0], read.get(i).getLatitude(), 1e-9);
            assertEquals(POINTS[i][1], read.get(i).getLongitude(), 1e-9);
        }
    }

    @Test
    public void trackOfEventSamplesReadsBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        RoomDTO room = new RoomDTO();
        // The name is given percent-encoded, and the XML is expected to hold it decoded, with a
        // space.
        room.setName("Morning%20run");
        room.setEventExt(new EventExt().setStartTime(1700000000000L));

        GpxWriter writer = new GpxWriter(room);
        for (int i = 0; i < POINTS.length; i++) {
            EventCurrentData data = new EventCurrentData();
            data.setGeoPoint(new GeoPoint(POINTS[i][0], POINTS[i][1]));
            data.setAltitude(150f + i);
            // Sample i lies i seconds after the start, so the sample with i = 1 gives the start
            // time plus 1000 ms, which is the 22:13:21Z time expected below.
            data.setTime(i * 1000L);
            writer.add(data);
        }
        File file = writer.write("track.gpx", activity);

        assertPoints(readBack(file));
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Sample times count from the event start: 1700000000000 ms is 2023-11-14T22:13:20Z.
        assertTrue(xml.contains("<time>2023-11-14T22:13:21Z</time>"));
        assertTrue(xml.contains("<name>Morning run</name>"));
    }
}
