package com.go.flet.receivers;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.go.flet.web.FleteNetworkHelper;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

/**
 * Location tracking for drivers of a company when no trip is running: the fused location provider
 * delivers fixes to this receiver through a PendingIntent, so they arrive without any screen or
 * service alive, and each batch's latest fix is sent with updateLocation.
 */
public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_PROCESS_UPDATES = "com.go.flet.transporter.action.PROCESS_UPDATES";

    /**
     * Asks for fixes about every 10 s, never faster than every 2.5 s, at high accuracy. Nothing
     * is requested without a location permission. Calling it again replaces the earlier request,
     * because the PendingIntent is the same.
     */
    @SuppressWarnings("MissingPermission")
    public static void createLocationRequest(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(2500);

        LocationServices.getFusedLocationProviderClient(context)
                .requestLocationUpdates(locationRequest, getPendingIntent(context));
    }

    /**
     * Mutable from API 31 on, because the provider adds the fixes to the intent.
     */
    private static PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(context, LocationUpdatesBroadcastReceiver.class);
        intent.setAction(ACTION_PROCESS_UPDATES);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_PROCESS_UPDATES.equals(intent.getAction()) || !LocationResult.hasResult(intent)) {
            return;
        }
        LocationResult result = LocationResult.extractResult(intent);
        Location location = result != null ? result.getLastLocation() : null;
        if (location != null) {
            // Argument order is longitude, latitude, altitude.
            FleteNetworkHelper.getInstanceWithoutDialog(context.getApplicationContext())
                    .updateLocation(location.getLongitude(), location.getLatitude(), location.getAltitude());
        }
    }
}
