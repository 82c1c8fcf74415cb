/*
 * Robolectric tests of the driver's home screen: the drawer, the dashboard, going on and off duty,
 * logging out, the battery help screen and the forced upgrade. Each test logs in through the base
 * class, then acts on views and waits on `host`, which runs the looper, keeps the activity stack
 * and records the intents sent outside the app. The tests change the `backend` model objects
 * directly, and the app sees the change on its next server call. `lastTopicOperation` reads
 * FirebaseMessaging's private topic queue by reflection, so tests can poll for the newest
 * subscribe or unsubscribe. Shared server config that a test changes is put back in a `finally`
 * block, so later tests in the run see the seed values.
 */
package com.go.flet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.amulyakhare.textdrawable.TextDrawable;
import com.go.flet.AppController;
import com.go.flet.DriverTestBase;
import com.go.flet.LocationService;
import com.go.flet.R;
import com.go.flet.fragments.BudgetListFragment;
import com.go.flet.fragments.HomeFragment;
import com.go.flet.fragments.MyMovesFragment;
import com.go.flet.fragments.ProfileFragment;
import com.go.flet.services.DutyService;
import com.go.flet.utils.Preferences;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Model;

/** The home screen: drawer, dashboard, log-out, battery help and the forced upgrade. */
public class HomeTest extends DriverTestBase {

    @Test
    public void drawerShowsTheDriverAndNavigates() {
        // `logIn` returns the `HomeActivity` that is on top after the session is stored. This seed
        // driver has a vehicle, so the dashboard fragment shows first.
        HomeActivity home = logIn("driver@example.com", "secret1");
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The header at index 0 holds the name, e-mail and phone views that are checked below.
        View header = drawer.getHeaderView(0);
        assertEquals("Daniel Driver", ((TextView) header.findViewById(R.id.tvUsername)).getText().toString());
        assertEquals("driver@example.com", ((TextView) header.findViewById(R.id.tvEmail)).getText().toString());
        assertEquals("+5491155550101", ((TextView) header.findViewById(R.id.tvPhone)).getText().toString());
        assertTrue(shown(home) instanceof HomeFragment);

        // Each row pairs a drawer item id with the fragment class expected after selecting it.
        // Home comes last, so the drawer ends where it started.
        Object[][] pages = {{R.id.nav_profile, ProfileFragment.class}, {R.id.nav_my_moves, MyMovesFragment.class},
                {R.id.nav_budgets, BudgetListFragment.class}, {R.id.nav_home, HomeFragment.class}};
        for (Object[] page : pages) {
            // Flag 0 selects the item as a tap would. `host.run(300)` then lets the navigation
            // transaction commit before `shown(home)` reads the fragment.
            drawer.getMenu().performIdentifierAction((int) page[0], 0);
            host.run(300);
            assertEquals(page[1], shown(home).getClass());
        }

        // Terms opened from the drawer are read-only, so the accept button and its checkbox are
        // gone.
        home.termsView.performClick();
        TermsActivity terms = host.runUntilTop(TermsActivity.class, 2000);
        assertEquals(View.GONE, terms.binding.btnAccept.getVisibility());
        assertEquals(View.GONE, terms.binding.chkAccepted.getVisibility());
    }

    @Test
    public void driverWithoutVehicleIsSentToTheVehicleProfileAndHomeClosesWithoutIt() {
        // The fourth argument is the vehicle capacity ("2" and "3" elsewhere). Null leaves this
        // driver without a vehicle, so login continues past home to the vehicle profile.
        Model.User nina = backend.createDriver("nina@example.com", "nina Novak", "secret2", null);
        // The backend serves no such file, so the avatar load fails and the header falls back to a
        // letter tile (`TextDrawable`).
        nina.profileImgUrl = backend.baseUrl() + "files/missing.png";
        FleteProfileActivity profile = logIn("nina@example.com", "secret2", FleteProfileActivity.class);
        // Stack entries are references resolved with `get()`. The entry just under the top is the
        // home that opened the profile.
        HomeActivity home = (HomeActivity) host.stack.get(host.stack.size() - 2).get();
        ImageView avatar = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imageView);
        // The avatar loads asynchronously, so the test waits up to 3 s for the fallback tile.
        host.runUntil(() -> avatar.getDrawable() instanceof TextDrawable, 3000);

        // Back from the profile finishes the profile and the home under it, leaving no activity at
        // all.
        host.pressBack();
        assertTrue(profile.isFinishing());
        assertTrue(home.isFinishing());
        assertNull(host.top());
    }

    @Test
    public void aDriverStoredWithoutDetailsTakesTheServersWithTheDutyStatus() {
        // The details are saved and then removed, so login stores a user that has no vehicle
        // details. The stored user lacks the vehicle, so login ends on the profile screen.
        Model.User nora = backend.createDriver("details@example.com", "Nora Details", "secret15", "2");
        Model.FleteDetails details = nora.fleteDetails;
        nora.fleteDetails = null;
        logIn("details@example.com", "secret15", FleteProfileActivity.class);
        HomeActivity home = (HomeActivity) host.stack.get(host.stack.size() - 2).get();
        // Meanwhile the server has her details; they come with the duty status.
        nora.fleteDetails = details;
        // Once home can draw overlays it asks for the duty status. The duty menu item becomes
        // visible after that reply, and the reply also brings the server's details into the stored
        // user.
        allowOverlay(home);
        host.runUntil(() -> home.dutyMenuItem.isVisible(), 3000);
        // "0" is off duty and "1" is on duty, the values used across these tests.
        assertEquals("0", AppController.getLoggedInUser().getFleteDetails().getWorkingStatus());
    }

    @Test
    public void dashboardSendsTheLastLocationAndShowsTheWorkingTrip() {
        Context app = host.app();
        // A recent GPS fix is set as the last known location, so the dashboard has something to
        // send to the server.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-34.6037);
        location.setLongitude(-58.3816);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // The battery exemption keeps the help screen from opening when this test stores a trip
        // later on.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        backend.createDriver("dash@example.com", "Dario Dash", "secret4", "2");

        HomeFragment dashboard = (HomeFragment) shown(logIn("dash@example.com", "secret4"));
        Model.User dario = backend.userByEmail("dash@example.com");
        // The backend keeps coordinates as the strings it received, so an exact match shows the
        // dashboard's upload arrived.
        host.runUntil(() -> "-34.6037".equals(dario.latitude) && "-58.3816".equals(dario.longitude), 3000);
        // The working-trip row stays hidden while no trip is stored under "trip".
        assertEquals(View.GONE, dashboard.binding.llRequest.getVisibility());
        dashboard.binding.btnStartSearch.performClick();
        host.runUntilTop(OpportunityListActivity.class, 2000);
        host.pressBack();

        // The driver started a trip (the opportunity screens' job) and comes back home.
        String trip = startedTrip("dash@example.com");
        // `startedTrip` gives the trip as the app stores it. The preference key "trip" is where
        // the app keeps its working trip.
        Preferences.getInstance().put(app, "trip", trip);
        // Resuming the app makes the dashboard read the stored trip again and show its row.
        host.returnToApp();
        assertEquals(View.VISIBLE, dashboard.binding.llRequest.getVisibility());
        dashboard.binding.llRequest.performClick();
        host.runUntilTop(TripDetailsActivity.class, 3000);
        // Tapping the row makes the working trip the selected request before trip details open.
        assertEquals(AppController.getInstance().getWorkingTrip().getId(), AppController.selectedRequest.getId());
    }

    @Test
    public void batteryHelpOpensForATripUntilTheAppIsExempt() {
        backend.createDriver("battery@example.com", "Bruno Battery", "secret5", "2");
        // With a trip stored and no battery exemption, login ends on the battery help screen
        // instead of home.
        Preferences.getInstance().put(host.app(), "trip", startedTrip("battery@example.com"));
        HelpBatteryActivity help = logIn("battery@example.com", "secret5", HelpBatteryActivity.class);
        // Back is refused: the help screen stays until the app is exempt.
        host.pressBack();
        assertFalse(help.isFinishing());

        help.findViewById(R.id.btnTakeAction).performClick();
        host.settle();
        // `host.settle()` has run the click's work. The newest external intent is the system
        // request to ignore battery optimizations, addressed to this package.
        Intent ask = host.externalIntents.get(host.externalIntents.size() - 1);
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        assertEquals("package:" + host.app().getPackageName(), ask.getDataString());
        PowerManager power = (PowerManager) host.app().getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIgnoringBatteryOptimizations(host.app().getPackageName(), true);
        // On return, the help screen sees the exemption and finishes, which uncovers home.
        host.returnToApp();
        assertTrue(help.isFinishing());
        assertTrue(host.top() instanceof HomeActivity);
    }

    /**
     * The last topic operation ("S!topic" or "U!topic") FirebaseMessaging queued until it reaches
     * its server (never, offline), read from its live store: the store keeps the context of the
     * run's first application.
     */
    static String lastTopicOperation() {
        // `topicsSubscriberTask` is a private field. Until its task completes there is no store,
        // so the method returns "" and callers polling with `runUntil` try again.
        Task<?> subscriber = ReflectionHelpers.getField(FirebaseMessaging.getInstance(), "topicsSubscriberTask");
        if (!subscriber.isComplete()) {
            return "";
        }
        Object store = ReflectionHelpers.getField(subscriber.getResult(), "store");
        // `serialize` joins the queued operations with commas, oldest first, so the last element
        // is the newest. For example, "S!a,U!a" gives "U!a". An empty queue splits to [""] and
        // gives "".
        String[] queue = ReflectionHelpers.<String>callInstanceMethod(ReflectionHelpers.getField(store, "topicOperationsQueue"), "serialize").split(",");
        return queue[queue.length - 1];
    }

    @Test
    public void confirmedToggleChangesTheDutyAndItsServiceAndTopic() {
        // Overlay permission is granted up front so home shows the duty switch.
        ShadowSettings.setCanDrawOverlays(true);
        Model.User dora = backend.createDriver("duty@example.com", "Dora Duty", "secret7", "3");
        HomeActivity home = logIn("duty@example.com", "secret7");
        // `dutyMenuItem` is null until the options menu exists, which is why it is null-checked
        // before `isVisible`.
        host.runUntil(() -> home.dutyMenuItem != null && home.dutyMenuItem.isVisible(), 3000);
        assertFalse(home.dutySwitch.isChecked());

        // Cancelling the confirmation leaves the switch off and the server status at "0".
        home.dutySwitch.performClick();
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.dutySwitch.isChecked());
        assertEquals("0", dora.fleteDetails.workingStatus);

        // Confirming turns on duty on the server, starts `DutyService` and sets
        // `AppController.isOnDuty`.
        home.dutySwitch.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        host.runUntil(() -> host.service(DutyService.class) != null, 3000);
        assertTrue(home.dutySwitch.isChecked());
        assertEquals("1", dora.fleteDetails.workingStatus);
        assertTrue(AppController.isOnDuty);
        // The topic's suffix follows the driver's capacity: "_3" for this driver, "_2" for the
        // log-out driver.
        host.runUntil(() -> "S!request_created_en_3".equals(lastTopicOperation()), 3000);

        // The session ran out on the server: the switch stays on.
        List<String> tokens = new ArrayList<>(dora.tokens);
        dora.tokens.clear();
        home.dutySwitch.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        // One second lets the refused call return. The switch stays on and the server status stays
        // "1".
        host.run(1000);
        assertTrue(home.dutySwitch.isChecked());
        assertEquals("1", dora.fleteDetails.workingStatus);

        dora.tokens.addAll(tokens);
        home.dutySwitch.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        // Going off duty stops `DutyService` and queues the unsubscribe from the capacity topic.
        host.runUntil(() -> host.service(DutyService.class) == null, 3000);
        assertFalse(home.dutySwitch.isChecked());
        assertEquals("0", dora.fleteDetails.workingStatus);
        host.runUntil(() -> "U!request_created_en_3".equals(lastTopicOperation()), 3000);
    }

    @Test
    public void logOutGoesOffDutyAndClearsTheSession() {
        ShadowSettings.setCanDrawOverlays(true);
        Model.User leo = backend.createDriver("logout@example.com", "Leo Logout", "secret6", "2");
        // The driver starts on duty with a stored trip and a battery exemption, so login starts
        // both `DutyService` and `LocationService`.
        leo.fleteDetails.workingStatus = "1";
        Context app = host.app();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        Preferences.getInstance().put(app, "trip", startedTrip("logout@example.com"));
        HomeActivity home = logIn("logout@example.com", "secret6");
        host.runUntil(() -> host.service(DutyService.class) != null && host.service(LocationService.class) != null, 3000);

        // A confirmed log-out sets the status to "0", drops the server token, and clears the
        // stored user and working trip. It also stops both services, unsubscribes the topic and
        // leaves only the login screen on the stack.
        home.logoutView.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        host.runUntilTop(LoginActivity.class, 3000);
        assertEquals("0", leo.fleteDetails.workingStatus);
        assertTrue(leo.tokens.isEmpty());
        assertNull(Preferences.getInstance().getValue(app, "user", null));
        assertNull(AppController.getInstance().getWorkingTrip());
        assertNull(host.service(DutyService.class));
        assertNull(host.service(LocationService.class));
        host.runUntil(() -> "U!request_created_en_2".equals(lastTopicOperation()), 3000);
        assertEquals(1, host.stack.size());
    }

    @Test
    public void aNewerMinimumVersionForcesTheUpgrade() {
        logIn("driver@example.com", "secret1");
        // Back on home closes the last activity, so `launchApp` starts the app again from its
        // entry point.
        host.pressBack();
        assertNull(host.top());
        // `minimum_android` is read on launch. Raising it to "9" sends the launch to the upgrade
        // screen, and the `finally` block restores "8" for the tests that follow.
        Model.ConfigItem minimum = backend.config.stream().filter(c -> c.configKey.equals("minimum_android")).findFirst().get();
        minimum.configValue = "9";
        try {
            host.launchApp();
            ForceUpgradeActivity upgrade = host.runUntilTop(ForceUpgradeActivity.class, 3000);
            // After 1.5 s the upgrade screen is still the only activity, and back does not close
            // it.
            host.run(1500);
            assertEquals(1, host.stack.size());
            host.pressBack();
            assertFalse(upgrade.isFinishing());
            upgrade.binding.btnContinue.performClick();
            host.settle();
            // Continue sends a market link for the app's id, recorded as the newest external
            // intent.
            assertEquals("market://details?id=com.go.flet.transporter", host.externalIntents.get(host.externalIntents.size() - 1).getDataString());
        } finally {
            minimum.configValue = "8";
        }
    }
}
