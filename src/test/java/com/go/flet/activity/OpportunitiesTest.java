/*
 * Tests of opportunities, budgets and my moves, reached from the driver's home. Helpers build the
 * data: `request` publishes a request of the seed customer some days ahead, with field overrides.
 * `budget` stores this driver's budget for a request, and `assigned` accepts that budget and sets
 * the trip's status. `local` formats the server time as the app shows it. Other helpers log in and
 * navigate, wait for a list row and tap it, fill the budget dialog, or drag a list down to
 * refresh. `@Before` empties requests and budgets, so list counts cover only what a test adds.
 * `@After` marks the driver verified again after a test turns that off.
 */
package com.go.flet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.amulyakhare.textdrawable.TextDrawable;
import com.go.flet.AppController;
import com.go.flet.DriverTestBase;
import com.go.flet.LocationService;
import com.go.flet.R;
import com.go.flet.fragments.BudgetListFragment;
import com.go.flet.fragments.HomeFragment;
import com.go.flet.fragments.MovesFragment;
import com.go.flet.fragments.MyMovesFragment;
import com.go.flet.models.User;
import com.go.flet.start.AppHost;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.backend.Model;

/** Opportunities, budgets and my moves, from the driver's home screen. */
public class OpportunitiesTest extends DriverTestBase {

    /**
     * Server date-time format. `local` reads it as UTC.
     */
    private static final DateTimeFormatter SERVER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A second stop going on from the first one's end. */
    private static final String NEXT_STOP = "[{\"start_location\":\"Belgrano\",\"start_full_address\":\"Belgrano, Buenos Aires\","
            + "\"start_latitude\":\"-34.5600\",\"start_longitude\":\"-58.4600\",\"end_location\":\"Nunez\","
            + "\"end_full_address\":\"Nunez, Buenos Aires\",\"end_latitude\":\"-34.5450\",\"end_longitude\":\"-58.4650\"}]";

    @Before
    public void noRequests() {
        // Clearing both maps means every list count below covers only this test's data.
        synchronized (backend) {
            backend.requests.clear();
            backend.budgets.clear();
        }
    }

    @After
    public void driverVerified() {
        // One test makes the driver unverified; this restores it for every test.
        driver().verified = true;
    }

    @Test
    public void opportunityListShowsOpenRequestsOfTheVehicleAndDropsAnsweredOnes() {
        OpportunityListActivity list = openOpportunities();
        // With no requests, the empty-list message shows.
        host.runUntil(() -> list.binding.tvNoData.isShown(), 3000);
        // While the server is down, a pull to refresh ends with its message.
        backend.unavailable.add("getRequestList");
        // While `getRequestList` fails, the refresh ends and shows the service-unavailable toast.
        pullToRefresh(list.binding.swRefresh);
        host.runUntil(() -> !list.binding.swRefresh.isRefreshing(), 3000);
        assertEquals("The service is unavailable, please try again later", ShadowToast.getTextOfLatestToast());
        backend.unavailable.clear();

        request(1, "locations", NEXT_STOP);
        request(2, "commerce_price", "15000");
        // The third request asks for capacity "3". The driver's vehicle is "2", so only the first
        // two appear as rows.
        request(1, "vehicle_capacity_id", "3");
        pullToRefresh(list.binding.swRefresh);
        RecyclerView rows = list.binding.rvOpportunities;
        host.runUntil(() -> rows.getChildCount() == 2, 3000);
        assertFalse(list.binding.tvNoData.isShown());
        assertEquals("Carla Customer", ((TextView) rows.getChildAt(0).findViewById(R.id.tvUserName)).getText().toString());
        assertFalse(rows.getChildAt(0).findViewById(R.id.commerceRequest).isShown());
        // Only the row built with `commerce_price` shows the commerce marker.
        assertTrue(rows.getChildAt(1).findViewById(R.id.commerceRequest).isShown());
        // The first row's stop list holds both stops: NEXT_STOP begins at Belgrano, where the
        // first stop ends.
        assertEquals(List.of("4.3 km", "Palermo, Buenos Aires", "1.7 km", "Belgrano, Buenos Aires", "Nunez, Buenos Aires"),
                AppHost.texts(rows.getChildAt(0).findViewById(R.id.rvLocations)));

        // A budget sent from the detail takes the request off the list.
        OpportunityDetailActivity detail = tap(rows, 0, OpportunityDetailActivity.class);
        sendBudget(detail, "12000");
        host.runUntil(() -> detail.binding.rlBudgetSuccess.isShown(), 3000);
        detail.binding.btnFinish.performClick();
        host.runUntilTop(OpportunityListActivity.class, 3000);
        // The budgeted request leaves the list, so the adapter goes from two items to one.
        assertEquals(1, rows.getAdapter().getItemCount());

        // Accepting the commerce request returns result 12: the list reloads from the server.
        Model.Request later = request(3);
        OpportunityDetailActivity commerce = tap(rows, 0, OpportunityDetailActivity.class);
        commerce.binding.btnAcceptTrip.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        host.runUntil(() -> commerce.binding.rlBudgetSuccess.isShown(), 3000);
        host.pressBack();
        // After the reload, only the request added later remains. The budgeted request and the
        // accepted commerce one are not returned.
        host.runUntil(() -> list.requests.size() == 1 && list.requests.get(0).getId().equals(later.id), 3000);
    }

    @Test
    public void opportunityDetailShowsRouteAndRequestAndSendsABudget() {
        // The first stop's end and NEXT_STOP's start are moved to the same point, so the route
        // continues from the first stop's new end.
        Model.Request far = request(1, "end_latitude", "-34.6400", "end_longitude", "-58.3000",
                "employee_count", "3", "request_notes", "Piano", "locations",
                NEXT_STOP.replace("-34.5600", "-34.6400").replace("-58.4600", "-58.3000"));
        Model.Image photo = new Model.Image();
        photo.imgUrl = "http://127.0.0.1:9/photo.jpg";
        far.requestImages.add(photo);
        request(2);
        OpportunityListActivity list = openOpportunities();
        OpportunityDetailActivity detail = tap(list.binding.rvOpportunities, 0, OpportunityDetailActivity.class);
        // `routeDistance` exceeds 1 metre only once the route has been computed and drawn.
        host.runUntil(() -> detail.routeDistance > 1 && detail.map.getPolylines().size() == 1, 3000);

        // There are three markers and a three-point line, since the point shared by both stops is
        // drawn once. Marker 2 is the final drop-off.
        assertEquals(3, detail.map.getMarkers().size());
        assertEquals("Nunez, Buenos Aires", detail.map.getMarkers().get(2).getTitle());
        assertEquals(3, detail.map.getPolylines().get(0).getPoints().size());
        // The route distance must equal the sum of the two legs' distances the backend stored,
        // within 1 metre.
        int metres = Integer.parseInt(far.location.get(0).distance) + Integer.parseInt(far.location.get(1).distance);
        assertEquals(metres, detail.routeDistance, 1);
        List<String> sheet = AppHost.texts(detail.binding.rlOpportunityDetails);
        assertTrue(sheet.containsAll(List.of("Carla Customer", local(far, "dd/MM/yyyy"), local(far, "HH:mm"), "3", "Piano", "Pickup truck")));
        // The customer has no picture: the letter tile stands in.
        assertTrue(detail.binding.circleImageView3.getDrawable() instanceof TextDrawable);
        // A request without a commerce price hides the price.
        assertFalse(detail.binding.price.isShown());
        assertEquals(2, detail.binding.rvLocations.getChildCount());

        detail.binding.rvImages.getChildAt(0).performClick();
        // Tapping a photo opens a dialog whose content is a `ViewPager` with one page per image,
        // here one.
        Dialog viewer = ShadowDialog.getLatestDialog();
        ViewPager pages = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(viewer.isShowing());
        assertEquals(1, pages.getAdapter().getCount());
        viewer.onBackPressed();

        detail.binding.btnChat.performClick();
        ChatActivity chat = host.runUntilTop(ChatActivity.class, 3000);
        // The chat is opened with the request's customer, passed as JSON in the "user" extra.
        assertEquals(far.customerId, User.fromJson(chat.getIntent().getStringExtra("user")).getId());
        host.pressBack();
        // Back from the chat, the map still has one marker per stop and one route.
        host.run(1000);
        assertEquals(3, detail.map.getMarkers().size());
        assertEquals(1, detail.map.getPolylines().size());

        // An amount of 0 is refused with a toast and stores no budget.
        sendBudget(detail, "0");
        host.runUntil(() -> "The amount must be above 0".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertTrue(backend.budgets.isEmpty());
        AlertDialog dialog = sendBudget(detail, "16000");
        // The suggestion is approxBudget per km, divided by 1000 for metres, times the route
        // metres, rounded. For example, 1000 per km over 5234 m shows "$5234 approx.".
        double perMetre = Double.parseDouble(far.requiredCapacity.approxBudget) / 1000;
        assertEquals("$" + Math.round(perMetre * detail.routeDistance) + " approx.",
                ((TextView) dialog.findViewById(R.id.tvSuggestedBudget)).getText().toString());
        host.runUntil(() -> detail.binding.rlBudgetSuccess.isShown(), 3000);
        Model.Budget sent = backend.budgets.values().iterator().next();
        assertEquals(List.of(far.id, driver().id, "16000"), List.of(sent.requestId, sent.driverId, sent.budgetAmount));
        detail.binding.btnFinish.performClick();
        host.runUntilTop(OpportunityListActivity.class, 3000);
        host.runUntil(() -> list.binding.rvOpportunities.getChildCount() == 1, 3000);

        // An unverified driver is asked to verify the account; the suggestion is at least the minimum.
        driver().verified = false;
        OpportunityDetailActivity near = tap(list.binding.rvOpportunities, 0, OpportunityDetailActivity.class);
        host.runUntil(() -> near.routeDistance > 1, 3000);
        dialog = sendBudget(near, "8000");
        assertEquals("$9000 approx.", ((TextView) dialog.findViewById(R.id.tvSuggestedBudget)).getText().toString());
        // The unverified driver gets the verify dialog, and no second budget is stored.
        host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog, 3000);
        assertEquals("Verify your account", ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        assertEquals(1, backend.budgets.size());
        near.binding.btnReject.performClick();
        // Reject returns to the same list instance that opened the detail.
        assertEquals(list, host.runUntilTop(OpportunityListActivity.class, 3000));
    }

    @Test
    public void acceptingACommerceRequestOpensMyMoves() {
        Model.Request commerce = request(1, "commerce_price", "15000");
        OpportunityListActivity list = openOpportunities();
        OpportunityDetailActivity detail = tap(list.binding.rvOpportunities, 0, OpportunityDetailActivity.class);
        // A commerce request shows its fixed price and hides the chat button.
        assertEquals("$15000", detail.binding.price.getText().toString());
        assertFalse(detail.binding.btnChat.isShown());
        detail.binding.btnAcceptTrip.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        host.runUntil(() -> detail.binding.rlBudgetSuccess.isShown(), 3000);
        assertEquals("Work accepted", detail.binding.tvSuccessTitle.getText().toString());
        assertEquals(driver().id, commerce.driverId);

        detail.binding.btnFinish.performClick();
        HomeActivity home = host.runUntilTop(HomeActivity.class, 3000);
        assertEquals(R.id.nav_my_moves, home.navController.getCurrentDestination().getId());
        // Finishing after acceptance goes to home on my moves and destroys the list rather than
        // returning to it.
        assertTrue(list.isDestroyed());
        // Page 0 of my moves is the scheduled list, and page 1 the previous trips.
        RecyclerView scheduled = moves(home, 0);
        host.runUntil(() -> scheduled.getChildCount() == 1, 3000);
        assertTrue(AppHost.texts(scheduled.getChildAt(0)).containsAll(List.of("Commerce", "Pending")));

        // The move stays scheduled after its trip is started and the driver comes back.
        PowerManager power = (PowerManager) host.app().getSystemService(Context.POWER_SERVICE);
        // The exemption lets the trip start without the battery help screen.
        shadowOf(power).setIgnoringBatteryOptimizations(host.app().getPackageName(), true);
        tap(scheduled, 0, OpportunityDetailActivity.class).binding.btnStartTrip.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        host.runUntilTop(TripDetailsActivity.class, 3000);
        host.pressBack();
        host.runUntilTop(HomeActivity.class, 3000);
        host.run(500);
        // After the trip starts and the driver returns, the scheduled list still holds the one
        // move.
        assertEquals(1, scheduled.getAdapter().getItemCount());

        // The drawer's Home item opens the dashboard.
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        host.run(300);
        assertTrue(shown(home) instanceof HomeFragment);
    }

    @Test
    public void startingAnAssignedTripTracksItAndRefusesASecondOne() {
        Model.Request first = assigned(1, "0");
        Model.Request second = assigned(2, "0");
        PowerManager power = (PowerManager) host.app().getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIgnoringBatteryOptimizations(host.app().getPackageName(), true);
        // Two assigned requests, both pending ("0"), appear as scheduled rows 0 and 1.
        RecyclerView scheduled = moves(openMenu(R.id.nav_my_moves), 0);

        OpportunityDetailActivity detail = tap(scheduled, 0, OpportunityDetailActivity.class);
        detail.binding.btnStartTrip.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        TripDetailsActivity trip = host.runUntilTop(TripDetailsActivity.class, 3000);
        assertEquals(first.id, trip.request.getId());
        assertEquals("1", first.status);
        assertEquals(first.id, AppController.getInstance().getWorkingTrip().getId());
        assertNotNull(host.service(LocationService.class));
        // Starting the trip makes it the working trip, starts `LocationService` and closes the
        // detail.
        assertTrue(detail.isDestroyed());

        host.pressBack();
        host.runUntilTop(HomeActivity.class, 3000);
        tap(scheduled, 1, OpportunityDetailActivity.class).binding.btnStartTrip.performClick();
        // Starting a second trip shows a toast and no confirmation: only the first start's
        // `AlertDialog` was ever shown, and the second request stays "0".
        assertEquals("You are already on another trip", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
        assertEquals("0", second.status);
    }

    @Test
    public void myMovesListsScheduledAndPreviousTrips() {
        Model.Request pending = assigned(1, "0");
        assigned(2, "2");
        // Statuses "0" (Pending) and "2" (Loaded) are listed as scheduled, and "4" (Completed) as
        // a previous trip.
        assigned(3, "4");
        HomeActivity home = openMenu(R.id.nav_my_moves);
        RecyclerView scheduled = moves(home, 0);
        RecyclerView previous = moves(home, 1);
        host.runUntil(() -> scheduled.getChildCount() == 2 && previous.getChildCount() == 1, 3000);
        assertChip(scheduled.getChildAt(0), "Pending", R.drawable.status_pending_bg);
        assertChip(scheduled.getChildAt(1), "Loaded", R.drawable.status_active_bg);
        assertChip(previous.getChildAt(0), "Completed", R.drawable.status_completed_bg);
        assertTrue(AppHost.texts(scheduled.getChildAt(0)).containsAll(List.of("Carla Customer", local(pending, "dd/MM/yyyy"), local(pending, "HH:mm"))));

        // External intents are cleared, so index 0 is the WhatsApp link and index 1 the dial.
        host.externalIntents.clear();
        scheduled.getChildAt(0).findViewById(R.id.ivWhatsapp).performClick();
        host.settle();
        scheduled.getChildAt(0).findViewById(R.id.ivPhone).performClick();
        host.settle();
        List<Intent> sent = host.externalIntents;
        assertEquals(Intent.ACTION_VIEW, sent.get(0).getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+5491155550202", sent.get(0).getDataString());
        assertEquals(Intent.ACTION_DIAL, sent.get(1).getAction());
        assertEquals("tel:+5491155550202", sent.get(1).getDataString());

        // A pending move opens the detail with its action buttons, while a loaded move opens trip
        // details.
        assertTrue(tap(scheduled, 0, OpportunityDetailActivity.class).binding.llButtons.isShown());
        host.pressBack();
        tap(scheduled, 1, TripDetailsActivity.class);
        host.pressBack();
        OpportunityDetailActivity done = tap(previous, 0, OpportunityDetailActivity.class);
        // A completed move opens the detail without buttons and titled "Trip details".
        assertFalse(done.binding.llButtons.isShown());
        assertEquals("Trip details", done.getTitle().toString());
    }

    @Test
    public void budgetsListTheSentOnesAndFollowTheirChanges() {
        Model.Request request = request(1, "employee_count", "2");
        budget(request, "12000");
        Model.Budget withdrawn = budget(request(2), "14000");
        HomeActivity home = openMenu(R.id.nav_budgets);
        RecyclerView rows = ((BudgetListFragment) shown(home)).binding.rvBudgets;
        host.runUntil(() -> rows.getChildCount() == 2, 3000);
        List<String> card = List.of("Carla Customer", "Pickup truck", "$12000", local(request, "dd/MM/yyyy"), local(request, "HH:mm"));
        assertTrue(AppHost.texts(rows.getChildAt(0)).containsAll(card));
        // The budget card also shows the employee count, "2".
        assertTrue(AppHost.texts(rows.getChildAt(0)).contains("2"));

        // The count changed on the server shows once the details reload the budget. The list row
        // shows it after returning home.
        request.employeeCount = "4";
        BudgetDetailsActivity details = tap(rows, 0, BudgetDetailsActivity.class);
        host.runUntil(() -> AppHost.texts(details.binding.getRoot()).contains("4"), 3000);
        assertTrue(AppHost.texts(details.binding.getRoot()).containsAll(card));
        assertEquals(1, details.binding.rvLocations.getChildCount());
        details.binding.btnChat.performClick();
        ChatActivity chat = host.runUntilTop(ChatActivity.class, 3000);
        assertEquals(request.customerId, User.fromJson(chat.getIntent().getStringExtra("user")).getId());
        host.pressBack();
        host.pressBack();
        host.runUntilTop(HomeActivity.class, 3000);
        assertTrue(AppHost.texts(rows.getChildAt(0)).contains("4"));

        // A budget the server no longer has: its details close and it leaves the list.
        backend.budgets.remove(withdrawn.id);
        // Tapping a budget the server no longer has closes its details and drops the row, leaving
        // one.
        rows.getChildAt(1).performClick();
        host.runUntil(() -> host.top() == home && rows.getAdapter().getItemCount() == 1, 3000);
    }

    // ---------------------------------------------------------------------------------------

    private Model.User driver() {
        return backend.userByEmail("driver@example.com");
    }

    /** A published request of the seed customer for capacity "2", at 10:30 UTC some days ahead. */
    private Model.Request request(int days, String... fields) {
        // `Map.of` allows at most ten pairs and is immutable, so its ten defaults are copied into
        // a `HashMap` that the overrides can change.
        Map<String, String> p = new HashMap<>(Map.of("date_time", LocalDate.now(ZoneOffset.UTC).plusDays(days).atTime(10, 30).format(SERVER),
                "vehicle_capacity_id", "2", "start_location", "Palermo", "start_full_address", "Palermo, Buenos Aires",
                "start_latitude", "-34.5800", "start_longitude", "-58.4200", "end_location", "Belgrano",
                "end_full_address", "Belgrano, Buenos Aires", "end_latitude", "-34.5600", "end_longitude", "-58.4600"));
        // `fields` are key/value pairs in turn. An odd count throws
        // `ArrayIndexOutOfBoundsException` on the last key.
        for (int i = 0; i < fields.length; i += 2) {
            p.put(fields[i], fields[i + 1]);
        }
        Model.Request r = backend.addRequest(backend.userByEmail("customer@example.com").id, p);
        // Only published requests are listed as opportunities.
        backend.publishRequest(r.id);
        return r;
    }

    private Model.Budget budget(Model.Request r, String amount) {
        Model.Budget b = new Model.Budget();
        // The id is "b" plus the request id, so a second budget for the same request replaces the
        // first in the map.
        b.id = "b" + r.id;
        b.budgetAmount = amount;
        b.requestId = r.id;
        b.driverId = driver().id;
        backend.budgets.put(b.id, b);
        return b;
    }

    /** A request the customer gave the driver by accepting the driver's budget, now at the status. */
    private Model.Request assigned(int days, String status) {
        Model.Request r = request(days);
        // Accepting the budget assigns the request to this driver; the status is then overwritten
        // with the one asked for.
        backend.acceptBudget(budget(r, "10000").id);
        r.status = status;
        return r;
    }

    private String local(Model.Request r, String pattern) {
        // The server time is read as UTC and shown in the default zone. For example, 10:30 UTC
        // formats as "07:30" with pattern "HH:mm" in a UTC−3 zone.
        return LocalDateTime.parse(r.dateTime, SERVER).atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern(pattern));
    }

    private OpportunityListActivity openOpportunities() {
        // The dashboard's start-search button opens the opportunity list.
        logIn("driver@example.com", "secret1").findViewById(R.id.btnStartSearch).performClick();
        return host.runUntilTop(OpportunityListActivity.class, 3000);
    }

    private HomeActivity openMenu(int item) {
        HomeActivity home = logIn("driver@example.com", "secret1");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // `settle` runs the navigation to the chosen fragment before it is returned.
        host.settle();
        return home;
    }

    private RecyclerView moves(HomeActivity home, int page) {
        MyMovesFragment myMoves = (MyMovesFragment) shown(home);
        // A page's binding stays null until its view is created, so the wait keeps the returned
        // list from being read too early.
        host.runUntil(() -> ((MovesFragment) myMoves.fragments.get(page)).binding != null, 3000);
        return ((MovesFragment) myMoves.fragments.get(page)).binding.rvMoves;
    }

    private <T extends Activity> T tap(RecyclerView rows, int row, Class<T> screen) {
        // The wait for the row comes first, since rows bind asynchronously after loading.
        host.runUntil(() -> rows.getChildCount() > row, 3000);
        rows.getChildAt(row).performClick();
        return host.runUntilTop(screen, 3000);
    }

    private AlertDialog sendBudget(OpportunityDetailActivity detail, String amount) {
        detail.binding.btnSendBudget.performClick();
        // The newest dialog is the budget dialog; its positive button submits the typed amount.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etBudgetAmount)).setText(amount);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    private void assertChip(View row, String text, int background) {
        TextView chip = row.findViewById(R.id.tvStatus);
        assertEquals(text, chip.getText().toString());
        // The chip's background is matched by the drawable resource it was created from.
        assertEquals(background, shadowOf(chip.getBackground()).getCreatedFromResId());
    }

    /**
     * Pulls the list down as a finger would. The widget starts refreshing; its spinner animation,
     * which calls the listener when it ends, needs drawing, so the listener is called here.
     */
    private void pullToRefresh(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        // A drag from y 50 to 900 in 100-pixel steps, with timestamps rising, crosses the widget's
        // pull threshold.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 900; y += 100) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        assertTrue(layout.isRefreshing());
        try {
            // `mListener` is the widget's private refresh listener, read by reflection; a missing
            // field fails the test.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
