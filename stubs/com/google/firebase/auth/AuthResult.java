// Stand-in for Firebase Auth's sign-in result type.
package com.google.firebase.auth;

public interface AuthResult {
}
