/*
 * Relays room progress to spoken commentary, triggered either by covered distance or by a
 * repeating timer. Callers push report lines through setReports and distance through setDistance,
 * while startByDistance and startByTimer choose the trigger, and each trigger runs sayEveryPeriod.
 * That method speaks about finishers, the event and, when allowed, a prediction, then records the
 * current reports as the previous ones. Both reports and prevReports are shared between these
 * calls and start as empty lists, so the first comparison runs against nothing.
 */
package com.evroria.sportup.Fragments.Room.Sport.Commentator;

import com.evroria.sportup.Fragments.Courses.Workout.ScriptHandler;
import com.evroria.sportup.Fragments.CreateEvent.FreeDistance;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.MyTimer;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Settings.DataConverter;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.DistanceCatcher;

import java.util.Collections;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

public class CommentatorManager {
    private final RoomDTO roomDTO;
    /**
     * Baseline that each announcement compares against; it is replaced after each periodic
     * announcement, or when sayAboutFinishers returns true in setReports.
     */
    private List<ReportLine> prevReports = Collections.emptyList();
    private List<ReportLine> reports = Collections.emptyList();
    private final DistanceCatcher distanceChecker;
    private final ScriptHandler scriptHandler;
    private MyTimer speechTimer;

    public CommentatorManager(RoomDTO roomDTO, ScriptHandler scriptHandler) {
        this.roomDTO = roomDTO;
        this.scriptHandler = scriptHandler;
        // The catcher gets sayEveryPeriod as its callback, with the spacing taken from settings at
        // construction time.
        distanceChecker = new DistanceCatcher(InMemoryDataHolder.settings.getSpeechDistance(), this::sayEveryPeriod);
    }

    public void setReports(List<ReportLine> reports) {
        try {
            // A null list is ignored and the previous reports stay in place.
            if (reports != null) {
                this.reports = DataConverter.reportLineToNullSafe(reports);
                // prevReports advances only when sayAboutFinishers returns true, so otherwise the
                // next comparison still uses the older baseline.
                if (Commentator.sayAboutFinishers(this.reports, prevReports)) {
                    prevReports = this.reports;
                }
            }
        } catch (Exception ex) {
            DebugUtils.logException(ex);
        }
    }


    private void sayEveryPeriod() {
        try {
            Commentator.sayAboutFinishers(reports, prevReports);
            Commentator.sayAboutEvent(reports, prevReports, scriptHandler);

            // no prediction for the special sentinel distance
            if (roomDTO.getEventExt().getDistance() != FreeDistance.DISTANCE) {
                Commentator.sayPrediction(roomDTO, scriptHandler);
            }
            prevReports = reports;
        } catch (Exception ex) {
            DebugUtils.logException(ex);
        }
    }

    public void startByDistance(Integer distance) {
        distanceChecker.setDistanceBetweenEvent(distance);
    }

    private void stopByDistance() {
        // Passing null to the catcher is how distance triggering is switched off.
        distanceChecker.setDistanceBetweenEvent(null);
    }

    public void setDistance(float distance) {
        try {
            if (distanceChecker != null) {
                distanceChecker.setDistanceAndCheck(distance);
            }
        } catch (Exception ex) {
            DebugUtils.logException(ex);
        }
    }

    public void startByTimer(Integer timeoutSec) {
        // Any running timer is stopped first, so restarting never leaves two timers calling back.
        stopByTimer();
        // A null, zero or negative timeout leaves the timer stopped.
        if (timeoutSec != null && timeoutSec > 0) {
            MyTimer timer = new MyTimer() {
                @Override
                public void callingBack() {
                    sayEveryPeriod();
                }
            };
            speechTimer = timer;
            // Seconds are multiplied by 1000, for example 30 becomes 30000.
            timer.start(timeoutSec * 1000);
        }
    }

    private void stopByTimer() {
        if (speechTimer != null) {
            speechTimer.stop();
        }
    }

    public void stop() {
        stopByTimer();
        stopByDistance();
    }
}
