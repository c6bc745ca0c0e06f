/*
 * Runs the live screen for the user's own workout in a room. The constructor does most of the
 * setup before any view exists. It resumes the last stored sensor state, starts the stopwatch, and
 * starts a timer that sends runner data to the server. It also builds the controllers for
 * checkpoints, laps, inflection points, route points and heart-rate zone changes. Each controller
 * callback stores an Action together with a snapshot of current data, then may speak, mark the map
 * and feed a child viewer. Distance, location and heart-rate observers drive screen refreshes and
 * finish detection. Shared state lives in static fields of SensorsUnifier, RouteController and
 * InMemoryDataHolder.
 */
package com.evroria.sportup.Fragments.Room.Sport;

import static com.evroria.sportup.Fragments.Room.Sport.RoutePoints.RouteController.distanceMadeCourse;
import static com.evroria.sportup.Fragments.Room.Sport.RoutePoints.RouteController.estimatedTimeOfArrival;
import static com.evroria.sportup.Fragments.Room.Sport.RoutePoints.RouteController.velocityMadeCourse;
import static com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier.data;
import static com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier.distanceGPS;
import static com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier.eventCurrentData;
import static com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier.getCurrentLocation;
import static com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier.isFinisher;
import static com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier.setPedometerSteps;
import static com.evroria.sportup.InMemoryDataHolder.currentPayloadRoomInfo;
import static com.evroria.sportup.InMemoryDataHolder.gson;
import static com.evroria.sportup.InMemoryDataHolder.handler;
import static com.evroria.sportup.InMemoryDataHolder.pacerMaker;
import static com.evroria.sportup.InMemoryDataHolder.settings;
import static com.evroria.sportup.Settings.DataConverter.reportLineToNullSafe;
import static com.evroria.sportup.Utils.FragmentUtils.replace;
import static com.evroria.sportup.Utils.UserDataUtils.updateUserProfile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.evroria.sportup.Alerts.EAlert;
import com.evroria.sportup.Alerts.HealthcheckApp;
import com.evroria.sportup.AutoPause;
import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Courses.Workout.ScriptHandler;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.CreateEvent.FreeDistance;
import com.evroria.sportup.Fragments.HeartRate.CommentatorForHeartRate;
import com.evroria.sportup.Fragments.HeartRate.HeartRateObserver;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HaertRateZonesChangeViewer.FragmentHeartRateViewer;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HearRateZonesChangeController.HeartRateZoneChangeController;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateCharts.FragmentOfHeartRateCharts;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateCharts.FragmentOfHeartRatePie;
import com.evroria.sportup.Fragments.HeartRate.RestTime.FragmentRestTime;
import com.evroria.sportup.Fragments.HeartRate.RestTime.RestTimeCalculatorFromHeartRate;
import com.evroria.sportup.Fragments.Map.LocationConvertor;
import com.evroria.sportup.Fragments.Room.Sport.AutoLap.FragmentLapsViewer;
import com.evroria.sportup.Fragments.Room.Sport.AutoLap.LapController;
import com.evroria.sportup.Fragments.Room.Sport.Charts.ChartAxesParams;
import com.evroria.sportup.Fragments.Room.Sport.Charts.LineChartFragment;
import com.evroria.sportup.Fragments.Room.Sport.CheckPoints.DistanceController;
import com.evroria.sportup.Fragments.Room.Sport.CheckPoints.FragmentCheckPointsViewer;
import com.evroria.sportup.Fragments.Room.Sport.Commentator.Commentator;
import com.evroria.sportup.Fragments.Room.Sport.Commentator.CommentatorManager;
import com.evroria.sportup.Fragments.Room.Sport.Commentator.Prediction;
import com.evroria.sportup.Fragments.Room.Sport.InflectionPoint.CommentatorForInflection;
import com.evroria.sportup.Fragments.Room.Sport.InflectionPoint.FragmentInflectionPointsViewer;
import com.evroria.sportup.Fragments.Room.Sport.InflectionPoint.InflectionController;
import com.evroria.sportup.Fragments.Room.Sport.RoutePoints.FragmentRoutePointsViewer;
import com.evroria.sportup.Fragments.Room.Sport.RoutePoints.RouteController;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.DistanceObserver;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.LocationObserver;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.MyTimer;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.Stopwatch;
import com.evroria.sportup.Fragments.Room.Sport.WorkoutInfo.WorkoutInfo;
import com.evroria.sportup.Fragments.Room.SportContentFragment;
import com.evroria.sportup.InAppReviews.ReviewHelper;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.Objects.iCustomSendObject;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.DistanceConverter;
import com.evroria.sportup.Units.Kcal;
import com.evroria.sportup.Units.SpeedConverter;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.ManufacturerPermissions;
import com.evroria.sportup.databinding.FragmentSportBinding;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

/**
 * Receives sensor callbacks through the three observer interfaces. It is subscribed in onCreate
 * and unsubscribed in onDestroy, so updates can arrive whether or not a view is currently bound.
 */
public class FragmentSport extends Fragment implements LocationObserver, DistanceObserver, HeartRateObserver {

    public Stopwatch getStopwatch() {
        return stopwatch;
    }

    public CommentatorManager getCommentatorManager() {
        return commentatorManager;
    }

    public LapController getLapController() {
        return lapController;
    }

    /**
     * These four are final and built in the constructor. The public getters expose them to code
     * outside this class.
     */
    private final Stopwatch stopwatch;
    private final CommentatorManager commentatorManager;
    private final DistanceController distanceController;
    private final LapController lapController;

    /**
     * Stays null when the run type is WATER_SPORT, so updateLocation then skips inflection
     * tracking and angle updates.
     */
    private InflectionController inflectionController;

    /**
     * Set only when the workout has a pathway of at most 100 points. Several views in onCreateView
     * and showRunning test it for null to choose between route-based and distance-based figures.
     */
    private RouteController routeController;
    private HeartRateZoneChangeController heartRateZoneChangeController;
    private final RestTimeCalculatorFromHeartRate restTimeFromHeartRate;

    private FragmentInflectionPointsViewer fragmentInflectionPointsViewer;
    private FragmentRoutePointsViewer fragmentRoutePointsViewer;
    private FragmentCheckPointsViewer fragmentCheckPointsViewer;
    private FragmentLapsViewer fragmentLapsViewer;
    private FragmentHeartRateViewer fragmentHeartRateViewer;
    private FragmentOfHeartRateCharts fragmentOfHeartRateCharts;
    private FragmentOfHeartRatePie fragmentOfHeartRatePie;

    private final SportContentFragment sportContentFragment;
    private FragmentSportBinding mBinding;
    private ScriptHandler scriptHandler;

    /**
     * Every refresh is posted to the shared handler under this one token, and the previous post is
     * removed first. So a stopwatch tick and a sensor update cancel each other's still-queued
     * refresh, and only the latest runs.
     */
    private final String handlerToken = "handler_token";

    private final MyTimer communicationTimer;
    private LineChartFragment chartFragment;
    /**
     * Created with the field and placed into R.id.rest_recommendation in onCreateView. Heart-rate
     * updates only call update on it.
     */
    private final FragmentRestTime fragmentRestTime = new FragmentRestTime();

    /**
     * Filled by showEventReport and read at finish. It may still be null then, which is why
     * setFinish passes it through reportLineToNullSafe.
     */
    private List<ReportLine> reportLines;

    /**
     * Gets the speed on every distance and location update. Whether it may act is set once in the
     * constructor from settings.
     */
    private final AutoPause autoPause = new AutoPause();

    public AutoPause getAutoPause() {
        return autoPause;
    }

    @Override
    public void onDestroyView() {
        // Each helper that keeps running is stopped before the sensors are closed. The script
        // handler is also cleared, so updateDistance falls back to checkAndShowFinish if it is
        // still called.
        if (communicationTimer != null) communicationTimer.stop();
        if (commentatorManager != null) commentatorManager.stop();
        if (stopwatch != null) stopwatch.stop();
        if (scriptHandler != null) scriptHandler.stop();
        // SensorsUnifier holds static state, so closing it here affects every user of those
        // sensors, not just this fragment.
        SensorsUnifier.close();
        scriptHandler = null;
        super.onDestroyView();
        // Saves the profile after teardown, which keeps any unit, time-sync or location-sender
        // choice made through this screen's dialogs.
        updateUserProfile();
    }

    /**
     * The workout may be null. Then there is no script handler and no route controller, and finish
     * is decided by distance. The fragment starts tracking as soon as it is constructed, before
     * onCreate or onCreateView.
     */
    public FragmentSport(SportContentFragment sportContentFragment, Workout workout) {
        this.sportContentFragment = sportContentFragment;
        sportContentFragment.isSpectatorMode = false;

        // callbackStopwatch is a field initializer, and Java runs field initializers before the
        // constructor body. So the callback already exists here even though it is declared further
        // down.
        stopwatch = new Stopwatch(callbackStopwatch);
        stopwatch.start();

        // When the room has stored client data, the static sensor state is replaced with it.
        // Steps, distance and time then continue from the stored values instead of zero; for
        // example, stored time is pushed into the already running stopwatch.
        EventCurrentData lastClientData = DbAdapter.readLastClientData(currentPayloadRoomInfo.getRoom().getUuid());
        if (lastClientData != null) {
            eventCurrentData = lastClientData;
            setPedometerSteps(lastClientData.getSteps());
            distanceGPS = lastClientData.getDistance();
            stopwatch.setTime(lastClientData.getTime());
        }

            // On each tick, SensorsUnifier prepares its static data object, which is serialized
            // with gson and sent as RUNNER_DATA tagged with the room's uuid. Finish fields set in
            // setFinish travel through this same object.
            communicationTimer = new MyTimer() {
                @Override
                public void callingBack() {
                    iCustomSendObject sendData = new iCustomSendObject(ESendData.RUNNER_DATA);

                    SensorsUnifier.prepareDataForServer();
                    sendData.data = gson.toJson(data);

                    sendData.room = currentPayloadRoomInfo.getRoom().getUuid();
                    NetworkService.sendData(sendData);
                }
            };
        communicationTimer.start(1000);

        // A script handler exists only when the workout has scripts. When it exists,
        // updateDistance runs the script instead of the built-in finish check.
        if (workout != null && workout.getScripts() != null) {
            scriptHandler = ScriptHandler.builder()
                    .workout(workout)
                    .workoutInfo(new WorkoutInfo())
                    .build();
            scriptHandler.getScript();
        }

        // The commentator receives the possibly null script handler. It is started both on a time
        // period and on a distance step, with both values taken from settings.
        commentatorManager = new CommentatorManager(currentPayloadRoomInfo.getRoom(), scriptHandler);
        commentatorManager.startByTimer( settings.getSpeechPeriod());
        commentatorManager.startByDistance(settings.getSpeechDistance());

        if (pacerMaker != null) pacerMaker.start();

        // Checkpoint callback. The action and a new EventCurrentData built from the current one
        // are stored first. Speaking and the map marker each depend on their own setting, and the
        // viewer is fed only once onCreateView has created it.
        distanceController = new DistanceController((point) -> {
            if (point != null) {
                Action action = DistanceController.convertCheckPointToAction(point);

                DbAdapter.writeActionDataRunnable(currentPayloadRoomInfo.getRoom().getUuid(), action);
                DbAdapter.writeClientData(currentPayloadRoomInfo.getRoom().getUuid(), new EventCurrentData(eventCurrentData));

                if (settings.isSayCheckPoints())
                    Commentator.say(Collections.singletonList(point.getDescription()));

                if (settings.isShowCheckPoints()) {
                    sportContentFragment.sportMap.getMap().setAction(action);
                }

                if (fragmentCheckPointsViewer != null) {
                    fragmentCheckPointsViewer.addAction(action);
                }
            }
        });
        // Restores the checkpoint controller's state for this room after the callback is in place.
        distanceController.restore(currentPayloadRoomInfo.getRoom().getUuid());

        // Unlike checkpoints, a lap is always spoken and always marked on the map, with no setting
        // to check.
        lapController = new LapController((lap) -> {
            if (lap != null) {
                Action action = new Action(lap.getTime(), lap.getGeoPoint(), ActionType.LAP, lap);

                DbAdapter.writeActionDataRunnable(currentPayloadRoomInfo.getRoom().getUuid(), action);
                DbAdapter.writeClientData(currentPayloadRoomInfo.getRoom().getUuid(), new EventCurrentData(eventCurrentData));

                Commentator.say(Collections.singletonList(lap.getDescription()));

                sportContentFragment.sportMap.getMap().setAction(action);

                if (fragmentLapsViewer != null) {
                    fragmentLapsViewer.addAction(action);
                }

            }
        });
        lapController.restore(currentPayloadRoomInfo.getRoom().getUuid());

        // Uses SensorsUnifier's run type, while the route sensitivity below checks the event's run
        // type instead.
        if (SensorsUnifier.getRunType() != ERunType.WATER_SPORT) {
            inflectionController = new InflectionController((point) -> {
                if (point != null) {
                    // Any exception while building or handling the point is logged and not
                    // rethrown, so it does not reach the controller that raised the callback.
                    try {
                        Action action = new Action(point.getTime(),
                                point.getEndGeoPoint(),
                                point.getActionType(),
                                point);

                        DbAdapter.writeActionDataRunnable(currentPayloadRoomInfo.getRoom().getUuid(), action);
                        DbAdapter.writeClientData(currentPayloadRoomInfo.getRoom().getUuid(), new EventCurrentData(eventCurrentData));

                        CommentatorForInflection.processingAndSay(point);

                        if (settings.isShowInflectionPoint()) {
                            sportContentFragment.sportMap.getMap().setAction(action);
                        }

                        if (fragmentInflectionPointsViewer != null) {
                            fragmentInflectionPointsViewer.addAction(action);
                        }
                    } catch (Exception e) {
                        DebugUtils.logException(e);
                    }
                }
            });
        }

        // Clears RouteController's static state every time, even when no route controller is built
        // below. showRunning reads static RouteController fields only when routeController is
        // non-null.
        RouteController.clear();
        if (workout != null && workout.getPathway() != null) {
            // Longer pathways get no route controller. For example, a 150-point pathway leaves
            // routeController null, and showRunning then takes its prediction and
            // distance-to-finish from Prediction and SensorsUnifier instead.
            if (workout.getPathway().size() <= 100) {
                routeController = new RouteController(workout.getPathway(), (point) -> {
                    // When showing route points is off, a passed point is still stored and
                    // spoken, just left off the map.
                    if (point != null) {
                        Action action = RouteController.convertRoutePointToAction(point);

                        DbAdapter.writeActionDataRunnable(currentPayloadRoomInfo.getRoom().getUuid(), action);
                        DbAdapter.writeClientData(currentPayloadRoomInfo.getRoom().getUuid(), new EventCurrentData(eventCurrentData));

                        if (settings.isSayRoutePoints())
                            Commentator.say(Collections.singletonList(point.getDescription()));

                        if (settings.isShowRoutePoints()) {
                            sportContentFragment.sportMap.getMap().setAction(action);
                        }

                        if (fragmentRoutePointsViewer != null) {
                            fragmentRoutePointsViewer.addAction(action);
                        }
                    }
                });

                routeController.restore(currentPayloadRoomInfo.getRoom().getUuid());
                // Applied after restore, and only when the room's event run type is WATER_SPORT.
                // The field is then set to 2000.
                if (currentPayloadRoomInfo.getRoom().getEventExt().getRunType() == ERunType.WATER_SPORT) {
                    routeController.sensitiveArea = 2000;
                }
            }
        }

        // Heart-rate zone change callback. The action and snapshot are always stored. Speech, map,
        // viewer and pie updates happen only when a nonzero pulse is known.
        heartRateZoneChangeController = new HeartRateZoneChangeController((point) -> {
            if (point != null) {
                try {
                    Action action = new Action(point.getTime(),
                            point.getEndGeoPoint(),
                            point.getActionType(),
                            point);

                    DbAdapter.writeActionDataRunnable(currentPayloadRoomInfo.getRoom().getUuid(), action);
                    DbAdapter.writeClientData(currentPayloadRoomInfo.getRoom().getUuid(), new EventCurrentData(eventCurrentData));

                    // A null or 0 pulse skips all announcements and display updates for this zone
                    // change, but the change stays stored.
                    if (eventCurrentData.getPulse() != null && eventCurrentData.getPulse() != 0) {
                            CommentatorForHeartRate.sayAboutHearRate(eventCurrentData.getPulse());

                        CommentatorForHeartRate.sayAboutCurrentHearRateZone(point);

                        if (settings.isShowHeartRateZoneChangePoint()) {
                            sportContentFragment.sportMap.getMap().setAction(action);
                            // The map's zone label comes from the controller's current zone, not
                            // from the point itself.
                            sportContentFragment.sportMap.setHeartRateZone(heartRateZoneChangeController.getCurrentZone());
                        }

                        if (fragmentHeartRateViewer != null) {
                            fragmentHeartRateViewer.addAction(action);
                        }

                        if (fragmentOfHeartRatePie != null) {
                            fragmentOfHeartRatePie.add(action.getHeartRateZoneChange());
                            fragmentOfHeartRatePie.update();
                        }
                    }
                } catch (Exception e) {
                    DebugUtils.logException(e);
                }
            }
        });

        // Called on the class itself, unlike the instance restore calls used for the other
        // controllers.
        HeartRateZoneChangeController.restore(currentPayloadRoomInfo.getRoom().getUuid());


        restTimeFromHeartRate = new RestTimeCalculatorFromHeartRate(currentPayloadRoomInfo.getRoom().getUuid());

        // Read once here, so changing the auto-pause setting later is not picked up by this
        // fragment.
        autoPause.setAllow(settings.isAutoPauseEnable());
    }

    /**
     * Each stopwatch tick copies the elapsed time into both eventCurrentData and the server data
     * object. It then posts a timer refresh, but only while a view binding exists.
     */
    final Runnable callbackStopwatch = new Runnable() {
        @Override
        public void run() {
            try {
                eventCurrentData.setTime(stopwatch.getTime());
                data.setRaceTime(eventCurrentData.getTime());
                if (mBinding != null) {
                    handler.removeCallbacksAndMessages(handlerToken);
                    // An uptime of 0 is already in the past, so Android's handler runs the post as
                    // soon as the main looper reaches it.
                    handler.postAtTime(() -> {
                        mBinding.tvTimer.setText(TimeConverter.untilHour(eventCurrentData.getTime()));
                        // The map reuses the text just written to the timer view, so both always
                        // show the same format.
                        sportContentFragment.sportMap.setTime(mBinding.tvTimer.getText().toString());
                    }, handlerToken, 0);
                }
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own layout inflater and does not attach to the container.
        mBinding = FragmentSportBinding.inflate(getLayoutInflater());

        // The cases fall through on purpose. WATER_SPORT hides elevation and difficulty, then also
        // energy and fat (SKATEBOARD), then stride, steps and cadence (VELO). SKATEBOARD hides
        // energy, fat, stride, steps and cadence. VELO hides only the last three, and DOROZHKA
        // hides only stride.
        switch (SensorsUnifier.getRunType()) {
            case DOROZHKA:
                mBinding.stride.setVisibility(View.GONE);
                break;
            case WATER_SPORT:
                mBinding.elevationGain.setVisibility(View.GONE);
                mBinding.elevationLoss.setVisibility(View.GONE);
                mBinding.differenceElevation.setVisibility(View.GONE);
                // routeController is already decided by the constructor, so on water without a
                // route the route-based views are hidden at once.
                if(routeController==null) {
                    mBinding.equivalentDistance.setVisibility(View.GONE);
                    mBinding.vmc.setVisibility(View.GONE);
                }
                mBinding.difficulty.setVisibility(View.GONE);
                //no break
            case SKATEBOARD:
                mBinding.energy.setVisibility(View.GONE);
                mBinding.fat.setVisibility(View.GONE);
                //no break
            case VELO:
                mBinding.stride.setVisibility(View.GONE);
                mBinding.llSteps.setVisibility(View.GONE);
                mBinding.cadence.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        showHeader();

        // Tapping speed offers a switch for the current run type between pace and speed. The
        // message names the unit being switched to: PACE now gives a SPEED message, and the
        // reverse.
        mBinding.llSpeed.setOnClickListener((v) -> {
            Context context = getContext();
            if (context != null) {
                String message = "";
                if (InMemoryDataHolder.settings.getSetting(SensorsUnifier.getRunType()).getEMeasureType() == EMeasureType.PACE) {
                    message = String.format(InMemoryDataHolder.settings.getLocale(),
                            SportUpApplication.getAppContext().getString(R.string.dialog_runner_speed_units),
                            UnitConverter.eMeasureToString(EMeasureType.SPEED));
                } else {
                    message = String.format(InMemoryDataHolder.settings.getLocale(),
                            SportUpApplication.getAppContext().getString(R.string.dialog_runner_speed_units),
                            UnitConverter.eMeasureToString(EMeasureType.PACE));
                }
                new AppDialogBuilder(context)
                        .setIcon(ResourcesCompat.getDrawable(SportUpApplication.getAppContext().getResources(), R.drawable.ic_baseline_warning_24, null))
                        .setTitle(R.string.message_warning)
                        .setMessage(message)
                        .setNegativeButton(R.string.button_no, (di, i) -> {
                            di.cancel();
                        })
                        .setPositiveButton(R.string.button_yes, (di, i) -> {
                            // Flips the measure type, redraws the headers, saves the profile and
                            // has the checkpoint and lap viewers redraw their entries in the new
                            // unit.
                            if (InMemoryDataHolder.settings.getSetting(SensorsUnifier.getRunType()).getEMeasureType() == EMeasureType.PACE) {
                                InMemoryDataHolder.settings.getSetting(SensorsUnifier.getRunType()).setEMeasureType(EMeasureType.SPEED);
                            } else {
                                InMemoryDataHolder.settings.getSetting(SensorsUnifier.getRunType()).setEMeasureType(EMeasureType.PACE);
                            }
                            showHeader();
                            updateUserProfile();
                            di.dismiss();
                            fragmentCheckPointsViewer.updateAll();
                            fragmentLapsViewer.updateAll();
                        })
                        .show();
            }
        });

        // Binds the workout info view to the script handler. A scripted workout without a pathway
        // has no distance to finish or course velocity to show.
        if (scriptHandler != null) {

            scriptHandler.getWorkoutInfo().setView(mBinding.workoutInfo.getRoot());

            if (scriptHandler.getWorkout().getPathway() == null) {
                mBinding.dtf.setVisibility(View.GONE);
                mBinding.vmc.setVisibility(View.GONE);
            }
        }

        showTimeSyncButton();
        // Both buttons set the flag explicitly, so answering no switches time sync off rather than
        // leaving it unchanged. The icon is refreshed and the profile saved either way.
        mBinding.timeSync.setOnClickListener((v) -> {
            new AppDialogBuilder(mBinding.getRoot().getContext())
                    .setIcon(ResourcesCompat.getDrawable(SportUpApplication.getAppContext().getResources(), R.drawable.ic_time_sync, null))
                    .setTitle(R.string.message_warning)
                    .setMessage(SportUpApplication.getAppContext().getString(R.string.dialog_time_sync))
                    .setNegativeButton(R.string.button_no, (di, i) -> {
                        di.cancel();
                        settings.setTimeSyncEnable(false);
                        showTimeSyncButton();
                        updateUserProfile();
                    })
                    .setPositiveButton(R.string.button_yes, (di, i) -> {
                        di.dismiss();
                        settings.setTimeSyncEnable(true);
                        showTimeSyncButton();
                        updateUserProfile();
                    })
                    .show();
        });

        showLocationSenderButton();
        // Same pattern as time sync, applied to the location-sender setting and its icon.
        mBinding.locationSender.setOnClickListener((v) -> {
            new AppDialogBuilder(mBinding.getRoot().getContext())
                    .setIcon(ResourcesCompat.getDrawable(SportUpApplication.getAppContext().getResources(), R.drawable.ic_spectator, null))
                    .setTitle(R.string.message_warning)
                    .setMessage(SportUpApplication.getAppContext().getString(R.string.dialog_location_sender))
                    .setNegativeButton(R.string.button_no, (di, i) -> {
                        di.cancel();
                        settings.setLocationSenderEnable(false);
                        showLocationSenderButton();
                        updateUserProfile();
                    })
                    .setPositiveButton(R.string.button_yes, (di, i) -> {
                        di.dismiss();
                        settings.setLocationSenderEnable(true);
                        showLocationSenderButton();
                        updateUserProfile();
                    })
                    .show();
        });


        // The viewers are created here for the room uuid. Until this runs they are null, and the
        // controller callbacks skip feeding them.
        fragmentCheckPointsViewer =
                FragmentCheckPointsViewer.newInstance(currentPayloadRoomInfo.getRoom().getUuid());
        replace(getChildFragmentManager(), R.id.flCheckPoints, fragmentCheckPointsViewer, null);

        fragmentRoutePointsViewer =
                FragmentRoutePointsViewer.newInstance(currentPayloadRoomInfo.getRoom().getUuid());
        replace(getChildFragmentManager(), R.id.flRoutePoints, fragmentRoutePointsViewer, null);

        fragmentLapsViewer =
                FragmentLapsViewer.newInstance(currentPayloadRoomInfo.getRoom().getUuid());
        replace(getChildFragmentManager(), R.id.flLaps, fragmentLapsViewer, null);

        fragmentInflectionPointsViewer =
                FragmentInflectionPointsViewer.newInstance(currentPayloadRoomInfo.getRoom().getUuid());
        replace(getChildFragmentManager(), R.id.flInflections, fragmentInflectionPointsViewer, null);

        fragmentHeartRateViewer = FragmentHeartRateViewer.newInstance(currentPayloadRoomInfo.getRoom().getUuid());
        replace(getChildFragmentManager(), R.id.flHeartRateZones, fragmentHeartRateViewer, null);

        chartFragment = LineChartFragment.newInstance(ChartAxesParams.builder()
                .speed(true)
                .altitude(true)
                .build());

        // Stored history is read once and shared by the chart, heart-rate chart and rest-time
        // callbacks below. Null entries are skipped in the two chart loops.
        List<EventCurrentData> clientData = DbAdapter.readClientData(currentPayloadRoomInfo.getRoom().getUuid());

        // After the chart receives the stored history, the first showRunning runs. showRunning
        // itself adds the current point to this chart.
        replace(getChildFragmentManager(), R.id.charts, chartFragment, () -> {
            if (!clientData.isEmpty()) {
                for (EventCurrentData item : clientData) {
                    if (item != null) {
                        chartFragment.add(item);
                    }
                }
            }
            showRunning();
        });

        fragmentOfHeartRateCharts = FragmentOfHeartRateCharts.newInstance(currentPayloadRoomInfo.getRoom().getUuid());
        replace(getChildFragmentManager(), R.id.heart_rate_charts, fragmentOfHeartRateCharts, () -> {
            if (!clientData.isEmpty()) {

                for (EventCurrentData item : clientData) {
                    if (item != null) {
                        fragmentOfHeartRateCharts.add(item);
                    }
                    fragmentOfHeartRateCharts.update();
                }
            }
        });

        fragmentOfHeartRatePie = FragmentOfHeartRatePie.newInstance(currentPayloadRoomInfo.getRoom().getUuid());
        replace(getChildFragmentManager(), R.id.heart_rate_pie, fragmentOfHeartRatePie, null);


        // A free-distance event has no fixed end, so prediction and distance to finish are hidden.
        // Otherwise, without a route controller, only course velocity is hidden.
        if (currentPayloadRoomInfo.getRoom().getEventExt().getDistance() == FreeDistance.DISTANCE) {
            mBinding.prediction.setVisibility(View.GONE);
            mBinding.dtf.setVisibility(View.GONE);
        } else if(routeController==null){
            mBinding.vmc.setVisibility(View.GONE);
        }

        replace(getChildFragmentManager(), R.id.rest_recommendation, fragmentRestTime, () -> {
            // The stored history goes into the field's calculator, so takeHeartRate continues
            // from this history.
            if (!clientData.isEmpty()) {

                for (EventCurrentData item : clientData) {
                    if (item.getPulse() != null) {
                        restTimeFromHeartRate.processing(item.getPulse(), item.getTime());
                    }
                }
                // Called once after the whole history has been replayed, so the first
                // recommendation shown reflects all stored pulses.
                long restRecommendation = restTimeFromHeartRate.calculate();
                fragmentRestTime.update(restRecommendation);
            }
        });

        return mBinding.getRoot();
    }

    /**
     * Sets the distance, step and speed unit labels. It is called again after a pace/speed switch.
     */
    private void showHeader() {
        mBinding.tvDistanceHeader.setText(UnitConverter.eMeasureToString(EMeasureType.DISTANCE));
        mBinding.tvStepsHeader.setText(UnitConverter.eMeasureToString(EMeasureType.STEP));
        mBinding.tvSpeedHeader.setText(UnitConverter.getSpeedToUnit());
    }

    /**
     * Takes the synced list when time sync is enabled and the plain list otherwise. A null report
     * changes nothing. The chosen lines are kept for the finish announcement and handed to the
     * commentator when it exists.
     */
    public void showEventReport(EventReport report) {
        if (report != null) {
            if (!settings.isTimeSyncEnable()) {
                reportLines = report.getList();
            } else {
                reportLines = report.getSynced();
            }

            if (reportLines != null) {
                if (commentatorManager != null) {
                    commentatorManager.setReports(reportLines);
                }
            }
        }
    }

    /**
     * Redraws every figure from SensorsUnifier's static current data. Any exception is logged, so
     * one bad value stops the rest of that refresh but does not crash the screen.
     */
    private void showRunning() {
        String stringSpeed;

        try {
            EventCurrentData eventCurrentData = SensorsUnifier.eventCurrentData;

            mBinding.tvSteps.setText(String.valueOf(eventCurrentData.getSteps()));

            stringSpeed = SpeedConverter.getString(eventCurrentData.getSpeed());

            // When the speed cannot be formatted, both the field and the map show "?".
            if (stringSpeed != null) {
                mBinding.tvSpeed.setText(stringSpeed);
                sportContentFragment.sportMap.setSpeed(stringSpeed + UnitConverter.getSpeedToUnit());
            } else {
                mBinding.tvSpeed.setText("?");
                sportContentFragment.sportMap.setSpeed("?");
            }

            stringSpeed = SpeedConverter.getString(eventCurrentData.getMaxSpeed());
            if (stringSpeed != null) {
                stringSpeed = stringSpeed + " " + UnitConverter.getSpeedToUnit();
                mBinding.maxSpeed.setText(stringSpeed);
                // A chart point is added only on refreshes where max speed can be formatted.
                chartFragment.add(eventCurrentData);
            } else {
                mBinding.maxSpeed.setText("?");
            }

            // A stride of zero or less shows "?" instead of a converted value.
            if (eventCurrentData.getStride() > 0) {
                stringSpeed = String.format(InMemoryDataHolder.settings.getLocale(),
                        "%s %s",
                        UnitConverter.convertStrideToString(eventCurrentData.getStride()),
                        UnitConverter.eMeasureToString(EMeasureType.STRIDE));
                mBinding.stride.setText(stringSpeed);
            } else {
                mBinding.stride.setText("?");
            }

            mBinding.cadence.setText(String.valueOf((int) eventCurrentData.getCadence()));

            mBinding.energy.setText(new Kcal(eventCurrentData.getEnergy()).getString());

            mBinding.fat.setText(new Kcal(eventCurrentData.getEnergy()).fatToString());

            mBinding.elevationGain.setText(DistanceConverter.getString(eventCurrentData.getElevationGain()));

            mBinding.differenceElevation.setText(DistanceConverter.getString(eventCurrentData.getDifferenceElevation()));

            // With a route, figures come from RouteController's static fields. Once finished, all
            // four route-based views are hidden, so later refreshes keep them hidden.
            if (routeController != null) {
                if (!isFinisher) {
                    mBinding.equivalentDistance.setText(DistanceConverter.bigDistanceToString(distanceMadeCourse));
                    // distanceToFinish can be null before the route has been measured. The
                    // previous text then stays.
                    if (RouteController.distanceToFinish != null) {
                        mBinding.dtf.setText(DistanceConverter.bigDistanceToString(RouteController.distanceToFinish.floatValue()));
                    }
                    mBinding.prediction.setText(TimeConverter.minSec(estimatedTimeOfArrival));
                    stringSpeed = SpeedConverter.getString(velocityMadeCourse);
                    mBinding.vmc.setText(Objects.requireNonNullElse(stringSpeed, "?"));
                } else {
                    mBinding.equivalentDistance.setVisibility(View.GONE);
                    mBinding.prediction.setVisibility(View.GONE);
                    mBinding.vmc.setVisibility(View.GONE);
                    mBinding.dtf.setVisibility(View.GONE);
                }
            } else {
                mBinding.equivalentDistance.setText(DistanceConverter.bigDistanceToString(eventCurrentData.getEquivalentDistance()));

                // Without a route, prediction and distance to finish are shown only before
                // finishing and for a fixed-distance event; otherwise both are hidden.
                if (!isFinisher && currentPayloadRoomInfo.getRoom().getEventExt().getDistance() != FreeDistance.DISTANCE) {
                    Long prediction = Prediction.getPrediction(currentPayloadRoomInfo.getRoom());
                    if (prediction != null) {
                        mBinding.prediction.setText(TimeConverter.minSec(prediction));
                    } else {
                        mBinding.prediction.setText("?");
                    }
                    mBinding.dtf.setText(DistanceConverter.bigDistanceToString(SensorsUnifier.distanceToFinish));
                } else {
                    mBinding.prediction.setVisibility(View.GONE);
                    mBinding.dtf.setVisibility(View.GONE);
                }
            }

            mBinding.elevationLoss.setText(DistanceConverter.getString(eventCurrentData.getElevationLoss()));

            // Difficulty is formatted to two decimals in the user's locale, so 1.234 becomes
            // "1.23", or "1,23" in a comma-decimal locale.
            stringSpeed = String.format(InMemoryDataHolder.settings.getLocale(), "%.2f", eventCurrentData.getCoefficientDifficulty());

            mBinding.difficulty.setText(stringSpeed);

            stringSpeed = UnitConverter.convertDistanceToString(eventCurrentData.getDistance());

            mBinding.tvDistance.setText(stringSpeed);
            sportContentFragment.sportMap.setDistance(stringSpeed + UnitConverter.eMeasureToString(EMeasureType.DISTANCE));

            // While power-save mode is detected, every refresh adds the battery optimisation alert
            // again.
            if (ManufacturerPermissions.checkPowerSaveMode()) {
                HealthcheckApp.addActiveAlert(EAlert.BATTERY_OPTIMISATION);
            }

        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    /**
     * Does nothing once the static finish flag is set. With a route controller, only its finished
     * flag counts. Otherwise distance is compared with the event distance: an event distance of
     * 5000 and a current distance of 5003 finishes, while 4999 does not.
     */
    void checkAndShowFinish() {
        try {
            if (!isFinisher) {
                if (routeController!=null) {
                    if(routeController.isFinished) {
                        setFinish();
                        return;
                    }
                } else if (eventCurrentData.getDistance() >= currentPayloadRoomInfo.getRoom().getEventExt().getDistance()) {
                    setFinish();
                    return;
                }
            }
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    /**
     * The flag is set first so later distance updates stop at checkAndShowFinish. The finish time,
     * distance and steps go into the data object that the communication timer keeps sending.
     */
    private void setFinish() {
        isFinisher = true;
        data.setFinishedAt(stopwatch.getTime());

        Double distance = (double) eventCurrentData.getDistance();
        data.setFinishedDistance(distance);
        data.setFinishedSteps(eventCurrentData.getSteps());

        Commentator.sayAboutMyFinish(reportLineToNullSafe(reportLines));

        // The marker and the first FINISH action need an attached activity. The second FINISH
        // action below is written only when the first was not, even without a location. Both
        // writes are skipped in spectator mode.
        boolean finishWritten = false;
        if (getActivity() != null) {
            Drawable drawable = ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_finish);
            sportContentFragment.sportMap.getMap().addMarker(drawable);

            if (SensorsUnifier.getCurrentLocation() != null) {
                Action lastAction = new Action(eventCurrentData.getTime(), getCurrentLocation(), ActionType.FINISH, null);
                finishWritten = true;
                if (!MainActivity.getInstance().getFragmentRoom().isSpectatorMode()) {
                    DbAdapter.writeActionData(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), lastAction);
                }
            }
        }

        // Counted once per finish, whether or not an activity was attached.
        ReviewHelper.incFinishCounter();

        // Built with the current location, which may be null. It is written only if the earlier
        // FINISH write did not happen.
        Action lastAction = new Action(eventCurrentData.getTime(), LocationConvertor.getGeoPoint(SensorsUnifier.getCurrentLocation()), ActionType.FINISH, null);
        if (!finishWritten && !MainActivity.getInstance().getFragmentRoom().isSpectatorMode()) {
            DbAdapter.writeActionData(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), lastAction);
        }

    }

    /**
     * Subscribes to the shared sensor observers for the whole fragment lifetime, not just while
     * the view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationObserver.subscribe(this);
        DistanceObserver.subscribe(this);
        HeartRateObserver.subscribe(this);
    }

    @Override
    public void onDestroy() {
        LocationObserver.unsubscribe(this);
        DistanceObserver.unsubscribe(this);
        HeartRateObserver.unsubscribe(this);
        super.onDestroy();
    }

    /**
     * Passes the new distance to the checkpoint controller and commentator. A script, when
     * present, replaces the built-in finish check. The screen refresh is then queued under the
     * shared token, and the speed is fed to auto-pause.
     */
    @Override
    public void updateDistance() {
        if (distanceController != null) distanceController.setDistance(eventCurrentData.getDistance());
        if (commentatorManager != null) commentatorManager.setDistance(eventCurrentData.getDistance());
        if (scriptHandler != null) scriptHandler.executeScript();
        else checkAndShowFinish();
        if (mBinding != null) {
            handler.removeCallbacksAndMessages(handlerToken);
            handler.postAtTime(this::showRunning, handlerToken, 0);
        }

        autoPause.setSpeed(eventCurrentData.getSpeed());
    }

    /**
     * The lap controller gets a converted geo point, while the route and inflection controllers
     * get the raw Location. The inflection angle is then copied back into the static current data.
     */
    @Override
    public void updateLocation(Location location) {
        lapController.setCurrentLocation(LocationConvertor.getGeoPoint(location));

        if (mBinding != null) {
            handler.removeCallbacksAndMessages(handlerToken);
            handler.postAtTime(this::showRunning, handlerToken, 0);
        }

        autoPause.setSpeed(eventCurrentData.getSpeed());

        if (routeController != null) {
            routeController.setLocation(location);
        }

        if (inflectionController != null) {
            inflectionController.setLocation(location);
            SensorsUnifier.eventCurrentData.setAngle(inflectionController.getAngle());
        }
    }

    /**
     * Picks the icon from the current setting. It is called both on view creation and after each
     * dialog choice.
     */
    void showTimeSyncButton() {
        if (settings.isTimeSyncEnable()) {
            mBinding.timeSync.setImageResource(R.drawable.ic_time_sync);
        } else {
            mBinding.timeSync.setImageResource(R.drawable.ic_not_time_sync);
        }
    }

    void showLocationSenderButton() {
        if (settings.isLocationSenderEnable()) {
            mBinding.locationSender.setImageResource(R.drawable.ic_spectator);
        } else {
            mBinding.locationSender.setImageResource(R.drawable.ic_not_spectator);
        }
    }

    /**
     * The pulse is stored before the zone controller is fed, so if the controller calls back
     * during setHeartRate, its check of eventCurrentData's pulse sees this value.
     */
    @Override
    public void takeHeartRate(int heartRate) {
        try {
            eventCurrentData.setPulse(heartRate);

            if (heartRateZoneChangeController != null) heartRateZoneChangeController.setHeartRate(heartRate);

            sportContentFragment.sportMap.setHeartRate(Integer.toString(heartRate));

            // View updates, the heart-rate chart point and the rest-time recalculation are posted
            // to the root view's queue. The rest calculator continues from the history replayed in
            // onCreateView.
            mBinding.getRoot().post(() -> {
                mBinding.heartRate.setText(String.format(InMemoryDataHolder.settings.getLocale(), "%d", heartRate));

                if (fragmentOfHeartRateCharts != null) {
                    fragmentOfHeartRateCharts.add(eventCurrentData);
                    fragmentOfHeartRateCharts.update();
                }

                if (restTimeFromHeartRate != null) {
                    restTimeFromHeartRate.processing(heartRate, eventCurrentData.getTime());
                    long restRecommendation = restTimeFromHeartRate.calculate();
                    fragmentRestTime.update(restRecommendation);
                }
            });

            // Runs on the calling thread after the post is queued, so it does not wait for the
            // view updates.
            CommentatorForHeartRate.processingAndSayAboutMaxHeartRate(heartRate);
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    @Override
    public void takeBatteryVolume(int percent) {
    }

    @Override
    public void takeBleStatus(int state) {
        // Only state 0 changes the display, replacing the heart-rate text with the app's "none"
        // string. Other states leave the last value shown.
        if (state == 0 && mBinding != null) {
            mBinding.getRoot().post(() -> {
                mBinding.heartRate.setText(ContextCompat.getString(SportUpApplication.getAppContext(), R.string.default_none));
            });
        }
    }
}
