package com.go.flet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.go.flet.activity.FleteProfileActivity;
import com.go.flet.activity.HomeActivity;
import com.go.flet.activity.LoginActivity;
import com.go.flet.activity.TermsActivity;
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
        type(login, R.id.loginEmail, email);
        type(login, R.id.loginPassword, password);
        login.findViewById(R.id.login).performClick();
        return host.runUntilTop(screen, 10000);
    }

    /** Types the text into the activity's field with this id. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The error shown on the activity's field with this id, or null. */
    protected static String errorOf(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Waits until the reply to the call made with the network helper's HUD has closed it. */
    protected void awaitReply() {
        host.runUntil(() -> !FleteNetworkHelper.progressHud.isShowing(), 10000);
    }

    /** Waits for the home screen, which sends a driver without a vehicle on to the vehicle profile. */
    protected void awaitNewDriverHome() {
        host.runUntilTop(FleteProfileActivity.class, 10000);
        assertTrue(host.stack.get(host.stack.size() - 2).get() instanceof HomeActivity);
    }

    /**
     * Waits for the terms, lets the page load end (played as the WebView would; nothing is
     * fetched), ticks the box and accepts.
     */
    protected TermsActivity acceptTerms() {
        TermsActivity terms = host.runUntilTop(TermsActivity.class, 5000);
        shadowOf(terms.binding.webView).getWebViewClient().onPageFinished(terms.binding.webView, terms.binding.webView.getUrl());
        terms.binding.chkAccepted.performClick();
        terms.binding.btnAccept.performClick();
        return terms;
    }

    @After
    public void clearAppState() {
        // Screens stay on the bus until they are destroyed; those left open go with their test.
        for (int i = host.stack.size() - 1; i >= 0; i--) {
            host.stack.get(i).pause().stop().destroy();
        }
        // Services outlive the test's Application; stopping them drops their Firestore listeners.
        for (Class<?> type : host.services.keySet().toArray(new Class<?>[0])) {
            host.services.remove(type).destroy();
        }
        if (GlobalBus.getBus().isRegistered(AppController.getInstance())) {
            GlobalBus.getBus().unregister(AppController.getInstance());
        }
        GlobalBus.getBus().removeAllStickyEvents();
        backend.unavailable.clear();
        AppController.loggedInUser = null;
        AppController.selectedRequest = null;
        AppController.selectedBudget = null;
        AppController.isOnDuty = false;
        FleteNetworkHelper.instance = null;
        FleteNetworkHelper.progressHud = null;
    }
}
