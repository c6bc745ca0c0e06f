/*
 * Records a timestamped event at a map point, of a given ActionType. Each event carries either a
 * URI string or a payload object stored as Gson JSON. Constructors accept a GeoPoint, or an
 * Android Location that is converted to one. The object constructor serializes the payload at
 * once, and the typed getters deserialize it with TypeToken types. Lombok @Data generates the
 * remaining accessors plus equals, hashCode and toString; chain = false keeps the setters
 * returning void.
 */
package com.evroria.sportup.Fragments.Room.Sport;

import android.location.Location;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HearRateZonesChangeController.HeartRateZonePoint;
import com.evroria.sportup.Fragments.Map.LocationConvertor;
import com.evroria.sportup.Fragments.Room.Sport.AutoLap.Lap;
import com.evroria.sportup.Fragments.Room.Sport.CheckPoints.CheckPoint;
import com.evroria.sportup.Fragments.Room.Sport.InflectionPoint.InflectionPoint;
import com.evroria.sportup.Fragments.Room.Sport.RoutePoints.RoutePoint;
import com.evroria.sportup.InMemoryDataHolder;

import java.lang.reflect.Type;

import lombok.Data;
import lombok.experimental.Accessors;

import org.osmdroid.util.GeoPoint;

@Data
@Accessors(chain = false)
public class Action {
    private final GeoPoint geoPoint;
    private final ActionType type;
    private String uri;
    private String serializedObject;
    private long time;

    public Action(long time, GeoPoint geoPoint, ActionType type, String uri) {
        this.time = time;
        this.geoPoint = geoPoint;
        this.type = type;
        this.uri = uri;
    }

    public Action(long time, Location location, ActionType type, String uri) {
        this.time = time;
        this.geoPoint = LocationConvertor.getGeoPoint(location);
        this.type = type;
        this.uri = uri;
    }

    /**
     * Leaves uri null; the URI constructors leave serializedObject null.
     */
    public Action(long time, GeoPoint geoPoint, ActionType type, Object object) {
        this.time = time;
        this.geoPoint = geoPoint;
        this.type = type;
        this.serializedObject = InMemoryDataHolder.gson.toJson(object);
    }

    /**
     * Replaces the Lombok getter for uri: it parses the stored string into a Uri and returns null
     * when no URI was set.
     */
    public Uri getUri() {
        if (this.uri != null) {
            return Uri.parse(uri);
        }
        return null;
    }


    /**
     * Nothing checks that the stored JSON matches the requested type. On an action built without
     * an object, serializedObject is null and Gson returns null.
     */
    public Object getObject(Type type) {
        return InMemoryDataHolder.gson.fromJson(serializedObject, type);
    }

    public CheckPoint getCheckPoint() {
        // The anonymous TypeToken subclass captures the full type that Gson needs to rebuild the
        // object; the same pattern repeats in the getters below.
        Type t = new TypeToken<CheckPoint>() {
        }.getType();
        return (CheckPoint) getObject(t);
    }

    public RoutePoint getRoutePoint() {
        Type t = new TypeToken<RoutePoint>() {
        }.getType();
        return (RoutePoint) getObject(t);
    }

    public Lap getLap() {
        Type t = new TypeToken<Lap>() {
        }.getType();
        return (Lap) getObject(t);
    }

    public InflectionPoint getInflectionPoint() {
        Type t = new TypeToken<InflectionPoint>() {
        }.getType();
        return (InflectionPoint) getObject(t);
    }

    public HeartRateZonePoint getHeartRateZoneChange() {
        Type t = new TypeToken<HeartRateZonePoint>() {
        }.getType();
        return (HeartRateZonePoint) getObject(t);
    }

}
