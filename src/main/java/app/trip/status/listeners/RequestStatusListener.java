package app.trip.status.listeners;

import android.text.TextUtils;
import android.view.View;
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
 * Answers a whole-request status change (activity.pendingStatus), sent from the dots, from the
 * next-status button, or by LocationStatusListener after the last stop. On a true status the dots
 * are redrawn from the new status. Starting makes the request the working trip and starts
 * tracking; going back to pending gives the working trip up; completing ends the trip. Otherwise
 * the dots go back to what the server still has.
 */
public class RequestStatusListener implements ParsedRequestListener<SuccessResponse> {
    public final TripDetailsActivity activity;

    public RequestStatusListener(TripDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SuccessResponse response) {
        if (refused(response)) {
            return;
        }
        String status = activity.pendingStatus;
        Request request = activity.request;
        request.setStatus(status);

        // resetDots clears the flag when it is done, so it is set again around showRequestStatus,
        // whose setChecked calls would otherwise open another confirmation.
        activity.resetDots();
        activity.suppressListener = true;
        activity.showRequestStatus(status);
        activity.suppressListener = false;
        // Cancelling is offered only while the request is pending.
        activity.binding.btnCancelTrip.setVisibility(TripDetailsActivity.STATUS_PENDING.equals(status) ? View.VISIBLE : View.GONE);

        AppController app = AppController.getInstance();
        boolean isWorkingTrip = request.equals(app.getWorkingTrip());
        GlobalBus.getBus().postSticky(new EventRequestChange(request));
        switch (status) {
            case TripDetailsActivity.STATUS_STARTED:
                app.setWorkingTrip(request);
                app.startLocationTracking(activity);
                break;
            case TripDetailsActivity.STATUS_PENDING:
                if (isWorkingTrip) {
                    app.setWorkingTrip(null);
                    app.stopLocationTracking();
                }
                break;
            case TripDetailsActivity.STATUS_COMPLETED:
                // The finished trip moves from the scheduled moves to the previous ones.
                GlobalBus.getBus().postSticky(new EventRequestRemoved(request));
                activity.endTrip();
                break;
            default:
                // Loaded or unloaded: the stored working trip keeps the current status.
                if (isWorkingTrip) {
                    app.setWorkingTrip(request);
                }
                break;
        }
    }

    @Override
    public void onError(ANError anError) {
        revertDots();
    }

    /**
     * A false status shows the server's message and puts the dots back; true means refused.
     */
    public boolean refused(SuccessResponse response) {
        if (response.isStatus()) {
            return false;
        }
        if (!TextUtils.isEmpty(response.getMessage())) {
            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
        revertDots();
        return true;
    }

    /**
     * Puts the dots back to the status the server still has: the current stop's when the trip has
     * several stops, the request's otherwise.
     */
    public void revertDots() {
        activity.resetDots();
        activity.suppressListener = true;
        if (activity.currentLocation != null) {
            activity.showLocationStatus(activity.currentLocation.getStatus());
        } else {
            activity.showRequestStatus(activity.request.getStatus());
        }
        activity.suppressListener = false;
    }
}
