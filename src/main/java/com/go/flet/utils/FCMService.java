package com.go.flet.utils;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.go.flet.R;
import com.go.flet.activity.SplashActivity;
import com.go.flet.models.MessageNotification;
import com.go.flet.models.NotificationItem;
import com.go.flet.web.FleteNetworkHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's push endpoint. A push carries data_key and data_value (budget_sent, budget_accepted,
 * budget_rejected with a budget id; request_status, request_created with a request id;
 * new_message with MessageNotification JSON) and a title and body, either in the data or in the
 * notification part. Each push becomes a notification whose tap opens SplashActivity with the
 * same two extras, which forwards them to HomeActivity.handleDataIntent. A chat message is also
 * broadcast to an open ChatActivity so it reloads the conversation.
 */
public class FCMService extends FirebaseMessagingService {

    private static final String TAG = "FCMService";
    private static final String CHANNEL_MESSAGES = "messages";
    private static final String ACTION_CHAT = "com.go.flet.transporter.chat";

    /**
     * Seeded from the clock so ids stay apart from earlier runs' notifications and from the
     * services' fixed ids (80-82); each push then takes the next one.
     */
    private static final AtomicInteger nextNotificationId =
            new AtomicInteger(1000 + (int) ((System.currentTimeMillis() / 1000) % 1_000_000));

    /**
     * Topics look like "request_created_es_3". A failure is only logged.
     */
    public static void subscribeToFirebaseTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "Subscribing to " + topic + " failed", task.getException());
            }
        });
    }

    public static void unSubscribeToFirebaseTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "Unsubscribing from " + topic + " failed", task.getException());
            }
        });
    }

    /**
     * The fresh token is kept in the device store, where AppController compares it with the one
     * the server accepted, and sent to the server at once (updateToken sends nothing while nobody
     * is logged in).
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Preferences.getGlobalInstance().put(this, "token", token);
        FleteNetworkHelper.getInstanceWithoutDialog(getApplicationContext()).updateToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        String title = data.get("title");
        String body = data.get("body");
        if (notification != null) {
            if (TextUtils.isEmpty(title)) {
                title = notification.getTitle();
            }
            if (TextUtils.isEmpty(body)) {
                body = notification.getBody();
            }
        }

        NotificationItem item = new NotificationItem(data.get("data_key"), data.get("data_value"),
                nextNotificationId.getAndIncrement());

        if ("new_message".equals(item.getDataKey())) {
            MessageNotification message = parseMessage(item.getDataValue());
            if (message != null) {
                if (TextUtils.isEmpty(body)) {
                    body = message.getText();
                }
                if (message.getUser() != null) {
                    // Limited to this app, so only its own ChatActivity receives it.
                    Intent chatIntent = new Intent(ACTION_CHAT)
                            .putExtra("user", message.getUser().toString())
                            .setPackage(getPackageName());
                    sendBroadcast(chatIntent);
                }
            }
        }

        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        showNotification(item, title, body);
    }

    private MessageNotification parseMessage(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, MessageNotification.class);
        } catch (JsonSyntaxException e) {
            Log.w(TAG, "Bad new_message payload: " + json, e);
            return null;
        }
    }

    /**
     * The request code is the notification id, so every notification keeps its own extras.
     */
    private void showNotification(NotificationItem item, String title, String body) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_MESSAGES,
                NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(getString(R.string.channel_messages))
                .build());

        Intent intent = new Intent(this, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (item.getDataKey() != null) {
            intent.putExtra("data_key", item.getDataKey());
            intent.putExtra("data_value", item.getDataValue());
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(this, item.getNotificationId(), intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_MESSAGES)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        manager.notify(item.getNotificationId(), builder.build());
    }
}
