/*
 * Turns a speed into display or spoken text, as either pace or speed depending on the measure type
 * set for the run type. The unit is km/h, mph or knots depending on the unit system. The run type
 * comes from SensorsUnifier unless the caller passes it in, and the measure type, system and
 * locale are read from InMemoryDataHolder.settings on each call. getPace builds pace text from the
 * value UnitConverter.convertSpeedToPace returns, and the spoken form reuses it with the
 * apostrophe replaced.
 */
package com.evroria.sportup.Units;

import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.Settings.ESystemMeasures;
import com.evroria.sportup.SportUpApplication;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

public final class SpeedConverter {

    /**
     * Speeds at or below this value are spoken as zero by getStringForSpeech.
     */
    private static final float minimal_speed=0.300f;
    private SpeedConverter() {
    }

    public static String getString(float speed) {
        ERunType eRunType = SensorsUnifier.getRunType();
        return getString(eRunType, speed);
    }

    /**
     * Returns null for a null run type or for a measure type other than PACE or SPEED, and throws
     * for a speed in an unhandled system. Speed output always has two decimals and no unit label.
     */
    public static String getString(ERunType eRunType, float speed) {
        if (eRunType != null) {
            EMeasureType measureType = InMemoryDataHolder.settings.getSetting(eRunType).getEMeasureType();
            switch (measureType) {
                case PACE:
                    Float pace = UnitConverter.convertSpeedToPace(speed);
                    return getPace(pace);
                case SPEED:
                    switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                        case METRIC:
                            speed = UnitConverter.convertSpeedMsToKmHours(speed);
                            return String.format(InMemoryDataHolder.settings.getLocale(), "%.2f", speed);
                        case ENGLISH:
                            speed = UnitConverter.convertSpeedMsToMilHours(speed);
                            return String.format(InMemoryDataHolder.settings.getLocale(), "%.2f", speed);
                        case SEA:
                            speed = UnitConverter.convertSpeedMsToKnots(speed);
                            return String.format(InMemoryDataHolder.settings.getLocale(), "%.2f", speed);
                    }
                    throw new RuntimeException(null, null);
            }
        }
        return null;
    }

    /**
     * Splits a fractional pace into whole minutes and seconds, e.g. 5.5 gives 5 and 30, printed as
     * "5'30". The English system first converts with mpace2epace. Null input gives null.
     */
    public static String getPace(Float paceKM) {
        if (paceKM != null) {
            final ESystemMeasures system = InMemoryDataHolder.settings.getSystemMeasures();
            float pace;
            if (system == ESystemMeasures.ENGLISH) {
                pace = UnitConverter.mpace2epace(paceKM);
            } else {
                pace = paceKM;
            }
            int min = (int) pace;
            // Truncates instead of rounding, so 5.999 shows "5'59" and never "5'60".
            int sec = (int) ((pace - min) * 60);
            return String.format(InMemoryDataHolder.settings.getLocale(), "%d'%02d", min, sec);
        } else {
            return null;
        }
    }

    /**
     * Above the threshold, the three run types listed below speak pace when their setting asks for
     * it. Every other case falls through to speed in the system's unit.
     */
    public static String getStringForSpeech(float speed) {
        if(speed>minimal_speed) {
            switch (SensorsUnifier.getRunType()) {
                case SKANDINAVSKAYA_HODBA:
                case DOROZHKA:
                case BEG:
                    // When the measure type is not PACE, control leaves this switch and continues
                    // with the spoken speed below.
                    if (InMemoryDataHolder.settings.getSetting(SensorsUnifier.getRunType()).getEMeasureType() == EMeasureType.PACE) {
                        return String.format(InMemoryDataHolder.settings.getLocale(), "%s (%s)",
                                SportUpApplication.getAppContext().getString(R.string.speech_about_pace),
                                getPaceForSpeech(speed));
                    }
            }
            switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                case METRIC:
                    return String.format(InMemoryDataHolder.settings.getLocale(), "%s %.2f .",
                            SportUpApplication.getAppContext().getString(R.string.speech_about_speed),
                            UnitConverter.convertSpeedMsToKmHours(speed));
                case ENGLISH:
                    return String.format(InMemoryDataHolder.settings.getLocale(), "%s %.2f .",
                            SportUpApplication.getAppContext().getString(R.string.speech_about_speed),
                            UnitConverter.convertSpeedMsToMilHours(speed));
                case SEA:
                    return String.format(InMemoryDataHolder.settings.getLocale(), "%s %.2f .",
                            SportUpApplication.getAppContext().getString(R.string.speech_about_speed),
                            UnitConverter.convertSpeedMsToKnots(speed));
            }
        }
        else{
            // At or below the threshold, the text is the speed phrase followed by "0".
            return String.format(InMemoryDataHolder.settings.getLocale(), "%s 0 .",
                    SportUpApplication.getAppContext().getString(R.string.speech_about_speed));
        }
        throw new RuntimeException(null, null);
    }

    /**
     * Gives spoken pace such as "5 30" instead of "5'30" by swapping the apostrophe for a space.
     */
    private static String getPaceForSpeech(float speed) {
        Float pace = UnitConverter.convertSpeedToPace(speed);
        return getPace(pace).replace("'", " ");
    }

    /**
     * Returns the spoken label for the current run type's measure type, or null for any other
     * type.
     */
    public static String getType() {
            switch (InMemoryDataHolder.settings.getSetting(SensorsUnifier.getRunType()).getEMeasureType()) {
                case PACE:
                    return SportUpApplication.getAppContext().getString(R.string.speech_about_pace);
                case SPEED:
                    return SportUpApplication.getAppContext().getString(R.string.speech_about_speed);
                default:
                    return null;
            }
    }
}
