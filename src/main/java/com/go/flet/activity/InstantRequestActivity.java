/*
 * Shows an incoming instant trip to the fleter with a looping alert sound, vibration, a map of the
 * stops and route, and accept and reject buttons. A sticky bus event supplies the request, which
 * the binding, adapters, map callback, route loading and Firestore listener all read. A snapshot
 * listener on the fleter's on-duty document drives the countdown on the accept button, and it
 * closes the screen once the request fields are gone. Accepting writes isAccepted to that document
 * and starts the chain AcceptInstantListener, ViewRequestListener, UpdateStatusListener, which
 * ends in showTripDetails; rejecting writes the flag and closes. Markers and route points collect
 * in one shared bounds builder that fitCameraToMarkers reads.
 */
package com.go.flet.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.R;
import com.go.flet.adapters.LocationAdapter;
import com.go.flet.databinding.ActivityInstantRequestBinding;
import com.go.flet.eventbus.EventInstantRequestReceived;
import com.go.flet.eventbus.EventRequestSelected;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.fragments.WorkaroundMapFragment;
import com.go.flet.models.Request;
import com.go.flet.models.RequestImagesItem;
import com.go.flet.models.RequestLocation;
import com.go.flet.utils.CommonUtils;
import com.go.flet.utils.ParserTask;
import com.go.flet.web.FleteNetworkHelper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstantRequestActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback {
    /**
     * Set by onInstantRequestReceived; onMapReady, loadRoute, the accept call and the image
     * adapter all read it afterwards.
     */
    public Request request;
    public ActivityInstantRequestBinding binding;
    public MediaPlayer alertPlayer;
    public Vibrator vibrator;
    /**
     * The logged-in fleter's document in onDutyFleters, set in the event handler and written by
     * the timer and by respondToRequest.
     */
    public DocumentReference requestDocument;
    public ListenerRegistration requestListener;
    public GoogleMap map;
    public KProgressHUD progressHud;
    /**
     * Never reset, so each fit covers every marker and route point added so far, from both the
     * main and the background thread.
     */
    public LatLngBounds.Builder boundsBuilder;
    /**
     * Static, so it is shared by every instance; each snapshot cancels the running timer before it
     * starts a new one.
     */
    public static CountDownTimer timer;
    /**
     * Rebuilt by addLocationMarkers; it is null until then, so fitCameraToMarkers must run after
     * it.
     */
    public List<Marker> markers;
    /**
     * Set on accept, so that the document's request fields being cleared while the accept chain
     * runs does not close the screen.
     */
    public boolean accepted;

    /**
     * Nulling the player stops the completion listener from restarting it; a second call finds it
     * null and only cancels the vibrator again.
     */
    public final void stopAlerts() {
        if (alertPlayer != null) {
            alertPlayer.stop();
            alertPlayer.release();
            alertPlayer = null;
        }

        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Adds the markers to the shared builder before building, so a fit after the route task also
     * keeps the route points in view; build needs at least one point included.
     */
    public final void fitCameraToMarkers() {
        for (Marker marker : this.markers) {
            boundsBuilder.include(marker.getPosition());
        }

        int padding = CommonUtils.dpToPx(100); // offset from edges of the map in pixels

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding);
        map.moveCamera(cameraUpdate);
    }

    /**
     * Android waveform timings alternate off and on, starting with off, and the repeat index 1
     * loops from the second entry: after a first 2 s pause it vibrates 1 s in every 3 s until
     * cancel() is called.
     */
    public final void startVibration() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // API 26 and later take a VibrationEffect; older versions use the long-array overload
            // with the same pattern and repeat index.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(new long[]{2000, 1000, 2000, 1000, 2000, 1000, 2000}, 1));
            } else {
                vibrator.vibrate(new long[]{2000, 1000, 2000, 1000, 2000, 1000, 2000}, 1);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAcceptTrip: {

                respondToRequest(true);
                break;
            }
            case R.id.btnRejectTrip: {
                respondToRequest(false);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInstantRequestBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setupActionBar(R.string.opportunity);
        // Created before any marker or route point is added, since both add to it.
        boundsBuilder = new LatLngBounds.Builder();
        setupBottomSheet();
        alertPlayer = MediaPlayer.create(this, R.raw.alert);
        startVibration();

        // Restarting on completion loops the sound; once stopAlerts nulls the field, playback
        // stops for good.
        alertPlayer.setOnCompletionListener(mp -> {
            if (alertPlayer != null) alertPlayer.start();
        });
        alertPlayer.start();

        WorkaroundMapFragment mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);

            // requestDisallowInterceptTouchEvent(true) keeps the scroll view from taking the
            // current touch stream, so the gesture goes to the map instead of scrolling the page.
            mapFragment.setListener(() -> {
                binding.scrollView.requestDisallowInterceptTouchEvent(true);
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops sound and vibration and detaches the snapshot listener, so no snapshot reaches
        // this screen after it is destroyed.
        stopAlerts();
        if (requestListener != null) {
            requestListener.remove();
        }
    }

    /**
     * Sticky, so an event posted before this subscriber registers is still delivered when it does,
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onInstantRequestReceived(EventInstantRequestReceived event) {
        this.request = event.getRequest();
        binding.setRequest(request);

        LocationAdapter adapter = new LocationAdapter(request.getRequestLocation(), this, null);
        binding.rvLocations.setAdapter(adapter);

        RequestImageAdapter imageAdapter = new RequestImageAdapter();
        binding.rvImages.setAdapter(imageAdapter);

        // Add onClickListeners to buttons
        binding.btnAcceptTrip.setOnClickListener(this);
        binding.btnRejectTrip.setOnClickListener(this);

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // Firestore accepts other settings only before the instance is first used. A call after
        // that throws.
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().setPersistenceEnabled(false).build();
        try {
            firestore.setFirestoreSettings(settings);
        } catch (IllegalStateException e) {
            // Already used, by the duty service or an earlier request: its settings stay.
        }
        // One document per fleter, keyed by the logged-in user's id.
        requestDocument = firestore.collection("onDutyFleters").document(AppController.getLoggedInUser().getId());
        // A later request event replaces the listener, and onDestroy removes it.
        if (requestListener != null) {
            requestListener.remove();
        }
        requestListener = requestDocument.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                // A null snapshot (the error case) or a missing document leaves the screen
                // unchanged.
                if (snapshot != null && snapshot.exists()) {
                    String id = snapshot.getString("request");
                    Long finished = snapshot.getLong("millisUntilFinished");
                    // The offer has ended: no request id or no remaining time. The notification
                    // goes away and, unless accept was pressed, so does the screen.
                    if (TextUtils.isEmpty(id) || finished == null) {
                        // Dismiss notification
                        NotificationManager notificationManager = (NotificationManager) InstantRequestActivity.this.getSystemService(NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancel(81);
                        }

                        if (!accepted) {
                            // Finish activity
                            closeScreen();
                        }

                    } else {
                        // Each snapshot with both fields restarts a 2 s timer. If no further
                        // snapshot arrives in time, onFinish deletes both fields, and the listener
                        // then sees that as the ended case above.
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new CountDownTimer(2000, 1000) {
                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                Map<String, Object> updates = new HashMap<>();
                                updates.put("request", FieldValue.delete());
                                updates.put("millisUntilFinished", FieldValue.delete());
                                // A merge write removes only these two fields and leaves
                                // isAccepted and any other fields in place.
                                requestDocument.set(updates, SetOptions.merge());
                            }
                        };
                        timer.start();

                        // Update accept button to reflect countdown
                        DecimalFormat formatter = new DecimalFormat("00");
                        // Whole seconds padded to two digits: 45000 ms gives "00:45", 7800 ms
                        // gives "00:07", and 125000 ms gives "00:125".
                        String acceptText = getString(R.string.accept) + " " + "00:" + formatter.format(finished / 1000);
                        binding.btnAcceptTrip.setText(acceptText);
                    }

                }
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Reads the request field, so it relies on the event having been delivered before the map
        // is ready.
        this.map = googleMap;
        addLocationMarkers();
        fitCameraToMarkers();
        // Load initial route overview
        loadRoute();
    }

    public final void loadRoute() {
        // Fetches the route JSON by request id and hands the same string to two tasks: one draws
        // the route on the map, and the other adds its points to the bounds and fits the camera
        // again.
        FleteNetworkHelper.getInstanceWithoutDialog(this).getRoute(this.request.getId(), new ParsedRequestListener<String>() {
            @Override
            public void onResponse(String result) {
                ParserTask parserTask = new ParserTask(map);
                RouteDistanceTask distanceTask = new RouteDistanceTask();
                distanceTask.execute(result);
                // Call the ParserTask to get the list of HashMaps
                parserTask.execute(result);
            }

            @Override
            public void onError(ANError anError) {

            }
        });
    }

    public void closeScreen() {
        finish();
    }

    public final void setupBottomSheet() {
        final BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from(binding.rlOpportunityDetails);
        // Starts half expanded, so both the map and part of the details are visible.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);

        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                //Adjust FAB position
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
                    params.setAnchorId(View.NO_ID);
                    params.gravity = GravityCompat.END | Gravity.BOTTOM;
                    binding.fab.setLayoutParams(params);
                } else {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
                    params.setAnchorId(R.id.rlOpportunityDetails);
                    params.anchorGravity = GravityCompat.END | Gravity.TOP;
                    binding.fab.setLayoutParams(params);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.i("SLIDING", "onSlide: " + slideOffset);
                // Offsets above zero run from collapsed to expanded: 0.25 gives scale 0.75, and
                // fully expanded (1) shrinks the FAB to nothing. Negative offsets, between hidden
                // and collapsed, leave the scale as it was.
                if (slideOffset > 0) {
                    float scale = 1 - slideOffset;
                    binding.fab.animate().scaleX(scale).scaleY(scale).setDuration(0).start();
                }
            }
        });

        binding.fab.setOnClickListener(v -> {
            // Only the expanded state collapses; half-expanded and collapsed both expand.
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * The isAccepted flag is merged into the on-duty document and the alerts stop before any
     * network call, so the choice is recorded whatever the API later answers.
     */
    public void respondToRequest(boolean accept) {
        Map<String, Object> updates = new HashMap<>();
        updates.put("isAccepted", accept);
        requestDocument.set(updates, SetOptions.merge());
        stopAlerts();

        if (accept) {
            // Set before the API call, so a snapshot that clears the request while the chain runs
            // does not close the screen.
            accepted = true;
            // Accept the request through the API
            FleteNetworkHelper.getInstance(this).acceptInstant(this.request.getId(), new AcceptInstantListener(this));
        } else {
            //Ignore
            closeScreen();
        }
    }

    /**
     * Opens the home screen on the moves page, then trip details on top of it. The sticky event is
     * posted before TripDetailsActivity starts, so it is waiting when that screen subscribes.
     * Finishing this screen last leaves trip details over the moves list.
     */
    public final void showTripDetails(Request startedRequest) {
        //Lauch my moves
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("navigation", R.id.nav_my_moves);
        startActivity(intent);
        //Launch trip details
        GlobalBus.getBus().postSticky(new EventRequestSelected(startedRequest));
        startActivity(new Intent(InstantRequestActivity.this, TripDetailsActivity.class));
        closeScreen();
    }

    /**
     * Numbers markers along the trip. One location gives 1 at its start and 2 at its end. Three
     * locations give 1, 2 and 3 at each start, and 4 at the last one's end. An empty list takes
     * the loop branch and adds no markers.
     */
    public final void addLocationMarkers() {
        List<RequestLocation> locations = this.request.getRequestLocation();
        markers = new ArrayList<>();
        int index = 0;
        int markerNumber = 1;
        if (locations.size() == 1) {
            // Single location: mark its start and its end
            RequestLocation currentLocation = locations.get(index);
            addMarker(markerNumber, currentLocation.getStartFullAddress(), currentLocation.getStartLatitude(), currentLocation.getStartLongitude());
            addMarker(markerNumber + 1, currentLocation.getEndFullAddress(), currentLocation.getEndLatitude(), currentLocation.getEndLongitude());
        } else {
            int lastPositionIndex = locations.size() - 1;
            for (RequestLocation currentLocation : locations) {
                if (index == 0) {
                    // First location: mark its start
                    addMarker(markerNumber, currentLocation.getStartFullAddress(), currentLocation.getStartLatitude(), currentLocation.getStartLongitude());
                    index++;
                    markerNumber++;
                    continue;
                }
                // Mark the start of each further location, and the end of the last one
                addMarker(markerNumber++, currentLocation.getStartFullAddress(), currentLocation.getStartLatitude(), currentLocation.getStartLongitude());
                // markerNumber has already been advanced by the post-increment above, so the end
                // marker gets the next number.
                if (index == lastPositionIndex) {
                    addMarker(markerNumber, currentLocation.getEndFullAddress(), currentLocation.getEndLatitude(), currentLocation.getEndLongitude());
                }

                index++;
            }
        }

    }

    /**
     * The map and the markers list must already exist. The coordinates arrive as strings, and a
     * null or non-numeric value makes parseDouble throw.
     */
    public final void addMarker(int number, String title, String lat, String lng) {
        BitmapDescriptor icon = CommonUtils.getMarkerIconFromLayout(String.valueOf(number), R.layout.marker_layout, this);

        MarkerOptions options = new MarkerOptions();
        options.title(title);
        options.position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        options.icon(icon);
        Marker marker = map.addMarker(options);
        markers.add(marker);
    }

    /**
     * Shows a progress HUD, then parses the route off the main thread and adds its overview points
     * to the shared bounds. Back on the main thread it fits the camera and dismisses the HUD. It
     * returns the first leg's distance value, or 1 on any parse failure; onPostExecute does not
     * use the result.
     */
    public class RouteDistanceTask extends AsyncTask<String, Integer, Integer> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressHud = KProgressHUD.create(InstantRequestActivity.this);
            progressHud.show();
        }

        @Override
        public Integer doInBackground(String... params) {
            JSONObject jObject;
            try {
                jObject = new JSONObject(params[0]);
                JSONObject distance = null;

                try {
                    JSONArray routes = jObject.getJSONArray("routes");
                    // Only the first route and its first leg are read.
                    distance = ((JSONObject) ((JSONObject) routes.get(0)).getJSONArray("legs").get(0)).getJSONObject("distance");

                    // Each overview point is an object with lat and lng, and every one is added to
                    // the bounds, so the camera shows the whole path.
                    JSONArray overview = ((JSONObject) routes.get(0)).getJSONArray("overview_path");
                    for (int j = 0; j < overview.length(); j++) {
                        JSONObject point = overview.getJSONObject(j);
                        double lat = point.getDouble("lat");
                        double lng = point.getDouble("lng");
                        LatLng position = new LatLng(lat, lng);
                        boundsBuilder.include(position);
                    }
                    return distance.getInt("value");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ignored) {

                }


            } catch (Exception e) {
                Log.d("ParserTask", e.toString());
            }
            return 1;
        }

        @Override
        public void onPostExecute(Integer result) {
            // Runs after a failure too, so the HUD is always dismissed and the camera is fitted to
            // the markers and whatever points were added.
            fitCameraToMarkers();
            progressHud.dismiss();
        }
    }

    /**
     * Reads request's image list each time it is called, so its rows follow the current request
     * field; a null list counts as zero rows.
     */
    public class RequestImageAdapter extends RecyclerView.Adapter<RequestImageAdapter.RequestImageViewHolder> {
        public class RequestImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public RequestImageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.ivRequestImage);
            }
        }

        @Override
        public int getItemCount() {
            return request.getRequestImages() != null ? request.getRequestImages().size() : 0;
        }

        @NonNull
        @Override
        public RequestImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_request_image, parent, false);
            return new RequestImageViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RequestImageViewHolder holder, final int position) {
            RequestImagesItem item = request.getRequestImages().get(position);
            // The placeholder is shown while loading and again if loading fails.
            Picasso.get().load(item.getUrl())
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(holder.imageView);

            // Tapping a row opens a full-screen viewer over all of the request's images, starting
            // at the tapped one and loading each by URL with the same placeholder.
            holder.itemView.setOnClickListener(view -> new StfalconImageViewer.Builder<>(InstantRequestActivity.this, request.getRequestImages(), (imageView, image) -> {
                Picasso.get().load(image.getUrl()).placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder).into(imageView);
            }).withStartPosition(position).show());
        }
    }
}
