/*
 * Stand-in for Google Play services' location request
 * (com.google.android.gms.location.LocationRequest; play-services-location is not served here).
 */
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    // The defaults of the real request: balanced power, an hour between fixes.
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 60 * 60 * 1000;
    private long fastestInterval = interval / 6;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * Kept for the request's description only: the fixes here always come from the GPS provider.
     */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * The time the GPS provider is asked to leave between fixes, in ms.
     */
    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    /**
     * Kept for the request's description only: fixes come no faster than the interval here.
     */
    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
