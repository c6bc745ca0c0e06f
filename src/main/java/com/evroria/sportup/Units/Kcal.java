/*
 * Holds an energy amount in kilocalories and formats it, together with the fat mass that
 * UnitConverter.convertEnergyToFat derives from it once in the constructor. Both strings follow
 * the settings locale, and the fat string also follows the unit system.
 */
package com.evroria.sportup.Units;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

public class Kcal {
    private final float kcal;
    private final float weight;

    public Kcal(float kcal) {
        this.kcal = kcal;
        this.weight = UnitConverter.convertEnergyToFat(kcal);
    }

    public String getString() {
        return String.format(InMemoryDataHolder.settings.getLocale(), "%.0f %s", kcal,
                SportUpApplication.getAppContext().getString(R.string.unit_kcal));
    }

    /**
     * Metric shows the derived weight with the gram label and one decimal, and English converts it
     * with g2oz. Any other system, such as SEA, yields null.
     */
    public String fatToString() {
        switch (InMemoryDataHolder.settings.getSystemMeasures()) {
            case METRIC:
                return String.format(InMemoryDataHolder.settings.getLocale(), "%.1f %s", weight,
                        SportUpApplication.getAppContext().getString(R.string.unit_gram));
            case ENGLISH:
                return String.format(InMemoryDataHolder.settings.getLocale(), "%.1f %s", UnitConverter.g2oz(weight),
                        SportUpApplication.getAppContext().getString(R.string.unit_oz));
        }
        return null;
    }
}
