// Stand-in for Firebase Auth's credential type.
package com.google.firebase.auth;

public class AuthCredential {
}
