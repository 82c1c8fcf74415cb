/*
 * Stand-in for the Maps SDK's ready callback (com.google.android.gms.maps.OnMapReadyCallback; the
 * Maps SDK is not served here).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
