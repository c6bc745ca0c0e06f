/*
 * Holds one user's app preferences (profile, voice commentary, map display, heart rate, plan and
 * per-sport measurement settings) and fills most of them with defaults when constructed.
 * resetDefault reads string resources through SportUpApplication's context, so that context must
 * exist before any Settings is created. The per-sport list is addressed by ERunType ordinal:
 * getSetting rebuilds a too-short list before reading, while setSetting writes in place.
 * updateIfChanged(Settings) copies each differing field from another instance into this one,
 * merges the sport list through its private List overload, and reports whether anything changed.
 */
package com.evroria.sportup.Settings;

import com.evroria.sportup.Billing.StoreInfo;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@Data
public class Settings
{
    public boolean locationSenderEnable;
    public boolean locationOfFriendsEnable;

    Float   speechRate;
    Integer speechPeriod;
    Integer speechDistance;
    boolean timeSyncEnable;
    boolean isAutoZoomTrack;
    boolean autoPauseEnable;
    boolean isFastStart;

    boolean commentatorEnable;
    boolean messagesSpeakerEnable;
    boolean distanceCommentatorEnable;
    boolean showInflectionPoint;
    boolean showHeartRateZoneChangePoint;
    boolean showRoutePoints;
    boolean showCheckPoints;
    boolean showMatching;
    boolean sayRoutePoints;
    boolean sayCheckPoints;

    boolean sayHeartRate;
    boolean sayHeartRateZone;
    boolean sayHeartRateZoneRecommendation;
    boolean heartRateControlEnable;
    boolean heartRateFromBTEnable;
    Integer restHeartRate;
    Integer maxHeartRate;

    boolean speedCommentatorEnable;
    boolean timeCommentatorEnable;
    boolean cadenceCommentatorEnable;
    boolean tournamentCommentatorEnable;
    boolean commentatorForMountainEnable;
    boolean sayAboutHeightOfMountain;
    boolean sayAboutLengthOfMountain;
    boolean sayAboutAverageSpeed;
    boolean sayAboutMaxSpeed;

    boolean avEnable;
    boolean keepScreenOn;
    boolean chatEnable;
    boolean predictionEnable;

    Locale  locale;
    String  country;
    /**
     * A new non-null planId taken by updateIfChanged also sets planUuid and completedWorkoutIndex,
     * and those two are never copied from incoming settings any other way.
     */
    Integer planId;
    String  planUuid;
    Long    startPlan;
    Integer completedWorkoutIndex;
    Long    adViewTime;

    int defaultNightMode;

    /**
     * The field initializer runs before the constructor body, so the list exists when resetDefault
     * reaches setDefaultSportSettings, which clears and refills it.
     */
    List<SportSetting> sportSettings = new ArrayList<>();
    EGender gender;
    String  height;
    String  weight;
    Long    birthday;
    ESystemMeasures systemMeasures;

    /**
     * Every instance starts from resetDefault, so constructing one needs the application context
     * for the default height and weight strings.
     */
    public Settings()
    {
        resetDefault();
    }

    public SportSetting getSetting(ERunType eRunType)
    {
        // A null run type yields null rather than an entry.
        if (eRunType == null)
            return null;

        // Positions in sportSettings are run-type ordinals. A list shorter than the requested
        // ordinal is rebuilt from defaults, and stored entries are put back at their ordinals. If
        // the ordinal is still past the twelve defaults, get throws IndexOutOfBoundsException.
        if (eRunType.ordinal() >= sportSettings.size())
        {
            // The old list is kept so its entries survive the rebuild, and the defaults only fill
            // the positions that no stored entry claims.
            List<SportSetting> stored = sportSettings;
            sportSettings = new ArrayList<>();
            setDefaultSportSettings();

            // Example: a stored list holding customized BEG and VELO entries and a request for
            // SNOW_TUBING yields twelve defaults with those two objects put back at the BEG and
            // VELO positions. Stored entries whose run type is null or past the list are dropped.
            for (SportSetting storedSetting : stored)
                if (storedSetting.eRunType != null && storedSetting.eRunType.ordinal() < sportSettings.size())
                    sportSettings.set(storedSetting.eRunType.ordinal(), storedSetting);
        }

        // This returns the live list element, so changing it changes these settings without a call
        // to setSetting.
        return sportSettings.get(eRunType.ordinal());
    }

    /**
     * Replaces the entry at the setting's run-type ordinal. Unlike getSetting it does not rebuild
     * a short list, so the position must already exist or List.set throws
     * IndexOutOfBoundsException. A null argument or run type throws NullPointerException.
     */
    public void setSetting(SportSetting sportSetting)
    {
        sportSettings.set(sportSetting.eRunType.ordinal(), sportSetting);
    }

    /**
     * Merges an incoming sport list into this one and returns false only for a null list or one
     * with the same members as the current list.
     */
    private boolean updateIfChanged(List<SportSetting> sportSettings)
    {
        if (sportSettings == null)
            return false;

        // Mutual containsAll compares membership through SportSetting.equals and ignores order and
        // repeats, so a reordered or duplicated copy of the current list counts as unchanged.
        if (this.sportSettings.containsAll(sportSettings) &&
                sportSettings.containsAll(this.sportSettings))
            return false;
        else
        {
            List<SportSetting> newSportSettings = new ArrayList<>();

            // The merged list follows the incoming list's order. Old entries whose run type is
            // absent from it are dropped, and unmatched incoming entries with a null run type are
            // skipped.
            for (SportSetting newSportSetting : sportSettings)
            {
                boolean find = false;

                // A matching old entry is kept as the same object and updated in place, so
                // references already handed out by getSetting see the change. A run type repeated
                // in the incoming list adds that old object twice.
                for (SportSetting oldSportSetting : this.sportSettings)
                    if (oldSportSetting.eRunType == newSportSetting.eRunType)
                    {
                        // An incoming entry without a measure type leaves the old entry untouched,
                        // and stride is copied only when positive. Example: an old BEG entry with
                        // PACE and 91 plus an incoming BEG entry with SPEED and 0 gives BEG with
                        // SPEED and 91.
                        if (newSportSetting.getEMeasureType() != null)
                        {
                            oldSportSetting.eMeasureType = newSportSetting.eMeasureType;

                            if (newSportSetting.stride > 0)
                                oldSportSetting.stride = newSportSetting.stride;
                        }

                        newSportSettings.add(oldSportSetting);
                        find                    = true;
                    }

                if (!find && newSportSetting.eRunType != null)
                    newSportSettings.add(newSportSetting);
            }

            this.sportSettings = newSportSettings;
            return true;
        }
    }

    /**
     * @param settings входные настройки, которые сравнениваются
     * @return true если были изменения (если что-то отличалось) и настройки были обновлены
     */
    public boolean updateIfChanged(Settings settings)
    {
        // Each block below copies one field when it differs and sets the flag, so a single call
        // applies every difference instead of stopping at the first.
        boolean isUpdated = false;

        // Gender and birthday are copied even when the incoming value is null, unlike height and
        // weight below.
        if (!Objects.equals(settings.gender, gender))
        {
            isUpdated = true;
            gender = settings.gender;
        }

        // A null incoming height or weight never clears the stored value.
        if (settings.height != null && !Objects.equals(settings.height, height))
        {
            isUpdated = true;
            height = settings.height;
        }

        if (settings.weight != null && !Objects.equals(settings.weight, weight))
        {
            isUpdated = true;
            weight = settings.weight;
        }

        if (!Objects.equals(settings.birthday, birthday))
        {
            isUpdated = true;
            birthday = settings.birthday;
        }

        // A merged sport list counts as an update even though the merge itself happens in the
        // overload.
        if (updateIfChanged(settings.sportSettings))
            isUpdated = true;

        // Objects.equals boxes the primitive booleans here, which gives the same result as
        // comparing them with !=.
        if (!Objects.equals(settings.isFastStart, isFastStart))
        {
            isUpdated   = true;
            isFastStart = settings.isFastStart;
        }

        if (!Objects.equals(settings.timeSyncEnable, timeSyncEnable))
        {
            isUpdated    = true;
            timeSyncEnable = settings.timeSyncEnable;
        }

        // Auto-pause is only taken over while StoreInfo.isPremium() is true. Otherwise a differing
        // value is ignored and does not count as an update.
        if (!Objects.equals(settings.autoPauseEnable, autoPauseEnable) && StoreInfo.isPremium())
        {
            isUpdated      = true;
            autoPauseEnable = settings.autoPauseEnable;
        }

        if (!Objects.equals(settings.locationSenderEnable, locationSenderEnable))
        {
            isUpdated            = true;
            locationSenderEnable = settings.locationSenderEnable;
        }

        if (!Objects.equals(settings.locationOfFriendsEnable, locationOfFriendsEnable))
        {
            isUpdated               = true;
            locationOfFriendsEnable = settings.locationOfFriendsEnable;
        }

        if (!Objects.equals(settings.commentatorEnable, commentatorEnable))
        {
            isUpdated         = true;
            commentatorEnable = settings.commentatorEnable;
        }

        if (!Objects.equals(settings.messagesSpeakerEnable, messagesSpeakerEnable))
        {
            isUpdated             = true;
            messagesSpeakerEnable = settings.messagesSpeakerEnable;
        }

        if (!Objects.equals(settings.distanceCommentatorEnable, distanceCommentatorEnable))
        {
            isUpdated                 = true;
            distanceCommentatorEnable = settings.distanceCommentatorEnable;
        }

        if (!Objects.equals(settings.speedCommentatorEnable, speedCommentatorEnable))
        {
            isUpdated               = true;
            speedCommentatorEnable = settings.speedCommentatorEnable;
        }

        if (!Objects.equals(settings.timeCommentatorEnable, timeCommentatorEnable))
        {
            isUpdated              = true;
            timeCommentatorEnable = settings.timeCommentatorEnable;
        }

        if (!Objects.equals(settings.cadenceCommentatorEnable, cadenceCommentatorEnable))
        {
            isUpdated                 = true;
            cadenceCommentatorEnable = settings.cadenceCommentatorEnable;
        }

        if (!Objects.equals(settings.tournamentCommentatorEnable, tournamentCommentatorEnable))
        {
            isUpdated                    = true;
            tournamentCommentatorEnable = settings.tournamentCommentatorEnable;
        }

        if (!Objects.equals(settings.isAutoZoomTrack, isAutoZoomTrack))
        {
            isUpdated   = true;
            isAutoZoomTrack = settings.isAutoZoomTrack;
        }

        if (!Objects.equals(settings.speechRate, speechRate))
        {
            isUpdated  = true;
            speechRate = settings.speechRate;
        }

        if (!Objects.equals(settings.speechPeriod, speechPeriod))
        {
            isUpdated    = true;
            speechPeriod = settings.speechPeriod;
        }

        if (!Objects.equals(settings.speechDistance, speechDistance))
        {
            isUpdated     = true;
            speechDistance = settings.speechDistance;
        }

        if (!Objects.equals(settings.avEnable, avEnable))
        {
            isUpdated = true;
            avEnable  = settings.avEnable;
        }

        if (!Objects.equals(settings.keepScreenOn, keepScreenOn))
        {
            isUpdated    = true;
            keepScreenOn = settings.keepScreenOn;
        }

        if (!Objects.equals(settings.chatEnable, chatEnable))
        {
            isUpdated  = true;
            chatEnable = settings.chatEnable;
        }

        if (!Objects.equals(settings.predictionEnable, predictionEnable))
        {
            isUpdated        = true;
            predictionEnable = settings.predictionEnable;
        }

        if (!Objects.equals(settings.defaultNightMode, defaultNightMode))
        {
            isUpdated        = true;
            defaultNightMode = settings.defaultNightMode;
        }

        // Locale and country are compared separately, so a new locale does not recompute country
        // the way resetDefault does.
        if (!Objects.equals(settings.locale, locale))
        {
            isUpdated = true;
            locale    = settings.locale;
        }

        if (!Objects.equals(settings.country, country))
        {
            isUpdated = true;
            country   = settings.country;
        }

        // Only a changed planId starts a new plan. With a non-null id, the plan uuid and completed
        // workout index come from the incoming settings, or become a fresh eight-character id and
        // 0 when those are null. Setting planId to null leaves the old uuid and index in place.
        if (!Objects.equals(settings.planId, planId))
        {
            isUpdated = true;
            planId    = settings.planId;

            if (planId != null)
            {
                // UUID.toString() returns 36 characters in 8-4-4-4-12 hex groups, so the first
                // eight characters are the leading group.
                if (settings.planUuid == null)
                    planUuid = UUID.randomUUID()
                                   .toString()
                                   .substring(0, 8);
                else
                    planUuid = settings.planUuid;

                if (settings.completedWorkoutIndex == null)
                    completedWorkoutIndex = 0;
                else
                    completedWorkoutIndex = settings.completedWorkoutIndex;
            }
        }

        // startPlan is compared on its own, so it can change without a new plan id and the other
        // way round.
        if (!Objects.equals(settings.startPlan, startPlan))
        {
            isUpdated = true;
            startPlan = settings.startPlan;
        }

        if (!Objects.equals(settings.adViewTime, adViewTime))
        {
            isUpdated  = true;
            adViewTime = settings.adViewTime;
        }

        if (!Objects.equals(settings.showCheckPoints, showCheckPoints))
        {
            isUpdated       = true;
            showCheckPoints = settings.showCheckPoints;
        }

        if (!Objects.equals(settings.showInflectionPoint, showInflectionPoint))
        {
            isUpdated           = true;
            showInflectionPoint = settings.showInflectionPoint;
        }

        if (!Objects.equals(settings.showHeartRateZoneChangePoint, showHeartRateZoneChangePoint))
        {
            isUpdated                    = true;
            showHeartRateZoneChangePoint = settings.showHeartRateZoneChangePoint;
        }

        if (!Objects.equals(settings.showRoutePoints, showRoutePoints))
        {
            isUpdated      = true;
            showRoutePoints = settings.showRoutePoints;
        }

        if (!Objects.equals(settings.showMatching, showMatching))
        {
            isUpdated    = true;
            showMatching = settings.showMatching;
        }

        if (!Objects.equals(settings.sayCheckPoints, sayCheckPoints))
        {
            isUpdated     = true;
            sayCheckPoints = settings.sayCheckPoints;
        }

        if (!Objects.equals(settings.sayRoutePoints, sayRoutePoints))
        {
            isUpdated    = true;
            sayRoutePoints = settings.sayRoutePoints;
        }

        if (!Objects.equals(settings.sayHeartRate, sayHeartRate))
        {
            isUpdated     = true;
            sayHeartRate = settings.sayHeartRate;
        }

        if (!Objects.equals(settings.sayHeartRateZone, sayHeartRateZone))
        {
            isUpdated         = true;
            sayHeartRateZone = settings.sayHeartRateZone;
        }

        if (!Objects.equals(settings.sayHeartRateZoneRecommendation, sayHeartRateZoneRecommendation))
        {
            isUpdated                      = true;
            sayHeartRateZoneRecommendation = settings.sayHeartRateZoneRecommendation;
        }

        if (!Objects.equals(settings.heartRateControlEnable, heartRateControlEnable))
        {
            isUpdated            = true;
            heartRateControlEnable = settings.heartRateControlEnable;
        }

        if (!Objects.equals(settings.heartRateFromBTEnable, heartRateFromBTEnable))
        {
            isUpdated           = true;
            heartRateFromBTEnable = settings.heartRateFromBTEnable;
        }

        if (!Objects.equals(settings.restHeartRate, restHeartRate))
        {
            isUpdated      = true;
            restHeartRate = settings.restHeartRate;
        }

        if (!Objects.equals(settings.maxHeartRate, maxHeartRate))
        {
            isUpdated     = true;
            maxHeartRate = settings.maxHeartRate;
        }

        if (!Objects.equals(settings.systemMeasures, systemMeasures))
        {
            isUpdated      = true;
            systemMeasures = settings.systemMeasures;
        }

        if (!Objects.equals(settings.commentatorForMountainEnable, commentatorForMountainEnable))
        {
            isUpdated                   = true;
            commentatorForMountainEnable = settings.commentatorForMountainEnable;
        }

        if (!Objects.equals(settings.sayAboutHeightOfMountain, sayAboutHeightOfMountain))
        {
            isUpdated              = true;
            sayAboutHeightOfMountain = settings.sayAboutHeightOfMountain;
        }

        if (!Objects.equals(settings.sayAboutLengthOfMountain, sayAboutLengthOfMountain))
        {
            isUpdated              = true;
            sayAboutLengthOfMountain = settings.sayAboutLengthOfMountain;
        }

        if (!Objects.equals(settings.sayAboutAverageSpeed, sayAboutAverageSpeed))
        {
            isUpdated            = true;
            sayAboutAverageSpeed = settings.sayAboutAverageSpeed;
        }

        if (!Objects.equals(settings.sayAboutMaxSpeed, sayAboutMaxSpeed))
        {
            isUpdated         = true;
            sayAboutMaxSpeed = settings.sayAboutMaxSpeed;
        }

        return isUpdated;
    }

    /**
     * getSetting and setSetting treat list positions as ERunType ordinals, so these entries must
     * be added in the enum's declaration order. Clearing first keeps a repeated call from
     * appending a second set.
     */
    private void setDefaultSportSettings()
    {
        sportSettings.clear();

        sportSettings.add(new SportSetting(ERunType.BEG,
                EMeasureType.PACE,
                91f));

        sportSettings.add(new SportSetting(ERunType.DOROZHKA,
                EMeasureType.PACE,
                91f));

        sportSettings.add(new SportSetting(ERunType.VELO,
                EMeasureType.SPEED,
                2f));

        sportSettings.add(new SportSetting(ERunType.LIJI,
                EMeasureType.SPEED,
                2f));

        sportSettings.add(new SportSetting(ERunType.SKANDINAVSKAYA_HODBA,
                EMeasureType.PACE,
                44.12f));

        sportSettings.add(new SportSetting(ERunType.SKATE,
                EMeasureType.SPEED,
                2f));

        sportSettings.add(new SportSetting(ERunType.ROLLER_SKATE,
                EMeasureType.SPEED,
                2f));

        sportSettings.add(new SportSetting(ERunType.SKATEBOARD,
                EMeasureType.SPEED,
                2f));

        sportSettings.add(new SportSetting(ERunType.WATER_SPORT,
                EMeasureType.SPEED,
                2f));

        sportSettings.add(new SportSetting(ERunType.SNOWBOARD,
                EMeasureType.SPEED,
                2f));

        sportSettings.add(new SportSetting(ERunType.MOUNTAIN_SKI,
                EMeasureType.SPEED,
                2f));

        sportSettings.add(new SportSetting(ERunType.SNOW_TUBING,
                EMeasureType.SPEED,
                2f));
    }

    /**
     * Restores default profile, voice, display, heart-rate, unit and sport settings. planId,
     * planUuid, startPlan, completedWorkoutIndex and adViewTime are not touched here.
     */
    public void resetDefault()
    {
        gender = EGender.NOT_SET;
        // Default height and weight come from string resources through the application context,
        // which must already be set.
        height = SportUpApplication.getAppContext()
                                   .getString(R.string.default_height);

        weight = SportUpApplication.getAppContext()
                                   .getString(R.string.default_weight);

        // Calendar.getInstance uses the device's default time zone, so the birthday is midnight of
        // 1 January 2000 in that zone, and its epoch milliseconds differ from zone to zone. Every
        // field down to milliseconds is set, so no part of the current time remains.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2000);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        birthday = calendar.getTimeInMillis();

        commentatorEnable          = true;
        messagesSpeakerEnable      = false;
        distanceCommentatorEnable  = true;
        speedCommentatorEnable    = true;
        timeCommentatorEnable     = true;
        cadenceCommentatorEnable  = true;
        tournamentCommentatorEnable = true;

        avEnable         = true;
        keepScreenOn     = true;
        chatEnable       = true;
        predictionEnable = true;

        timeSyncEnable = true;
        autoPauseEnable = false;

        speechRate     = 1.2f;
        speechPeriod   = 75;
        // A null speech distance is also copied as is by updateIfChanged.
        speechDistance = null;

        showInflectionPoint           = false;
        showHeartRateZoneChangePoint = false;
        showRoutePoints               = false;
        showCheckPoints               = false;
        showMatching                  = false;
        sayRoutePoints                = true;
        sayCheckPoints                = true;

        sayHeartRate                   = true;
        sayHeartRateZone               = true;
        sayHeartRateZoneRecommendation = false;
        heartRateControlEnable           = false;
        heartRateFromBTEnable           = false;
        restHeartRate                   = 60;
        maxHeartRate                   = 180;
        isFastStart                       = true;
        locationSenderEnable              = true;
        locationOfFriendsEnable              = true;
        isAutoZoomTrack                       = false;
        defaultNightMode = -1;

        commentatorForMountainEnable = true;
        sayAboutHeightOfMountain      = false;
        sayAboutLengthOfMountain      = false;
        sayAboutAverageSpeed          = false;
        sayAboutMaxSpeed              = false;

        locale = Locales.getDefaultLocal();

        // The unit choice tests Locale.getDefault() rather than the stored locale, so the two can
        // disagree. Only the exact strings en_GB, en_UK and en_US give English units. Any other
        // value gets metric, including en_US with a variant suffix.
        if (Locale.getDefault()
                  .toString()
                  .equals("en_GB") ||
                Locale.getDefault()
                      .toString()
                      .equals("en_UK") ||
                Locale.getDefault()
                      .toString()
                      .equals("en_US"))
            systemMeasures = ESystemMeasures.ENGLISH;
        else
            systemMeasures = ESystemMeasures.METRIC;

        // getISO3Country gives the stored locale's three-letter country code and throws
        // MissingResourceException when no such code exists.
        country = locale.getISO3Country();

        // The sport defaults are rebuilt last, replacing any customized entries.
        setDefaultSportSettings();
    }
}
