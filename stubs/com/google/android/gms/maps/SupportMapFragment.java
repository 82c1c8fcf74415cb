/*
 * Stand-in for the Maps SDK's map fragment (com.google.android.gms.maps.SupportMapFragment; the
 * Maps SDK is not served here). No map is rendered: its view is an empty FrameLayout, and its
 * GoogleMap keeps what the app puts on it.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    /**
     * The frame is where the real fragment puts its map view; subclasses may add their own views
     * to it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Calls back on the main looper, never within this call. Every callback of this fragment gets
     * the same GoogleMap.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }
}
