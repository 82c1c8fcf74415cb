/*
 * Stand-in for Firebase Auth's Google provider (com.google.firebase.auth.GoogleAuthProvider).
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GoogleAuthProvider {

    /**
     * The ID token is the one Google Sign-In handed out; the access token is not needed when an
     * ID token is given.
     */
    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken);
    }
}
