/*
 * Stand-in for Firebase Auth's credential (com.google.firebase.auth.AuthCredential; Firebase Auth
 * is not served here): a provider's token waiting to be exchanged for a Firebase session.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class AuthCredential {

    private final String provider;
    @Nullable
    final String token;

    AuthCredential(String provider, @Nullable String token) {
        this.provider = provider;
        this.token = token;
    }

    /**
     * "google.com" or "facebook.com".
     */
    public String getProvider() {
        return provider;
    }
}
