/*
 * Lists the kinds of recorded actions, each with an explicit integer code matching its declaration
 * order from 0 to 19. It also maps the heart-rate zone kinds to display colors.
 */
package com.evroria.sportup.Fragments.Room.Sport;

import androidx.core.content.ContextCompat;

import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

public enum ActionType {
    START(0),
    FINISH(1),
    ENTER(2),
    LEAVE(3),
    PAUSE(4),
    MAKE_PHOTO(5),
    PROCEED(6),
    CHECK_POINT(7),
    LAP(8),
    WORKOUTS_TASK(9),
    WORKOUT(10),
    ROUTE_POINT(11),
    TOP(12),
    BOTTOM(13),
    HORIZONTAL(14),
    /**
     * The five zone kinds run from recovery (15) to max (19), and only these get their own color
     * in getColor.
     */
    HEART_RATE_ZONE_IS_RECOVERY(15),
    HEART_RATE_ZONE_IS_FITNESS(16),
    HEART_RATE_ZONE_IS_AEROBIC(17),
    HEART_RATE_ZONE_IS_ANAEROBIC(18),
    HEART_RATE_ZONE_IS_MAX(19),
    ;

    /**
     * Holds the code passed to the constructor. It is separate from Enum's built-in ordinal(),
     * though the two values are equal for every constant here.
     */
    private int ordinal;

    ActionType(int ordinal) {
        this.ordinal = ordinal;
    }


    /**
     * Resolves the color through the application context on each call. Each zone kind maps to its
     * own color resource, and every other kind falls back to the primary text color.
     */
    public Integer getColor() {
        switch (this) {
            case HEART_RATE_ZONE_IS_MAX: {
                return ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_heart_rate_zone_is_max);
            }
            case HEART_RATE_ZONE_IS_ANAEROBIC: {
                return ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_heart_rate_zone_is_anaerobic);
            }
            case HEART_RATE_ZONE_IS_AEROBIC: {
                return ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_heart_rate_zone_is_aerobic);
            }
            case HEART_RATE_ZONE_IS_FITNESS: {
                return ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_heart_rate_zone_is_fitness);
            }
            case HEART_RATE_ZONE_IS_RECOVERY: {
                return ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_heart_rate_zone_is_recovery);
            }
            default: {
                return ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.textColorPrimary);
            }
        }
    }
}
