/*
 * Turns a GPX stream into a list of osmdroid points and thins long lists by distance.
 * readAndCompress is the public entry: it parses through read, then passes the result to compress
 * only when it holds more than COMPRESS_LIMIT points. Short tracks come back untouched, and a
 * failed or empty parse comes back as null.
 */
package com.evroria.sportup.Fragments.History.GPX;

import com.evroria.sportup.Utils.DebugUtils;

import io.ticofab.androidgpxparser.parser.GPXParser;
import io.ticofab.androidgpxparser.parser.domain.Gpx;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.osmdroid.util.GeoPoint;
import org.xmlpull.v1.XmlPullParserException;

public class GpxReader {

    /**
     * Point count above which thinning starts; a track of exactly 1000 points is returned as read.
     */
    public static final int COMPRESS_LIMIT = 1000;


    /**
     * Takes the first route if there is one; only when there are no routes does it use the first
     * segment of the first track, and all other routes, tracks and segments are ignored. Returns
     * null when parsing throws (the exception is only logged) or the file has neither; a missing
     * elevation becomes altitude 0.0.
     */
    private static List<GeoPoint> read(InputStream inputStream) {
        GPXParser parser = new GPXParser();
        List<GeoPoint> geoPoints = null;
        try {
            Gpx parsedData = parser.parse(inputStream);
            if (parsedData != null) {
                if (!parsedData.getRoutes().isEmpty()) {
                    geoPoints = parsedData.getRoutes().get(0).getRoutePoints().stream().map(point -> new GeoPoint(point.getLatitude().doubleValue(),
                            point.getLongitude().doubleValue(), point.getElevation() != null ? point.getElevation().doubleValue() : 0.0)).collect(Collectors.toList());

                } else if (!parsedData.getTracks().isEmpty() && !parsedData.getTracks().get(0).getTrackSegments().isEmpty()) {
                    geoPoints = parsedData.getTracks().get(0).getTrackSegments().get(0).getTrackPoints().stream().map(point -> new GeoPoint(point.getLatitude().doubleValue(),
                            point.getLongitude().doubleValue(), point.getElevation() != null ? point.getElevation().doubleValue() : 0.0)).collect(Collectors.toList());
                }
            }
        } catch (IOException | XmlPullParserException e) {
            DebugUtils.logException(e);
        }

        return geoPoints;
    }

    // Keeps only points at least 10 m away from the last kept point
    private static List<GeoPoint> compress(List<GeoPoint> gpx) {
        List<GeoPoint> compress = new ArrayList<>();
        GeoPoint prev = gpx.get(0);
        compress.add(prev);
        // The first point is compared with itself at distance 0, so it is not added twice. For
        // example, points every 4 m along a line keep those at 0 m, 12 m, 24 m and so on. Needs a
        // non-empty list, which readAndCompress ensures by calling this only above the limit.
        for (GeoPoint geoPoint : gpx) {
            if (prev.distanceToAsDouble(geoPoint) >= 10) {
                compress.add(geoPoint);
                prev = geoPoint;
            }
        }
        return compress;
    }

    public static List<GeoPoint> readAndCompress(InputStream inputStream) {
        List<GeoPoint> read = GpxReader.read(inputStream);
        if (read != null && read.size() > COMPRESS_LIMIT) {
            read = GpxReader.compress(read);
        }
        return read;
    }

}
