/*
 * Turns the running session distance into check-points at a fixed spacing of one kilometre, one
 * mile or one nautical mile, chosen by the measure system in settings. setDistance feeds the total
 * into a DistanceCatcher. Each time the next multiple is crossed, the callback builds a CheckPoint
 * with the rounded distance in units, a spoken description and the average speed since the
 * previous check-point, then passes it to the consumer. restore seeds the catcher and prevTime
 * from the last saved check-point so counting resumes after a restart. The static helpers read
 * saved actions from DbAdapter and filter them by type.
 */
package com.evroria.sportup.Fragments.Room.Sport.CheckPoints;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Map.LocationConvertor;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.ActionType;
import com.evroria.sportup.Fragments.Room.Sport.RoutePoints.RouteController;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.SpeedConverter;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.DistanceCatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class DistanceController {

    /**
     * Both spacings are converted to metres in the constructor before use; the miles value serves
     * for both English and nautical miles.
     */
    public final float DISTANCE_BETWEEN_CHECKPOINT_METERS = 1000.0f;
    public final float DISTANCE_BETWEEN_CHECKPOINT_MILES = 1.0f;

    private DistanceCatcher distanceCatcher;
    private float distance_between_checkpoints;
    /**
     * Timestamp of the previous check-point, in the same units as
     * SensorsUnifier.eventCurrentData.getTime(); it starts at 0 and is moved forward by every
     * crossing and by restore.
     */
    private long prevTime = 0;

    public DistanceController(Consumer<CheckPoint> consumer) {
        try {
            float distance_between_checkpoints;
            // The measure system is read once here, so the spacing stays fixed for this
            // controller's lifetime even if settings change later.
            switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                case METRIC:
                    distance_between_checkpoints = DISTANCE_BETWEEN_CHECKPOINT_METERS;
                    break;
                case ENGLISH:
                    distance_between_checkpoints = UnitConverter.mi2m(DISTANCE_BETWEEN_CHECKPOINT_MILES);
                    break;
                case SEA:
                    distance_between_checkpoints = UnitConverter.nauticalMiles2m(DISTANCE_BETWEEN_CHECKPOINT_MILES);
                    break;
                default:
                    // An unmatched measure system throws. The catch below only logs it, and
                    // distanceCatcher is then left unassigned.
                    throw new RuntimeException(null, null);
            }

            this.distance_between_checkpoints = distance_between_checkpoints;
            // The catcher takes whole metres, so an English spacing of about 1609.34 m becomes
            // 1609.
            this.distanceCatcher = new DistanceCatcher((int) distance_between_checkpoints, () -> {

                // The interval is in milliseconds; dividing by 1000 gives seconds, so 1000 m over
                // 300000 ms gives 1000 / 300 ≈ 3.33 m/s.
                long time = SensorsUnifier.eventCurrentData.getTime() - prevTime;
                float speed = this.distance_between_checkpoints / ((float) time / 1000);
                prevTime = SensorsUnifier.eventCurrentData.getTime();

                // A zero interval divides by zero and gives infinity; that crossing is skipped,
                // though prevTime has already moved forward.
                if (!Float.isInfinite(speed)) {

                    float distanceInUnits;
                    String timeForSpeech = TimeConverter.forSpeech(SensorsUnifier.eventCurrentData.getTime());

                    // The distance spoken and stored is the catcher's last event distance in the
                    // current unit. For example, 2000 m in metric gives 2.0 and then rounds to 2.
                    switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                        case METRIC:
                            distanceInUnits = distanceCatcher.getDistanceLastEvent() / 1000f;
                            break;
                        case ENGLISH:
                            distanceInUnits = UnitConverter.m2mi(distanceCatcher.getDistanceLastEvent());
                            break;
                        case SEA:
                            distanceInUnits = UnitConverter.m2nauticalMiles(distanceCatcher.getDistanceLastEvent());
                            break;
                        default:
                            distanceInUnits = 0;
                            break;
                    }

                    int round = Math.round(distanceInUnits);
                    String checkPointPhrase = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.speech_control_point), round, timeForSpeech);
                    String description = String.format(InMemoryDataHolder.settings.getLocale(), "%s, %s", checkPointPhrase, SpeedConverter.getStringForSpeech(speed));
                    // The title and the distance both hold the rounded unit count, not metres, and
                    // the time is absolute rather than elapsed.
                    CheckPoint action = CheckPoint.builder()
                            .title(Integer.toString(round))
                            .description(description)
                            .time(SensorsUnifier.eventCurrentData.getTime())
                            .distance(round)
                            .averageSpeedBetweenLastCheckPoint(speed)
                            .timeBetweenLastCheckPoint(time)
                            .geoPoint(SensorsUnifier.eventCurrentData.getGeoPoint())
                            .build();

                    // With a null consumer the check-point is still computed and prevTime still
                    // advances, but nothing receives it.
                    if (consumer != null) {
                        consumer.accept(action);
                    }
                }
            });
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    /////////////////////////// STATIC METHODS ////////////////////////////////////////////////////////////

    public static Action convertCheckPointToAction(CheckPoint checkPoint) {
        // Wraps the check-point in a CHECK_POINT Action stamped with the current sensor time and
        // location, not the check-point's own stored time and point.
        return new Action(SensorsUnifier.eventCurrentData.getTime(), LocationConvertor.getGeoPoint(SensorsUnifier.getCurrentLocation()), ActionType.CHECK_POINT, checkPoint);
    }


    public static String distanceToFinish(float currentDistance) {

        String finishDescription;
        // A route distance from RouteController is used as it stands, and currentDistance is then
        // ignored. Otherwise currentDistance is subtracted from the sensor-side distance to
        // finish.
        if (RouteController.distanceToFinish != null) {
            String distanceText = UnitConverter.convertDistanceToString(RouteController.distanceToFinish);
            finishDescription = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.speech_distance_to_finish), distanceText);
        } else {
            finishDescription = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.speech_distance_to_finish),
                    UnitConverter.convertDistanceToString(SensorsUnifier.distanceToFinish - currentDistance));
        }
        return finishDescription;
    }

    /**
     * Returns null, not an empty list, when the database read yields null.
     */
    public static List<Action> getCheckPoints(String uuid_room) {
        List<Action> actions = null;
        List<Action> actionList = DbAdapter.readActionsData(uuid_room);
        if (actionList != null) {
            actions = filerActions(actionList, ActionType.CHECK_POINT);
        }
        return actions;
    }

    public static List<Action> getLaps(String uuid_room) {
        List<Action> actions = null;
        List<Action> actionList = DbAdapter.readActionsData(uuid_room);
        if (actionList != null) {
            actions = filerActions(actionList, ActionType.LAP);
        }
        return actions;
    }

    /**
     * The database result goes straight to the filter, so a null read also returns null here.
     */
    public static List<Action> getHeartRateZones(String uuid_room) {
        List<Action> actionList = DbAdapter.readActionsData(uuid_room);
        List<ActionType> actionTypes = new ArrayList<>();
        actionTypes.add(ActionType.HEART_RATE_ZONE_IS_RECOVERY);
        actionTypes.add(ActionType.HEART_RATE_ZONE_IS_FITNESS);
        actionTypes.add(ActionType.HEART_RATE_ZONE_IS_AEROBIC);
        actionTypes.add(ActionType.HEART_RATE_ZONE_IS_ANAEROBIC);
        actionTypes.add(ActionType.HEART_RATE_ZONE_IS_MAX);

        return filerActions(actionList, actionTypes);

    }

    /**
     * Keeps actions whose type is identical to actionType, in their original order; a null list or
     * type returns null.
     */
    public static List<Action> filerActions(List<Action> actions, ActionType actionType) {
        List<Action> myActions = null;
        if (actions != null && actionType != null) {
            myActions = actions.stream()
                    .filter(action -> action.getType() == actionType)
                    .collect(Collectors.toList());
        }
        return myActions;
    }

    public static List<Action> filerActions(List<Action> actions, List<ActionType> actionTypes) {
        List<Action> myActions = null;
        // An empty type list returns null rather than an empty result.
        if (actions != null && actionTypes != null && !actionTypes.isEmpty()) {
            myActions = actions.stream()
                    .filter(action -> (actionTypes.contains(action.getType())))
                    .collect(Collectors.toList());
        }
        return myActions;
    }

    ///////////////////////////// PUBLIC METHODS //////////////////////////////////////////////////////////

    public void setDistance(float distance) {
        // Expects the running total distance in metres, and the catcher decides whether a new
        // multiple of the spacing has been crossed.
        distanceCatcher.setDistanceAndCheck(distance);
    }

    /**
     * Returns the saved check-points so the caller can show them, and also seeds this controller's
     * counting state from the last one.
     */
    public List<Action> restore(String uuid_room) {
        List<Action> checkPoints = getCheckPoints(uuid_room);
        if (checkPoints != null && !checkPoints.isEmpty()) {
            CheckPoint checkPoint = checkPoints.get(checkPoints.size() - 1).getCheckPoint();
            if (checkPoint != null) {
                // The saved distance is a unit count, so multiplying by the whole-metre spacing
                // recovers metres; for example, 3 in metric gives 3 × 1000 = 3000.
                distanceCatcher.setDistanceLastEvent((int) (checkPoint.getDistance() * (int) distance_between_checkpoints));
                // Restoring the last check-point's time makes the next average speed cover only
                // the stretch after it.
                prevTime = checkPoint.getTime();
            }
        }
        return checkPoints;
    }
}
