package com.go.flet;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.go.flet.activity.HomeActivity;
import com.go.flet.activity.LoginActivity;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.start.AppHost;
import com.go.flet.start.AppRunner;
import com.go.flet.utils.Preferences;
import com.go.flet.web.FleteNetworkHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import standin.backend.FleteBackend;

/**
 * Runs the app in its host with the backend stand-in: one server for the whole run (the app's
 * WebConstants keeps the first address it reads), a fresh host per test, and the app's static
 * state, which outlives Robolectric's per-test Application, cleared after each test.
 */
@RunWith(AppRunner.class)
public abstract class FleteTestBase {

    protected static FleteBackend backend;
    protected AppHost host;

    @Before
    public void startHost() {
        if (backend == null) {
            backend = new FleteBackend(0);
            backend.start();
            System.setProperty("flet.api", backend.baseUrl());
        }
        host = new AppHost();
    }

    /** A returning user: intro seen, location granted; the app's start leads to the login screen. */
    protected LoginActivity openLogin() {
        shadowOf(host.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Preferences.getGlobalInstance().put(host.app(), "introComplete", true);
        host.launchApp();
        return host.runUntilTop(LoginActivity.class, 5000);
    }

    /** Logs in from the login screen as the user would and waits for the home screen. */
    protected HomeActivity logIn(String email, String password) {
        return logIn(email, password, HomeActivity.class);
    }

    /** Logs in and waits for the given screen, one that home opens over itself. */
    protected <T extends Activity> T logIn(String email, String password, Class<T> screen) {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.loginEmail)).setText(email);
        ((EditText) login.findViewById(R.id.loginPassword)).setText(password);
        login.findViewById(R.id.login).performClick();
        return host.runUntilTop(screen, 10000);
    }

    @After
    public void clearAppState() {
        if (GlobalBus.getBus().isRegistered(AppController.getInstance())) {
            GlobalBus.getBus().unregister(AppController.getInstance());
        }
        GlobalBus.getBus().removeAllStickyEvents();
        AppController.loggedInUser = null;
        AppController.selectedRequest = null;
        AppController.selectedBudget = null;
        AppController.isOnDuty = false;
        FleteNetworkHelper.instance = null;
        FleteNetworkHelper.progressHud = null;
    }
}
