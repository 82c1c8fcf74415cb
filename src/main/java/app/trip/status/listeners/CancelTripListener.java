package app.trip.status.listeners;

import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.activity.TripDetailsActivity;
import com.go.flet.eventbus.EventRequestChange;
import com.go.flet.eventbus.EventRequestRemoved;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.models.Request;
import com.go.flet.models.SuccessResponse;

/**
 * Answers status "5" for the whole request. The screen stays and shows the trip as cancelled
 * (dots disabled, cancel button turned into a label). The request leaves the scheduled moves
 * (sticky EventRequestRemoved), and if it was the working trip, tracking stops.
 */
public class CancelTripListener implements ParsedRequestListener<SuccessResponse> {
    public final TripDetailsActivity activity;

    public CancelTripListener(TripDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SuccessResponse response) {
        if (response.isStatus()) {
            Request request = activity.request;
            request.setStatus(TripDetailsActivity.STATUS_CANCELED);
            activity.showRequestStatus(TripDetailsActivity.STATUS_CANCELED);

            Request workingTrip = AppController.getInstance().getWorkingTrip();
            if (request.equals(workingTrip)) {
                AppController.getInstance().setWorkingTrip(null);
                AppController.getInstance().stopLocationTracking();
            }
            GlobalBus.getBus().postSticky(new EventRequestChange(request));
            GlobalBus.getBus().postSticky(new EventRequestRemoved(request));
        } else {
            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(ANError anError) {
        // ResponseHandler has already shown the error; the trip stays as it was.
    }
}
