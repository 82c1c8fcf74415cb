/*
 * Stand-in for the Maps SDK's camera moves (com.google.android.gms.maps.CameraUpdateFactory; the
 * Maps SDK is not served here).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Fits the bounds into the map with padding pixels left free on each side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
