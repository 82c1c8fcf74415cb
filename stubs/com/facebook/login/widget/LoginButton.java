/*
 * Stand-in for Facebook Login's button (com.facebook.login.widget.LoginButton; the SDK is not
 * served here). A click runs the login at once; its answer comes back, as an activity result
 * would, through the registered CallbackManager on the main looper.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginButton extends Button {

    /**
     * The request code under which the Facebook SDK returns login results.
     */
    private static final int LOGIN_REQUEST_CODE = 64206;

    private final List<String> permissions = new ArrayList<>();
    private CallbackManager callbackManager;

    public LoginButton(Context context) {
        super(context);
        setOnClickListener(view -> startLogIn());
    }

    public void setPermissions(String... permissions) {
        this.permissions.clear();
        this.permissions.addAll(Arrays.asList(permissions));
    }

    /**
     * The callback is told through the manager, when the login's answer is handed to it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        callbackManager.registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> LoginManager.getInstance().onActivityResult(resultCode, data, callback));
    }

    /**
     * The answer arrives later on the main looper, never within the click. Without a registered
     * callback nobody would hear it, so no login starts.
     */
    private void startLogIn() {
        CallbackManager manager = callbackManager;
        if (manager == null) {
            return;
        }
        Intent answer = LoginManager.getInstance().logIn(permissions);
        int resultCode = answer != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(
                () -> manager.onActivityResult(LOGIN_REQUEST_CODE, resultCode, answer));
    }
}
