/*
 * Stand-in for the Maps SDK's map (com.google.android.gms.maps.GoogleMap; the Maps SDK is not
 * served here). Nothing is drawn: the map keeps its markers, lines and camera, and tests read them
 * through getMarkers(), getPolylines() and getCameraPosition().
 */
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Used on the main thread only, like the real map.
 */
public class GoogleMap {

    // The zoom range of the real map's normal type.
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final SupportMapFragment fragment;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * The move is measured against the map view's size. Before the view has been laid out, the
     * screen's size stands in for it, and the system's screen once the fragment has left.
     */
    public void moveCamera(CameraUpdate update) {
        DisplayMetrics metrics = fragment.getContext() != null
                ? fragment.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        View view = fragment.getView();
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        cameraPosition = update.positionFor(width, height, metrics.density);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * The markers added so far, oldest first.
     */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * The lines added so far, oldest first.
     */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }
}
