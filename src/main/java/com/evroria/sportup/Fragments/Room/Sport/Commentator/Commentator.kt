/*
 * Builds spoken phrases about the user's own workout, race standings and finishers, then hands
 * them to text-to-speech. Each public entry point collects strings into a list, formatted with the
 * locale from InMemoryDataHolder.settings. The list then goes through say, which speaks only when
 * the commentator setting is enabled. Data comes from the shared SensorsUnifier state, from
 * RouteController and from lists of ReportLine. Race announcements compare the current reports
 * with the previous ones, so an unchanged snapshot produces nothing. sayAboutEvent fixes the order
 * of a periodic announcement: GPS alert, workout stage, personal stats, then race position.
 */
package com.evroria.sportup.Fragments.Room.Sport.Commentator

import com.evroria.sportup.Alerts.HealthcheckApp
import com.evroria.sportup.Alerts.Tests.GpsHealthcheckManager
import com.evroria.sportup.Fragments.Courses.Workout.ScriptHandler
import com.evroria.sportup.Fragments.HeartRate.CommentatorForHeartRate
import com.evroria.sportup.Fragments.Room.Sport.RoutePoints.RouteController
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Units.SpeedConverter
import com.evroria.sportup.Units.TimeConverter
import com.evroria.sportup.Units.UnitConverter
import com.evroria.sportup.Utils.AuthUtils
import com.evroria.sportup.Utils.URLdecodec

import java.util.LinkedList

import kotlin.math.abs

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO
import ru.dranotra.italk.webrtc.objects.enums.ERunType
import ru.dranotra.italk.webrtc.objects.payload.ReportLine

public object Commentator {
    /**
     * Finds the logged-in user's line by matching userUuid against the authorized user's uuid. The
     * first match wins, and null means the user is not in the reports.
     */
    private fun getReportByCurrentUser(reports: List<ReportLine>): ReportLine? =
        reports.firstOrNull { it.userUuid == AuthUtils.authorizedUser.userDTO.uuid }

    /**
     * Returns the first report holding exactly this place, or null when no report has it.
     */
    private fun getReportByPlace(reports: List<ReportLine>, place: Int): ReportLine? =
        reports.firstOrNull { it.place!=null && it.place == place }

    /**
     * Announces the current user's finish time. It adds the place only when the list has more than
     * one entry, because a solo race has no ranking. It does nothing when reports are null or the
     * user is absent from them.
     */
    @JvmStatic
    public fun sayAboutMyFinish(reports: List<ReportLine>?) {
        if(reports!=null) {
            val you = getReportByCurrentUser(reports)
            if(you!=null) {
                val listToSay: MutableList<String> = LinkedList()
                listToSay.add(
                    String.format(
                        InMemoryDataHolder.settings.locale,
                        SportUpApplication.getAppContext().getString(R.string.speech_for_finisher),
                        TimeConverter.forSpeech(you.raceTime)
                    )
                )
                if(reports.size>1){
                    listToSay.add(
                        String.format(
                            InMemoryDataHolder.settings.locale,
                            SportUpApplication.getAppContext().getString(R.string.speech_for_position),
                            you.place
                        )
                    )
                }
                say(listToSay)
            }
        }
    }

    /**
     * Entry point that only triggers the personal status announcement.
     */
    @JvmStatic
    public fun test() {
        sayAboutMe()
    }

    /**
     * Speaks the user's own stats from SensorsUnifier.eventCurrentData, each part only when its
     * settings flag is on. While paused, all stats are replaced by a single pause phrase.
     */
    public fun sayAboutMe() {
        val listToSay: MutableList<String> = LinkedList()
        if (!SensorsUnifier.isPause) {
            if (InMemoryDataHolder.settings.isDistanceCommentatorEnable) {
                listToSay.add(
                    String.format(
                        InMemoryDataHolder.settings.locale,
                        SportUpApplication.getAppContext()
                            .getString(R.string.speech_for_runner_distance),
                        UnitConverter.convertDistanceToString(SensorsUnifier.eventCurrentData.distance)
                    )
                )
            }
            if (InMemoryDataHolder.settings.isTimeCommentatorEnable) {
                listToSay.add(
                    String.format(
                        InMemoryDataHolder.settings.locale,
                        SportUpApplication.getAppContext().getString(R.string.speech_for_runner_time),
                        TimeConverter.forSpeech(SensorsUnifier.eventCurrentData.time)
                    )
                )
            }
            if (InMemoryDataHolder.settings.isSpeedCommentatorEnable) {
                listToSay.add(SpeedConverter.getStringForSpeech(SensorsUnifier.eventCurrentData.speed))
            }
            // Cadence is spoken only when the run type is null or one of the three listed types;
            // any other type adds nothing. If reading runType throws
            // UninitializedPropertyAccessException, cadence is skipped and the other phrases are
            // still spoken.
            if (InMemoryDataHolder.settings.isCadenceCommentatorEnable) {
                try {
                    val runType = SensorsUnifier.runType
                    when (runType) {
                        null,
                        ERunType.SKANDINAVSKAYA_HODBA,
                        ERunType.DOROZHKA,
                        ERunType.BEG -> listToSay.add(
                            String.format(
                                InMemoryDataHolder.settings.locale,
                                SportUpApplication.getAppContext()
                                    .getString(R.string.speech_for_runner_cadence),
                                SensorsUnifier.eventCurrentData.cadence
                            )
                        )
                        else -> {}
                    }
                } catch (ignored: UninitializedPropertyAccessException) {}
                //No run type
            }
            // The heart-rate phrase is appended only when a pulse reading exists and the helper
            // returns a non-empty string. It has no settings flag of its own here.
            if(SensorsUnifier.eventCurrentData.pulse!=null){
                CommentatorForHeartRate.getTextAboutHeartRate(SensorsUnifier.eventCurrentData.pulse)?.let { textAboutHeartRate -> if(textAboutHeartRate.isNotEmpty()) listToSay.add(textAboutHeartRate) }
            }
        } else {
            listToSay.add(SportUpApplication.getAppContext().getString(R.string.speech_about_pause))
        }
        // Called even when the list is empty, for example when every flag is off.
        say(listToSay)
    }

    /**
     * Announces the current user's standing relative to the runners just ahead and just behind. It
     * adds phrases only when no workout script is running, the user has not finished, the
     * tournament flag is on and there is more than one report.
     */
    private fun sayAboutRace(
        reports: List<ReportLine>?,
        prevReports: List<ReportLine>?,
        scriptHandler: ScriptHandler?
    ){
        // Returns early when there are no reports or when the list equals the previous snapshot
        // under List.equals, so an unchanged update is not spoken twice.
        if(reports==null || reports == prevReports) return
        val my: ReportLine? = getReportByCurrentUser(reports)
        if (my != null) {
            val listToSay: MutableList<String> = LinkedList()
            if (scriptHandler == null) {
                if(my.finished!=true) {
                    if(
                        InMemoryDataHolder.settings.isTournamentCommentatorEnable
                        && reports.size>1
                    ) {
                        //Позиция
                        if(my.place == null || my.place != 1){
                            listToSay.add(
                                String.format(
                                    InMemoryDataHolder.settings.locale,
                                    SportUpApplication.getAppContext().getString(R.string.speech_for_runner_place),
                                    my.place
                                )
                            )
                            val leaderReport = getReportByPlace(reports, my.place - 1)
                            if(leaderReport != null){
                                // The runner ahead is described only while unfinished and with a
                                // distance above 10. The gap is an absolute difference, so it is
                                // spoken as a positive value whichever distance is larger.
                                if(!leaderReport.finished && leaderReport.distance > 10) {
                                    listToSay.add(
                                        String.format(
                                            InMemoryDataHolder.settings.locale,
                                            SportUpApplication.getAppContext().getString(R.string.speech_about_leading),
                                            URLdecodec.removeEmoji(URLdecodec.decode(leaderReport.userName)),
                                            UnitConverter.convertDistanceToString(abs(leaderReport.distance - my.distance).toFloat())
                                        )
                                    )
                                    // The rival's speed follows, prefixed by the speech_his string
                                    // and joined with a space.
                                    listToSay.add(
                                        String.format(
                                            InMemoryDataHolder.settings.locale,
                                            "%s %s",
                                            SportUpApplication.getAppContext().getString(R.string.speech_his),
                                            SpeedConverter.getStringForSpeech(leaderReport.speed.toFloat())
                                        )
                                    )
                                }
                            }
                        } else {
                            listToSay.add(
                                SportUpApplication.getAppContext().getString(R.string.speech_for_runner_wow_im_leader)
                            )
                        }
                        // The runner behind is looked up at place + 1 only when the place is below
                        // the report count; with 4 reports, place 4 skips this lookup.
                        if(my.place < reports.size) {
                            val followReport = getReportByPlace(reports, my.place + 1)
                            if(followReport != null){
                                if(!followReport.finished && followReport.distance > 10) {
                                    listToSay.add(
                                        String.format(
                                            InMemoryDataHolder.settings.locale,
                                            SportUpApplication.getAppContext().getString(R.string.speech_about_catch_up),
                                            URLdecodec.removeEmoji(URLdecodec.decode(followReport.userName)),
                                            UnitConverter.convertDistanceToString(abs(my.distance - followReport.distance).toFloat())
                                        )
                                    )
                                    listToSay.add(
                                        String.format(
                                            InMemoryDataHolder.settings.locale,
                                            "%s %s",
                                            SportUpApplication.getAppContext().getString(R.string.speech_his),
                                            SpeedConverter.getStringForSpeech(followReport.speed.toFloat())
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached with an empty list when the user has finished, the tournament flag is
                // off or the race has a single entry.
                say(listToSay)
            }
        }
    }
    /**
     * Compares every current report with every previous one by userUuid and announces each runner
     * whose finished flag changed from false to true, with name, race time and place. Runners
     * missing from prevReports are never announced. Returns true whenever at least one finish
     * phrase was built, even if say then stays silent because of settings.
     */
    @JvmStatic
    public fun sayAboutFinishers(reports: List<ReportLine>?, prevReports: List<ReportLine>): Boolean {
        if(reports!=null && reports != prevReports) {
            val listToSay: MutableList<String> = LinkedList()
            for (current in reports) {
                for (prev in prevReports) {
                    if (current.userUuid == prev.userUuid) {
                        if (current.finished && !prev.finished) {
                            listToSay.add(
                                String.format(
                                    InMemoryDataHolder.settings.locale,
                                    SportUpApplication.getAppContext()
                                        .getString(R.string.speech_about_finisher),
                                    URLdecodec.removeEmoji(URLdecodec.decode(current.userName)),
                                    TimeConverter.forSpeech(current.raceTime),
                                    current.place
                                )
                            )
                        }
                    }
                }
            }
            if (listToSay.isNotEmpty()) {
                say(listToSay)
                return true
            }
        }
        return false
    }

    /**
     * Runs one periodic announcement in a fixed order: a GPS alert when GPS cannot be trusted, the
     * workout stage from the script, personal stats, then standings. sayAboutRace stays silent
     * whenever a script is present.
     */
    @JvmStatic
    public fun sayAboutEvent(
        reports: List<ReportLine>?,
        prevReports: List<ReportLine>,
        scriptHandler: ScriptHandler?
    ){
        if(!GpsHealthcheckManager.isGpsCanBeTrusted){
            say(listOf(HealthcheckApp.getTextAboutAlerts()))
        }
        scriptHandler?.sayAboutStageOfWorkout()
        sayAboutMe()
        sayAboutRace(
            reports,
            prevReports,
            scriptHandler
        )
    }

    /**
     * Predicts the finish only outside scripted workouts and when not paused. An ETA from
     * RouteController takes precedence. Otherwise the two Prediction strings are each spoken as a
     * separate call when non-null.
     */
    @JvmStatic
    public fun sayPrediction(roomDTO: RoomDTO?, scriptHandler: ScriptHandler?){
        if(
            scriptHandler == null
            && !SensorsUnifier.isPause
        ){
            if(RouteController.estimatedTimeOfArrival!=null){
                say(listOf(String.format(
                    InMemoryDataHolder.settings.locale,
                    SportUpApplication.getAppContext().getString(R.string.speech_prediction),
                    TimeConverter.forSpeech(RouteController.estimatedTimeOfArrival)
                )))
            } else {
                Prediction.getStringAboutFinish(roomDTO)?.let {  say(listOf(it)) }
                Prediction.getStringAboutPrediction(roomDTO)?.let {  say(listOf(it)) }
            }
        }

    }

    /**
     * Single gate for all speech: lists are forwarded to MyTextToSpeech only when the commentator
     * setting is enabled, and are dropped otherwise.
     */
    @JvmStatic
    public fun say(listToSay: List<String>) {
        if(InMemoryDataHolder.settings.isCommentatorEnable) {
            MyTextToSpeech.speech(listToSay)
        }
    }
}
