/*
 * Stand-in for Facebook Login (com.facebook.login.LoginManager; the SDK is not served here). No
 * Facebook screen runs: a login signs in the account a run or a test has set with signInAs, or is
 * cancelled after cancelNext.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * The account stays set for every later login until another is set; a cancellation applies to
 * the next login only. The access token is "facebook|id|email|name", the form the backend
 * stand-in decodes; the email is left empty unless the "email" permission was asked for.
 */
public class LoginManager {

    private static final String EXTRA_TOKEN = "com.facebook.login.TOKEN";
    private static final String EXTRA_ERROR = "com.facebook.login.ERROR";

    private static LoginManager instance;
    @Nullable
    private static String[] account;
    private static boolean cancelNext;

    /**
     * The session of the last successful login, dropped by logOut.
     */
    @Nullable
    private static AccessToken currentAccessToken;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Control for runs and tests: the Facebook account that logs in from now on. The email may be
     * empty.
     */
    public static synchronized void signInAs(String id, String email, String name) {
        account = new String[]{id, email, name};
    }

    /**
     * Control for runs and tests: the next login is cancelled as if the user closed the Facebook
     * screen.
     */
    public static synchronized void cancelNext() {
        cancelNext = true;
    }

    public void logOut() {
        synchronized (LoginManager.class) {
            currentAccessToken = null;
        }
    }

    /**
     * Plays the Facebook login screen, deciding at once how the login ends, and returns the
     * screen's answer: null when cancelled, else an intent with the token or an error.
     */
    @Nullable
    public Intent logIn(Collection<String> permissions) {
        synchronized (LoginManager.class) {
            if (cancelNext) {
                cancelNext = false;
                return null;
            }
            if (account == null) {
                return new Intent().putExtra(EXTRA_ERROR, "No Facebook account is signed in on this device");
            }
            String email = permissions.contains("email") ? account[1] : "";
            return new Intent().putExtra(EXTRA_TOKEN, "facebook|" + account[0] + "|" + email + "|" + account[2]);
        }
    }

    /**
     * Tells the callback how the login screen answered: onCancel, onError, or onSuccess with the
     * token, which then becomes the current session.
     */
    public void onActivityResult(int resultCode, @Nullable Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            callback.onCancel();
            return;
        }
        String token = data.getStringExtra(EXTRA_TOKEN);
        if (token == null) {
            callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
            return;
        }
        AccessToken accessToken = new AccessToken(token);
        synchronized (LoginManager.class) {
            currentAccessToken = accessToken;
        }
        callback.onSuccess(new LoginResult(accessToken));
    }
}
