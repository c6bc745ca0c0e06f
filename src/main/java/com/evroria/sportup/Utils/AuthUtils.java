/*
 * Tracks which sign-in the app has: Firebase, VK or email. It reads preference keys, the VK SDK
 * state and Firebase's current user, and loads the matching token into the shared authorizedUser.
 * initLoggedUser tries the providers in that order and runs onSuccess once credentials are set.
 * For Firebase this happens asynchronously, after getFirebaseTokenAsync resolves a token. The save
 * methods write the preference keys that these checks read. logoutAndRemoveToken undoes VK and
 * Firebase sign-in and removes the stored account. The static currentUser is a cached Firebase
 * user that is refreshed by the update and init methods and cleared on logout.
 */
package com.evroria.sportup.Utils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.evroria.sportup.Auth.AuthorizedUser;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.OffLineMode.Prefs;
import com.evroria.sportup.SportUpApplication;
import com.vk.api.sdk.VK;

import java.util.Calendar;
import java.util.Map;

import ru.dranotra.italk.webrtc.objects.enums.EAuthProviders;

public class AuthUtils {
    private static final String FIREBASE_USER_AUTHENTICATED = "firebase_user_flag";
    private static final String VK_TOKEN = "token";
    private static final String EMAIL_TOKEN = "email_token";

    public static final AuthorizedUser authorizedUser = new AuthorizedUser();


    public static FirebaseAuth mAuth = FirebaseAuth.getInstance();

    /**
     * Read once at class load; isUserLoggedIn also asks mAuth directly in case this cache is stale
     * or null.
     */
    private static FirebaseUser currentUser = mAuth.getCurrentUser();

    public static void updateFirebaseUserIfNeeded(Runnable onSuccess) {
        currentUser = mAuth.getCurrentUser();

        // Runs only when no VK login, email token key or Firebase flag key is present. It then
        // forces a fresh token and runs onSuccess only if that request succeeds.
        if (!VK.isLoggedIn() &&
                !InMemoryDataHolder.prefs.contains(EMAIL_TOKEN) &&
                !InMemoryDataHolder.prefs.contains(FIREBASE_USER_AUTHENTICATED)) {

            if (currentUser != null) {
                currentUser.getIdToken(true).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        onSuccess.run();
                    }
                });
            }
        }

    }

    public static boolean isUserLoggedIn() {
        // The Firebase flag must be stored as true, not merely present, unlike the contains checks
        // used elsewhere in this class.
        boolean userFB = InMemoryDataHolder.prefs.getBoolean(FIREBASE_USER_AUTHENTICATED, false)
                && (currentUser != null || mAuth.getCurrentUser() != null);
        boolean userVK = VK.isLoggedIn();
        boolean userEmail = InMemoryDataHolder.prefs.contains(EMAIL_TOKEN);

        return userFB || userVK || userEmail;
    }

    public static void saveVKToken(String token) {
        InMemoryDataHolder.prefs.edit().putString(VK_TOKEN, token).apply();
    }

    public static void saveEmailToken(String token) {
        InMemoryDataHolder.prefs.edit().putString(EMAIL_TOKEN, token).apply();
    }

    public static void saveFirebaseToken(boolean token) {
        InMemoryDataHolder.prefs.edit().putBoolean(FIREBASE_USER_AUTHENTICATED, token).apply();
    }

    /**
     * Diagnostic map of "true"/"false" strings attached to the error logged when no user is found.
     */
    private static Map<String, String> getInfo() {
        return Map.of(
                "1fb_key", String.valueOf(InMemoryDataHolder.prefs.contains(FIREBASE_USER_AUTHENTICATED)),
                "2fb_user", String.valueOf(currentUser != null),
                "3vk_logged", String.valueOf(VK.isLoggedIn()),
                "4vk_token", String.valueOf(InMemoryDataHolder.prefs.contains(VK_TOKEN)),
                "5email_token", String.valueOf(InMemoryDataHolder.prefs.contains(EMAIL_TOKEN))
        );
    }

    public static void initLoggedUser(Runnable onSuccess) {
        currentUser = mAuth.getCurrentUser();

        // Priority order is Firebase, then VK, then email; only the first match sets credentials.
        if (InMemoryDataHolder.prefs.getBoolean(FIREBASE_USER_AUTHENTICATED, false) && currentUser != null) {
            getFirebaseTokenAsync(onSuccess, currentUser, false);

        } else if (VK.isLoggedIn()) {
            // Falls back to null if no VK token was ever saved, and null is then passed to
            // setCredentials.
            String token = InMemoryDataHolder.prefs.getString(VK_TOKEN, null);
            authorizedUser.setCredentials(token, EAuthProviders.VK);
            onSuccess.run();

        } else if (InMemoryDataHolder.prefs.contains(EMAIL_TOKEN)) {
            String token = InMemoryDataHolder.prefs.getString(EMAIL_TOKEN, null);
            authorizedUser.setCredentials(token, EAuthProviders.EMAIL);
            onSuccess.run();

        } else {
            // onSuccess is never run here, so callers get no callback when no login exists.
            DebugUtils.logException(new RuntimeException("No valid logged user"), getInfo());
        }
    }

    /**
     * First called with getFresh false to use the cached token.
     */
    private static void getFirebaseTokenAsync(final Runnable onSuccess, final FirebaseUser currentUser, Boolean getFresh) {
        if (currentUser == null) {
            throw new NullPointerException("currentUser is marked non-null but is null");
        }
        Task<GetTokenResult> result = currentUser.getIdToken(getFresh);
        result.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                GetTokenResult res = result.getResult();
                // Whole seconds, matching the unit of the token's expiration timestamp.
                long timeStamp = Calendar.getInstance().getTimeInMillis() / 1000; //second timestamp
                // For example, an expiration of 1000 and a current time of 1200 gives -200, so the
                // token is refetched with getFresh true. That second call cannot recurse again
                // because getFresh is then true.
                if (!getFresh && res.getExpirationTimestamp() - timeStamp < 0) {
                    getFirebaseTokenAsync(onSuccess, currentUser, true);
                } else {
                    String token = res.getToken();
                    authorizedUser.setCredentials(token, EAuthProviders.GOOGLE);
                    onSuccess.run();
                }
            } else {
                // A failed token request still runs onSuccess, with a fixed placeholder token, so
                // startup continues.
                authorizedUser.setCredentials("empty_token", EAuthProviders.GOOGLE);
                onSuccess.run();
            }
        })
                .addOnFailureListener(e -> {
                    // Network errors are not sent to the error log.
                    if (!(e instanceof FirebaseNetworkException)) {
                        DebugUtils.logException(e);
                    }
                })
                .addOnCanceledListener(() -> {
                    DebugUtils.logException(new RuntimeException());
                });
    }

    public static void logoutAndRemoveToken() {
        try {
            if (VK.isLoggedIn()) {
                VK.clearAccessToken(SportUpApplication.getAppContext());
                VK.logout();
            }

            if (mAuth.getCurrentUser() != null) {
                // The Firebase account itself is deleted, not just signed out; the deletion task
                // is not awaited before signOut runs.
                mAuth.getCurrentUser().delete();
                currentUser = null;
                mAuth.signOut();
            }

            Prefs.removeAccount();

        } catch (Exception e) {
            // Any exception skips the remaining steps, including Prefs.removeAccount when the
            // failure comes before it.
            DebugUtils.logException(e);
        }
    }
}
