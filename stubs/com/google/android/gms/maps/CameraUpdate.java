/*
 * Stand-in for the Maps SDK's camera move (com.google.android.gms.maps.CameraUpdate; the Maps SDK
 * is not served here). Only moves that fit bounds are made.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * Centres on the bounds and takes the largest zoom at which they fit inside the map less the
     * padding on each side. The world is 256 dp wide at zoom 0 and doubles with each level;
     * latitudes are measured in the Mercator projection.
     */
    CameraPosition positionFor(int widthPx, int heightPx, float density) {
        double longitudeSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (longitudeSpan < 0) {
            longitudeSpan += 360.0;
        }
        double widthFraction = longitudeSpan / 360.0;
        double heightFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);

        double worldAtZoomZero = 256.0 * density;
        double availableWidth = Math.max(1, widthPx - 2 * padding);
        double availableHeight = Math.max(1, heightPx - 2 * padding);
        double zoom = Math.min(log2(availableWidth / (worldAtZoomZero * widthFraction)),
                log2(availableHeight / (worldAtZoomZero * heightFraction)));
        zoom = Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, zoom));

        LatLng center = bounds.getCenter();
        return new CameraPosition(center, (float) zoom);
    }

    private static double mercatorY(double latitude) {
        // Clamped to the Mercator map's edge, about 85.05 degrees.
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double radians = Math.toRadians(clamped);
        return Math.log(Math.tan(Math.PI / 4 + radians / 2));
    }

    /**
     * A zero span divides to infinity, which the zoom limits then cap.
     */
    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
