/*
 * Stand-in for Google Play services' location result
 * (com.google.android.gms.location.LocationResult; play-services-location is not served here).
 * Results sent to a PendingIntent travel in the intent's extra EXTRA_LOCATIONS.
 */
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationResult {

    /**
     * The extra holding the fixes, oldest first, as an ArrayList of Location.
     */
    static final String EXTRA_LOCATIONS = "com.google.android.gms.location.EXTRA_LOCATION_RESULT";

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(new ArrayList<>(locations));
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    /**
     * The fixes, oldest first.
     */
    public List<Location> getLocations() {
        return locations;
    }

    /**
     * The newest fix, or null when there is none.
     */
    @Nullable
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    public static boolean hasResult(@Nullable Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_LOCATIONS);
    }

    /**
     * The result an intent carries, or null when it carries none.
     */
    @Nullable
    @SuppressWarnings("deprecation")
    public static LocationResult extractResult(@Nullable Intent intent) {
        if (!hasResult(intent)) {
            return null;
        }
        ArrayList<Location> locations = intent.getParcelableArrayListExtra(EXTRA_LOCATIONS);
        return new LocationResult(locations != null ? locations : Collections.emptyList());
    }

    void putInto(Intent intent) {
        intent.putParcelableArrayListExtra(EXTRA_LOCATIONS, new ArrayList<>(locations));
    }
}
