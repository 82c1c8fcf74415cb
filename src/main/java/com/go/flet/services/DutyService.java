package com.go.flet.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.BuildConfig;
import com.go.flet.R;
import com.go.flet.activity.HomeActivity;
import com.go.flet.activity.InstantRequestActivity;
import com.go.flet.eventbus.EventInstantRequestReceived;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.models.Request;
import com.go.flet.models.User;
import com.go.flet.web.FleteNetworkHelper;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Foreground service that keeps the driver on duty. While it runs, the driver's document in the
 * on-duty collection (keyed by user id) holds uid, working_status "1" and the vehicle capacity id,
 * so the dispatcher can offer instant requests; stopping the service deletes those fields again.
 *
 * The dispatcher offers a request by writing its id to the document's "request" field together
 * with a "millisUntilFinished" countdown. The first snapshot carrying a new id fetches the request
 * (viewRequest), posts it as a sticky EventInstantRequestReceived, opens InstantRequestActivity and
 * shows notification 81, which is cancelled when the offer ends. Further snapshots for the
 * same id only update the countdown there; once the fields are gone the same id may be offered
 * again.
 */
public class DutyService extends Service {

    private static final String TAG = "DutyService";
    private static final String CHANNEL_DUTY = "duty";
    private static final int NOTIFICATION_ID = 80;
    private static final int INSTANT_NOTIFICATION_ID = 81;

    private DocumentReference dutyDocument;
    private ListenerRegistration registration;
    /**
     * Id of the offer already fetched and shown, or null when no offer is pending.
     */
    private String handledRequestId;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createChannel();
        ServiceCompat.startForeground(this, NOTIFICATION_ID, buildDutyNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);

        User user = AppController.getLoggedInUser();
        if (user == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Repeated start commands keep the one document and listener.
        if (registration == null) {
            startWatching(user);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (registration != null) {
            registration.remove();
            registration = null;
        }
        if (dutyDocument != null) {
            Map<String, Object> updates = new HashMap<>();
            updates.put("uid", FieldValue.delete());
            updates.put("working_status", FieldValue.delete());
            updates.put("vehicle_capacity_id", FieldValue.delete());
            dutyDocument.set(updates, SetOptions.merge());
            dutyDocument = null;
        }
        super.onDestroy();
    }

    private void startWatching(User user) {
        dutyDocument = FirebaseFirestore.getInstance()
                .collection(BuildConfig.FLETER_COLLECTION_NAME)
                .document(user.getId());

        Map<String, Object> fields = new HashMap<>();
        fields.put("uid", user.getId());
        fields.put("working_status", "1");
        String capacityId = getVehicleCapacityId(user);
        if (capacityId != null) {
            fields.put("vehicle_capacity_id", capacityId);
        }
        // Merge keeps the dispatcher's fields (request, millisUntilFinished, isAccepted).
        dutyDocument.set(fields, SetOptions.merge());

        registration = dutyDocument.addSnapshotListener((snapshot, e) -> {
            if (e != null) {
                Log.w(TAG, "Listening to the duty document failed", e);
                return;
            }
            if (snapshot == null || !snapshot.exists()) {
                return;
            }
            String requestId = snapshot.getString("request");
            Long millisUntilFinished = snapshot.getLong("millisUntilFinished");
            if (TextUtils.isEmpty(requestId) || millisUntilFinished == null) {
                // The offer ended: its notification goes, whether or not its screen is still open.
                NotificationManagerCompat.from(this).cancel(INSTANT_NOTIFICATION_ID);
                handledRequestId = null;
                return;
            }
            if (requestId.equals(handledRequestId)) {
                return;
            }
            handledRequestId = requestId;
            fetchInstantRequest(requestId);
        });
    }

    private static String getVehicleCapacityId(User user) {
        if (user.getFleteDetails() == null || user.getFleteDetails().getFleteVehicles() == null
                || user.getFleteDetails().getFleteVehicles().getVehicleCapacity() == null) {
            return null;
        }
        return user.getFleteDetails().getFleteVehicles().getVehicleCapacity().getId();
    }

    private void fetchInstantRequest(String requestId) {
        FleteNetworkHelper.getInstanceWithoutDialog(getApplicationContext()).viewRequest(requestId, new ParsedRequestListener<Request>() {
            @Override
            public void onResponse(Request request) {
                // Ignore a reply that arrives after the service stopped or the offer moved on.
                if (dutyDocument == null || !requestId.equals(handledRequestId)) {
                    return;
                }
                showInstantRequest(request);
            }

            @Override
            public void onError(ANError anError) {
                // Let the next snapshot of the same offer try again.
                if (requestId.equals(handledRequestId)) {
                    handledRequestId = null;
                }
            }
        });
    }

    /**
     * The sticky event is posted before the screen starts, so the screen reads the request as
     * soon as it registers.
     */
    private void showInstantRequest(Request request) {
        GlobalBus.getBus().postSticky(new EventInstantRequestReceived(request));
        startActivity(new Intent(this, InstantRequestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        Intent intent = new Intent(this, InstantRequestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, INSTANT_NOTIFICATION_ID, intent, immutableFlags());
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_DUTY)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.new_instant_request))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true)
                .build();
        NotificationManagerCompat.from(this).notify(INSTANT_NOTIFICATION_ID, notification);
    }

    /**
     * High importance so an instant request can show full screen; the ongoing duty notification
     * itself stays silent.
     */
    private void createChannel() {
        NotificationManagerCompat.from(this).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_DUTY, NotificationManagerCompat.IMPORTANCE_HIGH)
                        .setName(getString(R.string.channel_duty))
                        .build());
    }

    private Notification buildDutyNotification() {
        Intent intent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, intent, immutableFlags());
        return new NotificationCompat.Builder(this, CHANNEL_DUTY)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.you_are_on_duty))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setSilent(true)
                .setContentIntent(pendingIntent)
                .build();
    }

    private static int immutableFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
