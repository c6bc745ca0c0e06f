/*
 * Converts the app's raw measurements (meters, meters per second, milliseconds, step counts) into
 * display strings, unit labels, speech labels and derived figures such as pace, cadence and
 * estimated energy. Most output depends on the global InMemoryDataHolder.settings: its system of
 * measures (METRIC, ENGLISH or SEA) picks the unit, and its per-sport SportSetting picks pace or
 * speed. Labels and colors are resolved through SportUpApplication's context. speedToUnit and
 * getSpeedToUnit work as a pair, one giving the number and the other the matching label for the
 * same sport and system. Energy estimation reads the stored weight and height text through the
 * nested Weight and Height parsers, which turn user units back into kilograms and meters.
 */
package com.evroria.sportup.Units;

import android.content.Context;

import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.Settings.ESystemMeasures;
import com.evroria.sportup.Settings.SportSetting;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.DebugUtils;

import java.util.Locale;
import java.util.Objects;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

/**
 * Holds no state: every method is static and reads the settings again on each call, so a change of
 * units in settings takes effect on the next conversion.
 */
public class UnitConverter {

    /**
     * Divides speed by cadence, so the result's unit is the speed unit over the cadence unit; for
     * example 3 / 1.5 gives 2. It returns null unless both inputs are strictly positive, which
     * also keeps a zero cadence out of the division.
     */
    public static Float calculateStepLength(float speed, float cadence) {
        if (speed > 0 && cadence > 0) {
            return speed / cadence;
        }

        return null;
    }

    /**
     * Expects distance in meters and time in milliseconds: the divisors 60000 and 3.6E06 turn time
     * into minutes and hours. A zero time returns 0 before any division, and before weight and
     * height are read from settings.
     */
    public static float energyCalculate(ERunType runType, float distance, long time) {
        if (time == 0) {
            return 0;
        }

        float weight = Weight.stringToWeight(InMemoryDataHolder.settings.getWeight()); // kg
        float height = Height.stringToHeight(InMemoryDataHolder.settings.getHeight()); // M

        // runType must be non-null, because switching on a null enum throws NullPointerException.
        switch (runType) {
            case BEG: {

                // Energy is weight times kilometers covered and does not depend on time; for
                // example 70 kg over 5000 m gives 350.
                return weight * distance / 1000;
            }
            // Treadmill uses the same weight-times-kilometers formula as running.
            case DOROZHKA: {


                return weight * distance / 1000;
            }
            case SKANDINAVSKAYA_HODBA: {
                // Meters per second from meters and milliseconds: 2000 m over 1,200,000 ms gives
                // 2000 * 1000 / 1200000 ≈ 1.667.
                float speed = distance * 1000 / time; // m\s

                if (speed > 0) {
                    // Per-minute rate 0.035·w + v²/h·0.029·w, multiplied by the minutes elapsed.
                    // With 70 kg, 1.75 m and 1.667 m/s, the rate is 2.45 + 1.587·2.03 ≈ 5.67,
                    // which over 20 minutes gives about 113.
                    return (0.035F * weight + (float) Math.pow(speed, 2) / height * 0.029F * weight) * time / 60000;
                }
                // A zero distance gives zero speed, so control falls through to the final return
                // of 0.
                break;
            }
            // Ignores distance: 0.014 · weight · minutes · 9.8. For example 70 kg for 60 minutes
            // gives 0.98 · 60 · 9.8 ≈ 576.
            case VELO: {
                // 9.8 METs
                return 0.014f * weight * time / 60000 * 9.799999f;
            }
            case LIJI: {
                // Kilometers per hour from meters and milliseconds: 10000 m over 3,600,000 ms
                // gives 10.
                float speed = (distance / 1000) / ((float) time / 3600000); // km\ч

                float mutlyValue;

                // Three speed bands pick the per-kilogram-per-minute factor: at least 15 km/h
                // gives 0.26, 12 up to 15 gives 0.17, and anything slower gives 0.11. For example
                // 10 km/h at 70 kg for 60 minutes gives 0.11 · 70 · 60 = 462.
                if (speed >= 15) {
                    mutlyValue = 0.26f;
                } else if (speed >= 12) {
                    mutlyValue = 0.17f;
                } else {
                    mutlyValue = 0.11f;
                }

                return mutlyValue * weight * time / 60000;
            }
            case SNOWBOARD:
            case MOUNTAIN_SKI:
            case SNOW_TUBING: {
                float multyValue;

                // Weight bands select an hourly figure that is multiplied by hours elapsed;
                // distance and weight otherwise play no part. For example 80 kg falls in the
                // under-90 band (450), and 7.2e6 ms is 2 hours, giving 900.
                if (weight < 60) {
                    multyValue = 300;
                } else if (weight < 75) {
                    multyValue = 400;
                } else if (weight < 90) {
                    multyValue = 450;
                } else {
                    multyValue = 500;
                }

                // Чем тяжелее, тем больше сожжено в сумме
                return time / 3.6E06F * multyValue;
            }
        }

        // Reached by sport types with no case (for example WATER_SPORT, SKATE, SKATEBOARD,
        // ROLLER_SKATE) and by Nordic walking at zero speed.
        return 0;
    }

    /**
     * 100 / (6·v) equals 1000 / (60·v), the minutes needed per kilometer at v m/s; for example 3
     * m/s gives 5.556. Speeds of 0.3 m/s or less, and null, give null, so pace is capped near 55.6
     * min/km.
     */
    public static Float convertSpeedToPace(Float speed) {
        if (speed != null && speed > 0.3f) {
            return 100f / (speed * 6f); // m/s -> min per km
        }
        return null;
    }

    /**
     * A null pace gives null. Otherwise the result is minutes and seconds separated by an
     * apostrophe, formatted with the locale from settings.
     */
    public static String convertPaceToString(Float pace) {
        if (pace != null) {
            int mint = pace.intValue();
            // The fraction of a minute becomes whole seconds, truncated and zero-padded: 5.556
            // gives "5'33" and 5.05 gives "5'03".
            int sec = (int) ((pace - mint) * 60);
            return String.format(InMemoryDataHolder.settings.getLocale(), "%d'%02d", mint, sec);
        }

        return null;
    }

    /**
     * The inverse of convertSpeedToPace for minutes per kilometer: 5 min/km gives 100 / 30 ≈ 3.333
     * m/s. A null pace gives null.
     */
    public static Float convertPaceToSpeed(Float pace) {
        if (pace != null) {
            return 100f / (pace * 6f);
        }
        return null;
    }

    /**
     * Stride length in meters times steps per minute, divided by 60, gives m/s; for example 1.2 m
     * at 150 steps/min gives 3.0. A null cadence gives 0.
     */
    public static float calculateSpeedFromCadence(float strideLengthInM, Float cadence) {
        if (cadence != null) {
            return strideLengthInM * cadence / 60; // m\s
        }

        return 0;
    }

    /**
     * Treadmill, running and Nordic walking show a pace label; every other type shows a speed
     * label. Both labels follow the current system of measures through eMeasureToString.
     */
    public static String eRunTypeToUnit(ERunType runType) {
        switch (runType) {
            case DOROZHKA:
            case BEG:
            case SKANDINAVSKAYA_HODBA: {
                return eMeasureToString(EMeasureType.PACE);
            }
            default: {
                return eMeasureToString(EMeasureType.SPEED);
            }
        }
    }

    /**
     * Indexes the string array by enum ordinal, so the array must list names in the enum's
     * declaration order. Ordinals past the end of the array give "Unknown".
     */
    public static String eRunTypeToString(ERunType runType) {
        String[] sportTypes = SportUpApplication.getAppContext().getResources().getStringArray(R.array.type_sport);

        if (runType.ordinal() >= sportTypes.length) {
            return "Unknown";
        }

        return sportTypes[runType.ordinal()];
    }

    /**
     * Same ordinal lookup as eRunTypeToString, against the verb array; it shares the ordering
     * requirement and the "Unknown" fallback.
     */
    public static String getVerb(ERunType runType) {
        String[] verbTypes = SportUpApplication.getAppContext().getResources().getStringArray(R.array.sport_to_verb);

        if (runType.ordinal() >= verbTypes.length) {
            return "Unknown";
        }

        return verbTypes[runType.ordinal()];
    }

    /**
     * Maps each sport to a color resource and resolves it to an ARGB int through the application
     * context. Types without a case get the unknown-type color.
     */
    public static int eRunTypeToColor(ERunType runType) {
        Context appContext = SportUpApplication.getAppContext();
        int resID;

        switch (runType) {
            case DOROZHKA:
                resID = R.color.color_tread;
                break;
            case BEG:
                resID = R.color.color_run;
                break;
            case SKANDINAVSKAYA_HODBA:
                resID = R.color.color_nordic_walk;
                break;
            case VELO:
                resID = R.color.color_bike;
                break;
            case LIJI:
                resID = R.color.color_ski_cross_country;
                break;
            case SNOWBOARD:
                resID = R.color.color_snowboarding;
                break;
            case MOUNTAIN_SKI:
                resID = R.color.color_mount_ski;
                break;
            case SNOW_TUBING:
                resID = R.color.color_snow_tubing;
                break;
            case WATER_SPORT:
                resID = R.color.color_water_sport;
                break;
            case SKATE:
                resID = R.color.color_skating;
                break;
            case SKATEBOARD:
                resID = R.color.color_skateboard;
                break;
            case ROLLER_SKATE:
                resID = R.color.color_roller_skating;
                break;
            default: {
                resID = R.color.color_unknown_type;
            }
        }

        return appContext.getColor(resID);
    }

    /**
     * Formats a speed for the sport currently reported by SensorsUnifier.
     */
    public static String speedToUnit(float meterPerSec) {
        return speedToUnit(SensorsUnifier.getRunType(), meterPerSec);
    }

    /**
     * Reads the sport's SportSetting to choose pace or speed, then the system of measures to
     * choose the unit. The matching label comes from getSpeedToUnit with the same runType.
     */
    public static String speedToUnit(ERunType runType, float value) {
        if (runType != null) {
            SportSetting settings = InMemoryDataHolder.settings.getSetting(runType);
            EMeasureType eMeasureType = settings.getEMeasureType();

            // Отображаем в pace или скорости
            switch (eMeasureType) {
                case PACE:
                    Float pace = UnitConverter.convertSpeedToPace(value);
                    if (pace != null) {
                        switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                            case METRIC:
                                return UnitConverter.convertPaceToString(pace);
                            case ENGLISH:
                            case SEA:
                                // ENGLISH and SEA both show pace per mile: minutes per km times
                                // 1.609344. For example 5.556 min/km gives about 8.94 min/mi,
                                // shown as "8'56".
                                return UnitConverter.convertPaceToString(UnitConverter.mpace2epace(pace));
                            default:
                                // Any system-of-measures value other than the three handled ones
                                // throws here and in the similar default branches below.
                                throw new RuntimeException(null, null);
                        }
                    }
                    break;
                case SPEED:
                    float val;

                    switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                        case METRIC:
                            val = UnitConverter.convertSpeedMsToKmHours(value);
                            break;
                        case ENGLISH:
                            val = UnitConverter.convertSpeedMsToMilHours(value);
                            break;
                        case SEA:
                            val = UnitConverter.convertSpeedMsToKnots(value);
                            break;
                        default:
                            throw new RuntimeException(null, null);
                    }

                    // Two decimals in the settings locale; for example 3 m/s in METRIC gives 10.8
                    // km/h, shown as "10.80".
                    return String.format(InMemoryDataHolder.settings.getLocale(), "%.2f", val);
            }
        }

        // Returned for a null runType, for a speed too low to have a pace (0.3 m/s or less), and
        // for a measure type that is neither PACE nor SPEED.
        return "0";
    }

    /**
     * Label counterpart of speedToUnit(float), for the sport currently reported by SensorsUnifier.
     */
    public static String getSpeedToUnit() {
        return getSpeedToUnit(SensorsUnifier.getRunType());
    }

    /**
     * Chooses the same branches as speedToUnit(ERunType, float), so the label matches the number;
     * SEA pace uses the mile label to match the mile pace shown there. Measure types other than
     * PACE and SPEED give null.
     */
    public static String getSpeedToUnit(ERunType runType) {
        SportSetting settings = InMemoryDataHolder.settings.getSetting(runType);
        EMeasureType eMeasureType = settings.getEMeasureType();

        switch (eMeasureType) {
            case PACE:
                int resource_id;
                switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                    case METRIC:
                        resource_id = R.string.unit_pace_km;
                        break;
                    case ENGLISH:
                    case SEA:
                        resource_id = R.string.unit_pace_mi;
                        break;
                    default:
                        throw new RuntimeException(null, null);
                }

                return SportUpApplication.getAppContext().getString(resource_id);
            case SPEED:
                int resource_id2;
                switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                    case METRIC:
                        resource_id2 = R.string.unit_speed_km;
                        break;
                    case ENGLISH:
                        resource_id2 = R.string.unit_speed_mi;
                        break;
                    case SEA:
                        resource_id2 = R.string.unit_speed_knots;
                        break;
                    default:
                        throw new RuntimeException(null, null);
                }

                return SportUpApplication.getAppContext().getString(resource_id2);
        }
        return null;
    }

    /**
     * Returns the speech phrase for pace or speed according to the given setting, and null for any
     * other measure type.
     */
    public static String typeToString(SportSetting settings) {
        EMeasureType eMeasureType = settings.getEMeasureType();

        switch (eMeasureType) {
            case PACE:
                return SportUpApplication.getAppContext().getString(R.string.speech_about_pace);
            case SPEED:
                return SportUpApplication.getAppContext().getString(R.string.speech_about_speed);
        }
        return null;
    }

    public static String floatToString(float value) {
        // Rounds to hundredths and tests for a whole number, so 3.001 (rounded to 3.00) prints as
        // "3", while 3.456 prints as "3.46" with the locale's decimal separator.
        if ((float) Math.round(value * 100) / 100 % 1 == 0) {
            return String.format(InMemoryDataHolder.settings.getLocale(), "%.0f", value);
        }

        return String.format(InMemoryDataHolder.settings.getLocale(), "%.2f", value);
    }

    public static String floatToStringDot(float value) {
        // Uses the same whole-number test as floatToString. Whole values go through Float.toString
        // (3.0 gives "3.0"); the rest use Locale.US so the separator is a dot, for example 1.756
        // gives "1.76".
        if ((float) Math.round(value * 100) / 100 % 1 == 0) {
            return Float.toString(value);
        }

        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Получаем значение текущей локали системных измерений в виде строки.
     *
     * @param value значение метров
     * @return значение текущей локали системных измерений в виде строки
     */
    public static String convertDistanceToString(float value) {
        // Stays null if the system of measures matches none of the three cases; unlike the stride
        // and distance converters, this method does not throw.
        String result = null;

        switch (InMemoryDataHolder.settings.getSystemMeasures()) {
            case METRIC:
                // Meters to kilometers: 5000 m gives "5" and 5432 m gives "5.43".
                result = UnitConverter.floatToString(value / 1000); // km
                break;
            case ENGLISH:
                // 10000 m gives about 6.21 miles.
                result = UnitConverter.floatToString(UnitConverter.m2mi(value)); // mil
                break;
            case SEA:
                result = UnitConverter.floatToString(UnitConverter.m2nauticalMiles(value)); // NM
                break;
        }

        return result;
    }

    /**
     * Получаем значение текущей локали системных измерений в виде строки.
     *
     * @param value значение метров
     * @return значение текущей локали системных измерений в виде строки
     */
    public static String convertAltitudeToString(float value) {
        String result = null;

        // Altitude stays in meters for METRIC and becomes feet otherwise; for example 100 m gives
        // "328.08". An unmatched system leaves the result null.
        switch (InMemoryDataHolder.settings.getSystemMeasures()) {
            case METRIC:
                result = UnitConverter.floatToString(value);
                break;
            case ENGLISH:
            case SEA:
                result = UnitConverter.floatToString(UnitConverter.m2ft(value));
                break;
        }

        return result;
    }

    /**
     * Stride given in meters is shown in centimeters or inches: 1.2 m gives "120" in METRIC and
     * "47.24" otherwise.
     */
    public static String convertStrideToString(float value) {
        String result = null;

        switch (InMemoryDataHolder.settings.getSystemMeasures()) {
            case METRIC:
                result = UnitConverter.floatToString(value * 100); // cm
                break;
            case ENGLISH:
            case SEA:
                result = UnitConverter.floatToString(UnitConverter.m2inch(value));
                break;
            default:
                throw new RuntimeException(null, null);
        }

        return result;
    }

    /**
     * Works the reverse way from convertDistanceToString: it takes a value in the user's unit (km,
     * miles or nautical miles) and returns meters. For example 5 km gives 5000 and 1 mile gives
     * about 1609.3.
     */
    public static float convertDistance(float value) {
        float result;

        switch (InMemoryDataHolder.settings.getSystemMeasures()) {
            case METRIC:
                result = value * 1000; // km
                break;
            case ENGLISH:
                result = UnitConverter.mi2m(value); // mil
                break;
            case SEA:
                result = UnitConverter.nauticalMiles2m(value); // nm
                break;
            default:
                throw new RuntimeException(null, null);
        }

        return result;

    }

    /**
     * Display label for a measure type. TIME, STEP and HEART_RATE ignore the system of measures.
     * SEA shares the imperial labels for pace, stride and altitude but has its own labels for
     * distance and speed.
     */
    public static String eMeasureToString(EMeasureType eMeasureType) {
        Integer resource_id = null;

        switch (eMeasureType) {
            case DISTANCE:
                switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                    case METRIC:
                        resource_id = R.string.unit_distance_km;
                        break;
                    case ENGLISH:
                        resource_id = R.string.unit_distance_mi;
                        break;
                    case SEA:
                        resource_id = R.string.unit_distance_nautical_miles;
                        break;
                    default:
                        throw new RuntimeException(null, null);
                }
                break;
            case SPEED:
                switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                    case METRIC:
                        resource_id = R.string.unit_speed_km;
                        break;
                    case ENGLISH:
                        resource_id = R.string.unit_speed_mi;
                        break;
                    case SEA:
                        resource_id = R.string.unit_speed_knots;
                        break;
                    default:
                        throw new RuntimeException(null, null);
                }
                break;
            case PACE:
                switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                    case METRIC:
                        resource_id = R.string.unit_pace_km;
                        break;
                    case ENGLISH:
                    case SEA:
                        resource_id = R.string.unit_pace_mi;
                        break;
                    default:
                        throw new RuntimeException(null, null);
                }
                break;
            case TIME:
                resource_id = R.string.unit_time;
                break;
            case STEP:
                resource_id = R.string.unit_step;
                break;
            case STRIDE:
                switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                    case METRIC:
                        resource_id = R.string.unit_distance_cm;
                        break;
                    case ENGLISH:
                    case SEA:
                        resource_id = R.string.unit_distance_inch;
                        break;
                    default:
                        throw new RuntimeException(null, null);
                }
                break;
            case ALTITUDE:
                switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                    case METRIC:
                        resource_id = R.string.unit_distance_m;
                        break;
                    case ENGLISH:
                    case SEA:
                        resource_id = R.string.unit_distance_ft;
                        break;
                    default:
                        throw new RuntimeException(null, null);
                }
                break;
            case HEART_RATE:
                resource_id = R.string.unit_heart_rate;
                break;
        }

        // resource_id is still null only when the measure type had no case above.
        if (resource_id != null) {
            return SportUpApplication.getAppContext().getString(resource_id);
        }

        return null;
    }

    /**
     * Speech version of eMeasureToString. TIME and STEP reuse the display labels, and HEART_RATE
     * has no case here, so it returns null.
     */
    public static String eMeasureToStringForSpeech(EMeasureType eMeasureType) {
        Integer resource_id = null;

        switch (eMeasureType) {
            case DISTANCE:
                switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                    case METRIC:
                        resource_id = R.string.unit_for_speech_distance_km;
                        break;
                    case ENGLISH:
                        resource_id = R.string.unit_for_speech_distance_mi;
                        break;
                    case SEA:
                        resource_id = R.string.unit_for_speech_distance_nautical_miles;
                        break;
                    default:
                        throw new RuntimeException(null, null);
                }
                break;
            case SPEED:
                switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                    case METRIC:
                        resource_id = R.string.unit_for_speech_speed_km;
                        break;
                    case ENGLISH:
                        resource_id = R.string.unit_for_speech_speed_mi;
                        break;
                    case SEA:
                        resource_id = R.string.unit_for_speech_speed_knots;
                        break;
                    default:
                        throw new RuntimeException(null, null);
                }
                break;
            case PACE:
                switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                    case METRIC:
                        resource_id = R.string.unit_for_speech_pace_km;
                        break;
                    case ENGLISH:
                    case SEA:
                        resource_id = R.string.unit_for_speech_pace_mi;
                        break;
                    default:
                        throw new RuntimeException(null, null);
                }
                break;
            case TIME:
                resource_id = R.string.unit_time;
                break;
            case STEP:
                resource_id = R.string.unit_step;
                break;
            case STRIDE:
                switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                    case METRIC:
                        resource_id = R.string.unit_for_speech_distance_cm;
                        break;
                    case ENGLISH:
                    case SEA:
                        resource_id = R.string.unit_for_speech_distance_inch;
                        break;
                    default:
                        throw new RuntimeException(null, null);
                }
                break;
            case ALTITUDE:
                switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                    case METRIC:
                        resource_id = R.string.unit_for_speech_distance_m;
                        break;
                    case ENGLISH:
                    case SEA:
                        resource_id = R.string.unit_for_speech_distance_ft;
                        break;
                    default:
                        throw new RuntimeException(null, null);
                }
                break;
        }

        if (resource_id != null) {
            return SportUpApplication.getAppContext().getString(resource_id);
        }

        return null;
    }

    /**
     * Truncates toward zero to two decimals rather than rounding; for example 1.759 becomes 175.9,
     * then 175, then 1.75.
     */
    private static float getFloatFormatted(float ft) {
        // Переводим значением до второго знака после точки
        return (float) (Float.valueOf(ft * 100).intValue()) / 100;
    }

    /**
     * Time is in milliseconds and the result is in steps per minute; for example 300 steps in
     * 120000 ms gives 150. Nothing checks for a zero time, so float division then gives Infinity,
     * or NaN when stepCount is also zero.
     */
    public static float calculateCadence(long time, int stepCount) {
        float cadence;
        float minutes = (float) time / 60000; // ms -> m
        cadence = stepCount / minutes; // steps/m
        return cadence;
    }

    /**
     * Divides energy by a fixed 7.716; for example 500 gives about 64.8.
     */
    public static float convertEnergyToFat(float energy) {
        return energy / 7.716f;
    }

    /**
     * Parses the stored height text, entered in the user's unit, into meters for energyCalculate,
     * and formats meters back for display.
     */
    public static class Height {
        /**
         * Переводит текстовую репрезентацию в числовой вид.
         *
         * @param newHeightStr текст
         * @return числовой вид
         */
        public static float stringToHeight(String newHeightStr) {
            float result;

            try {
                // Text that cannot be parsed is logged and replaced by 1.75. That value is
                // returned directly, with no unit conversion and no truncation.
                result = Float.parseFloat(newHeightStr);
            } catch (NumberFormatException e) {
                DebugUtils.logException(e);
                return 1.75f;
            }

            switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                case METRIC:
                    break;
                case ENGLISH:
                case SEA:
                    // Non-metric heights are read as inches; for example 70 in becomes about 1.778
                    // m, which truncates to 1.77.
                    result = inch2m(result);
                    break;
                default:
                    throw new RuntimeException(null, null);
            }

            return getFloatFormatted(result);
        }

        /**
         * Переводит числовуб репрезентацию в текстовом виде.
         *
         * @param newHeightStr числовой вид
         * @return текстовую репрезентацию
         */
        public static String heightToString(String newHeightStr) {
            String result;

            // METRIC returns the text unchanged. Other systems parse it to meters (truncated) and
            // back to inches, so "70" comes out as about "69.69". requireNonNull throws if no
            // system of measures is set.
            switch (Objects.requireNonNull(InMemoryDataHolder.settings.getSystemMeasures())) {
                case METRIC:
                    result = newHeightStr;
                    break;
                default:
                    float input = stringToHeight(newHeightStr);
                    float output = m2inch(input);
                    result = floatToStringDot(output);
                    break;
            }

            return result;
        }
    }

    /**
     * Weight counterpart of Height: stored text in kilograms or pounds becomes kilograms, and back
     * again.
     */
    public static class Weight {
        /**
         * Переводит текстовую репрезентацию в числовой вид.
         *
         * @param newWeightStr текст
         * @return числовой вид
         */
        public static float stringToWeight(String newWeightStr) {
            float result;

            try {
                // Unparseable text is logged and replaced by 83.3, returned as kilograms without
                // conversion or truncation.
                result = Float.parseFloat(newWeightStr);
            } catch (NumberFormatException e) {
                DebugUtils.logException(e);
                return 83.3f;
            }

            // Every non-metric system is treated as pounds; for example 180 lb becomes about
            // 81.647 kg, which truncates to 81.64.
            result = switch (Objects.requireNonNull(InMemoryDataHolder.settings.getSystemMeasures())) {
                case METRIC -> result;
                default -> lb2kg(result);
            };

            return getFloatFormatted(result);
        }

        /**
         * Переводит числовуб репрезентацию в текстовом виде.
         *
         * @param newWeightStr числовой вид
         * @return текстовую репрезентацию
         */
        public static String kgToString(String newWeightStr) {
            String result;

            // METRIC returns the text unchanged. Otherwise the text goes to kilograms (truncated)
            // and back to pounds, and Float.toString prints it unrounded, so "180" comes back as
            // about 179.98.
            switch (Objects.requireNonNull(InMemoryDataHolder.settings.getSystemMeasures())) {
                case METRIC:
                    result = newWeightStr;
                    break;
                default:
                    float lbs = kg2lb(stringToWeight(newWeightStr));
                    result = Float.toString(lbs);
                    break;
            }

            return result;
        }
    }

    /**
     * 3 m/s gives 10.8 km/h.
     */
    public static float convertSpeedMsToKmHours(float value) {
        return ms2kmh(value);
    }

    /**
     * Knots per meter per second; 3 m/s gives about 5.83 knots.
     */
    public static float convertSpeedMsToKnots(float value) {
        return value * 1.94384f;
    }

    /**
     * 3 m/s gives about 6.71 mph.
     */
    public static float convertSpeedMsToMilHours(float value) {
        return ms2mph(value);
    }

    /**
     * Each converter below is a single multiply or divide by a fixed factor. Paired converters
     * such as m2ft and ft2m share the same factor, so they invert each other up to float rounding.
     */
    public static float ft2m(float value) {
        return value / 3.2808f;
    }

    public static float g2oz(float value) {
        return value / 28.349f;
    }

    public static float inch2m(float value) {
        return value / 39.3701f;
    }

    public static float kg2lb(float value) {
        return value * 2.2046f;
    }

    public static float km2mi(float value) {
        return value * 0.62137f;
    }

    public static float lb2kg(float value) {
        return value / 2.2046f;
    }

    public static float m2ft(float value) {
        return value * 3.2808f;
    }

    public static float m2inch(float value) {
        return value * 39.3701f;
    }

    public static float m2mi(float value) {
        return value * 0.000621371f;
    }

    public static float m2nauticalMiles(float value) {
        return value * 0.000539957f;
    }

    public static float m2yd(float value) {
        return value * 1.09361f;
    }

    public static float mi2km(float value) {
        return value / 0.62137f;
    }

    public static float mi2m(float value) {
        return value / 0.000621371f;
    }

    /**
     * Pace per mile is larger than pace per kilometer by the kilometers in a mile, so pace is
     * multiplied by 1.609344, not divided.
     */
    public static float mpace2epace(float value) {
        return value * 1.609344f;
    }

    public static float ms2kmh(float value) {
        return value * 3.6f;
    }

    public static float ms2mph(float value) {
        return value * 2.23694f;
    }

    public static float nauticalMiles2m(float value) {
        return value / 0.000539957f;
    }

    public static float oz2g(float value) {
        return value * 28.349f;
    }

    public static float yd2m(float value) {
        return value / 1.09361f;
    }
}
