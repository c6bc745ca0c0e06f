/*
 * Pushes a new display name to three places in order: the in-memory authorized user, the Prefs
 * stores, and the server through a SAVE_USER_DATA command. Server writes are counted in a static
 * attemptsCounter. The entry point that takes a name resets the counter, while
 * updateUserProfileWithCounter keeps it. After MAXIMUM_NUMBER_OF_ATTEMPTS_TO_WRITE sends without a
 * reset, the next call resets the counter and starts the UI instead of sending.
 */
package com.evroria.sportup.Utils;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.OffLineMode.Prefs;

import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingUserData;

public class UserDataUtils {

    /**
     * Shared by every caller; it counts server sends since the last reset.
     */
    private static int attemptsCounter;
    private static final int MAXIMUM_NUMBER_OF_ATTEMPTS_TO_WRITE = 10;

    public static void updateUserProfile() {
        // Any exception on this path, for example from a missing authorized user, is only logged,
        // and nothing is updated.
        try {
            updateUserProfile(AuthUtils.authorizedUser.getUserDTO().getName());
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    public static void updateUserProfile(String name) {
        resetAttemptsCounter();
        updateUserProfileEverywhere(name);
    }

    /**
     * Does not reset the counter, so repeated calls add up. Calls 1 to 10 send, and the 11th
     * resets the counter and calls MainActivity.startUIifNotStarted.
     */
    public static void updateUserProfileWithCounter() {
        updateUserProfileEverywhere(AuthUtils.authorizedUser.getUserDTO().getName());
    }

    public static void updateUserProfileEverywhere(String name) {
        // The user DTO is replaced by a rebuilt copy with the new name. It is stored locally
        // before the server call, so the local change stays even when the server write is skipped.
        AuthUtils.authorizedUser.setUserDTO(AuthUtils.authorizedUser.getUserDTO().toBuilder().name(name).build());
        Prefs.User.update(AuthUtils.authorizedUser.getUserDTO());
        Prefs.Profile.update(InMemoryDataHolder.settings);
        updateUserProfileOnServer(name);
    }

    private static void updateUserProfileOnServer(String name) {
        // A null name still reaches the local DTO in updateUserProfileEverywhere, but it is never
        // sent.
        if (name != null) {
            if (AuthUtils.isUserLoggedIn()) {
                if (attemptsCounter < UserDataUtils.MAXIMUM_NUMBER_OF_ATTEMPTS_TO_WRITE) {
                    IncomingUserData incomingUserData = new IncomingUserData();
                    incomingUserData.setName(name);
                    // getISO3Country gives the three-letter country code of the settings locale.
                    // The whole settings object is also sent as JSON in clientData.
                    incomingUserData.setLang(InMemoryDataHolder.settings.getLocale().getISO3Country());
                    incomingUserData.setCountry(InMemoryDataHolder.settings.getCountry());
                    incomingUserData.setClientData(InMemoryDataHolder.gson.toJson(InMemoryDataHolder.settings));
                    NetworkService.sendCommandFromClientToServer(ESendData.SAVE_USER_DATA, incomingUserData);
                    attemptsCounter++;
                } else {
                    resetAttemptsCounter();
                    MainActivity.startUIifNotStarted();
                }
            } else {
                // Sending without a logged-in user is only recorded as a logged exception.
                DebugUtils.logException(new RuntimeException());
            }
        }
    }

    private static void resetAttemptsCounter() {
        attemptsCounter = 0;
    }
}
