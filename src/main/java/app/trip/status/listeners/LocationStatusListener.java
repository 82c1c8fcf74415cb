package app.trip.status.listeners;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.activity.TripDetailsActivity;
import com.go.flet.eventbus.EventRequestChange;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.models.Request;
import com.go.flet.models.RequestLocation;
import com.go.flet.models.SuccessResponse;
import com.go.flet.utils.Preferences;
import com.go.flet.web.FleteNetworkHelper;

import java.util.List;

/**
 * Answers a status change of the current stop (activity.pendingStatusFromDot) on a trip with
 * several stops. A completed stop moves the stored index, "<requestId>location", to the next stop
 * and loads it; completing the last stop completes the whole request through
 * RequestStatusListener, which ends the trip. Any other status just redraws the dots. A false
 * status or an error puts the dots back to the stop's current status.
 */
public class LocationStatusListener implements ParsedRequestListener<SuccessResponse> {
    public final TripDetailsActivity activity;

    public LocationStatusListener(TripDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SuccessResponse response) {
        // The dots are redrawn, and a refusal shown, as for a whole-request status.
        RequestStatusListener requestListener = new RequestStatusListener(activity);
        if (requestListener.refused(response)) {
            return;
        }
        String status = activity.pendingStatusFromDot;
        Request request = activity.request;
        RequestLocation location = activity.currentLocation;
        location.setStatus(status);

        // The stored working trip keeps the stops' statuses current.
        AppController app = AppController.getInstance();
        if (request.equals(app.getWorkingTrip())) {
            app.setWorkingTrip(request);
        }
        GlobalBus.getBus().postSticky(new EventRequestChange(request));

        if (TripDetailsActivity.STATUS_COMPLETED.equals(status)) {
            List<RequestLocation> stops = request.getRequestLocation();
            int index = stops.indexOf(location);
            if (index + 1 < stops.size()) {
                Preferences.getInstance().put(activity, request.getId() + "location", index + 1);
                // The finished stop's checks are cleared before the next stop is drawn.
                activity.resetDots();
                activity.loadLocation();
            } else {
                activity.pendingStatus = TripDetailsActivity.STATUS_COMPLETED;
                FleteNetworkHelper.getInstance(activity).updateStatus(request.getId(), TripDetailsActivity.STATUS_COMPLETED, requestListener);
            }
        } else {
            activity.resetDots();
            activity.suppressListener = true;
            activity.showLocationStatus(status);
            activity.suppressListener = false;
        }
    }

    /** The dots go back to the current stop's status, as RequestStatusListener redraws them. */
    @Override
    public void onError(ANError anError) {
        new RequestStatusListener(activity).revertDots();
    }
}
