/*
 * Accumulates elevation gain and loss, equivalent distance and a difficulty coefficient from
 * successive altitude readings, writing them into the shared sensor data.
 */
package com.evroria.sportup.Fragments.Room.Sport.InflectionPoint;

import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.Utils.DebugUtils;

public class ParametersFromAltitude {
    /**
     * Static, so it is shared by every caller; the first non-null reading only sets this baseline.
     */
    private static Float prevAltitude = null;

    public static void calculate(final Float altitude) {
        // A null reading is skipped and the baseline is kept.
        if (altitude != null) {
            try {
                if (prevAltitude != null) {
                    float delta = altitude - prevAltitude;
                    // A delta of zero falls into the loss branch and adds nothing.
                    if (delta > 0) {
                        // Набор высоты.
                        float elevationGain = SensorsUnifier.eventCurrentData.getElevationGain();
                        SensorsUnifier.eventCurrentData.setElevationGain(elevationGain + delta);
                        // корректируем дистанцию на набор высоты
                        float distance = SensorsUnifier.eventCurrentData.getDistance();
                        // Each unit of total gain counts as three units of distance. For example,
                        // distance 1000 and total gain 50 give 1150.
                        float equivalentDistance = distance + 3 * (elevationGain + delta);
                        SensorsUnifier.eventCurrentData.setEquivalentDistance(equivalentDistance);
                        if (equivalentDistance > 0 && distance > 0)
                            //Коэффициент сложности — эквивалентная дистанция/фактическая дистанция
                            SensorsUnifier.eventCurrentData.setCoefficientDifficulty(equivalentDistance / distance);
                        else SensorsUnifier.eventCurrentData.setCoefficientDifficulty(1f);
                    } else {
                        // Потеря высоты.
                        float elevationLoss = SensorsUnifier.eventCurrentData.getElevationLoss() + Math.abs(delta);
                        SensorsUnifier.eventCurrentData.setElevationLoss(elevationLoss);
                    }
                }
                prevAltitude = altitude;

            } catch (Exception ex) {
                DebugUtils.logException(ex);
            }
        }
    }
}
