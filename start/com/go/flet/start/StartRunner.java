package com.go.flet.start;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.backend.FleteBackend;

/**
 * The app's start under Robolectric, its host here (no assertions; README's start command runs
 * it): starts the backend stand-in on 127.0.0.1 and points the app at it, launches the manifest's
 * launcher activity with the app's own AppController, lets the main looper run as time passes and
 * prints each screen the app shows. Run longer with -Dstart.seconds=N.
 */
@RunWith(AppRunner.class)
public class StartRunner {

    private static FleteBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = new FleteBackend(0);
        backend.start();
        System.setProperty("flet.api", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() {
        AppHost host = new AppHost();
        host.screenListener = activity -> System.out.println("== screen: " + AppHost.describe(activity));
        host.launchApp();
        host.run(Long.getLong("start.seconds", 5) * 1000);
        System.out.println("== last screen: " + AppHost.describe(host.top()));
    }
}
