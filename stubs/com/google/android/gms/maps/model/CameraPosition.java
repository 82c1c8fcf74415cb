/*
 * Stand-in for the Maps SDK's camera state (com.google.android.gms.maps.model.CameraPosition; the
 * Maps SDK is not served here).
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
