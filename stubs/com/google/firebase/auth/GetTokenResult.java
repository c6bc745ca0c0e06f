// Stand-in for Firebase Auth's ID token result.
package com.google.firebase.auth;

public interface GetTokenResult {
    String getToken();

    /** Seconds since the epoch. */
    long getExpirationTimestamp();
}
