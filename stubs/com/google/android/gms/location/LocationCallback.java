/*
 * Stand-in for Google Play services' location callback
 * (com.google.android.gms.location.LocationCallback; play-services-location is not served here).
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    /**
     * Receives each fix on the looper given with the request. As in the real class, the base
     * does nothing, so subclasses may call it.
     */
    public void onLocationResult(LocationResult result) {
    }
}
