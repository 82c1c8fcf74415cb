package com.go.flet.utils;

import static org.junit.Assert.assertEquals;

import com.go.flet.AppController;
import com.go.flet.FleteTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Model.User;

/** The device's push token reaches the server, and is kept as sent only once the server has it. */
public class DeviceTokenTest extends FleteTestBase {

    @Test
    public void logInAndNewTokensSendTheToken() {
        // A token the device got before the log-in goes with the log-in.
        Preferences.getGlobalInstance().put(host.app(), "token", "push-1");
        logIn("driver@example.com", "secret1");
        User driver = backend.userByEmail("driver@example.com");
        host.runUntil(() -> "push-1".equals(userToken()), 5000);
        assertEquals("push-1", driver.pushToken);
        assertEquals("en", driver.deviceLang);
        assertEquals("en", Preferences.getGlobalInstance().getValue(host.app(), "device_lang", null));

        // Firebase hands the service a new token: it is sent at once.
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        service.onNewToken("push-2");
        host.runUntil(() -> "push-2".equals(userToken()), 5000);
        assertEquals("push-2", driver.pushToken);

        // The server no longer knows the session: the refused token is not kept as sent.
        driver.tokens.remove(AppController.getLoggedInUser().getToken());
        service.onNewToken("push-3");
        host.runUntil(() -> "Please log in again".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("push-2", userToken());
        assertEquals("push-2", driver.pushToken);
        assertEquals("push-3", Preferences.getGlobalInstance().getValue(host.app(), "token", null));
    }

    @Test
    public void aVehicleWithoutCapacityStillSendsTheToken() {
        User vic = backend.createDriver("capacity@example.com", "Vic Capacity", "secret16", "2");
        vic.fleteDetails.fleteVehicles.vehicleCapacity = null;
        Preferences.getGlobalInstance().put(host.app(), "token", "push-4");
        logIn("capacity@example.com", "secret16");
        host.runUntil(() -> "push-4".equals(vic.pushToken), 5000);
    }

    private String userToken() {
        return Preferences.getInstance().getValue(host.app(), "token", null);
    }
}
