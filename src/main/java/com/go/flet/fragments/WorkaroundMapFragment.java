/*
 * Map fragment that lays a transparent, full-size touch layer over the map view and reports
 * presses and releases to an optional listener. The layer sees each touch event first and calls
 * the listener on ACTION_DOWN and ACTION_UP. It then passes every event on unchanged, so the map
 * still receives every gesture.
 */
package com.go.flet.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundMapFragment extends SupportMapFragment {

    public OnTouchListener listener;

    public void setListener(OnTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map's own view is cast to a ViewGroup so the overlay can be added to it; because the
        // overlay is added last, it sits on top.
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        View view = new TouchableWrapper(getActivity());
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent));
        ((ViewGroup) layout).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {

            // Move and cancel events are not reported. The listener fires once when a touch starts
            // and once when it ends, and a null listener is skipped.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (listener != null) {
                        listener.onTouch();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (listener != null) {
                        listener.onTouch();
                    }
                    break;
            }

            // Returning the normal dispatch result keeps the overlay from consuming touches meant
            // for the map.
            return super.dispatchTouchEvent(event);
        }
    }


    public interface OnTouchListener {
        void onTouch();
    }
}
