// Stand-in for the Android GPX parser library: reads routes and tracks of a GPX 1.1 file with the platform's XmlPullParser.
package io.ticofab.androidgpxparser.parser;

import android.util.Xml;

import io.ticofab.androidgpxparser.parser.domain.Gpx;
import io.ticofab.androidgpxparser.parser.domain.Point;
import io.ticofab.androidgpxparser.parser.domain.Route;
import io.ticofab.androidgpxparser.parser.domain.Track;
import io.ticofab.androidgpxparser.parser.domain.TrackSegment;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GPXParser {

    public Gpx parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        Gpx gpx = new Gpx();
        Route route = null;
        Track track = null;
        TrackSegment segment = null;
        Point point = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) continue;
            switch (parser.getName()) {
                case "rte":
                    route = new Route();
                    gpx.getRoutes().add(route);
                    break;
                case "rtept":
                    point = point(parser);
                    route.getRoutePoints().add(point);
                    break;
                case "trk":
                    track = new Track();
                    gpx.getTracks().add(track);
                    break;
                case "trkseg":
                    segment = new TrackSegment();
                    track.getTrackSegments().add(segment);
                    break;
                case "trkpt":
                    point = point(parser);
                    segment.getTrackPoints().add(point);
                    break;
                // The real library returns waypoints, but here they are dropped, and clearing
                // point keeps a waypoint's ele off the previous route or track point.
                case "wpt":
                    point = null;
                    break;
                case "ele":
                    if (point != null) point.setElevation(Double.valueOf(parser.nextText().trim()));
                    break;
            }
        }
        return gpx;
    }

    private static Point point(XmlPullParser parser) {
        return new Point(Double.valueOf(parser.getAttributeValue(null, "lat")), Double.valueOf(parser.getAttributeValue(null, "lon")));
    }
}
