package com.go.flet.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.activity.OpportunityDetailActivity;
import com.go.flet.activity.TripDetailsActivity;
import com.go.flet.eventbus.EventRequestSelected;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.models.Request;
import com.go.flet.models.SuccessResponse;

/**
 * Answers status "1" for a scheduled request the fleter was assigned. As in the instant chain, the
 * request becomes the working trip, tracking starts, and trip details replace this screen.
 */
public class StartTripListener implements ParsedRequestListener<SuccessResponse> {
    public final OpportunityDetailActivity activity;

    public StartTripListener(OpportunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SuccessResponse response) {
        if (response.isStatus()) {
            Request request = activity.request;
            request.setStatus(TripDetailsActivity.STATUS_STARTED);
            AppController.getInstance().setWorkingTrip(request);
            AppController.getInstance().startLocationTracking(activity);
            // Posted before the start so trip details receive the started request.
            GlobalBus.getBus().postSticky(new EventRequestSelected(request));
            activity.startActivity(new Intent(activity, TripDetailsActivity.class));
            activity.finish();
        } else {
            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(ANError anError) {
        // ResponseHandler has already shown the error; the trip can be started again.
    }
}
