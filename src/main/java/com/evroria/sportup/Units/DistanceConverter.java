/*
 * Formats a distance given in metres as display or spoken text in the unit system chosen in
 * InMemoryDataHolder.settings, and converts typed values back to metres. Each public method reads
 * the current system and locale on every call, so a settings change applies to the next call and
 * no state is kept here. Short distances use metres, yards or nautical miles. bigDistanceToString
 * switches to kilometres or miles, while the sea system stays in nautical miles in both cases. A
 * system value outside the three handled cases ends in a RuntimeException with no message.
 */
package com.evroria.sportup.Units;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

public final class DistanceConverter {

    private DistanceConverter() {
    }

    /**
     * Rounds to whole metres with no decimals, e.g. 12.6 gives "13"; the locale decides digit
     * symbols.
     */
    public static String getStringInMeters(float meters) {
        return String.format(InMemoryDataHolder.settings.getLocale(),
                "%.0f", meters);
    }

    /**
     * Converts to yards through UnitConverter.m2yd, then rounds to a whole number the same way as
     * metres.
     */
    public static String getStringInYards(float meters) {
        return String.format(InMemoryDataHolder.settings.getLocale(),
                "%.0f", UnitConverter.m2yd(meters));
    }

    /**
     * Whole kilometres print without decimals and any fraction prints with two, e.g. 5000 m gives
     * "5" and 5250 m gives "5.25". The check uses the float remainder, so a value slightly off a
     * whole number still gets two decimals.
     */
    public static String getStringInKiloMeters(float meters) {
        float kilometers = meters / 1000f;
        String format = kilometers % 1 == 0
                ? "%.0f" : "%.2f";
        return String.format(InMemoryDataHolder.settings.getLocale(),
                format, kilometers);
    }

    /**
     * Applies the same whole-or-two-decimals rule as kilometres, after converting with
     * UnitConverter.m2mi.
     */
    public static String getStringInMiles(float meters) {
        float miles = UnitConverter.m2mi(meters);
        String format = miles % 1 == 0
                ? "%.0f" : "%.2f";
        return String.format(InMemoryDataHolder.settings.getLocale(),
                format, miles);
    }

    /**
     * Nautical miles keep the whole-or-two-decimals rule, so short distances in the sea system
     * show as fractions rather than a rounded count.
     */
    public static String getStringInNauticalMiles(float meters) {
        float nauticalMiles = UnitConverter.m2nauticalMiles(meters);
        String format = nauticalMiles % 1 == 0
                ? "%.0f" : "%.2f";
        return String.format(InMemoryDataHolder.settings.getLocale(),
                format, nauticalMiles);
    }

    /**
     * Builds the number, one space, then the short unit label. The label comes from string
     * resources, so the application context must be available.
     */
    public static String getString(float meters) {
        switch (InMemoryDataHolder.settings.getSystemMeasures()) {
            case METRIC:
                return String.format(InMemoryDataHolder.settings.getLocale(),
                        "%s %s", getStringInMeters(meters),
                        SportUpApplication.getAppContext().getString(R.string.unit_distance_m));
            case ENGLISH:
                return String.format(InMemoryDataHolder.settings.getLocale(),
                        "%s %s", getStringInYards(meters),
                        SportUpApplication.getAppContext().getString(R.string.unit_distance_yd));
            case SEA:
                return String.format(InMemoryDataHolder.settings.getLocale(),
                        "%s %s", getStringInNauticalMiles(meters),
                        SportUpApplication.getAppContext().getString(R.string.unit_distance_nautical_miles));
        }
        // Reached only when the system matches none of the cases above.
        throw new RuntimeException(null, null);
    }

    /**
     * Returns the same number as getString without its unit label, to be paired with getUnit. The
     * final "%s" format returns the text unchanged.
     */
    public static String getValue(float meters) {
        String str;
        switch (InMemoryDataHolder.settings.getSystemMeasures()) {
            case METRIC:
                str = getStringInMeters(meters);
                break;
            case ENGLISH:
                str = getStringInYards(meters);
                break;
            case SEA:
                str = getStringInNauticalMiles(meters);
                break;
            default:
                throw new RuntimeException(null, null);
        }
        return String.format(InMemoryDataHolder.settings.getLocale(),
                "%s", str);
    }

    /**
     * Inverse of getValue: a number in the unit of getUnit, in metres.
     */
    public static float toMeters(float value) {
        // Metric values are already metres; the other systems go back through the UnitConverter
        // inverse of the conversion getValue uses.
        switch (InMemoryDataHolder.settings.getSystemMeasures()) {
            case METRIC:
                return value;
            case ENGLISH:
                return UnitConverter.yd2m(value);
            case SEA:
                return UnitConverter.nauticalMiles2m(value);
        }
        throw new RuntimeException(null, null);
    }

    /**
     * Picks the short unit resource that matches getValue, so the number and this label together
     * form the text getString builds.
     */
    public static String getUnit() {
        int id;
        switch (InMemoryDataHolder.settings.getSystemMeasures()) {
            case METRIC:
                id = R.string.unit_distance_m;
                break;
            case ENGLISH:
                id = R.string.unit_distance_yd;
                break;
            case SEA:
                id = R.string.unit_distance_nautical_miles;
                break;
            default:
                throw new RuntimeException(null, null);
        }
        return String.format(InMemoryDataHolder.settings.getLocale(),
                "%s", SportUpApplication.getAppContext().getString(id));
    }

    /**
     * Chooses units the same way as getString but uses the full unit names from resources, for
     * text that is read aloud.
     */
    public static String getStringForSpeech(float meters) {
        switch (InMemoryDataHolder.settings.getSystemMeasures()) {
            case METRIC:
                return String.format(InMemoryDataHolder.settings.getLocale(),
                        "%s %s", getStringInMeters(meters),
                        SportUpApplication.getAppContext().getString(R.string.unit_full_m));
            case ENGLISH:
                return String.format(InMemoryDataHolder.settings.getLocale(),
                        "%s %s", getStringInYards(meters),
                        SportUpApplication.getAppContext().getString(R.string.unit_full_yd));
            case SEA:
                return String.format(InMemoryDataHolder.settings.getLocale(),
                        "%s %s", getStringInNauticalMiles(meters),
                        SportUpApplication.getAppContext().getString(R.string.unit_full_nautical_miles));
        }
        throw new RuntimeException(null, null);

    }

    /**
     * For longer distances the metric and English systems give kilometres and miles. The sea
     * system gives the same text as getString.
     */
    public static String bigDistanceToString(float meters) {
        switch (InMemoryDataHolder.settings.getSystemMeasures()) {
            case METRIC:
                return String.format(InMemoryDataHolder.settings.getLocale(),
                        "%s %s", getStringInKiloMeters(meters),
                        SportUpApplication.getAppContext().getString(R.string.unit_distance_km));
            case ENGLISH:
                return String.format(InMemoryDataHolder.settings.getLocale(),
                        "%s %s", getStringInMiles(meters),
                        SportUpApplication.getAppContext().getString(R.string.unit_distance_mi));
            case SEA:
                return String.format(InMemoryDataHolder.settings.getLocale(),
                        "%s %s", getStringInNauticalMiles(meters),
                        SportUpApplication.getAppContext().getString(R.string.unit_distance_nautical_miles));
        }
        throw new RuntimeException(null, null);

    }
}
