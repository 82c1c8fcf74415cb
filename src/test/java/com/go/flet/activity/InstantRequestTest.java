/*
 * Tests of instant requests, which reach a driver on duty. `onDutyReady` sets the seed driver off
 * duty, grants overlay and battery exemption, registers the alert sound with the media player
 * shadow, and listens to the driver's Firestore document so `duty` always holds its latest
 * snapshot. `goOnDuty` logs in, toggles duty on and waits for that document to show working status
 * "1". `offer` then creates a request and pushes it to the driver with a lifetime in milliseconds.
 * Tests check the offer screen, notification 81 and the document's fields. `dropOffer` removes the
 * listener and the offered request, so nothing carries into the next test.
 */
package com.go.flet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.PowerManager;


import com.go.flet.AppController;
import com.go.flet.BuildConfig;
import com.go.flet.DriverTestBase;
import com.go.flet.R;
import com.go.flet.eventbus.EventInstantRequestReceived;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.services.DutyService;
import com.go.flet.start.AppHost;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import standin.backend.Model;

/** On duty, an instant request reaches the driver; the driver accepts, rejects or lets it expire. */
public class InstantRequestTest extends DriverTestBase {

    /** A second stop after the offer's first. */
    private static final String NEXT_STOP = "[{\"start_full_address\": \"Av. Santa Fe 3000\", \"start_latitude\": \"-34.5889\", \"start_longitude\": \"-58.4100\","
            + " \"end_full_address\": \"Av. Cabildo 2000\", \"end_latitude\": \"-34.5600\", \"end_longitude\": \"-58.4560\"}]";

    /**
     * The seed driver's backend record; tests read its id and change its working status.
     */
    private Model.User driver;
    /**
     * The request from the latest `offer` call; `dropOffer` deletes it from the backend.
     */
    private Model.Request request;
    /**
     * Latest snapshot of the driver's duty document. It stays null until the listener's first
     * callback, so waits check it before reading fields.
     */
    private DocumentSnapshot duty;
    private ListenerRegistration dutyWatch;

    @Before
    public void onDutyReady() {
        driver = backend.userByEmail("driver@example.com");
        // The driver starts off duty, so the toggle in `goOnDuty` turns duty on rather than off.
        driver.fleteDetails.workingStatus = "0";
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) host.app().getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(host.app().getPackageName(), true);
        // The media player shadow plays only sources it knows. `MediaInfo(1000, 0)` gives the
        // alert a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + host.app().getPackageName() + "/" + R.raw.alert),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The document lives in the collection named by `BuildConfig.FLETER_COLLECTION_NAME` and
        // is keyed by the driver's id.
        dutyWatch = FirebaseFirestore.getInstance().collection(BuildConfig.FLETER_COLLECTION_NAME).document(driver.id)
                .addSnapshotListener((snapshot, e) -> duty = snapshot);
    }

    @After
    public void dropOffer() {
        dutyWatch.remove();
        if (request != null) {
            backend.requests.remove(request.id);
        }
    }

    /** Logs in, turns the toolbar switch on and confirms, as the driver would. */
    private HomeActivity goOnDuty() {
        HomeActivity home = logIn("driver@example.com", "secret1");
        host.runUntil(() -> home.dutyMenuItem != null && home.dutyMenuItem.isVisible(), 5000);
        toggleDuty(home);
        // Going on duty counts as done only when the service runs and the document shows working
        // status "1".
        host.runUntil(() -> host.service(DutyService.class) != null && duty != null && "1".equals(duty.getString("working_status")), 5000);
        // The offer counts down in real seconds while the screen's 2-s watchdog counts looper time.
        host.realTime = true;
        return home;
    }

    private void toggleDuty(HomeActivity home) {
        home.dutySwitch.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * `extraStops` is a JSON list stored under "locations" and may be null for a single stop.
     * `millis` is the offer's lifetime in milliseconds.
     */
    private void offer(String extraStops, long millis) {
        Map<String, String> p = new HashMap<>();
        p.put("date_time", "2030-01-01 12:00:00");
        p.put("start_full_address", "Av. Corrientes 1000");
        p.put("start_latitude", "-34.6037");
        p.put("start_longitude", "-58.3816");
        p.put("end_full_address", "Av. Santa Fe 3000");
        p.put("end_latitude", "-34.5889");
        p.put("end_longitude", "-58.4100");
        p.put("employee_count", "2");
        p.put("request_notes", "Fragile boxes");
        p.put("instant_price", "12000");
        if (extraStops != null) {
            p.put("locations", extraStops);
        }
        request = backend.addRequest(backend.userByEmail("customer@example.com").id, p);
        // Publishing the request as an instant request to this driver is what opens the offer
        // screen.
        backend.putInstantRequest(request.id, driver.id, millis);
    }

    @Test
    public void onDutyAnOfferOpensTheScreenWithAlertsCountdownMapAndDetailsAndRejectClosesIt() {
        HomeActivity home = goOnDuty();
        // The duty document carries the driver's id and vehicle capacity "2".
        assertEquals(driver.id, duty.getString("uid"));
        assertEquals("2", duty.getString("vehicle_capacity_id"));
        offer(null, 30000);
        InstantRequestActivity screen = host.runUntilTop(InstantRequestActivity.class, 5000);
        // The event is posted sticky, so the screen still finds it after it opens.
        assertEquals(request.id, GlobalBus.getBus().getStickyEvent(EventInstantRequestReceived.class).getRequest().getId());
        assertEquals("New instant request", shadowOf(notifications().getNotification(81)).getContentText());
        assertTrue(screen.alertPlayer.isPlaying());
        assertTrue(shadowOf(screen.vibrator).isVibrating());
        // The button reads "Accept 00:SS", where SS is the document's remaining milliseconds
        // divided by 1000. For example, 27400 gives "Accept 00:27". Requiring at most 28000 shows
        // the countdown has moved on from 30000.
        host.runUntil(() -> duty.getLong("millisUntilFinished") <= 28000 && screen.binding.btnAcceptTrip.getText().toString()
                .equals(String.format(Locale.ROOT, "Accept 00:%02d", duty.getLong("millisUntilFinished") / 1000)), 5000);
        host.runUntil(() -> !screen.map.getPolylines().isEmpty(), 5000);
        // The single-stop route has two markers: pickup and drop-off.
        assertEquals(2, screen.map.getMarkers().size());
        String shown = AppHost.describe(screen);
        for (String detail : new String[]{"Carla Customer", "Small van", "$12000", "Fragile boxes", "Av. Corrientes 1000", "Av. Santa Fe 3000"}) {
            assertTrue(detail, shown.contains(detail));
        }

        screen.binding.btnRejectTrip.performClick();
        host.runUntilTop(HomeActivity.class, 2000);
        // Rejecting records `isAccepted` false, releases the player, cancels vibration and leaves
        // the request without a driver.
        assertFalse(duty.getBoolean("isAccepted"));
        assertNull(screen.alertPlayer);
        assertTrue(shadowOf(screen.vibrator).isCancelled());
        assertNull(request.driverId);

        // The next offer opens a new screen; the closed one no longer listens.
        String closedText = screen.binding.btnAcceptTrip.getText().toString();
        // The next offer is sent only after the document's request field clears.
        host.runUntil(() -> duty.getString("request") == null, 3000);
        backend.requests.remove(request.id);
        offer(null, 50000);
        InstantRequestActivity next = host.runUntilTop(InstantRequestActivity.class, 5000);
        // A 50 s lifetime makes the new countdown read "Accept 00:4x".
        host.runUntil(() -> next.binding.btnAcceptTrip.getText().toString().startsWith("Accept 00:4"), 3000);
        assertEquals(closedText, screen.binding.btnAcceptTrip.getText().toString());
        next.binding.btnRejectTrip.performClick();
        host.runUntilTop(HomeActivity.class, 2000);

        toggleDuty(home);
        // Off duty, the service stops and the document loses its `uid`.
        host.runUntil(() -> host.service(DutyService.class) == null && duty.getString("uid") == null, 5000);
    }

    @Test
    public void acceptRunsTheChainToTripDetails() {
        HomeActivity home = goOnDuty();
        // The extra stop gives the request a location list, whose first stop the accept chain
        // starts.
        offer(NEXT_STOP, 30000);
        InstantRequestActivity screen = host.runUntilTop(InstantRequestActivity.class, 5000);
        screen.binding.btnAcceptTrip.performClick();
        TripDetailsActivity trip = host.runUntilTop(TripDetailsActivity.class, 5000);
        // Accepting assigns the driver, sets the request and its first stop to status "1", makes
        // it the working trip and moves home to my moves. It also clears the document's request
        // and removes notification 81.
        assertTrue(duty.getBoolean("isAccepted"));
        assertEquals(request.id, trip.request.getId());
        assertEquals(driver.id, request.driverId);
        assertEquals("1", request.status);
        assertEquals("1", request.location.get(0).status);
        assertEquals(request.id, AppController.getInstance().getWorkingTrip().getId());
        assertEquals(R.id.nav_my_moves, home.navController.getCurrentDestination().getId());
        host.runUntil(() -> duty.getString("request") == null, 3000);
        assertNull(notifications().getNotification(81));
    }

    @Test
    public void acceptOpensTripDetailsEvenWhenTheFirstStopFailsToStart() {
        goOnDuty();
        offer(NEXT_STOP, 30000);
        InstantRequestActivity screen = host.runUntilTop(InstantRequestActivity.class, 5000);
        // Adding a call name to `unavailable` makes the backend fail that call. Here the first
        // stop can't start, so it stays "0" while the trip still opens.
        backend.unavailable.add("updateCommerceStatus");
        screen.binding.btnAcceptTrip.performClick();
        TripDetailsActivity trip = host.runUntilTop(TripDetailsActivity.class, 5000);
        assertEquals("1", request.status);
        assertEquals("0", request.location.get(0).status);
        assertEquals("0", trip.request.getRequestLocation().get(0).getStatus());
    }

    @Test
    public void anExpiredOfferClosesTheScreenAndItsNotification() {
        goOnDuty();
        // With a 6 s lifetime, the wait of up to 8 s for home covers the countdown running out.
        offer(null, 6000);
        host.runUntilTop(InstantRequestActivity.class, 5000);
        assertNotNull(notifications().getNotification(81));
        host.runUntilTop(HomeActivity.class, 8000);
        assertNull(notifications().getNotification(81));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
