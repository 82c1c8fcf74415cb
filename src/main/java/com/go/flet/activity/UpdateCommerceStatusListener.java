package com.go.flet.activity;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.models.SuccessResponse;

/**
 * Last step, reached only with more than one location, so index 0 exists. It mirrors the server
 * change locally, then opens trip details.
 */
public class UpdateCommerceStatusListener implements ParsedRequestListener<SuccessResponse> {
    public final UpdateStatusListener statusListener;

    public UpdateCommerceStatusListener(UpdateStatusListener statusListener) {
        this.statusListener = statusListener;
    }


    @Override
    public void onResponse(SuccessResponse response) {
        if (response.isStatus()) {
            statusListener.request.getRequestLocation().get(0).setStatus(TripDetailsActivity.STATUS_STARTED);
            statusListener.viewListener.acceptListener.activity.showTripDetails(statusListener.request);
        }
    }

    /**
     * The trip is already started and tracked, so trip details open even so, with the first
     * location still pending as on the server.
     */
    @Override
    public void onError(ANError anError) {
        statusListener.viewListener.acceptListener.activity.showTripDetails(statusListener.request);
    }
}
