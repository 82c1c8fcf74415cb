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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.amulyakhare.textdrawable.TextDrawable;
import com.go.flet.AppController;
import com.go.flet.FleteTestBase;
import com.go.flet.LocationService;
import com.go.flet.R;
import com.go.flet.fragments.HomeFragment;
import com.go.flet.fragments.ProfileFragment;
import com.go.flet.services.DutyService;
import com.go.flet.utils.Preferences;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Model;

/** The home screen: drawer, dashboard, log-out, battery help and the forced upgrade. */
public class HomeTest extends FleteTestBase {

    /** The fragment the drawer's navigation shows. */
    static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
    }

    /** A customer's request given to the driver and started, as the app stores its working trip. */
    static String startedTrip(String driverEmail) {
        Model.User customer = backend.createCustomer("customer-of-" + driverEmail, "Carla Trip");
        Map<String, String> p = new HashMap<>();
        p.put("date_time", "2030-01-01 10:00:00");
        p.put("start_location", "Palermo");
        p.put("start_full_address", "Palermo, Buenos Aires");
        p.put("start_latitude", "-34.58");
        p.put("start_longitude", "-58.42");
        p.put("end_location", "Belgrano");
        p.put("end_full_address", "Belgrano, Buenos Aires");
        p.put("end_latitude", "-34.56");
        p.put("end_longitude", "-58.45");
        p.put("employee_count", "2");
        Model.Request request = backend.addRequest(customer.id, p);
        backend.publishRequest(request.id);
        backend.assignRequest(request.id, backend.userByEmail(driverEmail).id);
        request.status = "1";
        return backend.viewRequest(request.id);
    }

    /** Answers the dialog on screen; its button's listener runs on the main looper. */
    void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        host.settle();
    }

    @Test
    public void drawerShowsTheDriverAndNavigates() {
        HomeActivity home = logIn("driver@example.com", "secret1");
        NavigationView drawer = home.findViewById(R.id.nav_view);
        View header = drawer.getHeaderView(0);
        assertEquals("Daniel Driver", ((TextView) header.findViewById(R.id.tvUsername)).getText().toString());
        assertEquals("driver@example.com", ((TextView) header.findViewById(R.id.tvEmail)).getText().toString());
        assertEquals("+5491155550101", ((TextView) header.findViewById(R.id.tvPhone)).getText().toString());
        assertTrue(shown(home) instanceof HomeFragment);

        int[] items = {R.id.nav_profile, R.id.nav_my_moves, R.id.nav_budgets, R.id.nav_home};
        for (int item : items) {
            drawer.getMenu().performIdentifierAction(item, 0);
            host.run(300);
            assertEquals(item, home.navController.getCurrentDestination().getId());
        }
        drawer.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        host.run(300);
        assertTrue(shown(home) instanceof ProfileFragment);

        home.termsView.performClick();
        TermsActivity terms = host.runUntilTop(TermsActivity.class, 2000);
        assertEquals(View.GONE, terms.binding.btnAccept.getVisibility());
        assertEquals(View.GONE, terms.binding.chkAccepted.getVisibility());
    }

    @Test
    public void driverWithoutVehicleIsSentToTheVehicleProfileAndHomeClosesWithoutIt() {
        Model.User nina = backend.createDriver("nina@example.com", "nina Novak", "secret2", null);
        nina.profileImgUrl = backend.baseUrl() + "files/missing.png";
        FleteProfileActivity profile = logIn("nina@example.com", "secret2", FleteProfileActivity.class);
        HomeActivity home = (HomeActivity) host.stack.get(host.stack.size() - 2).get();
        ImageView avatar = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imageView);
        host.runUntil(() -> avatar.getDrawable() instanceof TextDrawable, 3000);

        host.pressBack();
        assertTrue(profile.isFinishing());
        assertTrue(home.isFinishing());
        assertNull(host.top());
    }

    @Test
    public void dashboardSendsTheLastLocationAndShowsTheWorkingTrip() {
        Context app = host.app();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-34.6037);
        location.setLongitude(-58.3816);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        backend.createDriver("dash@example.com", "Dario Dash", "secret4", "2");

        HomeFragment dashboard = (HomeFragment) shown(logIn("dash@example.com", "secret4"));
        Model.User dario = backend.userByEmail("dash@example.com");
        host.runUntil(() -> "-34.6037".equals(dario.latitude) && "-58.3816".equals(dario.longitude), 3000);
        assertEquals(View.GONE, dashboard.binding.llRequest.getVisibility());
        dashboard.binding.btnStartSearch.performClick();
        host.runUntilTop(OpportunityListActivity.class, 2000);
        host.pressBack();

        // The driver started a trip (the opportunity screens' job) and comes back home.
        String trip = startedTrip("dash@example.com");
        Preferences.getInstance().put(app, "trip", trip);
        host.returnToApp();
        assertEquals(View.VISIBLE, dashboard.binding.llRequest.getVisibility());
        dashboard.binding.llRequest.performClick();
        host.runUntilTop(TripDetailsActivity.class, 3000);
        assertEquals(AppController.getInstance().getWorkingTrip().getId(), AppController.selectedRequest.getId());
    }

    @Test
    public void batteryHelpOpensForATripUntilTheAppIsExempt() {
        backend.createDriver("battery@example.com", "Bruno Battery", "secret5", "2");
        Preferences.getInstance().put(host.app(), "trip", startedTrip("battery@example.com"));
        HelpBatteryActivity help = logIn("battery@example.com", "secret5", HelpBatteryActivity.class);
        host.pressBack();
        assertFalse(help.isFinishing());

        help.findViewById(R.id.btnTakeAction).performClick();
        host.settle();
        Intent ask = host.externalIntents.get(host.externalIntents.size() - 1);
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        assertEquals("package:" + host.app().getPackageName(), ask.getDataString());
        PowerManager power = (PowerManager) host.app().getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIgnoringBatteryOptimizations(host.app().getPackageName(), true);
        host.returnToApp();
        assertTrue(help.isFinishing());
        assertTrue(host.top() instanceof HomeActivity);
    }

    /** The topic operations FirebaseMessaging keeps until it reaches its server (offline here). */
    String topicQueue() {
        return host.app().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "");
    }

    @Test
    public void confirmedToggleChangesTheDutyAndItsServiceAndTopic() {
        ShadowSettings.setCanDrawOverlays(true);
        Model.User dora = backend.createDriver("duty@example.com", "Dora Duty", "secret7", "3");
        HomeActivity home = logIn("duty@example.com", "secret7");
        host.runUntil(() -> home.dutyMenuItem != null && home.dutyMenuItem.isVisible(), 3000);
        assertFalse(home.dutySwitch.isChecked());

        home.dutySwitch.performClick();
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.dutySwitch.isChecked());
        assertEquals("0", dora.fleteDetails.workingStatus);

        home.dutySwitch.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        host.runUntil(() -> host.service(DutyService.class) != null, 3000);
        assertTrue(home.dutySwitch.isChecked());
        assertEquals("1", dora.fleteDetails.workingStatus);
        assertTrue(AppController.isOnDuty);
        host.runUntil(() -> topicQueue().contains("S!request_created_en_3"), 3000);

        // The session ran out on the server: the switch stays on.
        List<String> tokens = new ArrayList<>(dora.tokens);
        dora.tokens.clear();
        home.dutySwitch.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        host.run(1000);
        assertTrue(home.dutySwitch.isChecked());
        assertEquals("1", dora.fleteDetails.workingStatus);

        dora.tokens.addAll(tokens);
        home.dutySwitch.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        host.runUntil(() -> host.service(DutyService.class) == null, 3000);
        assertFalse(home.dutySwitch.isChecked());
        assertEquals("0", dora.fleteDetails.workingStatus);
        host.runUntil(() -> topicQueue().contains("U!request_created_en_3"), 3000);
    }

    @Test
    public void logOutGoesOffDutyAndClearsTheSession() {
        ShadowSettings.setCanDrawOverlays(true);
        Model.User leo = backend.createDriver("logout@example.com", "Leo Logout", "secret6", "2");
        leo.fleteDetails.workingStatus = "1";
        Context app = host.app();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        Preferences.getInstance().put(app, "trip", startedTrip("logout@example.com"));
        HomeActivity home = logIn("logout@example.com", "secret6");
        host.runUntil(() -> host.service(DutyService.class) != null && host.service(LocationService.class) != null, 3000);

        home.logoutView.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        host.runUntilTop(LoginActivity.class, 3000);
        assertEquals("0", leo.fleteDetails.workingStatus);
        assertTrue(leo.tokens.isEmpty());
        assertNull(Preferences.getInstance().getValue(app, "user", null));
        assertNull(AppController.getInstance().getWorkingTrip());
        assertNull(host.service(DutyService.class));
        assertNull(host.service(LocationService.class));
        assertEquals(1, host.stack.size());
    }

    @Test
    public void aNewerMinimumVersionForcesTheUpgrade() {
        logIn("driver@example.com", "secret1");
        host.pressBack();
        assertNull(host.top());
        Model.ConfigItem minimum = backend.config.stream().filter(c -> c.configKey.equals("minimum_android")).findFirst().get();
        minimum.configValue = "9";
        try {
            host.launchApp();
            ForceUpgradeActivity upgrade = host.runUntilTop(ForceUpgradeActivity.class, 3000);
            host.run(1500);
            assertEquals(1, host.stack.size());
            host.pressBack();
            assertFalse(upgrade.isFinishing());
            upgrade.binding.btnContinue.performClick();
            host.settle();
            assertEquals("market://details?id=com.go.flet.transporter", host.externalIntents.get(host.externalIntents.size() - 1).getDataString());
        } finally {
            minimum.configValue = "8";
        }
    }
}
