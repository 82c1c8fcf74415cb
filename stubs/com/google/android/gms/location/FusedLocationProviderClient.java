/*
 * Stand-in for Google Play services' fused location client
 * (com.google.android.gms.location.FusedLocationProviderClient; play-services-location is not
 * served here). It hands on to the device's android.location.LocationManager: the last location
 * is the newest the GPS, network or fused provider knows, and updates come from the GPS provider.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests belong to the process, not to one client, as in Play services: a callback or
 * PendingIntent registered through one client can be removed through another, and registering it
 * again replaces its earlier request. The caller must hold the location permissions.
 */
@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {

    private static final String[] LAST_LOCATION_PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};

    private static final Map<LocationCallback, LocationListener> callbackListeners = new HashMap<>();
    private static final Map<PendingIntent, LocationListener> intentListeners = new HashMap<>();

    private final Context context;
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        // The application's LocationManager is the device's one that tests give positions to.
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The task is already complete and holds null when no provider knows a location.
     */
    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : LAST_LOCATION_PROVIDERS) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return completed(newest);
    }

    /**
     * Each GPS fix reaches the callback as a LocationResult on the given looper (the calling
     * thread's when null).
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, @Nullable Looper looper) {
        LocationListener listener = location -> callback.onLocationResult(
                LocationResult.create(Collections.singletonList(location)));
        synchronized (FusedLocationProviderClient.class) {
            LocationListener previous = callbackListeners.put(callback, listener);
            if (previous != null) {
                locationManager.removeUpdates(previous);
            }
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(),
                    0f, listener, looper != null ? looper : Looper.myLooper());
        }
        return completed(null);
    }

    /**
     * Each GPS fix is sent through the PendingIntent, its LocationResult in the intent's extras
     * (read back with LocationResult.extractResult). The PendingIntent must be mutable to take the
     * extras. A cancelled PendingIntent ends its updates.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent) {
        LocationListener listener = location -> send(pendingIntent, location);
        synchronized (FusedLocationProviderClient.class) {
            LocationListener previous = intentListeners.put(pendingIntent, listener);
            if (previous != null) {
                locationManager.removeUpdates(previous);
            }
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(),
                    0f, listener, Looper.getMainLooper());
        }
        return completed(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (FusedLocationProviderClient.class) {
            LocationListener listener = callbackListeners.remove(callback);
            if (listener != null) {
                locationManager.removeUpdates(listener);
            }
        }
        return completed(null);
    }

    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        synchronized (FusedLocationProviderClient.class) {
            LocationListener listener = intentListeners.remove(pendingIntent);
            if (listener != null) {
                locationManager.removeUpdates(listener);
            }
        }
        return completed(null);
    }

    private void send(PendingIntent pendingIntent, Location location) {
        Intent result = new Intent();
        LocationResult.create(Collections.singletonList(location)).putInto(result);
        try {
            pendingIntent.send(context, 0, result);
        } catch (PendingIntent.CanceledException e) {
            removeLocationUpdates(pendingIntent);
        }
    }

    private static <T> Task<T> completed(@Nullable T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }
}
