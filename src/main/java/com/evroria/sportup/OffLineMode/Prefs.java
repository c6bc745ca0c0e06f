/*
 * Persists the signed-in user and the profile settings as Gson JSON strings under fixed preference
 * keys, so OffLineMode can restore the user without the server. Both get methods return null when
 * nothing is stored, and the update methods write only non-null values that differ from the stored
 * copy. removeAccount wipes the store and blocks all updates until init is called again.
 */
package com.evroria.sportup.OffLineMode;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Settings.Settings;
import com.evroria.sportup.Utils.Log;

import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

public class Prefs {
    /**
     * This flag is shared by both nested classes, and while it is true every update call is
     * ignored.
     */
    private static boolean accountRemoved;

    public static class User {
        private final static String PREFS_USER = "io.sportup.app.user";

        public static UserDTO get() {
            return InMemoryDataHolder.gson.fromJson(InMemoryDataHolder.prefs.getString(PREFS_USER, null), UserDTO.class);
        }

        public static void update(UserDTO user) {
            if (!accountRemoved) {
                if (user != null) {
                    // Comparing with the stored copy skips redundant writes, and apply saves
                    // asynchronously.
                    if (!user.equals(get())) {
                        InMemoryDataHolder.prefs.edit().putString(PREFS_USER, InMemoryDataHolder.gson.toJson(user)).apply();
                        Log.I("user prefs update");
                    }
                } else {
                    Log.D("com.evroria.sportup.OffLineMode.Prefs.User.update NULL");
                }
            }
        }
    }

    public static class Profile {
        private final static String PREFS_PROFILE = "io.sportup.app.profile";

        public static Settings get() {
            return InMemoryDataHolder.gson.fromJson(InMemoryDataHolder.prefs.getString(PREFS_PROFILE, null), Settings.class);
        }

        public static void update(Settings settings) {
            if (!accountRemoved) {
                if (settings != null) {
                    if (!settings.equals(get())) {
                        InMemoryDataHolder.prefs.edit().putString(PREFS_PROFILE, InMemoryDataHolder.gson.toJson(settings)).apply();
                    }
                } else {
                    Log.D("com.evroria.sportup.OffLineMode.Prefs.Profile.update NULL");
                }
            }
        }
    }

    public static void removeAccount(){
        accountRemoved = true;
        // commit writes synchronously, so the store is already empty when InMemoryDataHolder.reset
        // runs.
        InMemoryDataHolder.prefs.edit().clear().commit();
        InMemoryDataHolder.reset();
    }

    public static void init(){
        accountRemoved = false;
    }
}
