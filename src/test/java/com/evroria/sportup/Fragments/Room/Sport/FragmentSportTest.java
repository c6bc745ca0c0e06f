/*
 * Feeds made-up GPS fixes straight into GpxLocationManager.INSTANCE and checks distance counting,
 * lap and finish detection in a live race, and route progress in RouteController. fix() turns
 * metre offsets from a fixed start into a Location and returns its straight-line distance from the
 * previous fix. It also moves the main looper on by a second, which lets the test sum the expected
 * distance itself. RouteController.distanceToFinish, SensorsUnifier.eventCurrentData and
 * SensorsUnifier.isFinisher are static, and the tests read them directly.
 */
package com.evroria.sportup.Fragments.Room.Sport;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.evroria.sportup.Alerts.Tests.GpsHealthcheckManager;
import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Map.LocationConvertor;
import com.evroria.sportup.Fragments.Room.Rooms;
import com.evroria.sportup.Fragments.Room.ShadowGifInfoHandle;
import com.evroria.sportup.Fragments.Room.SportContentFragment;
import com.evroria.sportup.Fragments.Room.Sport.RoutePoints.RouteController;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.GpsLocationManager;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.server.ServerFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifInfoHandle.class)
public class FragmentSportTest {
    @Rule
    public final ServerFixture net = new ServerFixture();
    /**
     * Holds the previous fix; it is null at the start of each test, since JUnit makes a new
     * instance for every test method.
     */
    private Location last;

    /** A GPS fix dx metres east and dy metres north of the start, as the location manager hands it on; then a second passes. */
    private float fix(double dx, double dy) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        // One degree of latitude is taken as 111 320 m, and one of longitude as that times cos
        // 55.75°, about 0.5628; so 150 m east adds about 0.002394° of longitude.
        l.setLatitude(55.75 + dy / 111_320.0);
        l.setLongitude(37.6 + dx / (111_320.0 * Math.cos(Math.toRadians(55.75))));
        l.setAccuracy(5f);
        l.setSpeed(5f);
        l.setTime(System.currentTimeMillis());
        // Location.distanceTo gives the metres from the previous fix; the first fix in a test
        // counts 0.
        float step = last == null ? 0 : last.distanceTo(l);
        last = l;
        GpsLocationManager.INSTANCE.onLocationChanged(l);
        // Idling the main looper for a second moves its clock on, so successive fixes lie a second
        // apart in app time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return step;
    }

    @Test
    public void fastStartRaceCountsGpsDistanceSkipsThePauseMakesALapAndFinishes() throws Exception {
        // two route events before this one: their values neither add up nor carry over into a plain race
        List<GeoPoint> route = Arrays.asList(new GeoPoint(55.75, 37.6), new GeoPoint(55.76, 37.6));
        new RouteController(route, null);
        new RouteController(route, null);
        // The route's two points are 0.01° of latitude apart, about 1113 m, and distanceToFinish
        // holds only that.
        assertEquals(1113f, RouteController.distanceToFinish, 5f);
        ServerFixture.Peer bob = net.user("bob@example.org", "Bob");
        ServerFixture.Peer anna = net.user("anna@example.org", "Anna");
        MainActivity app = Rooms.app(net, anna);
        Rooms.create(app, ERunType.VELO, true);
        String room = InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid();
        bob.next(ETakeData.ROOM_ACCESS, bob.send(ESendData.ROOM_KNOCK, room, null));
        // the countdown runs while GPS settles at the start
        await(() -> fix(0, 0) >= 0 && TestApp.find(app.getSupportFragmentManager(), FragmentSport.class) != null);
        await(() -> fix(0, 0) >= 0 && GpsHealthcheckManager.isGpsCanBeTrusted);
        float distance = 0;
        // Legs of 150, 150, 300, 300 and 300 m, then about 201.6 m back to 10 m north of the
        // start, then four 10 m hops across it; all of them are added to distance.
        for (double[] p : new double[][]{{0, 150}, {150, 150}, {150, -150}, {-150, -150}, {-150, 150}, {-5, 10}, {5, 10}, {-5, 10}, {5, 10}}) {
            distance += fix(p[0], p[1]);
        }
        SportContentFragment content = TestApp.find(app.getSupportFragmentManager(), SportContentFragment.class);
        content.getMBinding().layoutBottomSheet.btnPause.performClick();
        Rooms.yes();
        // This 590 m jump is taken while paused; it is not added to distance, and the race must
        // leave it out too.
        fix(5, 600);
        content.getMBinding().layoutBottomSheet.btnStart.performClick();
        Rooms.yes();
        // Each fix after proceeding lies 300 m further north, the first 300 m from the paused fix,
        // and fixes go on until SensorsUnifier reports a finish.
        for (int north = 900; !SensorsUnifier.isFinisher; north += 300) {
            distance += fix(5, north);
        }
        // The race's distance must match the summed steps within 0.5 m, and its speed must be the
        // 5 m/s set on every fix.
        assertEquals(distance, SensorsUnifier.eventCurrentData.getDistance(), 0.5);
        assertEquals(5f, SensorsUnifier.eventCurrentData.getSpeed(), 0.01);
        assertTrue(distance >= InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt().getDistance());

        float finished = distance;
        // Searches Bob's inbox for an EVENT_REPORT line for Anna marked finished; its distances
        // must match the distance at the finish.
        ReportLine line = await(() -> bob.inbox.stream().filter(p -> p.getCmd() == ETakeData.EVENT_REPORT)
                .flatMap(p -> ServerFixture.read(p, EventReport.class).getList().stream())
                .filter(l -> l.getUserUuid().equals(anna.user.getUuid()) && l.getFinished()).findFirst().orElse(null));
        assertEquals(finished, line.getFinishedDistance(), 0.5);
        assertEquals(finished, line.getDistance(), 0.5);
        Set<ActionType> kinds = EnumSet.of(ActionType.START, ActionType.PAUSE, ActionType.PROCEED, ActionType.LAP, ActionType.FINISH);
        // Waits until the stored actions cover start, pause, proceed, lap and finish.
        await(() -> DbAdapter.readActionsData(room).stream().map(Action::getType).collect(Collectors.toSet()).containsAll(kinds));
        // crossing the line again without leaving the start area made no second lap
        assertEquals(1, DbAdapter.readActionsData(room).stream().filter(a -> a.getType() == ActionType.LAP).count());
        assertEquals(1, DbAdapter.readActionsData(room).stream().filter(a -> a.getType() == ActionType.FINISH).count());
    }

    @Test
    public void aRouteIsNotFinishedOutsideItsLastCorner() {
        GeoPoint start = new GeoPoint(55.75, 37.6);
        GeoPoint north = start.destinationPoint(1000, 0);
        // The route runs 1 km north, 1 km east, then 1 km south to a point 1 km east of the start,
        // where its last leg ends.
        List<GeoPoint> route = Arrays.asList(start, north, north.destinationPoint(1000, 90), start.destinationPoint(1000, 90));
        RouteController controller = new RouteController(route, null);
        // Fixes lie at the middle of the first and second legs, then 70 m north-east of the third
        // point, beyond the corner where the last leg begins; none of them reaches the last point.
        for (GeoPoint p : new GeoPoint[]{start.destinationPoint(500, 0), north.destinationPoint(500, 90), route.get(2).destinationPoint(70, 45)}) {
            controller.setLocation(LocationConvertor.getLocation(p));
        }
        assertFalse(controller.isFinished);
    }

    @Test
    public void aRestoredRouteGoesOnFromThePointsPassedBeforeIt() throws Exception {
        // a square run anticlockwise from its south-west corner; its first side is passed, then the app restarts
        GeoPoint sw = new GeoPoint(55.75, 37.6);
        GeoPoint nw = sw.destinationPoint(1000, 0);
        GeoPoint ne = nw.destinationPoint(1000, 90);
        // Five points close a 1 km square, 4000 m in all.
        List<GeoPoint> route = Arrays.asList(sw, nw, ne, sw.destinationPoint(1000, 90), sw);
        String room = "restored";
        // The listener stores each route point passed as an action for the room, which restore
        // reads later.
        RouteController before = new RouteController(route, point ->
                DbAdapter.writeActionDataRunnable(room, RouteController.convertRoutePointToAction(point)));
        // five minutes into the event
        SensorsUnifier.eventCurrentData.setTime(300_000);
        // Halfway up the west side, then 10 m past the north-west corner and 50 m east: the first
        // corner is passed.
        for (GeoPoint p : new GeoPoint[]{sw.destinationPoint(500, 0), nw.destinationPoint(10, 0).destinationPoint(50, 90)}) {
            before.setLocation(LocationConvertor.getLocation(p));
        }
        // Waits until the passed point has been written.
        await(() -> !RouteController.getRoutePoints(room).isEmpty());

        RouteController after = new RouteController(route, null);
        // A fresh controller without a listener takes its progress from what was stored for the
        // room.
        after.restore(room);
        // along the north side, 10 m inside the square: what is left is the way to the north-east corner and on
        for (GeoPoint p : new GeoPoint[]{nw.destinationPoint(10, 180).destinationPoint(500, 90), nw.destinationPoint(10, 180).destinationPoint(600, 90)}) {
            after.setLocation(LocationConvertor.getLocation(p));
        }
        // From 600 m along the north side, 400 m remain to the north-east corner, then 1000 m down
        // the east side and 1000 m along the south side: 2400 m, with tolerance for the 10 m
        // offset.
        assertEquals(2400f, RouteController.distanceToFinish, 20f);
    }
}
