/*
 * Hosts an osmdroid map that draws a live workout track, a heading cursor, action markers, planned
 * pathways and switchable tile layers. Callers feed positions through setCamera or showTrack. Each
 * point widens mapArea and is appended to the shared polyline, and the camera is refit inside
 * map.post so that overlay and camera work runs on the UI thread. Camera moves depend on
 * isMapCenteringAllowed, which touch input clears for a few seconds, on isAutoZoom, and on
 * uuidTargetUser matching the signed-in user. init runs from onCreateView and must come before the
 * other methods, since they use binding and the overlays it creates; clear rebuilds the overlay
 * list from those same objects.
 */
package com.evroria.sportup.Fragments.Map.OpenStreetMap;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Map.AverageGeoPoint;
import com.evroria.sportup.Fragments.Map.LocationConvertor;
import com.evroria.sportup.Fragments.Map.MapArea;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.ActionType;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.Fragments.Room.Sport.InflectionPoint.InflectionPoint;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.FusedLocation;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.MyTimer;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.BitmapUtilities;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.GenerateBitmap;
import com.evroria.sportup.Utils.SerializationUtils;
import com.evroria.sportup.databinding.FragmentOsmBinding;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.function.Consumer;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.drawing.MapSnapshot;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

@SuppressLint("NonConstantResourceId")
@RequiresApi(api = Build.VERSION_CODES.N)
public class OSMFragment extends Fragment {
    /**
     * Limit on how many pathway points each get a numbered marker; longer pathways only mark their
     * first and last points.
     */
    public static final int MAX_NUMBER_OF_MARKS = 100;
    public static final float POLYLINE_WIDTH = 10f;

    public static final double MAX_ZOOM_LEVEL = 18.0;

    public static final double MIN_ZOOM_LEVEL = 4.0;

    /**
     * Marker icons waiting for a position; setCamera removes at most one per fix and places it at
     * that fix.
     */
    private final Queue<Drawable> queueMarkers = new LinkedList<>();

    /**
     * Milliseconds after a touch during which zoomToBoundingBox will not move the camera.
     */
    private final long MAP_CENTERING_PROHIBITION_TIME = 5000L;

    /**
     * Metres summed along the last pathway drawn by setPathway, reset on each call.
     */
    private double pathDistance;

    private final AverageGeoPoint averageGeoPoint = new AverageGeoPoint(5);
    /**
     * Previous cursor position (or smoothed position) used as the start point of the cursor
     * bearing; clear resets it to null.
     */
    private GeoPoint prevGeoPoint;
    private FragmentOsmBinding binding;
    private Runnable initCallback;
    private final MapArea mapArea = new MapArea();
    private Consumer<GeoPoint> clickGeoPoint;

    private RotationGestureOverlay rotationGestureOverlay;
    private MapEventsOverlay mapEventsOverlay;


    /**
     * Read once at construction; the camera only follows new points while this equals the
     * signed-in user's uuid.
     */
    public String uuidTargetUser = AuthUtils.authorizedUser.getUserDTO().getUuid();

    public MapArea getMapArea() {
        return mapArea;
    }

    public Polyline getPolyline() {
        return polyline;
    }

    /**
     * Live track line; init and clear replace it, so getPolyline returns whichever instance is
     * current.
     */
    private Polyline polyline = new Polyline();
    private Marker cursor;
    private boolean isMapCenteringAllowed = true;
    /**
     * Fires once after a touch pause, stopping itself and allowing camera centering again.
     */
    private final MyTimer touchTimer = new MyTimer() {
        @Override
        public void callingBack() {
            this.stop();
            isMapCenteringAllowed = true;
        }
    };

    public void setClickGeoPoint(Consumer<GeoPoint> clickGeoPoint) {
        this.clickGeoPoint = clickGeoPoint;
    }

    private boolean isAutoZoom = true;

    public boolean isAutoZoom() {
        return isAutoZoom;
    }

    public void setInitCallback(Runnable callback) {
        this.initCallback = callback;
    }

    public double getPathDistance() {
        return pathDistance;
    }

    /**
     * Enabling posts a refit of the whole track area and then animates over one second to the last
     * cursor point; disabling only straightens the cursor. The flag itself changes at once, before
     * the posted refit runs.
     */
    public void setAutoZoom(boolean autoZoom) {
        if (autoZoom) {
            binding.map.post(
                    () -> {
                        binding.map.getController().setCenter(mapArea.getBoundingBox().getCenterWithDateLine());
                        binding.map.zoomToBoundingBox(mapArea.getBoundingBox(), false, (int) SportUpApplication.getAppContext().getResources().getDimension(R.dimen.map_padding));
                        binding.map.getController().animateTo(prevGeoPoint ,binding.map.getZoomLevelDouble(), 1000L, 0.f);
                        binding.map.invalidate();
                    }
            );
        } else{
            if (cursor != null)
                cursor.setRotation(0);}
        isAutoZoom = autoZoom;
    }

    @Override
    public void onDestroy() {
        touchTimer.stop();
        super.onDestroy();
    }

    public MapView getMapView() {
        return binding.map;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentOsmBinding.inflate(inflater, container, false);
        init();
        return binding.getRoot();
    }

    public void init() {
        // Keeps the MapView from tearing itself down when it is detached, so the same map survives
        // view changes.
        binding.map.setDestroyMode(false);
        mapArea.clear();
        // Lifts StrictMode thread restrictions for the whole thread, not only for this map.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        binding.map.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        binding.map.setMultiTouchControls(true);
        binding.map.setFocusable(true);
        binding.map.setBackgroundColor(Color.TRANSPARENT);
        // A fresh line per init so that a re-inflated view does not share the old view's overlay.
        polyline = new Polyline();

        @ColorInt int colorTrack = ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_track);
        polyline.getOutlinePaint().setColor(colorTrack);
        polyline.getOutlinePaint().setStrokeWidth(POLYLINE_WIDTH);

        cursor = new Marker(binding.map);
        cursor.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER);
        cursor.setIcon(ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_up_arrow_circle));

        // Overlays and zoom limits are set up after the view is posted, so other methods must not
        // rely on them right after init returns.
        binding.map.post(() -> {
            binding.map.getOverlays().add(polyline);
            binding.map.setMultiTouchControls(true);
            binding.map.setClickable(true);
            // Touching the map suspends auto-centering until the timer fires
            binding.map.setOnTouchListener((view, motionEvent) -> {
                touchTimer.stop();
                // If start reports that the timer did not start, update is called instead; either
                // way each touch restarts the pause period.
                if (!touchTimer.start(MAP_CENTERING_PROHIBITION_TIME))
                    touchTimer.update();
                isMapCenteringAllowed = false;
                // Stops parent views such as scroll containers from taking the gesture away from
                // the map.
                binding.map.requestDisallowInterceptTouchEvent(true);
                // Returning false lets the map's own handlers still pan, zoom and rotate.
                return false;
            });
            rotationGestureOverlay = new RotationGestureOverlay(binding.map);
            rotationGestureOverlay.setEnabled(true);
            MapEventsReceiver mapEventsReceiver = new MapEventsReceiver() {
                @Override
                public boolean singleTapConfirmedHelper(GeoPoint p) {
                    // Single taps are passed to the optional listener as map coordinates, but are
                    // never consumed.
                    if (clickGeoPoint != null)
                        clickGeoPoint.accept(p);
                    return false;
                }

                @Override
                public boolean longPressHelper(GeoPoint p) {
                    return false;

                }
            };

            mapEventsOverlay = new MapEventsOverlay(mapEventsReceiver);
            binding.map.getOverlayManager().add(rotationGestureOverlay);
            binding.map.getOverlays().add(mapEventsOverlay);
            binding.map.setMaxZoomLevel(MAX_ZOOM_LEVEL);
            binding.map.setMinZoomLevel(MIN_ZOOM_LEVEL);

            // Fixed starting centre at the lowest zoom, shown until a last known location arrives.
            GeoPoint geoPointZero = new GeoPoint(58.01046, 56.25017);

            binding.map.getController().setZoom(MIN_ZOOM_LEVEL);
            binding.map.getController().setCenter(geoPointZero);

            binding.map.post(() -> {
                // initCallback runs exactly once on either path: after centring at full zoom when
                // a location is known, or at once when it is not.
                FusedLocation.getLastLocation((location) -> {
                    GeoPoint geoPoint = LocationConvertor.getGeoPoint(location);
                    if (geoPoint != null) {
                        binding.map.post(() -> {
                            binding.map.getController().setZoom(MAX_ZOOM_LEVEL);
                            binding.map.getController().setCenter(geoPoint);
                            if (initCallback != null)
                                initCallback.run();
                        });
                    } else {
                        if (initCallback != null)
                            initCallback.run();
                    }
                });
            });
        });
    }

    public void setCamera(Location location, Runnable runnable) {
        GeoPoint geoPoint = LocationConvertor.getGeoPoint(location);
        setCamera(geoPoint, runnable);
    }

    /**
     * Adds one live fix: it widens the area, then after the posted camera step it extends the
     * track, moves the cursor and places one queued marker. runnable may be null; a null point
     * skips all drawing but still runs it.
     */
    public void setCamera(GeoPoint geoPoint, Runnable runnable) {
        if (geoPoint != null) {
            mapArea.computeArea(geoPoint);
            if (binding.map.getController() != null) {
                zoomToBoundingBox(geoPoint,
                        () -> {
                            drawPolygon(geoPoint);
                            setCursor(geoPoint);
                            if (!queueMarkers.isEmpty()) {
                                setMarker(geoPoint, queueMarkers.poll());
                            }
                            if (runnable != null)
                                runnable.run();
                        });
            }
        } else {
            if (runnable != null)
                runnable.run();
        }
    }

    public void zoomToBoundingBox(GeoPoint geoPoint, Runnable finishAction) {

        binding.map.post(() -> {
            // The box test compares references, not contents, so it almost always passes; the real
            // gate is the touch pause.
            if ((mapArea.getBoundingBox() != null) && (mapArea.getBoundingBox() != binding.map.getBoundingBox()) && (isMapCenteringAllowed)) {
                // Auto zoom fits the whole area with padding, while manual mode only re-centres on
                // the newest point; neither happens when another user's track is shown.
                if (isAutoZoom) {
                    if (uuidTargetUser.equals(AuthUtils.authorizedUser.getUserDTO().getUuid())) {
                        binding.map.getController().setCenter(mapArea.getBoundingBox().getCenterWithDateLine());
                        binding.map.zoomToBoundingBox(mapArea.getBoundingBox(), false, (int) SportUpApplication.getAppContext().getResources().getDimension(R.dimen.map_padding));
                    }
                } else {
                    if (uuidTargetUser.equals(AuthUtils.authorizedUser.getUserDTO().getUuid())) {
                        binding.map.getController().setCenter(geoPoint);
                    }
                }
                binding.map.invalidate();
            }
            // Runs whether or not the camera moved, so finishAction must not be null.
            finishAction.run();
        });
    }

    public void addMarker(Drawable marker) {
        if (marker != null)
            queueMarkers.offer(marker);
    }

    /**
     * Returns 360 minus the initial great-circle bearing in degrees, so the value runs
     * counter-clockwise from north. Example: from (0,0) to (0,1) gives a = sin 1°, b = 0, atan2 =
     * 90°, result 270; due north gives 360. Either point null gives 0.
     */
    private float getBearing(GeoPoint from, GeoPoint to) {
        double bearing = 0.f;
        if ((from != null) && (to != null)) {
            double lat1 = from.getLatitude();
            double long1 = from.getLongitude();
            double lat2 = to.getLatitude();
            double long2 = to.getLongitude();

            double deltaLong = long2 - long1;

            double a = Math.sin(Math.toRadians(deltaLong)) * Math.cos(Math.toRadians(lat2));
            double b = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2)) - Math.sin(Math.toRadians(lat1)) * Math.cos(
                    Math.toRadians(lat2)) * Math.cos(Math.toRadians(deltaLong));
            double y = Math.atan2(a, b);
            bearing = 360.d - (Math.toDegrees(y));
        }
        return (float) bearing;
    }

    public void setMarker(Location location, Drawable ico) {
        GeoPoint geoPoint = LocationConvertor.getGeoPoint(location);
        setMarker(geoPoint, ico);
    }

    public void setMarker(GeoPoint geoPoint, Drawable ico) {
        if ((geoPoint != null) && (ico != null)) {
            // Posted so that overlays change on the UI thread; skipped if the map repository is
            // gone or the activity is missing or destroyed, and a NullPointerException raised
            // while building the marker is only logged.
            binding.map.post(() -> {
                if (binding.map.getRepository() != null && getActivity() != null && !getActivity().isDestroyed()) {
                    try {
                        Marker marker = new Marker(binding.map);
                        marker.setPosition(geoPoint);
                        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER);
                        marker.setIcon(ico);
                        binding.map.getOverlays().add(marker);
                        binding.map.invalidate();
                    } catch (NullPointerException e) {
                        DebugUtils.logException(e);
                    }
                }
            });
        }
    }

    public void setCursor(Location location) {
        GeoPoint geoPoint = LocationConvertor.getGeoPoint(location);
        setCursor(geoPoint);
    }

    public void setCursor(GeoPoint geoPoint) {
        if (geoPoint != null) {
            try {
                // The position changes at once, while adding the overlay is posted and only done
                // if the cursor is not already on the map, so repeated calls never stack cursors.
                cursor.setPosition(geoPoint);

                // Rotation only changes when averageGeoPoint.set returns true; then the next
                // bearing starts from the averaged point instead of the raw fix.
                if (averageGeoPoint.set(geoPoint)) {
                    float brng = getBearing(prevGeoPoint, geoPoint);
                    cursor.setRotation(brng);
                    prevGeoPoint = averageGeoPoint.getGeoPoint();
                } else prevGeoPoint = geoPoint;
                binding.map.post(() -> {
                    if (!binding.map.getOverlays().contains(cursor))
                        binding.map.getOverlays().add(cursor);
                });
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        }
    }

    /**
     * Puts a labelled sign at the segment's end point, showing the altitude change since the last
     * inflection point followed by the altitude unit; actions with no drawable are skipped.
     */
    private void setInflection(Action action) {
        InflectionPoint inflectionPoint = action.getInflectionPoint();
        if (BitmapUtilities.getDrawable(action) != null) {
            @ColorInt int color = ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_road_sign);
            Drawable drawable = BitmapUtilities.getDrawable(action);
            String txt = UnitConverter.convertAltitudeToString(inflectionPoint.getAltitudeBetweenLastInflectionPoint()) + UnitConverter.eMeasureToString(EMeasureType.ALTITUDE);
            List<String> list = new ArrayList<>();
            list.add(txt);
            MarkerWithLabel m = MarkerWithLabel.get(binding.map, drawable, list, color, 1.2f, LocationConvertor.getLocation(inflectionPoint.getEndGeoPoint()));
            binding.getRoot().post(() -> binding.map.getOverlays().add(m));
        }
    }

    public void drawPolygon(Location location) {
        GeoPoint geoPoint = LocationConvertor.getGeoPoint(location);
        drawPolygon(geoPoint);
    }

    /**
     * Only appends to the current polyline; the map redraws the new point on its next invalidate.
     */
    public void drawPolygon(GeoPoint geoPoint) {
        if ((binding.map.getController() != null) && (geoPoint != null) && (polyline != null)) {
            try {
                polyline.addPoint(geoPoint);
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        }
    }

    /**
     * Replays a saved track on the UI thread: every point with a position widens the area and
     * extends the line, then actions are drawn and the camera fits the area's centre. With a null
     * or empty list only runnable runs.
     */
    public void showTrack(List<EventCurrentData> list, List<Action> actions, Runnable runnable) {
        if ((list != null) && (!list.isEmpty())) {
            binding.map.post(() -> {
                list.forEach((o) -> {
                    if (o.getGeoPoint() != null) {
                        {
                            mapArea.computeArea(o.getGeoPoint());
                            drawPolygon(o.getGeoPoint());
                        }
                    }
                });
                restoreActions(actions);
                zoomToBoundingBox(mapArea.getCenter(), runnable);
            });
        } else {
            runnable.run();
        }
    }

    /**
     * Removes every overlay, including markers, pathways, the cursor and added tile layers, then
     * puts back a fresh track line and the gesture and tap overlays made in init; setCursor adds
     * the cursor back on its next call.
     */
    public void clear() {
        polyline = new Polyline();
        @ColorInt int colorTrack = ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_track);
        polyline.getOutlinePaint().setColor(colorTrack);
        polyline.getOutlinePaint().setStrokeWidth(POLYLINE_WIDTH);
        mapArea.clear();
        binding.map.getOverlays().clear();
        binding.map.getOverlays().add(polyline);
        binding.map.getOverlays().set(0, polyline);
        binding.map.getOverlayManager().add(rotationGestureOverlay);
        binding.map.getOverlays().add(mapEventsOverlay);
        // With no previous point, the next bearing is 0 and the cursor points north.
        prevGeoPoint = null;
    }

    public void restoreActions(List<Action> actions) {
        if (actions != null) {
            actions.forEach(this::setAction);
        }
    }

    /**
     * Chooses the icon by action type: route and check points get their title drawn as a 24-size
     * coloured text icon, BOTTOM and TOP become altitude signs, and any other type uses its own
     * drawable if one exists. Actions without a position are ignored, and exceptions are logged.
     */
    public void setAction(Action action) {
        try {
            if ((action != null) && (action.getGeoPoint() != null)) {
                switch (action.getType()) {
                    case ROUTE_POINT -> {
                        @ColorInt int color = ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_route_points);
                        Drawable drawable = GenerateBitmap.textToDrawable(action.getRoutePoint().getTitle(), 24, color);
                        setMarker(action.getGeoPoint(), drawable);
                    }
                    case CHECK_POINT -> {
                        @ColorInt int color = ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_check_points);
                        Drawable drawable = GenerateBitmap.textToDrawable(action.getCheckPoint().getTitle(), 24, color);
                        setMarker(action.getGeoPoint(), drawable);
                    }
                    case BOTTOM, TOP -> setInflection(action);
                    default -> {
                        Drawable drawable = BitmapUtilities.getDrawable(action);
                        if (drawable != null) {
                            setMarker(action.getGeoPoint(), drawable);
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    /**
     * Rebuilds a room's saved track from the database, fix by fix through setCamera, then draws
     * its actions and zooms fully in. Returns true only if saved points exist and nothing threw.
     */
    public boolean restoreMap(RoomDTO room) {
        try {
            List<EventCurrentData> list = DbAdapter.readClientData(room.getUuid());
            if ((list != null) && (!list.isEmpty())) {
                List<Action> actions = DbAdapter.readActionsData(room.getUuid());
                for (EventCurrentData o : list) {
                    // Each fix posts its own camera step, so the camera work runs after this loop
                    // has finished.
                    setCamera(o.getGeoPoint(), null);
                }
                restoreActions(actions);
                binding.map.getController().setZoom(MAX_ZOOM_LEVEL);
                binding.map.invalidate();
                return true;
            }
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
        return false;
    }

    /**
     * Draws the pathway of the last WORKOUT action saved under uuid. Returns true whenever any
     * actions were read, even if none is a workout or the pathway is empty.
     */
    public boolean restorePathway(String uuid) {
        if (uuid != null) {
            try {
                List<Action> actions = DbAdapter.readActionsData(uuid);
                if ((actions != null) && (!actions.isEmpty())) {
                    // reduce keeping the second element leaves the last match in list order.
                    Action action = actions.stream().filter(a -> a.getType().equals(ActionType.WORKOUT)).reduce((first, second) -> second).orElse(null);
                    if (action != null) {
                        Workout workout = SerializationUtils.fromJson(action.getSerializedObject(), Workout.class);
                        if (workout != null) {
                            if (workout.getPathway() != null && !workout.getPathway().isEmpty())
                                setPathway(workout.getPathway());
                        }
                    }
                    return true;
                }
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        }
        return false;
    }

    public void setPathway(List<GeoPoint> geoPoints) {
        @ColorInt int color = ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_pathway);
        setPathway(geoPoints, color);
    }

    /**
     * Draws the pathway as its own line, which no field keeps, so only clear removes it. Example:
     * points A, B, C give markers 0, 1, 2 and pathDistance = AB + BC in metres; the first step
     * measures A to itself, 0.
     */
    public void setPathway(List<GeoPoint> geoPoints, @ColorInt int color) {
        if (geoPoints != null && !geoPoints.isEmpty()) {
            Polyline polyline = new Polyline();
            polyline.getOutlinePaint().setColor(color);
            polyline.getOutlinePaint().setStrokeWidth(POLYLINE_WIDTH);
            binding.map.getOverlays().add(polyline);
            GeoPoint geoPointPrev = geoPoints.get(0);
            pathDistance = 0d;
            for (int i = 0; i < geoPoints.size(); i++) {
                GeoPoint geoPoint = geoPoints.get(i);
                polyline.addPoint(geoPoint);
                // Numbered markers up to MAX_NUMBER_OF_MARKS points; above that only both ends get
                // the small point icon.
                if (geoPoints.size() <= MAX_NUMBER_OF_MARKS) {
                    Drawable drawable = GenerateBitmap.textToDrawable(String.valueOf(i), 24, color);
                    setMarker(geoPoint, drawable);
                } else {
                    if ((i == 0) || (i == (geoPoints.size() - 1)))
                        setMarker(geoPoints.get(i), ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_point_8));
                }
                double dist = geoPoint.distanceToAsDouble(geoPointPrev);

                pathDistance += dist;
                geoPointPrev = geoPoint;
            }
            binding.map.invalidate();
        }
    }

    /**
     * Inside the post, the main source replaces the base tiles, every existing TilesOverlay is
     * detached and removed, and one transparent-background overlay is added per extra source,
     * drawn above the overlays already present. The logo changes only when the main map has one.
     */
    public void setSource(CurrentMaps data) {
        binding.map.post(() -> {
            binding.map.setTileSource(data.mainMap.source);
            binding.map.getOverlays().removeIf(o -> {
                if (o instanceof TilesOverlay) {
                    ((TilesOverlay) o).onDetach(binding.map);
                    return true;
                }
                return false;
            });

            for (Map.Entry<String, TileSource> entry : data.addedMaps.entrySet()) {
                TileSource mapApp = entry.getValue();
                MapTileProviderBasic mapTileProviderBasic = new MapTileProviderBasic(SportUpApplication.getAppContext());
                mapTileProviderBasic.setTileSource(mapApp.source);
                TilesOverlay tilesOverlay = new TilesOverlay(mapTileProviderBasic, binding.map.getContext());
                tilesOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
                binding.map.getOverlays().add(tilesOverlay);
            }

            if (data.mainMap.idLogo != null) {
                binding.logoApp.setImageDrawable(ContextCompat.getDrawable(SportUpApplication.getAppContext(), (data.mainMap.idLogo)));
            }
            Analytics.send("set_source_map");
        });
        // These run on the calling thread right away, before the posted tile swap.
        data .setAnalytics();
        data .save();
    }

    public Bitmap captureScreen() {
        return BitmapUtilities.screenShot(binding.getRoot());
    }

    /**
     * Renders the map off the UI thread and passes the bitmap on only when the canvas status is
     * CANVAS_OK, so consumer may never be called. If setup throws, it gets a screenshot of the
     * whole fragment view instead.
     */
    public void captureScreen(Consumer<Bitmap> consumer) {
        try {
            MapSnapshot.MapSnapshotable listener = mapSnapshot -> {
                if (mapSnapshot.getStatus() == MapSnapshot.Status.CANVAS_OK) {
                    consumer.accept(mapSnapshot.getBitmap());
                }
            };

            MapSnapshot mapSnapshot = new MapSnapshot(listener, 15, binding.map);
            Thread thread = new Thread(mapSnapshot);
            thread.start();
        } catch (Exception ex) {
            DebugUtils.logException(ex);
            consumer.accept(captureScreen());
        }
    }
}
