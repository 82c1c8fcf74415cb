/*
 * Keeps one fused-location subscription alive for as long as the service runs. onStartCommand
 * checks the permission, goes foreground, checks for a working trip, and only then subscribes. The
 * callback sends each fix to the server and re-checks the trip, while onDestroy cancels the
 * subscription. The two fields are the only state shared between these steps; a null callback
 * means no subscription exists yet.
 */
package com.go.flet;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.go.flet.activity.TripDetailsActivity;
import com.go.flet.web.FleteNetworkHelper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

/**
 * Foreground service that reports the driver's position while a trip is running. AppController
 * starts it when a working trip exists and stops it when the trip ends or the driver goes off
 * duty. Every fix (about every 10 s, never faster than every 2.5 s) is sent with updateLocation;
 * a fix that finds no working trip any more stops the service. Without a location permission it
 * stops at once. Its notification opens the trip's details.
 */
public class LocationService extends Service {

    private static final String CHANNEL_TRIP = "trip";
    /**
     * Also used as the PendingIntent request code in buildNotification.
     */
    private static final int NOTIFICATION_ID = 82;

    private FusedLocationProviderClient locationClient;
    /**
     * Non-null only between requestLocationUpdates and onDestroy, so it doubles as the "already
     * subscribed" flag checked in onStartCommand.
     */
    private LocationCallback locationCallback;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A location-type foreground service may not start without the permission (API 34).
        if (!hasLocationPermission()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // This runs before the trip check, so even a start that ends at once has been promoted to
        // foreground first.
        ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);

        if (AppController.getInstance().getWorkingTrip() == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Repeated start commands keep the one subscription.
        if (locationCallback == null) {
            requestLocationUpdates();
        }
        // After the system kills and recreates the service, onStartCommand runs again on a fresh
        // instance with a null callback, so both checks repeat and a new subscription is made.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Both fields are still null when the service stopped before subscribing, that is, without
        // a permission or without a working trip.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        locationCallback = null;
        super.onDestroy();
    }

    /**
     * Either permission is enough; coarse-only still gets fixes, just less precise ones.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("MissingPermission")
    private void requestLocationUpdates() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 10 * 1000 = 10 000 ms; the provider may deliver sooner, but not more often than the 2
        // 500 ms fastest interval.
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(2500);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                // A result can batch several fixes; only the most recent is sent.
                Location location = locationResult.getLastLocation();
                if (location == null) {
                    return;
                }
                if (AppController.getInstance().getWorkingTrip() == null) {
                    // stopSelf leads to onDestroy, which removes this callback, so no further
                    // fixes are sent.
                    stopSelf();
                    return;
                }
                // Argument order is longitude, latitude, altitude.
                FleteNetworkHelper.getInstanceWithoutDialog(getApplicationContext())
                        .updateLocation(location.getLongitude(), location.getLatitude(), location.getAltitude());
            }
        };
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // The main looper makes the callback run on the main thread, the same thread as
        // onStartCommand and onDestroy, so the fields are never touched concurrently.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    private Notification buildNotification() {
        // This runs on every start; creating a channel that already exists keeps the user's
        // settings for it.
        NotificationManagerCompat.from(this).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_TRIP, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(getString(R.string.channel_trip))
                        .build());

        Intent intent = new Intent(this, TripDetailsActivity.class)
                .putExtra("notification", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT lets a later build replace the extras of a pending intent that is
        // still live; FLAG_IMMUTABLE is only available from API 23.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, intent, flags);

        return new NotificationCompat.Builder(this, CHANNEL_TRIP)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.tracking_your_trip))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent)
                .build();
    }
}
