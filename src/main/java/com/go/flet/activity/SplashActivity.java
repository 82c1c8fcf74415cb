/*
 * Shows the splash layout and decides where to go next. When the launching intent carries extras,
 * each one is logged. If a user is logged in, that same intent, extras included, is forwarded to
 * HomeActivity. In every other case IntroActivity opens after DELAY_MILLIS.
 */
package com.go.flet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.go.flet.AppController;
import com.go.flet.R;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds before IntroActivity opens.
     */
    public final static int DELAY_MILLIS = 1000;
    public final void goToIntro() {
        // A no-argument Handler uses the current thread's looper, and here that is the main
        // thread, since onCreate runs on it. finish() means Back does not return to the splash.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(this, IntroActivity.class));
            finish();
        }, DELAY_MILLIS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                // Bundle.getString gives null for values that are not strings, so those are logged
                // as null.
                Object value = getIntent().getExtras().getString(key);
                Log.d("FCM_DONE", "Key: " + key + " Value: " + value);
            }
            if(AppController.getLoggedInUser() != null) {
                // Reusing the launching intent carries its extras to HomeActivity.
                Intent intent = getIntent();
                intent.setClass(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                goToIntro();
            }
        } else {
            goToIntro();
        }
    }
}
