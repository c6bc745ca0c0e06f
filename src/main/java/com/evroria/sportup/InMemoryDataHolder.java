/*
 * Process-wide static state: the current settings, room info, flags, a main-thread Handler, a Gson
 * set up for dates, and the app's private SharedPreferences. Static initializers run in source
 * order, so prefs exists before the static block calls reset(). reset() can be called again later
 * to reload settings and clear userFlag.
 */
package com.evroria.sportup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.evroria.sportup.Fragments.Room.DialogPhoto;
import com.evroria.sportup.Fragments.Room.Sport.Pacer.PacerMaker;
import com.evroria.sportup.OffLineMode.Prefs;
import com.evroria.sportup.Settings.Settings;

import java.util.Date;
import java.util.Locale;

import ru.dranotra.italk.webrtc.objects.payload.PayloadRoomInfo;

public class InMemoryDataHolder {

    public static Settings settings;

    public static PayloadRoomInfo currentPayloadRoomInfo;

    public static Integer userFlag;

    public static Integer minVersion;

    public static PacerMaker pacerMaker;

    public static DialogPhoto dialogPhoto = new DialogPhoto();

    /**
     * Runnables posted here run on the main thread, whichever thread posts them.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static Locale startupLocale;

    // Dates are (de)serialized as epoch milliseconds
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context)
                    -> new Date(json.getAsJsonPrimitive().getAsLong()))
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, typeOfT, context)
                    -> new JsonPrimitive(date.getTime())).create();

    /**
     * Opened while the class loads, from the application context and the file name in
     * R.string.app_prefs, in private mode.
     */
    public static final SharedPreferences prefs = SportUpApplication.getAppContext()
            .getSharedPreferences(SportUpApplication.getAppContext().getString(R.string.app_prefs), Context.MODE_PRIVATE);

    static {
        reset();
    }

    public static void reset() {
        // Falls back to a new Settings when the stored profile yields null, so settings is
        // non-null after every reset.
        settings = Prefs.Profile.get();
        if (settings == null) {
            settings = new Settings();
        }
        // Only userFlag is cleared here; minVersion, room info and the other fields keep their
        // values.
        userFlag = 0;
    }
}
