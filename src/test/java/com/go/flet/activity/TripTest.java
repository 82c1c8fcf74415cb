/*
 * Runs trips end to end as a logged-in driver. assign creates a fresh customer's request and sends
 * the driver's budget over HTTP, and the customer accepts it. The request object is kept in trip,
 * so later checks read the backend's live status. openMove reaches a move through the drawer's My
 * moves list. startTrip starts the move and confirms the dialog, and step clicks a control,
 * confirms it and checks the resulting status. Each test's requests are recorded in made and
 * removed afterwards. The tests then cover the status sequence, trips with several stops,
 * cancelling, picture-in-picture, guarding a second trip, and location tracking.
 */
package com.go.flet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.go.flet.AppController;
import com.go.flet.DriverTestBase;
import com.go.flet.LocationService;
import com.go.flet.R;
import com.go.flet.eventbus.EventRequestChange;
import com.go.flet.eventbus.EventRequestRemoved;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.fragments.MovesFragment;
import com.go.flet.fragments.MyMovesFragment;
import com.go.flet.models.User;
import com.go.flet.utils.Preferences;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import standin.backend.Model;

/** Running a trip: its details, the status steps, several stops, cancelling, picture-in-picture. */
public class TripTest extends DriverTestBase {

    private static int customers;
    private final List<String> made = new ArrayList<>();
    /**
     * The backend's own request object, so status changes made by the app appear here without a
     * new fetch.
     */
    private Model.Request trip;

    @After
    public void dropRequests() {
        // Removes only the requests made by this test from the backend's map.
        made.forEach(backend.requests::remove);
    }

    /** Logs the driver in and gives the driver a trip with the given number of stops. */
    private HomeActivity assignedTrip(int stops) throws Exception {
        HomeActivity home = logIn("driver@example.com", "secret1");
        assign(stops);
        return home;
    }

    /**
     * A new customer's published request with the given number of stops gets the driver's budget,
     * which the customer accepts.
     */
    private void assign(int stops) throws Exception {
        Model.User customer = backend.createCustomer("trip" + (++customers) + "@example.com", "Tina Trip");
        // Stop 0 fills the request's top-level addresses, and is copied into a HashMap because
        // Map.of cannot be changed.
        Map<String, String> p = new HashMap<>(stop(0));
        // Scheduled one day ahead in UTC, in the yyyy-MM-dd HH:mm:ss form the backend reads.
        p.put("date_time", LocalDateTime.now(ZoneOffset.UTC).plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        List<Map<String, String>> more = new ArrayList<>();
        // Stops after the first go into "locations" as JSON; for one stop the list is empty and
        // sent as [].
        for (int i = 1; i < stops; i++) {
            more.add(stop(i));
        }
        p.put("locations", new Gson().toJson(more));
        trip = backend.addRequest(customer.id, p);
        made.add(trip.id);
        backend.publishRequest(trip.id);
        Model.User driver = backend.userByEmail("driver@example.com");
        // The budget goes through the real HTTP endpoint, signed with the driver's newest token,
        // so the app-side server logic runs.
        String reply = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(backend.baseUrl() + "sendBudget")
                .header("Authorization", "Bearer " + driver.tokens.get(driver.tokens.size() - 1))
                .post(new FormBody.Builder().add("request_id", trip.id).add("amount", "12000").build()).build())
                .execute().body().string();
        // The value under "response" in the reply is what acceptBudget takes, and accepting it
        // assigns the trip to the driver.
        backend.acceptBudget(new Gson().fromJson(reply, Map.class).get("response").toString());
    }

    /**
     * Stop i gets distinct coordinates; for i = 1 it starts at -34.61,-58.31 and ends at
     * -34.71,-58.41.
     */
    private static Map<String, String> stop(int i) {
        return Map.of("start_full_address", "From " + i, "start_latitude", "-34.6" + i, "start_longitude", "-58.3" + i,
                "end_full_address", "To " + i, "end_latitude", "-34.7" + i, "end_longitude", "-58.4" + i);
    }

    /** My moves (the drawer's item), the assigned request's row, and the screen it opens. */
    private <T extends Activity> T openMove(HomeActivity home, Class<T> screen) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_moves, 0);
        // The move list loads asynchronously, so this waits until the trip's row exists.
        host.runUntil(() -> row(home) >= 0, 5000);
        RecyclerView list = home.findViewById(R.id.rvMoves);
        // Scrolling first makes sure a view holder is bound for the row, so the click has a view
        // to hit.
        list.scrollToPosition(row(home));
        host.run(100);
        list.findViewHolderForAdapterPosition(row(home)).itemView.performClick();
        return host.runUntilTop(screen, 3000);
    }

    /** The trip's row among the scheduled moves shown, -1 until it is there. */
    private int row(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.rvMoves);
        // The rows come from the MovesFragment that owns the list; before the list exists there
        // are no rows.
        List<com.go.flet.models.Request> rows = list == null ? List.of() : FragmentManager.<MovesFragment>findFragment(list).requests;
        // A row counts only once the list has laid out children, so openMove never clicks an empty
        // list.
        for (int i = 0; i < rows.size() && list.getChildCount() > 0; i++) {
            if (rows.get(i).getId().equals(trip.id)) {
                return i;
            }
        }
        return -1;
    }

    /** An assigned trip started from its move, as the driver does; battery optimisation is off. */
    private TripDetailsActivity startTrip(int stops) throws Exception {
        PowerManager power = (PowerManager) host.app().getSystemService(Context.POWER_SERVICE);
        // The app is marked as exempt from battery optimisation before the trip starts.
        shadowOf(power).setIgnoringBatteryOptimizations(host.app().getPackageName(), true);
        openMove(assignedTrip(stops), OpportunityDetailActivity.class).binding.btnStartTrip.performClick();
        // Starting asks for confirmation, and the positive answer sends it.
        answer(DialogInterface.BUTTON_POSITIVE);
        return host.runUntilTop(TripDetailsActivity.class, 3000);
    }

    /** Answers the latest confirmation and lets the reply arrive. */
    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // 500 ms lets the server's reply update the trip before the caller checks it.
        host.run(500);
    }

    /**
     * Clicks the control, confirms it, then checks the status the backend now holds for the trip.
     */
    private void step(View control, String status) {
        control.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(status, trip.status);
    }

    @Test
    public void tripDetailsShowStopsRouteNavigationAndChat() throws Exception {
        TripDetailsActivity details = startTrip(2);
        // Markers are read only after the route polyline is drawn.
        host.runUntil(() -> !details.map.getPolylines().isEmpty(), 3000);
        List<String> titles = new ArrayList<>();
        for (Marker marker : details.map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        // For two stops the map shows each start and only the last end, so "To 0" has no marker.
        assertEquals(List.of("From 0", "From 1", "To 1"), titles);

        details.binding.ivNavigate.performClick();
        host.run(100);
        Intent navigation = host.externalIntents.get(host.externalIntents.size() - 1);
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The route runs from the first start through each further start to the last end, each as
        // latitude,longitude joined by "+to:".
        assertEquals("https://maps.google.com/maps?daddr=-34.60,-58.30+to:-34.61,-58.31+to:-34.71,-58.41", navigation.getDataString());

        details.binding.circleImageView.performClick();
        ChatActivity chat = host.runUntilTop(ChatActivity.class, 3000);
        // The chat opens with the trip's customer as its user.
        assertEquals(backend.requests.get(trip.id).customerId, User.fromJson(chat.getIntent().getStringExtra("user")).getId());
    }

    @Test
    public void singleStopStepsAreConfirmedAndCompletionEndsTheTrip() throws Exception {
        TripDetailsActivity details = startTrip(1);
        assertEquals("1", trip.status);
        // A started trip no longer offers cancelling.
        assertEquals(View.GONE, details.binding.btnCancelTrip.getVisibility());
        // Starting a trip also starts the location service.
        assertNotNull(host.service(LocationService.class));

        details.binding.loadedDot.performClick();
        // Declining the confirmation changes nothing, either on the server or on the checkbox.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", trip.status);
        assertFalse(details.binding.loadedDot.isChecked());

        step(details.binding.loadedDot, "2");
        assertTrue(details.binding.loadedDot.isChecked());
        // The new status is posted as a sticky bus event and also stored on the app's working
        // trip.
        assertEquals("2", GlobalBus.getBus().getStickyEvent(EventRequestChange.class).getRequest().getStatus());
        assertEquals("2", AppController.getInstance().getWorkingTrip().getStatus());
        assertEquals(details.getString(R.string.status_action_unload), details.binding.btnNextStatus.getText().toString());
        step(details.binding.btnNextStatus, "3");
        assertTrue(details.binding.unloadedDot.isChecked());
        host.pressHome(); // picture-in-picture only while started or loaded
        assertFalse(details.isInPictureInPictureMode());
        // Status 4 completes the trip, closes the details screen and stops tracking.
        step(details.binding.btnNextStatus, "4");

        host.runUntilTop(HomeActivity.class, 3000);
        assertTrue(details.isDestroyed());
        assertNull(AppController.getInstance().getWorkingTrip());
        assertNull(host.service(LocationService.class));
        // The completed trip is announced as removed so that move lists drop it.
        assertEquals(trip.id, GlobalBus.getBus().getStickyEvent(EventRequestRemoved.class).getRequest().getId());
    }

    @Test
    public void eachStopStepsOnItsOwnAndTheLastCompletesTheTrip() throws Exception {
        TripDetailsActivity details = startTrip(2);
        // With several stops, a block showing the current stop is visible.
        assertEquals(View.VISIBLE, details.binding.clLocationDetails.getVisibility());
        assertEquals("Stop 1 of 2", details.binding.tvStopsCount.getText().toString());
        // While the first stop moves through its statuses 1 to 4, the trip's own status stays "1".
        for (String status : List.of("1", "2", "3", "4")) {
            step(details.binding.btnNextStatus, "1");
            assertEquals(status, trip.location.get(0).status);
        }
        // The index of the current stop, 1 here, is saved under the trip id plus "location".
        assertEquals(1, Preferences.getInstance().getValue(details, trip.id + "location", 0));
        assertEquals("Stop 2 of 2", details.binding.tvStopsCount.getText().toString());
        assertEquals("To 1", details.binding.tvLocationEnd.getText().toString());
        assertFalse(details.binding.completedDot.isChecked());
        // The last stop advances only to 3; its completion comes through completedDot, which sets
        // the trip to 4.
        for (String status : List.of("1", "2", "3")) {
            step(details.binding.btnNextStatus, "1");
            assertEquals(status, trip.location.get(1).status);
        }
        step(details.binding.completedDot, "4");
        host.runUntilTop(HomeActivity.class, 3000);
        assertNull(AppController.getInstance().getWorkingTrip());
    }

    @Test
    public void pictureInPictureWhenLeavingAndWhenTheLastScreenCloses() throws Exception {
        TripDetailsActivity details = startTrip(1);
        // At status 1, leaving the app enters picture-in-picture, which shows only the small clPip
        // layout.
        host.pressHome();
        assertTrue(details.isInPictureInPictureMode());
        assertEquals(View.VISIBLE, details.binding.clPip.getVisibility());
        assertEquals(View.GONE, details.binding.rlMain.getVisibility());

        host.pressBack();
        host.runUntilTop(HomeActivity.class, 3000);
        host.pressBack(); // My moves back to the home page
        // Closing the last screen while a trip runs reopens its details in picture-in-picture,
        // marked by the "pip" extra.
        host.pressBack();
        TripDetailsActivity reopened = host.runUntilTop(TripDetailsActivity.class, 3000);
        host.run(100);
        assertTrue(reopened.getIntent().getBooleanExtra("pip", false));
        assertEquals(trip.id, reopened.request.getId());
        assertTrue(reopened.isInPictureInPictureMode());

        // Turning the device recreates the screen; no second one opens.
        host.stack.get(0).recreate();
        host.settle();
        // Recreating the screen must not open a second one.
        assertEquals(1, host.stack.size());
    }

    @Test
    public void onlyAPendingTripOffersCancelAndCancelsAfterConfirming() throws Exception {
        // The driver starts with no previous moves.
        String driverId = backend.userByEmail("driver@example.com").id;
        synchronized (backend) {
            backend.requests.values().removeIf(r -> driverId.equals(r.driverId));
        }
        // With no earlier moves, the previous-moves tab starts empty.
        HomeActivity home = assignedTrip(1);
        openMove(home, OpportunityDetailActivity.class);
        host.pressBack();
        // No screen opens trip details for a pending move (My moves opens the move itself), so
        // they are opened here as the app opens them: on the move selected last.
        TripDetailsActivity details = (TripDetailsActivity) host.launch(new Intent(host.app(), TripDetailsActivity.class));
        // A pending trip, status 0, still offers cancelling.
        assertEquals(View.VISIBLE, details.binding.btnCancelTrip.getVisibility());
        details.binding.btnCancelTrip.performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("0", trip.status);
        // Confirming the cancel sets status 5.
        step(details.binding.btnCancelTrip, "5");
        assertEquals(details.getString(R.string.trip_cancelled), details.binding.btnCancelTrip.getText().toString());
        // A cancelled trip hides the next-status button and disables the status dots.
        assertEquals(View.GONE, details.binding.btnNextStatus.getVisibility());
        assertFalse(details.binding.startedDot.isEnabled());
        assertEquals(trip.id, GlobalBus.getBus().getStickyEvent(EventRequestRemoved.class).getRequest().getId());
        // The previous moves, empty until now, show the cancelled trip.
        MovesFragment previous = (MovesFragment) ((MyMovesFragment) shown(home)).fragments.get(1);
        assertEquals(View.VISIBLE, previous.binding.rvMoves.getVisibility());
        assertEquals(View.GONE, previous.binding.tvNoData.getVisibility());
    }

    @Test
    public void aStopOfAnotherTripDoesNotStartWhileATripRuns() throws Exception {
        startTrip(1);
        host.pressBack();
        HomeActivity home = host.runUntilTop(HomeActivity.class, 3000);
        // A second trip with two stops, started elsewhere, so that My moves opens its details.
        assign(2);
        // Setting the backend status directly marks the second trip as started, so My moves opens
        // its details rather than the move.
        trip.status = "1";
        TripDetailsActivity other = openMove(home, TripDetailsActivity.class);
        other.binding.btnNextStatus.performClick();
        // With the first trip still running, the app refuses with a toast, and no confirmation is
        // shown.
        assertEquals(other.getString(R.string.you_are_already_on_other_trip), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The second trip's first stop keeps status "0".
        assertEquals("0", trip.location.get(0).status);
    }

    /** The device gets a GPS fix; the app sends it to the backend. */
    private void sendsPosition(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // A current time is set so the fix is not discarded as old.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        Model.User driver = backend.userByEmail("driver@example.com");
        // Waits until the backend's record of the driver holds exactly these coordinates.
        host.runUntil(() -> driver.latitude != null && Double.parseDouble(driver.latitude) == latitude
                && Double.parseDouble(driver.longitude) == longitude, 3000);
    }

    @Test
    public void aRunningTripIsTrackedInTheForeground() throws Exception {
        startTrip(1);
        LocationService service = host.service(LocationService.class);
        // A running trip keeps the location service in the foreground with a notification.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertFalse(shadowOf(service).isForegroundStopped());
        sendsPosition(-34.55, -58.45);
    }

    @Test
    public void aCompanyDriverWithoutTripIsTrackedOnceLocationIsAllowedAndOn() {
        Model.User driver = backend.userByEmail("driver@example.com");
        // A company on the driver makes the app track the driver even without a trip.
        driver.fleteDetails.company = new Model.Company();
        driver.fleteDetails.company.id = "7";
        driver.fleteDetails.company.name = "Fletes Unidos";
        LocationManager manager = (LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE);
        // GPS starts switched off, so the app must ask for the location settings.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        try {
            LoginActivity login = openLogin();
            // Only the approximate location was allowed.
            shadowOf(host.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            ((EditText) login.findViewById(R.id.loginEmail)).setText("driver@example.com");
            ((EditText) login.findViewById(R.id.loginPassword)).setText("secret1");
            login.findViewById(R.id.login).performClick();
            HomeActivity home = host.runUntilTop(HomeActivity.class, 10000);
            // With only the approximate location allowed, the app asks for two permissions.
            assertEquals(2, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
            host.answerPermissionRequest(true);
            ShadowActivity.IntentSenderRequest settings = shadowOf(home).getLastIntentSenderRequest();
            // After the permission is granted, the app asks for location settings with
            // REQUEST_CHECK_SETTINGS.
            assertEquals(AppController.REQUEST_CHECK_SETTINGS, settings.requestCode);

            // The location settings screen answers RESULT_CANCELED; while location is off the app
            // asks again.
            shadowOf(home).callOnActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null);
            host.run(100);
            // A cancelled settings request while GPS is still off leads to a new request.
            assertNotSame(settings, shadowOf(home).getLastIntentSenderRequest());
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(home).callOnActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null);
            host.run(100);
            // Tracking without a trip runs without the location service, yet the position still
            // reaches the backend.
            assertNull(host.service(LocationService.class));
            sendsPosition(-34.52, -58.42);
        } finally {
            // The company is removed again, because the driver record is shared with other tests.
            driver.fleteDetails.company = null;
        }
    }
}
