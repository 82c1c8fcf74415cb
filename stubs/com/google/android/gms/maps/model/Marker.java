/*
 * Stand-in for the Maps SDK's marker (com.google.android.gms.maps.model.Marker; the Maps SDK is
 * not served here): a marker the map keeps, readable by tests through GoogleMap.getMarkers().
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;

    /**
     * Made by GoogleMap.addMarker, as the real map makes its markers.
     */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
