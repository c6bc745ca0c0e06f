// Stand-in for Firebase Auth's signed-in user type (the FirebaseAuth stand-in never returns one).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public interface FirebaseUser {
    Task<GetTokenResult> getIdToken(boolean forceRefresh);

    void delete();

    String getProviderId();

    String getUid();
}
