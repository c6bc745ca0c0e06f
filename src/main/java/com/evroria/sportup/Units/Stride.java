/*
 * Holds a stride length, either given directly or derived by dividing a distance figure by
 * cadence; the conversions treat it as metres. The two-argument constructor stores null when
 * either input is not positive, and getString then returns null.
 */
package com.evroria.sportup.Units;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Settings.EMeasureType;

public class Stride {
    private final Float stride;

    public Stride(float stride) {
        this.stride = stride;
    }

    public Stride(float ride, float cadence) {
        if (ride > 0 && cadence>0) {
            stride = ride / cadence;
        }
        else{
            stride=null;
        }
    }

    public Float getStride() {
        return stride;
    }

    /**
     * Metric multiplies by 100, e.g. 0.8 becomes 80. English converts with m2inch. Other systems
     * return null.
     */
    public String getString() {
        if (stride != null) {
            switch (InMemoryDataHolder.settings.getSystemMeasures()) {
                case METRIC:
                    return UnitConverter.floatToString(stride * 100f);
                case ENGLISH:
                    return UnitConverter.floatToString(UnitConverter.m2inch(stride));
            }
        }
        return null;
    }

    public static String getUnit() {
        return UnitConverter.eMeasureToString(EMeasureType.STRIDE);
    }
}
