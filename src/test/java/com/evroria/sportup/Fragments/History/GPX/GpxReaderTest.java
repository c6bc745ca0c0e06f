/*
 * Writes GPX 1.1 files with metadata, a waypoint, two tracks and an optional route. It then checks
 * that GpxReader.readAndCompress returns the route when there is one and otherwise only the first
 * track, with coordinates and elevation intact.
 */
package com.evroria.sportup.Fragments.History.GPX;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GpxReaderTest {
    /**
     * The test expects every one of these points back, so readAndCompress must drop none of them.
     */
    private static final double[][] TRACK_1 = {{55.7512, 37.6184}, {55.7520, 37.6201}, {55.7534, 37.6222}};
    private static final double[][] TRACK_2 = {{59.9386, 30.3141}, {59.9391, 30.3160}};
    private static final double[][] ROUTE = {{48.8584, 2.2945}, {48.8606, 2.3376}, {48.8530, 2.3499}, {48.8462, 2.3372}};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every track point has elevation 150.5 and every route point 35, so the altitude shows which
     * part was read; the waypoint and the second track would break the point count if the reader
     * returned them.
     */
    private File writeGpx(boolean withRoute) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<gpx version=\"1.1\" creator=\"test\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n"
                + "<metadata><name>Test</name><time>2024-05-01T08:00:00Z</time></metadata>\n"
                + "<wpt lat=\"1.5\" lon=\"2.5\"><name>Start</name></wpt>\n");
        for (double[][] track : new double[][][]{TRACK_1, TRACK_2}) {
            xml.append("<trk><name>Run</name><trkseg>\n");
            for (double[] p : track) {
                xml.append("<trkpt lat=\"").append(p[0]).append("\" lon=\"").append(p[1])
                        .append("\"><ele>150.5</ele><time>2024-05-01T08:00:00Z</time></trkpt>\n");
            }
            xml.append("</trkseg></trk>\n");
        }
        if (withRoute) {
            xml.append("<rte><name>Tour</name>\n");
            for (double[] p : ROUTE) {
                xml.append("<rtept lat=\"").append(p[0]).append("\" lon=\"").append(p[1]).append("\"><ele>35</ele></rtept>\n");
            }
            xml.append("</rte>\n");
        }
        File file = folder.newFile();
        Files.write(file.toPath(), xml.append("</gpx>\n").toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Compares the count, then the latitude, longitude and altitude of each point within 1e-9.
     */
    private static void assertPoints(double[][] expected, double altitude, List<GeoPoint> read) {
        assertEquals(expected.length, read.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], read.get(i).getLatitude(), 1e-9);
            assertEquals(expected[i][1], read.get(i).getLongitude(), 1e-9);
            assertEquals(altitude, read.get(i).getAltitude(), 1e-9);
        }
    }

    @Test
    public void readsRouteFirstThenFirstTrack() throws Exception {
        try (InputStream in = new FileInputStream(writeGpx(true))) {
            assertPoints(ROUTE, 35, GpxReader.readAndCompress(in));
        }
        try (InputStream in = new FileInputStream(writeGpx(false))) {
            assertPoints(TRACK_1, 150.5, GpxReader.readAndCompress(in));
        }
    }
}
