/*
 * Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth; not served here). No Firebase
 * host is called: a credential that carries a provider token signs in at once, unless a run or a
 * test has asked with failNextSignIn for the next sign-in to fail.
 */
package com.google.firebase.auth;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {

    private static FirebaseAuth instance;
    private static boolean failNextSignIn;

    /**
     * The signed-in session, dropped by signOut.
     */
    @Nullable
    private AuthResult session;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Control for runs and tests: the next signInWithCredential fails.
     */
    public static synchronized void failNextSignIn() {
        failNextSignIn = true;
    }

    /**
     * The returned task is already complete; listeners added to it still run on the main thread
     * (or the activity's, for the activity-scoped ones), as the real task delivers them. A
     * credential without a token fails as the real service would reject it.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        synchronized (FirebaseAuth.class) {
            if (failNextSignIn) {
                failNextSignIn = false;
                source.setException(new FirebaseException("The sign-in was refused"));
            } else if (TextUtils.isEmpty(credential.token)) {
                source.setException(new FirebaseException("The credential carries no provider token"));
            } else {
                session = () -> credential;
                source.setResult(session);
            }
        }
        return source.getTask();
    }

    public void signOut() {
        synchronized (FirebaseAuth.class) {
            session = null;
        }
    }
}
