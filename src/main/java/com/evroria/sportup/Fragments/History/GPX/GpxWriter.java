/*
 * Collects points in memory and serializes them as one GPX document. Calls to add() fill the route
 * and track lists in call order, and write(fileName, activity) streams the XML into a cache file.
 * The name and start time come from a RoomDTO when that constructor is used; the no-argument one
 * writes neither. Each track point's time is the start time plus that sample's offset, in UTC;
 * without a start time no point carries a time, and an empty list yields no rte or trk element.
 */
package com.evroria.sportup.Fragments.History.GPX;

import android.app.Activity;
import android.util.Xml;

import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.URLdecodec;

import org.osmdroid.util.GeoPoint;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

/**
 * Builds a GPX 1.1 file: geo points become a route, event samples a track.
 */
public class GpxWriter {
    /**
     * Bound as the default namespace, so every element is written unprefixed under it.
     */
    private static final String NAMESPACE = "http://www.topografix.com/GPX/1/1";

    /**
     * Both lists keep the order of the add() calls, and that is the order the points are written
     * in.
     */
    private final List<GeoPoint> routePoints = new ArrayList<>();
    private final List<EventCurrentData> trackPoints = new ArrayList<>();
    private final String name;
    /**
     * Wall-clock start of the event; sample times are counted from it. Null writes no times.
     */
    private final Long startTime;

    /**
     * With neither field set, the output has no metadata, no rte or trk name, and no point times.
     */
    public GpxWriter() {
        name = null;
        startTime = null;
    }

    /**
     * Track name from the room; the start is the real start time, else the planned one.
     */
    public GpxWriter(RoomDTO roomDTO) {
        name = URLdecodec.decode(roomDTO.getName());
        if (roomDTO.getEventExt() != null) {
            // If both the real and the planned start are null, startTime stays null and no times
            // are written.
            startTime = roomDTO.getEventExt().getRealStartTime() != null
                    ? roomDTO.getEventExt().getRealStartTime()
                    : roomDTO.getEventExt().getStartTime();
        } else {
            startTime = null;
        }
    }

    public void add(EventCurrentData eventCurrentData) {
        trackPoints.add(eventCurrentData);
    }

    public void add(GeoPoint geoPoint) {
        routePoints.add(geoPoint);
    }

    /**
     * Writes into the activity's cache directory, which the app's FileProvider shares.
     */
    public File write(String fileName, Activity activity) throws IOException {
        // FileOutputStream truncates, so writing the same fileName again replaces the earlier
        // file.
        File file = new File(activity.getCacheDir(), fileName);
        // try-with-resources closes the stream even when serialization throws.
        try (OutputStream outputStream = new FileOutputStream(file)) {
            write(outputStream, activity.getString(R.string.app_name));
        }
        return file;
    }

    private void write(OutputStream outputStream, String creator) throws IOException {
        // The literal 'Z' is only correct because the zone is set to UTC on the next line.
        // Locale.US keeps the digits ASCII. With a startTime of 0 and a sample time of 90000 ms,
        // the result is 1970-01-01T00:01:30Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(outputStream, "UTF-8");
        xml.startDocument("UTF-8", null);
        xml.setPrefix("", NAMESPACE);
        xml.startTag(NAMESPACE, "gpx");
        xml.attribute(null, "version", "1.1");
        xml.attribute(null, "creator", creator);

        // Metadata is written only when there is something to put in it; text() skips a null name.
        if (name != null || startTime != null) {
            xml.startTag(NAMESPACE, "metadata");
            text(xml, "name", name);
            if (startTime != null) {
                text(xml, "time", format.format(new Date(startTime)));
            }
            xml.endTag(NAMESPACE, "metadata");
        }

        if (!routePoints.isEmpty()) {
            xml.startTag(NAMESPACE, "rte");
            text(xml, "name", name);
            for (GeoPoint geoPoint : routePoints) {
                // An altitude of exactly 0 counts as unknown, so a route point at sea level gets
                // no ele element.
                point(xml, "rtept", geoPoint, geoPoint.getAltitude() != 0 ? geoPoint.getAltitude() : null, null);
            }
            xml.endTag(NAMESPACE, "rte");
        }

        if (!trackPoints.isEmpty()) {
            xml.startTag(NAMESPACE, "trk");
            text(xml, "name", name);
            xml.startTag(NAMESPACE, "trkseg");
            for (EventCurrentData data : trackPoints) {
                // The sample's time is added to startTime in milliseconds, since Date takes epoch
                // milliseconds.
                point(xml, "trkpt", data.getGeoPoint(),
                        data.getAltitude() != null ? data.getAltitude().doubleValue() : null,
                        startTime != null ? format.format(new Date(startTime + data.getTime())) : null);
            }
            xml.endTag(NAMESPACE, "trkseg");
            xml.endTag(NAMESPACE, "trk");
        }

        xml.endTag(NAMESPACE, "gpx");
        xml.endDocument();
        xml.flush();
    }

    /**
     * Writes lat and lon as attributes, then the optional ele and time children. GPX requires ele
     * to come before time.
     */
    private static void point(XmlSerializer xml, String tag, GeoPoint geoPoint, Double elevation, String time) throws IOException {
        xml.startTag(NAMESPACE, tag);
        xml.attribute(null, "lat", String.valueOf(geoPoint.getLatitude()));
        xml.attribute(null, "lon", String.valueOf(geoPoint.getLongitude()));
        if (elevation != null) {
            text(xml, "ele", String.valueOf(elevation));
        }
        text(xml, "time", time);
        xml.endTag(NAMESPACE, tag);
    }

    /**
     * A null value writes nothing at all, not an empty element.
     */
    private static void text(XmlSerializer xml, String tag, String value) throws IOException {
        if (value != null) {
            xml.startTag(NAMESPACE, tag);
            xml.text(value);
            xml.endTag(NAMESPACE, tag);
        }
    }
}
