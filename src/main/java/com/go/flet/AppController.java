/*
 * Sets up networking, push messaging and activity tracking at startup, and holds state that
 * screens share: the logged-in user, the selected request and budget, the stored in-progress trip,
 * cached remote config and one realtime client. Sticky event-bus handlers keep those statics
 * current and turn duty changes into starting or stopping the duty service and a
 * language-and-vehicle topic subscription. Location tracking runs in order: permission check, then
 * settings check, then startLocationService, which chooses the foreground service when a trip is
 * stored. Activity callbacks keep activityStack, enforce a forced upgrade and reopen trip details
 * when the last screen closes.
 */
package com.go.flet;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.gsonparserfactory.GsonParserFactory;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.activity.ForceUpgradeActivity;
import com.go.flet.activity.HelpBatteryActivity;
import com.go.flet.activity.SplashActivity;
import com.go.flet.activity.TripDetailsActivity;
import com.go.flet.eventbus.EventBudgetChange;
import com.go.flet.eventbus.EventBudgetSelected;
import com.go.flet.eventbus.EventFleteDutyChanged;
import com.go.flet.eventbus.EventRequestChange;
import com.go.flet.eventbus.EventRequestSelected;
import com.go.flet.eventbus.EventUserChanged;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.models.AppConfigApi;
import com.go.flet.models.Budget;
import com.go.flet.models.ConfigItem;
import com.go.flet.models.Request;
import com.go.flet.models.User;
import com.go.flet.receivers.LocationUpdatesBroadcastReceiver;
import com.go.flet.services.DutyService;
import com.go.flet.utils.CommonUtils;
import com.go.flet.utils.CompleteListener;
import com.go.flet.utils.FCMService;
import com.go.flet.utils.Preferences;
import com.go.flet.web.FleteNetworkHelper;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.onesignal.OneSignal;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.ClientOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;

public class AppController extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Request code for the location permission prompt in startLocationTracking; the prompting
     * activity's result callback sees this code.
     */
    public static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Request code for the location settings dialog started in checkLocationSettings; the outcome
     * returns to that activity under it.
     */
    public static final int REQUEST_CHECK_SETTINGS = 1;

    /**
     * Set by getAppConfiguration when this build's version code is below the server minimum; while
     * true, onActivityCreated finishes each new activity except ForceUpgradeActivity.
     */
    public boolean upgradeRequired;
    /**
     * Remote config keyed by config key, filled by getAppConfiguration; entries are added or
     * overwritten and never removed, and getConfigItems serves it while it has entries.
     */
    public HashMap<String, String> configItems = new HashMap<>();

    /**
     * Activities created and not yet destroyed, in creation order; becoming empty is how
     * onActivityDestroyed detects that the last screen closed.
     */
    public ArrayList<Activity> activityStack = new ArrayList<>();

    /**
     * Built once by getRealtimeConnection from the config key, with the user id as client id;
     * later callers get ablyRealtime back.
     */
    public ClientOptions ablyClientOptions;
    public AblyRealtime ablyRealtime;

    /**
     * Built once in onCreate so the same intent objects start and later stop each service; the
     * duty intent carries instant=true.
     */
    public Intent locationServiceIntent;
    public Intent dutyServiceIntent;
    /**
     * Mirrors the last duty event: true only when its working status was "1".
     */
    public static boolean isOnDuty = false;

    /*shared data*/
    public static AppController instance;
    /**
     * May stay null while a user is stored; getLoggedInUser falls back to preferences.
     */
    public static User loggedInUser;
    public static Request selectedRequest;
    public static Budget selectedBudget;
    public int fetchFreshResults;

    /**
     * Returns the object set in onCreate; null before the application is created.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * Returns the in-memory user if held; otherwise parses the stored "user" JSON on each call
     * without keeping it, and returns null when that entry is absent or empty.
     */
    public static User getLoggedInUser() {
        if (loggedInUser == null) {
            String userJsonString = Preferences.getInstance().getValue(getInstance(), "user", null);
            if (userJsonString != null && !TextUtils.isEmpty(userJsonString)) {
                return User.fromJson(userJsonString);
            } else {
                return null;
            }
        } else {
            return loggedInUser;
        }
    }

    /**
     * Always writes the user's JSON under "user", but swaps the in-memory copy only when one is
     * already held, so until then reads go through preferences.
     */
    public static void setLoggedInUser(User user) {
        if (loggedInUser != null) {
            loggedInUser = user;
        }
        Preferences.getInstance().put(getInstance(), "user", user.toString());
    }

    /**
     * Reads the stored trip on each call; an absent or empty entry gives null.
     */
    public Request getWorkingTrip() {
        String tripJsonString = Preferences.getInstance().getValue(this, "trip", "");
        if (!TextUtils.isEmpty(tripJsonString)) {
            return Request.fromJson(tripJsonString);
        }
        return null;
    }

    /**
     * Null removes the entry, which stops the trip-details reopen in onActivityDestroyed and sends
     * startLocationService to its non-trip branch.
     */
    public void setWorkingTrip(Request request) {
        if (request != null) {
            Preferences.getInstance().put(this, "trip", request.toString());
        } else {
            Preferences.getInstance().remove(this, "trip");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance and the preference reads work for everything set up below.
        instance = this;

        // Gson parsing is registered before any request is made, including the token update
        // further down.
        AndroidNetworking.initialize(getApplicationContext());
        AndroidNetworking.setParserFactory(new GsonParserFactory());

        // Routes every activity's lifecycle through the callbacks in this class.
        registerActivityLifecycleCallbacks(this);

        locationServiceIntent = new Intent(this, LocationService.class);
        dutyServiceIntent = new Intent(this, DutyService.class).putExtra("instant", true);

        // Registration delivers sticky events already posted, so the duty and user handlers may
        // run right here.
        GlobalBus.getBus().register(this);

        // The token arrives asynchronously, after onCreate has returned.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("AppController", "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    if (task.getResult() != null) {
                        String token = task.getResult().getToken();
                        // The new token goes to the global store first, so systemToken below is
                        // read back from it and compared with the per-user copy.
                        Preferences.getGlobalInstance().put(this, "token", token);

                        String currentLang = getInstance().getResources().getConfiguration().locale.getLanguage();
                        String systemToken = Preferences.getGlobalInstance().getValue(this, "token", "");
                        String preferenceToken = Preferences.getInstance().getValue(this, "token", "");
                        // Defaults to the current language, so a missing stored value counts as no
                        // change.
                        String oldDeviceLang = Preferences.getGlobalInstance().getValue(this, "device_lang", currentLang);

                        // Sends the token when the per-user copy differs or the language changed;
                        // for example, with an empty per-user copy after a fresh install the
                        // update is sent.
                        if (!systemToken.equals(preferenceToken) || !oldDeviceLang.equals(currentLang)) {
                            FleteNetworkHelper.getInstanceWithoutDialog(this).updateToken(token);
                        }
                    }
                });

        // Verbose OneSignal logging
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // Notifications are shown as system notifications even while the app is in the foreground,
        // and the push subscription is dropped when notifications are disabled.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    /**
     * Sticky, so it also runs at registration with the last duty event posted.
     */
    @Subscribe(sticky = true)
    public void onFleteDutyChanged(EventFleteDutyChanged event) {
        // The topic joins the default locale's language and the vehicle capacity id: language "es"
        // and id "3" give "request_created_es_3".
        String workingStatus = event.getUser().getFleteDetails().getWorkingStatus();
        Locale locale = CommonUtils.getDefaultLocale();
        String currentVehicle = event.getUser().getFleteDetails().getFleteVehicles().getVehicleCapacity().getId();
        // Only "1" means on duty; any other status, including null, takes the off-duty branch.
        if ("1".equals(workingStatus)) {
            isOnDuty = true;
            ContextCompat.startForegroundService(this, dutyServiceIntent);
            String topic = "request_created_" + locale.getLanguage() + "_" + currentVehicle;
            FCMService.subscribeToFirebaseTopic(topic);
        } else {
            isOnDuty = false;
            // Going off duty stops both services and unsubscribes the same topic that going on
            // duty subscribed.
            this.stopService(dutyServiceIntent);
            stopLocationTracking();
            String topic = "request_created_" + locale.getLanguage() + "_" + currentVehicle;
            FCMService.unSubscribeToFirebaseTopic(topic);
        }
    }

    /**
     * Both location permissions must be granted before the settings check; otherwise a prompt is
     * shown and tracking continues only if the caller calls again after the result.
     */
    public void startLocationTracking(Activity activity) {
        int coarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        if (coarseLocationPermission == PackageManager.PERMISSION_GRANTED && fineLocationPermission == PackageManager.PERMISSION_GRANTED) {
            checkLocationSettings(activity);
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Guarded because the intent exists only after onCreate.
     */
    public void stopLocationTracking() {
        if (locationServiceIntent != null) {
            this.stopService(locationServiceIntent);
        }
    }

    /**
     * Asks whether device settings allow high-accuracy updates every 10 s (10 * 1000 ms), arriving
     * no faster than every 2.5 s.
     */
    public final void checkLocationSettings(Activity context) {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10 * 1000);
        mLocationRequest.setFastestInterval(2500);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        LocationSettingsRequest mLocationSettingsRequest = builder.build();

        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).
                checkLocationSettings(mLocationSettingsRequest);

        // Both listeners are bound to the activity and are removed when it stops, so a result
        // arriving later is dropped.
        result.addOnSuccessListener(context, locationSettingsResponse -> startLocationService(context));
        result.addOnFailureListener(context, e -> {
            // Only resolvable failures open the settings dialog; other failures leave tracking off
            // without notice.
            if (e instanceof ResolvableApiException) {
                //Location Settings dialog is displayed here.
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    resolvable.startResolutionForResult(context, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendEx) {
                    // Ignore the error.
                }
            }
        });
    }

    /**
     * With a user and a stored trip it runs the foreground location service; with a user whose
     * flete details have a company but no trip it registers broadcast updates instead; otherwise
     * it does nothing.
     */
    public final void startLocationService(Activity context) {
        User user = getLoggedInUser();
        if (user != null && getWorkingTrip() != null) {
            // Battery optimization exemptions exist from API 23; when the app isn't exempt a help
            // screen opens, and the service still starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String packageName = getPackageName();
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                if (pm != null && !pm.isIgnoringBatteryOptimizations(packageName)) {
                    context.startActivity(new Intent(context, HelpBatteryActivity.class));
                }
            }
            ContextCompat.startForegroundService(context, locationServiceIntent);
        } else if (user != null && user.getFleteDetails() != null && user.getFleteDetails().getFleteCompany() != null) {
            LocationUpdatesBroadcastReceiver.createLocationRequest(context);
        }
    }

    /**
     * Answers from the cache when it has entries and no refresh is forced, otherwise fetches; a
     * null listener is allowed on both paths.
     */
    public void getConfigItems(boolean forceRefresh, CompleteListener<HashMap<String, String>> listener) {
        if (!forceRefresh && configItems != null && !configItems.isEmpty()) {
            if (listener != null) {
                listener.onSuccess(configItems);
            }
        } else {
            getAppConfiguration(listener);
        }
    }

    public void getAppConfiguration(CompleteListener<HashMap<String, String>> listener) {
        // Three keys are requested, their names taken from string resources.
        List<String> keys = new ArrayList<>();

        keys.add(getString(R.string.minimum_android));
        keys.add(getString(R.string.places_key));
        keys.add(getString(R.string.fleter_android_ably_key));

        FleteNetworkHelper.getInstanceWithoutDialog(this).getConfiguration(keys, new ParsedRequestListener<AppConfigApi>() {
            @Override
            public void onResponse(AppConfigApi response) {
                if (response.isStatus()) {
                    // Every item returned is cached; the minimum-version item also sets
                    // upgradeRequired.
                    for (ConfigItem item : response.getResponse()) {
                        configItems.put(item.getConfigKey(), item.getConfigValue());
                        if (item.getConfigKey().equals(getString(R.string.minimum_android))) {
                            // With VERSION_CODE 8, a minimum of "9" opens the upgrade screen and
                            // sets the flag, while "8" clears it.
                            if (BuildConfig.VERSION_CODE < Integer.parseInt(item.getConfigValue())) {
                                upgradeRequired = true;
                                // NEW_TASK is needed because this starts from the application, not
                                // an activity.
                                startActivity(new Intent(AppController.this, ForceUpgradeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else
                                upgradeRequired = false;
                        }
                    }

                    // When status is false, neither onSuccess nor onFailure runs.
                    if (listener != null && configItems != null && !configItems.isEmpty()) {
                        listener.onSuccess(configItems);
                    }
                }
            }

            @Override
            public void onError(ANError anError) {
                if (listener != null)
                    listener.onFailure(anError.getMessage());
            }
        });
    }

    /**
     * Hands out one shared realtime client, building it on first use from the cached or fetched
     * key; listener must not be null.
     */
    public void getRealtimeConnection(CompleteListener<AblyRealtime> listener) {
        if (ablyRealtime != null) {
            listener.onSuccess(ablyRealtime);
        } else {
            getConfigItems(false, new CompleteListener<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> result) {
                    String key = result.get(getString(R.string.fleter_android_ably_key));
                    // If the key is missing, the listener is never called. A caller whose fetch
                    // ended after another's gets the client that one made.
                    if (ablyRealtime != null) {
                        listener.onSuccess(ablyRealtime);
                    } else if (key != null) {
                        try {
                            ablyClientOptions = new ClientOptions(key);
                            // The client id is the logged-in user's id, so a user must be stored
                            // before the first connection.
                            ablyClientOptions.clientId = getLoggedInUser().getId();
                            ablyRealtime = new AblyRealtime(ablyClientOptions);
                            listener.onSuccess(ablyRealtime);
                        } catch (AblyException e) {
                            e.printStackTrace();
                            listener.onFailure(e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(@Nullable String error) {
                    listener.onFailure(error);
                }
            });
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Activity> getActivityStack() {
        return activityStack;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @androidx.annotation.Nullable Bundle bundle) {
        // A splash screen with a stored user forces a config refresh whose result only updates the
        // cache and upgradeRequired; any other activity is finished at once while an upgrade is
        // required, unless it is the upgrade screen.
        if (activity instanceof SplashActivity && getLoggedInUser() != null) {
            getConfigItems(true, null);
        } else {
            if (upgradeRequired)
                if (!(activity instanceof ForceUpgradeActivity))
                    activity.finish();
        }

        // Added even when just finished; onActivityDestroyed removes it again.
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activityStack.remove(activity);

        // When the last activity goes while a trip is in progress, trip details reopen with "pip"
        // set, unless it is only being recreated for a configuration change such as a rotation.
        // The destroyed activity's context is used to start them.
        if (activityStack.isEmpty() && !activity.isChangingConfigurations()) {
            if (AppController.getInstance().getWorkingTrip() != null) {
                selectedRequest = AppController.getInstance().getWorkingTrip();
                activity.startActivity(new Intent(activity, TripDetailsActivity.class).putExtra("pip", true));
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    /**
     * Loads the stored user if none is held, then takes the event's user only when the ids match
     * and saves it back; events for another user are ignored.
     */
    @Subscribe(sticky = true)
    public void onUserChanged(EventUserChanged event) {
        if (loggedInUser == null) {
            loggedInUser = getLoggedInUser();
        }

        if (loggedInUser != null && loggedInUser.getId().equals(event.getUser().getId())) {
            loggedInUser = event.getUser();
            AppController.setLoggedInUser(event.getUser());
        }
    }

    @Subscribe(sticky = true)
    public void onRequestSelected(EventRequestSelected event) {
        selectedRequest = event.getRequest();
    }

    @Subscribe(sticky = true)
    public void onRequestChange(EventRequestChange event) {
        // Only updates to the request already selected, matched by id, replace it; others leave it
        // as is.
        if (selectedRequest != null && selectedRequest.getId().equals(event.getRequest().getId())) {
            selectedRequest = event.getRequest();
        }
    }

    @Subscribe(sticky = true)
    public void onBudgetSelected(EventBudgetSelected event) {
        // Sticky like the request handlers; the latest posted selection becomes the shared budget.
        selectedBudget = event.getBudget();
    }

    @Subscribe(sticky = true)
    public void onBudgetChange(EventBudgetChange event) {
        // Only updates to the budget already selected, matched by id, replace it.
        if (selectedBudget != null && selectedBudget.getId().equals(event.getBudget().getId())) {
            selectedBudget = event.getBudget();
        }
    }
}
