/*
 * Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn of
 * play-services-auth, which is not served here). No Google account chooser runs: the sign-in
 * result is the account a run or a test has set with signInAs, or a cancellation after
 * cancelNext. GoogleSignInOptions and GoogleSignInAccount are the real, served classes of
 * play-services-base.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;

/**
 * The account stays set for every later sign-in until another is set; a cancellation applies to
 * the next sign-in only. The account's ID token is "google|id|email|name", the form the backend
 * stand-in decodes.
 */
public final class GoogleSignIn {

    @Nullable
    private static String[] account;
    private static boolean cancelNext;

    private GoogleSignIn() {
    }

    /**
     * Control for runs and tests: the account the chooser picks from now on. The email may be
     * empty.
     */
    public static synchronized void signInAs(String id, String email, String name) {
        account = new String[]{id, email, name};
    }

    /**
     * Control for runs and tests: the next sign-in is cancelled as if the user backed out of the
     * chooser.
     */
    public static synchronized void cancelNext() {
        cancelNext = true;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /**
     * The returned task is already complete. It fails with CANCELED after cancelNext, with
     * SIGN_IN_REQUIRED when no account was set, and otherwise holds the set account. The
     * intent the sign-in screen answered with carries nothing this stand-in needs.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        synchronized (GoogleSignIn.class) {
            if (cancelNext) {
                cancelNext = false;
                source.setException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
            } else if (account == null) {
                source.setException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
            } else {
                source.setResult(createAccount(account[0], account[1], account[2]));
            }
        }
        return source.getTask();
    }

    /**
     * Builds the served GoogleSignInAccount through its factory (play-services-base 18.x names it
     * zaa: id, ID token, email, display name, given name, family name, photo, expiry in seconds,
     * obfuscated identifier, granted scopes). The account never expires here.
     */
    private static GoogleSignInAccount createAccount(String id, String email, String name) {
        String idToken = "google|" + id + "|" + email + "|" + name;
        return GoogleSignInAccount.zaa(id, idToken, email, name, null, null, null,
                Long.MAX_VALUE, id, Collections.emptySet());
    }
}
