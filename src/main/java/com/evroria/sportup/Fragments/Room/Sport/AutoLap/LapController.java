/*
 * Detects completed laps from a stream of location fixes and hands each one to a callback. The
 * first fix, or the first fix after the start is cleared, becomes both the start point and the
 * observer point. Every later fix in setCurrentLocation updates the bearing from the observer to
 * the user and the distance to the start, and then checkFinishLine decides whether a lap has
 * ended. getLap turns the running distance and time totals of SensorsUnifier into one lap's
 * distance, time, speed and spoken description, and restore rebuilds the counters from saved
 * actions.
 */
package com.evroria.sportup.Fragments.Room.Sport.AutoLap;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.ActionType;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.DistanceConverter;
import com.evroria.sportup.Units.SpeedConverter;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Utils.DebugUtils;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import org.osmdroid.util.GeoPoint;

public class LapController {
    private final Consumer<Lap> callback;
    /**
     * A fix strictly closer than this is inside the start area, so 19.9 m counts as inside and
     * 20.0 m does not.
     */
    private final int SIZE_START_AREA = 20; //meters
    //azimuth between observer location and start point without normalize
    private double azimuthBetweenObserverAndStart;
    //azimuth between observer location and user location without normalize
    private double azimuthBetweenObserverAndUser;
    /**
     * Sum of the observer-to-user and observer-to-start bearings, each first passed through
     * normalize180, then rounded to hundredths; a lap can end only when this value changes sign.
     */
    private double normalizedAngleBetweenObserverAndUser;
    /**
     * Angle from the previous checkFinishLine call, compared with the current one to find the sign
     * change.
     */
    private double prevNormalizedAngleBetweenObserverAndUser;
    private double distanceBetweenUserToStart;
    private double distanceBetweenObserverToStart;
    private GeoPoint startGeoPoint;
    private GeoPoint observerGeoPoint;
    private GeoPoint currentGeoPoint;
    /**
     * While true, the next non-null fix given to setCurrentLocation becomes the start point.
     */
    private boolean isStartsLocationIsUnknown = true;
    private boolean isUserInStartingArea = false;
    /**
     * Set whenever a fix lands outside the start area and cleared when a lap is counted or the
     * start is reset, so each lap needs the user to leave the area and come back.
     */
    private boolean isReadyToComplete = false;
    private int lapCounter = 0;
    /**
     * Running distance and time from SensorsUnifier at the last counted lap; getLap subtracts them
     * from the current totals to get a single lap's values.
     */
    private float totalLapsDistance = 0;
    private long totalLapsTime = 0;


    public LapController(Consumer<Lap> callback) {
        this.callback = callback;

    }

    public double getAzimuthBetweenObserverAndUser() {
        return azimuthBetweenObserverAndUser;
    }

    public double getNormalizedAngleBetweenObserverAndUser() {
        return normalizedAngleBetweenObserverAndUser;
    }

    public double getPrevNormalizedAngleBetweenObserverAndUser() {
        return prevNormalizedAngleBetweenObserverAndUser;
    }


    public double getDistanceBetweenUserToStart() {
        return distanceBetweenUserToStart;
    }

    public double getDistanceBetweenObserverToStart() {
        return distanceBetweenObserverToStart;
    }



    /**
     * Null is ignored and the previous observer is kept. The observer-to-start bearing and
     * distance are recomputed only when a start already exists.
     */
    public void setObserverLocation(GeoPoint observerGeoPoint) {
        if (observerGeoPoint != null) {
            this.observerGeoPoint = observerGeoPoint;
            if (startGeoPoint != null) {
                azimuthBetweenObserverAndStart = this.observerGeoPoint.bearingTo(this.startGeoPoint);
                distanceBetweenObserverToStart = this.observerGeoPoint.distanceToAsDouble(this.startGeoPoint);
            }
        }
    }

    /**
     * Clearing both flags means the next lap can complete only after the user has left the start
     * area again. Null marks the start as unknown, so the next fix becomes the new start.
     */
    public void setStartsLocation(GeoPoint geoPoint) {
        isUserInStartingArea = false;
        isReadyToComplete = false;
        if (geoPoint != null) {
            startGeoPoint = geoPoint;
            isStartsLocationIsUnknown = false;
            setObserverLocation(startGeoPoint); //when we set "start" point we assume that user is there (observer location)
        } else {
            isStartsLocationIsUnknown = true;
        }
    }

    public void setCurrentLocation(GeoPoint geoPoint) {
        if (geoPoint != null) {
            try {
                currentGeoPoint = geoPoint;
                // On the first fix, start and observer become this same point, so the distance to
                // the start is 0 and the user begins inside the area.
                if (isStartsLocationIsUnknown) {
                    setStartsLocation(currentGeoPoint);
                }

                if (observerGeoPoint != null && startGeoPoint != null) {
                    //current azimuth from observer to user
                    azimuthBetweenObserverAndUser = observerGeoPoint.bearingTo(currentGeoPoint);
                    normalizedAngleBetweenObserverAndUser = normalize180(azimuthBetweenObserverAndUser) + normalize180(azimuthBetweenObserverAndStart);
                    //round to 2 decimal places, hundredths angles
                    normalizedAngleBetweenObserverAndUser = (double) Math.round(normalizedAngleBetweenObserverAndUser * 100) / 100;

                    distanceBetweenUserToStart = currentGeoPoint.distanceToAsDouble(startGeoPoint);

                    isUserInStartingArea = (distanceBetweenUserToStart < SIZE_START_AREA);
                }

                // Runs on every fix, even before start and observer exist, so the previous angle
                // always comes from the last fix.
                Lap lap = checkFinishLine();
                if (lap != null && callback != null) {
                    callback.accept(lap);
                }


            } catch (Exception ex) {
                // Any exception is logged and swallowed, so a failing fix produces no lap and
                // nothing reaches the caller.
                DebugUtils.logException(ex);
            }
        }
    }


    /**
     * Check pass trought start point
     */
    public Lap checkFinishLine() {
        Lap lap = null;

        // Either direction of sign change counts, for example previous -0.5 and current 0.3, or
        // previous 0.0 and current -1.2. A fix outside the area arms the next lap instead.
        if (isUserInStartingArea) {
            if (isReadyToComplete) {
                boolean isPassStart = prevNormalizedAngleBetweenObserverAndUser < 0 && normalizedAngleBetweenObserverAndUser >= 0;
                if (normalizedAngleBetweenObserverAndUser < 0 && prevNormalizedAngleBetweenObserverAndUser >= 0) {
                    isPassStart = true;
                }

                if (isPassStart) {
                    isReadyToComplete = false;
                    lap = getLap(currentGeoPoint);
                    totalLapsDistance = SensorsUnifier.eventCurrentData.getDistance();
                    totalLapsTime = SensorsUnifier.eventCurrentData.getTime();
                }
            }
        } else {
            isReadyToComplete = true;
        }
        // Updated on every call, inside or outside the area, so the next comparison always uses
        // the immediately preceding angle.
        prevNormalizedAngleBetweenObserverAndUser = normalizedAngleBetweenObserverAndUser;
        return lap;
    }

    /**
     * Get the Lap
     *
     * @param geoPoint
     * @return Lap
     */
    private Lap getLap(GeoPoint geoPoint) {
        // lapCounter is incremented before the speed check, so a null return for an infinite speed
        // still uses up a lap number and advances the totals.
        if (geoPoint != null) {
            lapCounter++;
            long timeLap = SensorsUnifier.eventCurrentData.getTime() - totalLapsTime;
            float distanceLap = SensorsUnifier.eventCurrentData.getDistance() - totalLapsDistance;
            totalLapsDistance = SensorsUnifier.eventCurrentData.getDistance();
            totalLapsTime = SensorsUnifier.eventCurrentData.getTime();
            float speed = 0;
            if (distanceLap != 0 && timeLap != 0) {
                // Time is divided by 1000 to get seconds, so 400 distance units over 120000 gives
                // about 3.33 per second. A zero distance or zero time leaves speed at 0.
                speed = (distanceLap / (timeLap / 1000.0F));
            }
            // Joins the speech_lap text, filled with the lap number, the distance string and the
            // spoken time, to the spoken speed with ", ".
            String description = String.format(InMemoryDataHolder.settings.getLocale(), "%s, %s",
                    String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.speech_lap), lapCounter, DistanceConverter.bigDistanceToString(distanceLap), TimeConverter.forSpeech(timeLap)),
                    SpeedConverter.getStringForSpeech(speed)
            );
            //check if speed isn't infinite
            if (!Float.isInfinite(speed)) {
                // time holds the overall elapsed time, while timeBetweenLastLap holds this lap's
                // own duration.
                return Lap.builder()
                        .title(Integer.toString(lapCounter))
                        .description(description)
                        .time(SensorsUnifier.eventCurrentData.getTime())
                        .distance(distanceLap)
                        .speed(speed)
                        .timeBetweenLastLap(timeLap)
                        .geoPoint(geoPoint)
                        .build();
            }

        }

        return null;
    }


    /**
     * A null or empty list changes nothing. Otherwise it recounts LAP actions and sums their
     * distances and durations into the totals that getLap subtracts from.
     */
    public void restore(String data) {
        List<Action> list = DbAdapter.readActionsData(data);
        if (list != null && !list.isEmpty()) {
            this.lapCounter = 0;
            totalLapsDistance = 0;
            totalLapsTime = 0;
            for (Action action : list) {
                if (action.getType() == ActionType.LAP) {
                    lapCounter++;
                    Lap lap = action.getLap();
                    if (lap != null) {
                        totalLapsDistance += lap.getDistance();
                        totalLapsTime += lap.getTimeBetweenLastLap();
                    }
                }
                //we must take special START point (when we started in regular way)
                if (action.getType() == ActionType.START) {
                    // A later START overwrites an earlier one, so the last START in the list wins;
                    // observer point and flags are not touched here.
                    this.startGeoPoint = action.getGeoPoint();
                }

            }
        }
    }

    /**
     * Normalisation values del to degress in inteval (-180,180]
     *
     * @param deg
     * @return
     */
    public static double normalize180(double deg) {
        //dont work for value equals 180.0
        if (deg == 180.0) {
            return deg;
        }
        // For example, 190 gives 370 % 360 = 10, minus 180 = -170; -190 gives -10, which is
        // shifted to 350, minus 180 = 170.
        double shifted = (deg + 180.0) % 360.0;
        return (shifted < 0.0 ? shifted + 360.0 : shifted) - 180.0;
    }


}
