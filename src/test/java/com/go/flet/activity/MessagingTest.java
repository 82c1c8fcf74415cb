/*
 * Tests of pushes to the logged-in driver. `push` hands a data message to a freshly created
 * `FCMService` and asserts it shows exactly one notification. `tap` fires that notification's
 * content intent and returns the intent it carried. The first test checks where each `data_key`
 * leads: budget_accepted, request_status and request_created. The second opens a chat from a
 * new_message push, sends a suggested reply and reloads on a later push. Both remove the backend
 * records they add.
 */
package com.go.flet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.go.flet.FleteTestBase;
import com.go.flet.R;
import com.go.flet.start.AppHost;
import com.go.flet.utils.FCMService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import standin.backend.Model;

/** Pushes reach the logged-in driver; tapping one opens what it names, a chat among them. */
public class MessagingTest extends FleteTestBase {

    /** Hands the push to the app's messaging service as Firebase would; returns the one notification shown. */
    private Notification push(String key, String value) {
        NotificationManager manager = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // All notifications are cancelled first, so the count of 1 checks only this push.
        manager.cancelAll();
        // The service is created through Robolectric and called as Firebase would, with
        // `data_key`, `data_value` and `title` in the data payload.
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage.Builder("flet@fcm.googleapis.com")
                .addData("data_key", key).addData("data_value", value).addData("title", "Flet").build());
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** Taps the notification; returns the intent it sent. */
    private Intent tap(Notification notification) throws PendingIntent.CanceledException {
        // Sending the pending intent starts its target. The shadow keeps the intent so its extras
        // can be checked.
        notification.contentIntent.send();
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private Model.Request request(String status) {
        // A request of the seed customer with only date and coordinates, then set to the given
        // status.
        Model.Request r = backend.addRequest(backend.userByEmail("customer@example.com").id, Map.of("date_time", "2030-01-01 12:00:00",
                "start_latitude", "-34.6037", "start_longitude", "-58.3816", "end_latitude", "-34.5889", "end_longitude", "-58.4100"));
        r.status = status;
        return r;
    }

    @Test
    public void tappedPushesOpenMyMovesTripDetailsAndTheOpportunity() throws Exception {
        HomeActivity home = logIn("driver@example.com", "secret1");
        Model.Budget budget = new Model.Budget();
        budget.id = "push-budget";
        budget.budgetAmount = "9000";
        budget.requestId = request("0").id;
        budget.driverId = backend.userByEmail("driver@example.com").id;
        backend.budgets.put(budget.id, budget);

        Intent tap = tap(push("budget_accepted", budget.id));
        // Every tapped push goes through `SplashActivity` with the push's key and value as extras;
        // the splash then routes.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(List.of("budget_accepted", budget.id), List.of(tap.getStringExtra("data_key"), tap.getStringExtra("data_value")));
        // A budget_accepted push lands home on my moves, and back returns it to the home
        // destination.
        host.runUntil(() -> host.top() == home && home.navController.getCurrentDestination().getId() == R.id.nav_my_moves, 5000);
        host.pressBack();
        assertEquals(R.id.nav_home, home.navController.getCurrentDestination().getId());

        // A request_status push opens trip details for that request, with home underneath on my
        // moves.
        Model.Request cancelled = request("5");
        tap(push("request_status", cancelled.id));
        TripDetailsActivity trip = host.runUntilTop(TripDetailsActivity.class, 5000);
        assertEquals(cancelled.id, trip.request.getId());
        assertEquals(R.id.nav_my_moves, home.navController.getCurrentDestination().getId());
        host.pressBack();

        Model.Request created = request("0");
        tap(push("request_created", created.id));
        OpportunityDetailActivity detail = host.runUntilTop(OpportunityDetailActivity.class, 5000);
        assertEquals(created.id, detail.request.getId());
        // A request_created push opens the opportunity detail on top of the opportunity list.
        assertTrue(host.stack.get(host.stack.size() - 2).get() instanceof OpportunityListActivity);

        backend.budgets.remove(budget.id);
        backend.requests.keySet().removeAll(List.of(budget.requestId, cancelled.id, created.id));
    }

    @Test
    public void chatShowsTheConversationSendsASuggestionAndReloadsOnAPush() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Server times are read as UTC. In Buenos Aires (UTC−3), 12:00 server time shows as
        // "09:00" and 12:05 as "09:05". The `finally` block restores the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Argentina/Buenos_Aires"));
        try {
            logIn("driver@example.com", "secret1");
            Model.User driver = backend.userByEmail("driver@example.com");
            Model.User customer = backend.userByEmail("customer@example.com");
            // The message count before the test; everything added after it is removed at the end.
            int before = backend.messages.size();
            backend.sendMessage(customer.id, driver.id, "Are you on your way?").created = "2030-01-01 12:00:00";
            backend.sendMessage(driver.id, customer.id, "Almost there").created = "2030-01-01 12:05:00";
            // The pushed JSON names the customer, so the chat opens with that user.
            String pushed = "{\"id\": \"1\", \"text\": \"Are you on your way?\", \"user\": {\"id\": \"" + customer.id + "\", \"full_name\": \"Carla Customer\"}}";

            tap(push("new_message", pushed));
            ChatActivity chat = host.runUntilTop(ChatActivity.class, 5000);
            RecyclerView messages = chat.findViewById(R.id.rvMessages);
            RecyclerView suggestions = chat.findViewById(R.id.rvSuggessions);
            // Two messages and four suggestions are expected once loading finishes.
            host.runUntil(() -> messages.getChildCount() == 2 && suggestions.getChildCount() == 4, 5000);
            // The first message, from the customer, uses view type 2. The driver's reply uses view
            // type 1.
            assertEquals(List.of(2, 1), List.of(messages.getAdapter().getItemViewType(0), messages.getAdapter().getItemViewType(1)));
            String shown = AppHost.describe(chat);
            for (String text : new String[]{"Carla Customer", "Are you on your way?", "09:00", "Almost there", "09:05", "I will arrive in 10 minutes."}) {
                assertTrue(text, shown.contains(text));
            }

            // The second suggestion sends its text. Two seeded messages plus this one make `before
            // + 3`.
            suggestions.getChildAt(1).performClick();
            host.runUntil(() -> backend.messages.size() == before + 3, 5000);
            Model.Message sent = backend.messages.get(before + 2);
            assertEquals(List.of(driver.id, customer.id, "I will arrive in 10 minutes."), List.of(sent.fromId, sent.toId, sent.text));
            assertEquals(3, messages.getAdapter().getItemCount());

            backend.sendMessage(customer.id, driver.id, "See you soon");
            // A push while the chat is open reloads it without a tap, so the fourth message
            // appears.
            push("new_message", pushed);
            host.runUntil(() -> messages.getAdapter().getItemCount() == 4, 5000);
            assertTrue(AppHost.describe(chat).contains("See you soon"));
            backend.messages.subList(before, backend.messages.size()).clear();
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
