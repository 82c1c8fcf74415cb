/*
 * Shows one transport request on a map and lets the driver move it through pending, started,
 * loaded, unloaded and completed, or cancel it. The request arrives through a sticky
 * EventRequestSelected event, or from the working trip when opened from a notification. Once the
 * map is ready, numbered markers and a navigation URL are built from the request's locations, the
 * camera is fitted, and a route is fetched and drawn by ParserTask. Status changes come from the
 * four switch dots or the next-status button and pass through a confirmation dialog before being
 * sent for the whole request or, with several locations, for the current stop. The
 * suppressListener flag keeps code-driven dot changes from opening dialogs, and picture-in-picture
 * is entered when the user leaves during a started or loaded trip.
 */
package com.go.flet.activity;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Rational;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.R;
import com.go.flet.databinding.ActivityTripDetailsBinding;
import com.go.flet.eventbus.EventRequestSelected;
import com.go.flet.models.Request;
import com.go.flet.models.RequestLocation;
import com.go.flet.utils.CommonUtils;
import com.go.flet.utils.FleteGlobals;
import com.go.flet.utils.ParserTask;
import com.go.flet.utils.Preferences;
import com.go.flet.web.FleteNetworkHelper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.trip.status.listeners.CancelTripListener;
import app.trip.status.listeners.RequestStatusListener;
import app.trip.status.listeners.LocationStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripDetailsActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Status codes are strings compared with equals, ordered from "0" to "5", and used both for
     * the whole request and for a single stop.
     */
    public static final String STATUS_PENDING = "0";
    public static final String STATUS_STARTED = "1";
    public static final String STATUS_LOADED = "2";
    public static final String STATUS_UNLOADED = "3";
    public static final String STATUS_COMPLETED = "4";
    public static final String STATUS_CANCELED = "5";

    /**
     * Stays null until onMapReady, and addMarker and fitCameraToMarkers dereference it, so they
     * must only run after the map callback.
     */
    public GoogleMap map;

    /**
     * Target status picked in confirmRequestStatusChange; the dialog's yes lambda reads this field
     * when it is clicked, not when the dialog is built.
     */
    public String pendingStatus = STATUS_PENDING;
    /**
     * Same role as pendingStatus, but for the per-stop path in confirmLocationStatusChange.
     */
    public String pendingStatusFromDot = STATUS_PENDING;

    public Request request;
    public ActivityTripDetailsBinding binding;
    /**
     * When true, onCheckedChanged undoes every user toggle and hides the next-status button, which
     * makes the dots read-only.
     */
    public boolean previousTrip;
    // Set while the dots are changed from code so onCheckedChanged ignores those changes
    public boolean suppressListener;
    /**
     * Becomes true only when picture-in-picture is entered and is cleared in onStop; onBackPressed
     * reads it to decide whether to reopen HomeActivity.
     */
    public boolean inPipMode;
    /**
     * True only when the request has more than one location; it selects the per-stop layout and
     * loadLocation.
     */
    public boolean hasMultipleLocations;
    /**
     * Non-null only after loadLocation has run, and its presence sends both dot toggles and
     * next-status presses to the per-stop update path.
     */
    public RequestLocation currentLocation;
    /**
     * Filled in addMarker order and used only as the set of points for camera bounds.
     */
    public List<Marker> markers;
    /**
     * Null until buildRouteAndMarkers runs in onMapReady; openNavigation checks it before use.
     */
    public StringBuilder routeUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTripDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar(R.string.tracking);
        // With the "notification" extra, the request is taken from the working trip held by
        // AppController; otherwise it stays unset until the sticky event is delivered.
        if (getIntent().hasExtra("notification")) {
            request = AppController.getInstance().getWorkingTrip();
        }
        if (getIntent().hasExtra("previous")) {
            previousTrip = getIntent().getBooleanExtra("previous", false);
        }
        binding.btnCancelTrip.setOnClickListener(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // getMapAsync returns at once, and onMapReady is called later with the map.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        // All four dots share this listener; the confirm methods tell them apart by view id.
        binding.completedDot.setOnCheckedChangeListener(this);
        binding.loadedDot.setOnCheckedChangeListener(this);
        binding.startedDot.setOnCheckedChangeListener(this);
        binding.unloadedDot.setOnCheckedChangeListener(this);
        binding.ivNavigate.setOnClickListener(this);
        binding.btnNextStatus.setOnClickListener(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Markers must exist before fitCameraToMarkers, because the bounds are built only from the
        // markers list. The route reply refits the camera again once it arrives.
        this.map = googleMap;
        buildRouteAndMarkers();
        fitCameraToMarkers();
        fetchRoute();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check for the "pip" extra is posted with a 10 ms delay, so enterPip runs after
        // onStart has returned and reads the decor view size at that time.
        new Handler().postDelayed(() -> {
            if (getIntent().hasExtra("pip")) {
                enterPip();
            }
        }, 10);
    }

    @Override
    public void onStop() {
        super.onStop();
        inPipMode = false;
    }

    @Override
    public void onUserLeaveHint() {
        // Called when the user moves the app to the background, for example with the home button;
        // enterPip then decides by the request status whether to shrink.
        enterPip();
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow is routed through onBackPressed, so the picture-in-picture
            // redirect there applies to it as well.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sticky delivery hands over the last posted selection even if it was posted before this
     * activity subscribed, and MAIN mode runs the method on the UI thread, so it can touch views
     * directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRequestSelected(EventRequestSelected event) {
        this.request = event.getRequest();

        binding.setRequest(this.request);

        binding.circleImageView.setOnClickListener(view -> {
            // The chat screen receives the user as a string produced by toString on the request's
            // user.
            Intent intent = new Intent(TripDetailsActivity.this, ChatActivity.class).putExtra("user", request.getUser().toString());
            startActivity(intent);
        });
        // Only a pending request shows the cancel button here; for other statuses its visibility
        // is left as the layout sets it.
        if (request.getStatus().equals(STATUS_PENDING))
            binding.btnCancelTrip.setVisibility(View.VISIBLE);

        // For example, three locations give true and the per-stop panel; one location, an empty
        // list or a null list gives false, and the dots show the request's own status.
        hasMultipleLocations = request.getRequestLocation() != null && request.getRequestLocation().size() > 1;
        if (hasMultipleLocations) {
            binding.gridLayout.setVisibility(View.GONE);
            binding.clLocationDetails.setVisibility(View.VISIBLE);
            loadLocation();
        } else {
            // showRequestStatus calls setChecked on the dots, and without the flag each call would
            // reach onCheckedChanged and open a confirmation dialog.
            suppressListener = true;
            showRequestStatus(request.getStatus());
            suppressListener = false;
        }
    }

    public final void loadLocation() {
        // The stop index is kept in Preferences under the request id followed by "location",
        // defaulting to 0. A stored index past the end of the list makes List.get throw
        // IndexOutOfBoundsException.
        int locationIndex = Preferences.getInstance().getValue(this, request.getId() + "location", 0);
        currentLocation = request.getRequestLocation().get(locationIndex);
        if (currentLocation != null) {
            suppressListener = true;
            showLocationStatus(currentLocation.getStatus());
            suppressListener = false;
            binding.tvDistanceText.setText(currentLocation.getDistanceInKm());
            binding.tvLocationStart.setText(currentLocation.getStartFullAddress());
            binding.tvLocationEnd.setText(currentLocation.getEndFullAddress());
            int count = request.getRequestLocation().size();
            // The label is 1-based: stored index 1 of a three-stop request shows as 2 of 3.
            binding.tvStopsCount.setText(getString(R.string.destination_of_destination, locationIndex + 1, count));
        }
    }


    /**
     * Disables all four dots first, then checks and tints every dot up to the given status and
     * enables only the next one. It tags the next-status button with that next dot's id, which
     * confirmLocationStatusChange later reads. Only the completed case differs from
     * showRequestStatus.
     */
    public void showLocationStatus(String status) {
        binding.startedDot.setEnabled(false);
        binding.loadedDot.setEnabled(false);
        binding.unloadedDot.setEnabled(false);
        binding.completedDot.setEnabled(false);
        // A switch on a String compares with equals, and a null status throws NullPointerException
        // here.
        switch (status) {
            case STATUS_PENDING:
                binding.startedDot.setEnabled(true);
                binding.btnNextStatus.setText(FleteGlobals.getStatusTextPresentTense(STATUS_STARTED));
                binding.btnNextStatus.setTag(R.id.startedDot);
                break;
            case STATUS_STARTED:
                binding.startedDot.setChecked(true);
                binding.startedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                binding.loadedDot.setEnabled(true);
                binding.btnNextStatus.setText(FleteGlobals.getStatusTextPresentTense(STATUS_LOADED));
                binding.btnNextStatus.setTag(R.id.loadedDot);
                break;
            case STATUS_LOADED:
                binding.startedDot.setChecked(true);
                binding.startedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                binding.loadedLine.setBackgroundResource(R.drawable.horizontal_line_orange);
                binding.loadedDot.setChecked(true);
                binding.loadedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                binding.unloadedDot.setEnabled(true);
                binding.btnNextStatus.setText(FleteGlobals.getStatusTextPresentTense(STATUS_UNLOADED));
                binding.btnNextStatus.setTag(R.id.unloadedDot);
                break;
            case STATUS_UNLOADED:
                binding.startedDot.setChecked(true);
                binding.startedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                binding.loadedLine.setBackgroundResource(R.drawable.horizontal_line_orange);
                binding.loadedDot.setChecked(true);
                binding.loadedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                binding.unLoadedLine.setBackgroundResource(R.drawable.horizontal_line_orange);
                binding.unloadedDot.setChecked(true);
                binding.unloadedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                binding.completedDot.setEnabled(true);

                binding.btnNextStatus.setText(FleteGlobals.getStatusTextPresentTense(STATUS_COMPLETED));
                binding.btnNextStatus.setTag(R.id.completedDot);
                break;
            case STATUS_COMPLETED:
                binding.startedDot.setChecked(true);
                binding.startedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                binding.loadedLine.setBackgroundResource(R.drawable.horizontal_line_orange);
                binding.loadedDot.setChecked(true);
                binding.loadedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                binding.unLoadedLine.setBackgroundResource(R.drawable.horizontal_line_orange);
                binding.unloadedDot.setChecked(true);
                binding.unloadedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                binding.completedLine.setBackgroundResource(R.drawable.horizontal_line_orange);
                binding.completedDot.setChecked(true);
                binding.completedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                // More stops left: offer to start the next one
                int currentLocIndex = request.getRequestLocation().indexOf(currentLocation);
                if (request.getRequestLocation().size() > currentLocIndex + 1) {
                    binding.btnNextStatus.setText(FleteGlobals.getStatusTextPresentTense(STATUS_STARTED));
                    // With this tag, the next press runs the startedDot branch of
                    // confirmLocationStatusChange with isOn true.
                    binding.btnNextStatus.setTag(R.id.startedDot);
                } else {
                    binding.btnNextStatus.setVisibility(View.GONE);
                }
                break;
            // A canceled stop leaves every dot disabled and every line dotted, and turns the
            // cancel button into an inert label by removing its click listener.
            case STATUS_CANCELED:
                binding.startedDot.setEnabled(false);
                binding.loadedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
                binding.loadedDot.setEnabled(false);
                binding.unLoadedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
                binding.unloadedDot.setEnabled(false);
                binding.completedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
                binding.completedDot.setEnabled(false);
                binding.btnCancelTrip.setText(R.string.trip_cancelled);
                binding.btnCancelTrip.setOnClickListener(null);
                binding.btnCancelTrip.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_refuse_btn));
                binding.btnNextStatus.setVisibility(View.GONE);
                break;
            // An unknown status unchecks the last three dots and resets their lines; startedDot
            // keeps its checked state, and all dots stay disabled from the top of the method.
            default:
                binding.loadedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
                binding.loadedDot.setChecked(false);
                binding.unloadedDot.setChecked(false);
                binding.unLoadedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
                binding.completedDot.setChecked(false);
                binding.completedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
                break;
        }
    }

    /**
     * Maps the whole request's status onto the dots in the same way as showLocationStatus. The one
     * difference is that a completed request always hides the next-status button.
     */
    public void showRequestStatus(String status) {
        binding.startedDot.setEnabled(false);
        binding.loadedDot.setEnabled(false);
        binding.unloadedDot.setEnabled(false);
        binding.completedDot.setEnabled(false);
        switch (status) {
            case STATUS_PENDING:
                binding.startedDot.setEnabled(true);
                binding.btnNextStatus.setText(FleteGlobals.getStatusTextPresentTense(STATUS_STARTED));
                binding.btnNextStatus.setTag(R.id.startedDot);
                break;
            case STATUS_STARTED:
                binding.startedDot.setChecked(true);
                binding.startedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                binding.loadedDot.setEnabled(true);
                binding.btnNextStatus.setText(FleteGlobals.getStatusTextPresentTense(STATUS_LOADED));
                binding.btnNextStatus.setTag(R.id.loadedDot);
                break;
            case STATUS_LOADED:
                binding.startedDot.setChecked(true);
                binding.startedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                binding.loadedLine.setBackgroundResource(R.drawable.horizontal_line_orange);
                binding.loadedDot.setChecked(true);
                binding.loadedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                binding.unloadedDot.setEnabled(true);
                binding.btnNextStatus.setText(FleteGlobals.getStatusTextPresentTense(STATUS_UNLOADED));
                binding.btnNextStatus.setTag(R.id.unloadedDot);
                break;
            case STATUS_UNLOADED:
                binding.startedDot.setChecked(true);
                binding.startedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                binding.loadedLine.setBackgroundResource(R.drawable.horizontal_line_orange);
                binding.loadedDot.setChecked(true);
                binding.loadedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                binding.unLoadedLine.setBackgroundResource(R.drawable.horizontal_line_orange);
                binding.unloadedDot.setChecked(true);
                binding.unloadedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                binding.completedDot.setEnabled(true);
                binding.btnNextStatus.setText(FleteGlobals.getStatusTextPresentTense(STATUS_COMPLETED));
                binding.btnNextStatus.setTag(R.id.completedDot);
                break;
            case STATUS_COMPLETED:
                binding.startedDot.setChecked(true);
                binding.startedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                binding.loadedLine.setBackgroundResource(R.drawable.horizontal_line_orange);
                binding.loadedDot.setChecked(true);
                binding.loadedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                binding.unLoadedLine.setBackgroundResource(R.drawable.horizontal_line_orange);
                binding.unloadedDot.setChecked(true);
                binding.unloadedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                binding.completedLine.setBackgroundResource(R.drawable.horizontal_line_orange);
                binding.completedDot.setChecked(true);
                binding.completedDot.getThumbDrawable().setColorFilter(ContextCompat.getColor(TripDetailsActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                binding.btnNextStatus.setVisibility(View.GONE);
                break;
            case STATUS_CANCELED:
                binding.startedDot.setEnabled(false);
                binding.loadedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
                binding.loadedDot.setEnabled(false);
                binding.unLoadedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
                binding.unloadedDot.setEnabled(false);
                binding.completedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
                binding.completedDot.setEnabled(false);
                binding.btnCancelTrip.setText(R.string.trip_cancelled);
                binding.btnCancelTrip.setOnClickListener(null);
                binding.btnCancelTrip.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_refuse_btn));
                binding.btnNextStatus.setVisibility(View.GONE);
                break;
            default:
                binding.loadedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
                binding.loadedDot.setChecked(false);
                binding.unloadedDot.setChecked(false);
                binding.unLoadedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
                binding.completedDot.setChecked(false);
                binding.completedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
                break;
        }
    }

    /**
     * The route is requested by request id without a progress dialog. A reply refits the camera
     * and hands the response to ParserTask along with the map for drawing. On error nothing
     * happens, and the map keeps only its markers.
     */
    public final void fetchRoute() {
        FleteNetworkHelper.getInstanceWithoutDialog(this).getRoute(request.getId(), new ParsedRequestListener<String>() {
            @Override
            public void onResponse(String response) {
                fitCameraToMarkers();
                new ParserTask(map).execute(response);
            }

            @Override
            public void onError(ANError anError) {

            }
        });
    }

    // Builds the navigation URL through all stops and adds a numbered marker for each point
    public final void buildRouteAndMarkers() {
        // The URL is a list of lat,lng points joined by "+to:". For one location with start 1,2
        // and end 3,4, it ends in "daddr=1,2+to:3,4" and gets markers 1 and 2.
        routeUrl = new StringBuilder("https://maps.google.com/maps?daddr=");
        final List<RequestLocation> requestLocationList = request.getRequestLocation();
        markers = new ArrayList<>();
        int index = 0;
        int markerId = 1;
        // A null location list throws NullPointerException on size(). An empty list takes the else
        // branch, where the loop adds nothing, so markers stays empty.
        if (requestLocationList.size() == 1) {
            RequestLocation location = requestLocationList.get(0);
            routeUrl.append(location.getStartLatitude()).append(",").append(location.getStartLongitude()).append("+to:").append(location.getEndLatitude()).append(",").append(location.getEndLongitude());

            addMarker(markerId, location.getStartFullAddress(), location.getStartLatitude(), location.getStartLongitude());
            markerId++;
            addMarker(markerId, location.getEndFullAddress(), location.getEndLatitude(), location.getEndLongitude());
        } else {
            // With several stops, each stop's start becomes a waypoint and a marker, and only the
            // last stop's end is added after them. For three stops, the starts get markers 1, 2
            // and 3, and the last end gets 4.
            int lastIndex = requestLocationList.size() - 1;
            for (RequestLocation location : requestLocationList) {
                if (index == 0) {
                    routeUrl.append(location.getStartLatitude()).append(",").append(location.getStartLongitude());
                    addMarker(markerId, location.getStartFullAddress(), location.getStartLatitude(), location.getStartLongitude());
                } else {
                    routeUrl.append("+to:").append(location.getStartLatitude()).append(",").append(location.getStartLongitude());
                    addMarker(markerId, location.getStartFullAddress(), location.getStartLatitude(), location.getStartLongitude());
                    // The extra increment gives the final end point its own number; without it,
                    // the end marker would repeat the last start's number.
                    if (index == lastIndex) {
                        markerId++;
                        routeUrl.append("+to:").append(location.getEndLatitude()).append(",").append(location.getEndLongitude());
                        addMarker(markerId, location.getEndFullAddress(), location.getEndLatitude(), location.getEndLongitude());
                    }
                }
                // index decides first and last, while markerId is the label drawn on the icon;
                // both advance once per stop.
                index++;
                markerId++;
            }
        }

    }

    /**
     * The icon is drawn from marker_layout with the number as text. Latitude and longitude arrive
     * as strings, and Double.parseDouble throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    public final void addMarker(int markerId, String title, String latitude, String longitude) {
        BitmapDescriptor bitmapMarker = CommonUtils.getMarkerIconFromLayout(String.valueOf(markerId), R.layout.marker_layout, TripDetailsActivity.this);
        MarkerOptions op = new MarkerOptions();
        op.title(title);
        op.position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
        op.icon(bitmapMarker);
        Marker marker = map.addMarker(op);
        markers.add(marker);
    }

    public final void fitCameraToMarkers() {
        // LatLngBounds.Builder.build throws IllegalStateException when nothing was included, so an
        // empty markers list fails here.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : markers) {
            builder.include(marker.getPosition());
        }
        // 150 dp is converted to pixels, so the gap around the markers is the same physical size
        // on every screen density.
        int padding = CommonUtils.dpToPx(150);

        final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
        map.moveCamera(cameraUpdate);
    }


    /**
     * In picture-in-picture, the full layout rlMain is swapped for the compact clPip, and the
     * action bar is hidden. Leaving the mode swaps them back but does not reset inPipMode, which
     * only onStop clears.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        if (isInPictureInPictureMode) {
            hideActionBar();
            binding.rlMain.setVisibility(View.GONE);
            binding.clPip.setVisibility(View.VISIBLE);
            inPipMode = true;
        } else {
            showActionBar();
            binding.clPip.setVisibility(View.GONE);
            binding.rlMain.setVisibility(View.VISIBLE);
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    /**
     * Runs only for started or loaded requests on API 26 and above. The aspect ratio comes from
     * the decor view, so a 1080 by 2160 window gives 1:2. The platform rejects ratios outside its
     * allowed range, and a zero-sized view, with an exception. That exception, and a
     * NullPointerException while request is still unset, is caught and reported to Crashlytics
     * instead of crashing.
     */
    public final void enterPip() {
        try {
            if (request.getStatus().equals(STATUS_STARTED) || request.getStatus().equals(STATUS_LOADED)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int screenWidth = getWindow().getDecorView().getWidth();
                    int screenHeight = getWindow().getDecorView().getHeight();
                    Rational aspectRatio = new Rational(screenWidth, screenHeight);
                    PictureInPictureParams.Builder pictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                    pictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build();
                    enterPictureInPictureMode(pictureInPictureParamsBuilder.build());
                }
            }
        } catch (RuntimeException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed normally finishes this activity. When it was in picture-in-picture,
        // HomeActivity is started as well, so the user lands on the home screen.
        super.onBackPressed();
        if (inPipMode) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }


    public final void openNavigation() {
        // routeUrl is built only once the map is ready, by buildRouteAndMarkers. Until then a tap
        // does nothing.
        if (request == null || routeUrl == null)
            return;
        // ACTION_VIEW with a maps URL is handed to whichever installed app handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(routeUrl.toString()));
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNextStatus:
                // The button always moves forward, so isOn is passed as true, and the target comes
                // from the tag set by showLocationStatus or showRequestStatus.
                if (currentLocation != null)
                    confirmLocationStatusChange(binding.btnNextStatus, true);
                else
                    confirmRequestStatusChange(binding.btnNextStatus, true);
                break;
            case R.id.btnCancelTrip:
                confirmCancelTrip();
                break;
            case R.id.ivNavigate:
                openNavigation();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
        // Code-driven setChecked calls inside the guarded blocks are ignored here; only user
        // toggles reach the dialogs.
        if (!suppressListener) {
            if (previousTrip) {
                // CompoundButton does not notify its listener again for a setChecked made inside
                // its own listener callback, so this revert does not loop back into this method.
                compoundButton.setChecked(!isOn);
                binding.btnNextStatus.setVisibility(View.GONE);
            } else if (currentLocation != null) {
                confirmLocationStatusChange(compoundButton, isOn);
            } else {
                confirmRequestStatusChange(compoundButton, isOn);
            }
        }
    }

    public final void confirmLocationStatusChange(Button button, boolean isOn) {
        // The next-status button carries the target dot's id in its tag
        int tag = (button.getTag() != null) ? (int) button.getTag() : 0;
        boolean isSwitch = button instanceof CompoundButton;
        int id = (isSwitch) ? button.getId() : tag;
        // Switching a dot on targets that dot's status, and switching it off steps back one
        // status. For example, unchecking loadedDot targets started and unchecking startedDot
        // targets pending.
        switch (id) {
            case R.id.startedDot:
                if (isOn) {
                    // Starting a stop is refused while another trip is in progress.
                    Request workingTrip = AppController.getInstance().getWorkingTrip();
                    // Starting a stop is refused only when a different request is the working
                    // trip, as judged by Request.equals. The request-level version below refuses
                    // whenever any working trip exists.
                    if (workingTrip != null && !request.equals(workingTrip)) {
                        Toast.makeText(this, R.string.you_are_already_on_other_trip, Toast.LENGTH_SHORT).show();
                        if (isSwitch)
                            ((CompoundButton) button).setChecked(false);
                        return;
                    }
                    pendingStatusFromDot = STATUS_STARTED;
                } else
                    pendingStatusFromDot = STATUS_PENDING;
                break;
            case R.id.loadedDot:
                if (isOn)
                    pendingStatusFromDot = STATUS_LOADED;
                else
                    pendingStatusFromDot = STATUS_STARTED;
                break;
            case R.id.unloadedDot:
                if (isOn)
                    pendingStatusFromDot = STATUS_UNLOADED;
                else
                    pendingStatusFromDot = STATUS_LOADED;
                break;
            case R.id.completedDot:
                if (isOn)
                    pendingStatusFromDot = STATUS_COMPLETED;
                else
                    pendingStatusFromDot = STATUS_UNLOADED;
                break;
        }
        // The dialog cannot be dismissed by tapping outside, so the user must pick yes or no, and
        // a switch toggle is always either sent or reverted. Yes sends the stop's id and target
        // status, and LocationStatusListener, built with this activity, receives the reply.
        new AlertDialog.Builder(TripDetailsActivity.this)
                .setTitle(getString(R.string.change_status))
                .setMessage(getString(R.string.do_you_want_to_change_trip_to) + " " + FleteGlobals.getStatusText(pendingStatusFromDot))
                .setPositiveButton(getString(R.string.yes), (dialogInterface, i) ->
                        FleteNetworkHelper.getInstance(TripDetailsActivity.this).updateCommerceStatus(currentLocation.getId(), pendingStatusFromDot, new LocationStatusListener(this)))
                .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                    // The revert happens in a click callback, not inside the switch's listener, so
                    // without the flag it would trigger onCheckedChanged and open a second dialog.
                    suppressListener = true;
                    if (button instanceof SwitchCompat)
                        ((SwitchCompat) button).setChecked(!isOn);
                    suppressListener = false;
                    dialogInterface.dismiss();
                }).setCancelable(false).create().show();
    }


    /**
     * Unchecks all dots, clears their tint and redraws the lines dotted, all while the listener is
     * suppressed. Enabled states and the next-status button are left as they were.
     */
    public void resetDots() {
        suppressListener = true;
        binding.startedDot.setChecked(false);
        binding.startedDot.getThumbDrawable().clearColorFilter();
        binding.loadedDot.setChecked(false);
        binding.loadedDot.getThumbDrawable().clearColorFilter();
        binding.loadedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
        binding.unloadedDot.setChecked(false);
        binding.unloadedDot.getThumbDrawable().clearColorFilter();
        binding.unLoadedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
        binding.completedDot.setChecked(false);
        binding.completedDot.getThumbDrawable().clearColorFilter();
        binding.completedLine.setBackgroundResource(R.drawable.horizontal_line_dotted);
        suppressListener = false;
    }

    /**
     * Clears the working trip so a new trip can be started, stops location tracking, and opens
     * HomeActivity with the extra "navigation" set to the nav_my_moves id.
     */
    public final void endTrip() {
        AppController.getInstance().setWorkingTrip(null);
        AppController.getInstance().stopLocationTracking();
        finish();
        Intent intent = new Intent(TripDetailsActivity.this, HomeActivity.class);
        intent.putExtra("navigation", R.id.nav_my_moves);
        startActivity(intent);
    }

    /**
     * Cancelling applies to the whole request by id with STATUS_CANCELED, and CancelTripListener,
     * built with this activity, handles the reply. No switch is involved, so no does nothing but
     * dismiss, and the dialog stays cancelable.
     */
    public void confirmCancelTrip() {
        new AlertDialog.Builder(TripDetailsActivity.this)
                .setTitle(getString(R.string.cancel_trip))
                .setMessage(getString(R.string.are_you_sure))
                .setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> FleteNetworkHelper.getInstance(TripDetailsActivity.this).updateStatus(request.getId(), STATUS_CANCELED, new CancelTripListener(this)))
                .setNegativeButton(R.string.no, (dialogInterface, i) -> dialogInterface.dismiss()).create().show();
    }

    /**
     * Request-level twin of confirmLocationStatusChange: the same mapping from dot and on/off
     * state to status, but updateStatus is sent on the request id and RequestStatusListener
     * handles the reply. Here isSwitch tests for SwitchCompat rather than CompoundButton.
     */
    public final void confirmRequestStatusChange(Button button, boolean isOn) {
        int tag = (button.getTag() != null) ? (int) button.getTag() : 0;
        boolean isSwitch = button instanceof SwitchCompat;
        int id = (isSwitch) ? button.getId() : tag;
        switch (id) {
            case R.id.startedDot:
                if (isOn) {
                    // Any existing working trip blocks a start, including one equal to this
                    // request.
                    if (AppController.getInstance().getWorkingTrip() != null) {
                        Toast.makeText(this, R.string.you_are_already_on_other_trip, Toast.LENGTH_SHORT).show();
                        if (button instanceof CompoundButton)
                            ((CompoundButton) button).setChecked(false);
                        return;
                    }
                    pendingStatus = STATUS_STARTED;
                } else
                    pendingStatus = STATUS_PENDING;
                break;
            case R.id.loadedDot:
                if (isOn)
                    pendingStatus = STATUS_LOADED;
                else
                    pendingStatus = STATUS_STARTED;
                break;
            case R.id.unloadedDot:
                if (isOn)
                    pendingStatus = STATUS_UNLOADED;
                else
                    pendingStatus = STATUS_LOADED;
                break;
            case R.id.completedDot:
                if (isOn)
                    pendingStatus = STATUS_COMPLETED;
                else
                    pendingStatus = STATUS_UNLOADED;
                break;
        }
        // As in the per-stop dialog, it is not cancelable, so a toggled switch is either confirmed
        // to the server or reverted by no.
        new AlertDialog.Builder(TripDetailsActivity.this)
                .setTitle(getString(R.string.change_status))
                .setMessage(getString(R.string.do_you_want_to_change_trip_to) + " " + FleteGlobals.getStatusText(pendingStatus))
                .setPositiveButton(getString(R.string.yes), (dialogInterface, i) ->
                        FleteNetworkHelper.getInstance(TripDetailsActivity.this).updateStatus(request.getId(), pendingStatus, new RequestStatusListener(this)))
                .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                    // The flag keeps the revert from re-entering onCheckedChanged and opening the
                    // dialog again.
                    suppressListener = true;
                    if (button instanceof SwitchCompat)
                        ((SwitchCompat) button).setChecked(!isOn);
                    suppressListener = false;
                    dialogInterface.dismiss();
                }).setCancelable(false).create().show();
    }
}
