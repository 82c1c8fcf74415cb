/*
 * Handles the reply to marking the accepted request as started on the server. On success it marks
 * the fetched request started, makes it the app's working trip and starts location tracking,
 * reaching the activity through viewListener.acceptListener. With more than one location, it first
 * marks the first location started through UpdateCommerceStatusListener, which opens trip details
 * whether that call succeeds or fails; otherwise it opens trip details itself.
 */
package com.go.flet.activity;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.models.Request;
import com.go.flet.models.RequestLocation;
import com.go.flet.models.SuccessResponse;
import com.go.flet.web.FleteNetworkHelper;

public class UpdateStatusListener implements ParsedRequestListener<SuccessResponse> {
    public final ViewRequestListener viewListener;
    /**
     * The copy fetched again from the server by ViewRequestListener, not the activity's own
     * request field.
     */
    public final Request request;

    public UpdateStatusListener(ViewRequestListener viewListener, Request request) {
        this.viewListener = viewListener;
        this.request = request;
    }

    @Override
    public void onResponse(SuccessResponse response) {
        if (response.isStatus()) {
            request.setStatus(TripDetailsActivity.STATUS_STARTED);
            AppController.getInstance().setWorkingTrip(request);
            AppController.getInstance().startLocationTracking(viewListener.acceptListener.activity);
            if (request.getRequestLocation() != null && request.getRequestLocation().size() > 1) {
                RequestLocation location = request.getRequestLocation().get(0);
                FleteNetworkHelper.getInstance(viewListener.acceptListener.activity).updateCommerceStatus(location.getId(), TripDetailsActivity.STATUS_STARTED, new UpdateCommerceStatusListener(this));
            } else {
                // At most one location.
                // Take the fleter to the trip details.
                viewListener.acceptListener.activity.showTripDetails(request);
            }
        }
    }

    @Override
    public void onError(ANError anError) {

    }
}
