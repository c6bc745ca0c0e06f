package com.evroria.sportup.Settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.evroria.sportup.MainActivity;
import com.evroria.sportup.SportUpApplication;

import java.util.Locale;

public class Localization {

    /**
     * Makes the locale the default and applies it to the resources of the application and of the
     * running MainActivity, so strings loaded afterwards come in that language.
     */
    public static void setLocale(Locale locale) {
        Locale.setDefault(locale);
        update(SportUpApplication.getAppContext(), locale);
        update(MainActivity.getInstance(), locale);
    }

    private static void update(Context context, Locale locale) {
        if (context != null) {
            Resources resources = context.getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
