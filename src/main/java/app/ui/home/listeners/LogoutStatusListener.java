package app.ui.home.listeners;

import android.app.Activity;
import android.content.Intent;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.facebook.login.LoginManager;
import com.go.flet.AppController;
import com.go.flet.activity.LoginActivity;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.models.SuccessResponse;
import com.go.flet.models.User;
import com.go.flet.utils.CommonUtils;
import com.go.flet.utils.FCMService;
import com.go.flet.utils.Preferences;
import com.go.flet.web.FleteNetworkHelper;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Answers the working status "0" sent before logging out (home drawer, profile help). Whatever the
 * server says, the user asked to leave: the device is logged out on the server and then locally,
 * and the login screen opens as a new task.
 */
public class LogoutStatusListener implements ParsedRequestListener<SuccessResponse> {
    public final Activity activity;

    public LogoutStatusListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SuccessResponse response) {
        logOutFromServer();
    }

    @Override
    public void onError(ANError anError) {
        logOutFromServer();
    }

    /**
     * logOut sends nothing without a stored user, and then never answers, so the local log-out
     * runs at once in that case.
     */
    public void logOutFromServer() {
        if (AppController.getLoggedInUser() == null) {
            logOutLocally();
            return;
        }
        FleteNetworkHelper.getInstanceWithoutDialog(activity).logOut(new ParsedRequestListener<SuccessResponse>() {
            @Override
            public void onResponse(SuccessResponse response) {
                logOutLocally();
            }

            @Override
            public void onError(ANError anError) {
                logOutLocally();
            }
        });
    }

    /**
     * Leaves the duty topic, stops the duty and location services and forgets the user's session:
     * the per-user preferences (user, working trip, token) and the last bus events. The global
     * preferences (device token, language, intro) stay.
     */
    public void logOutLocally() {
        AppController app = AppController.getInstance();
        User user = AppController.getLoggedInUser();
        if (user != null && user.getFleteDetails() != null && user.getFleteDetails().getFleteVehicles() != null
                && user.getFleteDetails().getFleteVehicles().getVehicleCapacity() != null) {
            String capacityId = user.getFleteDetails().getFleteVehicles().getVehicleCapacity().getId();
            FCMService.unSubscribeToFirebaseTopic("request_created_" + CommonUtils.getDefaultLocale().getLanguage() + "_" + capacityId);
        }
        app.stopService(app.dutyServiceIntent);
        app.stopLocationTracking();
        AppController.isOnDuty = false;

        Preferences.getInstance().clear(activity);
        AppController.loggedInUser = null;
        GlobalBus.getBus().removeAllStickyEvents();
        LoginManager.getInstance().logOut();
        FirebaseAuth.getInstance().signOut();

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
