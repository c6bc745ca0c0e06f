/*
 * Formats durations and timestamps, given in milliseconds or seconds, as compact display text,
 * speech text and date strings. Duration methods split the input with TTime into days, hours,
 * minutes, seconds and milliseconds, then print only the leading units that are non-zero. Unit
 * labels come from string resources via the application context. The date formats and
 * TTime.toString use a locale read once when the class is initialized, while the other methods
 * read the current locale on each call.
 */
package com.evroria.sportup.Units;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeConverter {
    /**
     * Captured at class initialization, so settings must already be loaded by then. Later locale
     * changes do not reach the methods that use this field.
     */
    private static final Locale locale = InMemoryDataHolder.settings.getLocale();

    /**
     * Integer division drops the remainder, e.g. 1999 ms gives 1 second.
     */
    public static String getStringTimeInSecond(long millisecond) {
        return String.format(InMemoryDataHolder.settings.getLocale(), "%d%s", millisecond / 1000,
                SportUpApplication.getAppContext().getString(R.string.unit_short_sec));
    }
    public static String getString(int second) {
        return String.format(InMemoryDataHolder.settings.getLocale(), "%d%s", second,
                SportUpApplication.getAppContext().getString(R.string.unit_short_sec));
    }

    public static String getStringForSpeech(long millisecond) {
        return String.format(InMemoryDataHolder.settings.getLocale(), "%d %s", millisecond / 1000,
                SportUpApplication.getAppContext().getString(R.string.unit_full_sec));
    }


    /**
     * Days and hours lead only when present. Minutes are shown once any larger unit is, and
     * seconds only when non-zero, padded to two places with a space. E.g. 125000 ms gives 2
     * minutes then " 5" seconds, and 45000 ms gives 45 seconds alone.
     */
    public static String getString(long milliseconds) {
        String str = "";
        TTime t = new TTime(milliseconds);
        if (t.day > 0) {
            str = String.format(InMemoryDataHolder.settings.getLocale(), "%d%s", t.day,
                    SportUpApplication.getAppContext().getString(R.string.unit_short_days));
        }
        if (t.hour > 0 || t.day > 0) {
            str += String.format(InMemoryDataHolder.settings.getLocale(), "%d%s", t.hour,
                    SportUpApplication.getAppContext().getString(R.string.unit_short_hour));
        }
        if (t.day > 0 || t.hour > 0 || t.min > 0) {
            if (t.sec > 0)
                str += String.format(InMemoryDataHolder.settings.getLocale(), "%d%s%2d%s", t.min,
                        SportUpApplication.getAppContext().getString(R.string.unit_short_min), t.sec,
                        SportUpApplication.getAppContext().getString(R.string.unit_short_sec));
            else
                str += String.format(InMemoryDataHolder.settings.getLocale(), "%d%s", t.min,
                        SportUpApplication.getAppContext().getString(R.string.unit_short_min));
        } else
            str += String.format(InMemoryDataHolder.settings.getLocale(), "%d%s", t.sec,
                    SportUpApplication.getAppContext().getString(R.string.unit_short_sec));
        return str;
    }

    /**
     * Formats the instant in the default time zone, day first, with a 24-hour clock.
     */
    public static String full(long timeInMillis) {
        Calendar dateTime = Calendar.getInstance();
        dateTime.setTimeInMillis(timeInMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", locale);
        return simpleDateFormat.format(dateTime.getTime());
    }

    public static String date(long timeInMillis) {
        Calendar dateTime = Calendar.getInstance();
        dateTime.setTimeInMillis(timeInMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", locale);
        return simpleDateFormat.format(dateTime.getTime());
    }


    /**
     * Converts seconds to fractional minutes with two decimals, e.g. 90 gives "1.50".
     */
    public static String sec2min(int res_seconds) {
        return String.format(locale, "%.2f", res_seconds / 60f);
    }

    /**
     * Breaks a millisecond count into parts. Days are unbounded; each other field is the remainder
     * within its next larger unit.
     */
    public static class TTime {
        public int msec;
        public int sec;
        public int min;
        public int hour;
        public int day;

        /**
         * E.g. 3725450 ms gives msec 450, total seconds 3725, minutes 62, hours 1 and days 0, then
         * reduces to sec 5, min 2, hour 1. Each total must be taken before the modulo steps, which
         * is why the remainders come last.
         */
        public TTime(long mills) {
            msec = (int) (mills % 1000);

            sec = (int) (mills / 1000);
            min = sec / 60;
            hour = min / 60;
            day = hour / 24;
            sec = sec % 60;
            min = min % 60;
            hour =hour % 24;
        }

        public String toString(int num, String pattern) {
            return String.format(locale, pattern, num);
        }
    }

    /**
     * Hours fold into minutes and days are dropped, e.g. 3725450 ms gives 62 minutes, with the
     * seconds padded to two places with a space.
     */
    public static String forSpeech(Long milliseconds) {
        if (milliseconds != null) {
            TTime time = new TTime(milliseconds);
            return String.format(InMemoryDataHolder.settings.getLocale(), "%d %2d",
                    time.min + time.hour * 60, time.sec);
        } else {
            return null;
        }
    }
    /**
     * Uses the same minute total as forSpeech but zero-pads the seconds, e.g. 3725450 ms gives
     * "62.05".
     */
    public static String minSec(Long milliseconds) {
        if (milliseconds != null) {
            TTime time = new TTime(milliseconds);
            return String.format(InMemoryDataHolder.settings.getLocale(), "%d.%02d",
                    time.min + time.hour * 60, time.sec);
        } else {
            return null;
        }
    }

    /**
     * Produces dot-separated parts ending in seconds, a colon and truncated hundredths from msec /
     * 10, e.g. 3725450 ms gives "1.02.05:45".
     */
    public static String untilHour(Long milliseconds) {
        if (milliseconds != null) {
            String out = "";
            TTime t = new TTime(milliseconds);
            if (t.day > 0) {
                out += t.toString(t.day, "%d") + ".";
            }
            if (t.hour > 0 || t.day > 0) {
                out += t.toString(t.hour, "%d") + ".";
            }
            if (t.day > 0 || t.hour > 0 || t.min > 0) {
                out += t.toString(t.min, "%02d") + ".";
            }
            out += t.toString(t.sec, "%02d")+":" + t.toString(t.msec/10, "%02d");
            return out;

        } else
            return "";
    }

    /**
     * Unlike untilHour, minutes always appear and there is no fraction, e.g. 65000 ms gives
     * "01.05". Null gives an empty string.
     */
    public static String timeToString(Long milliseconds) {
        if (milliseconds != null) {
            String out = "";
            TTime t = new TTime(milliseconds);
            if (t.day > 0) {
                out += t.toString(t.day, "%d") + ".";
            }
            if (t.hour > 0 || t.day > 0) {
                out += t.toString(t.hour, "%d") + ".";
            }
            out += t.toString(t.min, "%02d") + ".";
            out += t.toString(t.sec, "%02d");
            return out;

        } else
            return "";
    }

    /**
     * Seconds are never shown, so a duration under one minute gives an empty string, as does null.
     */
    public static String timeToText(Long milliseconds) {
        if (milliseconds != null) {
            String out = "";
            TTime t = new TTime(milliseconds);
            if (t.day > 0) {
                out = String.format(InMemoryDataHolder.settings.getLocale(), "%d%s", t.day,
                        SportUpApplication.getAppContext().getString(R.string.unit_short_days));
            }
            if (t.hour > 0 || t.day > 0) {
                out += String.format(InMemoryDataHolder.settings.getLocale(), "%d%s", t.hour,
                        SportUpApplication.getAppContext().getString(R.string.unit_short_hour));
            }
            if (t.day > 0 || t.hour > 0 || t.min > 0) {
                out += String.format(InMemoryDataHolder.settings.getLocale(), "%02d%s", t.min,
                        SportUpApplication.getAppContext().getString(R.string.unit_short_min));
            }
            return out;
        } else
            return "";
    }
}
