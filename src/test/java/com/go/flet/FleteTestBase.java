package com.go.flet;

import com.go.flet.eventbus.GlobalBus;
import com.go.flet.start.AppHost;
import com.go.flet.start.AppRunner;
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
