/*
 * Stand-in for Firebase Auth's sign-in result (com.google.firebase.auth.AuthResult).
 */
package com.google.firebase.auth;

public interface AuthResult {

    /**
     * The credential the session was signed in with.
     */
    AuthCredential getCredential();
}
