/*
 * Shows one transport request picked elsewhere and lets the driver act on it: chat, start the
 * trip, accept it, reject it or send a price quote. The request arrives as a sticky
 * EventRequestSelected; onRequestSelected stores it, binds it to the layout, wires the buttons and
 * only then asks for the map. onMapReady draws numbered stop markers, fits the camera to them and
 * fetches the route, whose JSON RouteTask parses for a distance and extra path points. The fields
 * request, map, markers, boundsBuilder and routeDistance are shared across these steps, so each
 * step relies on the ones before it having run.
 */
package com.go.flet.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.R;
import com.go.flet.adapters.LocationAdapter;
import com.go.flet.databinding.ActivityOpportunityDetailBinding;
import com.go.flet.databinding.LayoutBudgetDialogBinding;
import com.go.flet.eventbus.EventRequestRemoved;
import com.go.flet.eventbus.EventRequestSelected;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.fragments.WorkaroundMapFragment;
import com.go.flet.listeners.AcceptCommerceListener;
import com.go.flet.listeners.StartTripListener;
import com.go.flet.models.Request;
import com.go.flet.models.RequestImagesItem;
import com.go.flet.models.RequestLocation;
import com.go.flet.models.SuccessResponse;
import com.go.flet.models.User;
import com.go.flet.models.VehicleCapacity;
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
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpportunityDetailActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback {
    public ActivityOpportunityDetailBinding binding;
    public Request request;
    public User currentUser;
    public GoogleMap map;
    public KProgressHUD progressHud;
    /**
     * Distance read from the route JSON, in whatever unit its "value" field uses; written only by
     * RouteTask.onPostExecute and read by showBudgetDialog to decide whether a suggested price is
     * shown.
     */
    public int routeDistance;
    /**
     * This class only reads this flag: when it is true, the finish button also opens HomeActivity
     * on the my-moves tab before closing this screen.
     */
    public boolean shouldGoHome;
    /**
     * Taken from the "previous" intent extra; when true, onRequestSelected hides the action
     * buttons and shows the screen as trip details.
     */
    public boolean isPrevious;

    /**
     * One builder shared by marker fitting and RouteTask and never reset, so each build covers
     * every point included so far: markers plus any route path points.
     */
    public LatLngBounds.Builder boundsBuilder;
    /**
     * Recreated by addLocationMarkers and filled by addMarker; fitCameraToMarkers walks it, so it
     * must run after the markers are added.
     */
    public List<Marker> markers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOpportunityDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar(R.string.opportunity);

        currentUser = AppController.getLoggedInUser();
        boundsBuilder = new LatLngBounds.Builder();

        setupBottomSheet();

        if (getIntent().hasExtra("previous")) {
            isPrevious = getIntent().getBooleanExtra("previous", false);
        }

        binding.btnChat.setOnClickListener(this);
    }

    public final void setupBottomSheet() {
        // The sheet opens half expanded, so the FAB starts anchored to its top edge.
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(binding.rlOpportunityDetails);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // detach FAB from bottom sheet to stick at bottom when bottom sheet is hidden
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
                    params.setAnchorId(View.NO_ID);
                    params.gravity = Gravity.END | Gravity.BOTTOM;
                    binding.fab.setLayoutParams(params);
                } else {
                    // attach FAB back to bottom sheet
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
                    params.setAnchorId(R.id.rlOpportunityDetails);
                    params.anchorGravity = Gravity.END | Gravity.TOP;
                    binding.fab.setLayoutParams(params);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.i("SLIDING", "onSlide: " + slideOffset);
                // For positive offsets the FAB shrinks as the sheet rises: an offset of 0.25 gives
                // scale 0.75, and a fully expanded sheet (1.0) gives scale 0. Offsets at or below
                // zero are ignored, so the last scale stays. A duration of 0 applies the scale at
                // once.
                if (slideOffset > 0) {
                    binding.fab.animate().scaleX(1 - slideOffset).scaleY(1 - slideOffset).setDuration(0).start();
                }
            }
        });

        // Tapping the FAB collapses a fully expanded sheet; from any other state, including half
        // expanded or hidden, it expands the sheet fully.
        binding.fab.setOnClickListener(view -> {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Sticky delivery means the event posted by the list screen before this activity starts still
     * reaches it once subscribed. Everything that reads request, including the chat button and the
     * map callback, relies on this having run first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRequestSelected(EventRequestSelected event) {
        request = event.getRequest();
        binding.setRequest(request);

        LocationAdapter adapter = new LocationAdapter(request.getRequestLocation(), this, null);
        binding.rvLocations.setAdapter(adapter);

        RequestImageAdapter requestImageAdapter = new RequestImageAdapter();
        binding.rvImages.setAdapter(requestImageAdapter);

        // For a past trip, the button row is hidden and the title changed; no trip buttons get
        // listeners in this branch.
        if (isPrevious) {
            binding.llButtons.setVisibility(View.GONE);
            setTitle(getString(R.string.trip_details));
        } else {
            // apply listeners on buttons
            if (request.getRequestFleters() != null && request.getRequestFleters().getUser().getId().equals(currentUser.getId())) {
                binding.btnStartTrip.setVisibility(View.VISIBLE);
                binding.btnStartTrip.setOnClickListener(this);
            }
        }

        // Accept, reject, send budget and finish are wired only for an unassigned request; for an
        // assigned one those buttons have no click listener.
        if (request.getRequestFleters() == null) {
            binding.btnStartTrip.setVisibility(View.GONE);
            binding.btnAcceptTrip.setOnClickListener(this);
            binding.btnReject.setOnClickListener(this);
            binding.btnSendBudget.setOnClickListener(this);
            binding.btnFinish.setOnClickListener(this);
        }

        // The map is requested only after request is set, because onMapReady reads its locations
        // straight away.
        WorkaroundMapFragment mapFragment =
                (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
            // While the map is being touched, the enclosing scroll view is told not to steal the
            // gesture, so panning the map does not scroll the page.
            mapFragment.setListener(() -> binding.scrollView.requestDisallowInterceptTouchEvent(true));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnChat:
                startActivity(new Intent(this, ChatActivity.class).putExtra("user", request.getUser().toString()));
                break;
            case R.id.btnStartTrip:
                // Only one trip may run at a time: if the app already holds a working trip, a
                // toast is shown and no dialog opens.
                if (AppController.getInstance().getWorkingTrip() != null) {
                    Toast.makeText(this, R.string.you_are_already_on_other_trip, Toast.LENGTH_SHORT).show();
                    return;
                }
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.start_trip))
                        .setMessage(R.string.are_you_sure_start_trip)
                        .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                            // After confirmation, the request's status is set to STATUS_STARTED;
                            // StartTripListener handles the server's answer.
                            FleteNetworkHelper.getInstance(OpportunityDetailActivity.this)
                                    .updateStatus(request.getId(), TripDetailsActivity.STATUS_STARTED, new StartTripListener(this));
                        })
                        .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss()).create().show();
                break;
            case R.id.btnAcceptTrip:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.accept_work)
                        .setMessage(R.string.are_you_sure_want_to_accept_this_work)
                        .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                            // Accepting is a separate call from starting; AcceptCommerceListener
                            // handles its result.
                            FleteNetworkHelper.getInstance(OpportunityDetailActivity.this)
                                    .acceptCommerce(request.getId(), new AcceptCommerceListener(this));
                        })
                        .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss()).create().show();
                break;
            case R.id.btnReject:
                // Rejecting makes no server call; it only leaves the screen.
                onBackPressed();
                break;
            case R.id.btnSendBudget:
                showBudgetDialog();
                break;
            case R.id.btnFinish:
                if (shouldGoHome) {
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("navigation", R.id.nav_my_moves);
                    startActivity(intent);
                }
                onBackPressed();
                break;
        }
    }

    public final void showBudgetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutBudgetDialogBinding dialogBinding = LayoutBudgetDialogBinding.inflate(getLayoutInflater());

        VehicleCapacity vehicleCapacity = request.getVehicleCapacity();
        // routeDistance holds the distance value stored by RouteTask, and it stays 0 until
        // that task finishes. approxBudget is divided by 1000 and multiplied by it. For example,
        // approxBudget "1500" and distance 12000 give 1.5 × 12000 = 18000. A minimumBudget of
        // "20000" would raise that to 20000. parseDouble throws if either string is null or not
        // numeric.
        if (routeDistance > 0) {
            double kmPrice = Double.parseDouble(request.getVehicleCapacity().getApproxBudget()) / 1000.0d;
            double suggestedFee = kmPrice * routeDistance;
            if (vehicleCapacity.getMinimumBudget() != null) {
                double min = Double.parseDouble(vehicleCapacity.getMinimumBudget());
                if (suggestedFee < min)
                    suggestedFee = min;
            }
            // "%.0f" rounds to a whole number, so 18000.4 shows as 18000, followed by the currency
            // symbol and the "approx" label.
            dialogBinding.tvSuggestedBudget.setText(getString(R.string.currency_symbol) + String.format("%.0f", suggestedFee) + " " + getString(R.string.approx));
        } else {
            dialogBinding.textView1.setVisibility(View.GONE);
            dialogBinding.tvSuggestedBudget.setVisibility(View.GONE);
        }

        builder.setView(dialogBinding.getRoot())
                .setPositiveButton(R.string.send_budget, (dialog, which) -> {
                    // The amount is sent as the raw text typed, without being parsed into a number
                    // here.
                    if (TextUtils.isEmpty(dialogBinding.etBudgetAmount.getText().toString())) {
                        dialogBinding.etBudgetAmount.setError(getString(R.string.enter_amount));
                        return;
                    }
                    sendBudget(dialogBinding.etBudgetAmount.getText().toString());
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * One route response feeds two background tasks: RouteTask reads the distance and path bounds,
     * and ParserTask gets the map to draw on. RouteTask is executed first. On an error nothing
     * happens, so routeDistance stays 0 and no suggested price is shown.
     */
    public final void loadRoute() {
        FleteNetworkHelper.getInstanceWithoutDialog(this).getRoute(request.getId(), new ParsedRequestListener<String>() {
            @Override
            public void onResponse(String response) {
                ParserTask parserTask = new ParserTask(map);
                RouteTask routeTask = new RouteTask();
                routeTask.execute(response);
                parserTask.execute(response);
            }

            @Override
            public void onError(ANError anError) {

            }
        });
    }

    /**
     * Numbers the stops in order. A single leg gives start 1 and end 2. For several legs, every
     * leg's start gets the next number and only the last leg's end is added, so three legs give
     * starts 1, 2, 3 and end 4. An empty list adds no markers.
     */
    public final void addLocationMarkers() {
        List<RequestLocation> locations = request.getRequestLocation();
        markers = new ArrayList<>();
        if (locations.size() == 1) {
            RequestLocation location = locations.get(0);
            addMarker(1, location.getStartFullAddress(), location.getStartLatitude(), location.getStartLongitude());
            addMarker(2, location.getEndFullAddress(), location.getEndLatitude(), location.getEndLongitude());
        } else {
            int lastPos = locations.size() - 1;
            int index = 0, markerNumber = 1;
            for (RequestLocation location : locations) {
                if (index == 0) {
                    addMarker(markerNumber, location.getStartFullAddress(), location.getStartLatitude(), location.getStartLongitude());
                    markerNumber++;
                } else {
                    addMarker(markerNumber, location.getStartFullAddress(), location.getStartLatitude(), location.getStartLongitude());
                    markerNumber++;
                    if (index == lastPos) {
                        addMarker(markerNumber, location.getEndFullAddress(), location.getEndLatitude(), location.getEndLongitude());
                        markerNumber++;
                    }
                }

                index++;
            }
        }
    }

    /**
     * The marker icon is drawn from a layout showing the number. Coordinates arrive as strings and
     * parseDouble throws on null or non-numeric text. map and markers must already be set.
     */
    public final void addMarker(int markerNumber, String locationAddress, String latitude, String longitude) {
        BitmapDescriptor icon = CommonUtils.getMarkerIconFromLayout(String.valueOf(markerNumber), R.layout.marker_layout, OpportunityDetailActivity.this);
        MarkerOptions options = new MarkerOptions()
                .title(locationAddress)
                .position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)))
                .icon(icon);
        Marker marker = map.addMarker(options);
        markers.add(marker);
    }

    /**
     * Adds the marker positions to the shared builder, which may already hold route path points,
     * and moves the camera to show all of them with 100 dp of padding converted to pixels. It runs
     * twice: once from onMapReady and again after RouteTask, when the path points are included
     * too.
     */
    public final void fitCameraToMarkers() {
        for (Marker marker : markers) {
            boundsBuilder.include(marker.getPosition());
        }

        int padding = CommonUtils.dpToPx(100);
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding);
        map.moveCamera(cu);
    }

    /**
     * On a success status, the details sheet, FAB and buttons are hidden and the success panel is
     * shown. A sticky EventRequestRemoved is then posted so the list screen drops this request. A
     * false status changes nothing.
     */
    public final void sendBudget(String amount) {
        FleteNetworkHelper.getInstance(this).sendBudget(request.getId(), amount, new ParsedRequestListener<SuccessResponse>() {
            @Override
            public void onResponse(SuccessResponse response) {
                if (response.isStatus()) {
                    binding.rlOpportunityDetails.setVisibility(View.GONE);
                    binding.fab.setVisibility(View.GONE);
                    binding.llButtons.setVisibility(View.GONE);
                    binding.rlBudgetSuccess.setVisibility(View.VISIBLE);
                    GlobalBus.getBus().postSticky(new EventRequestRemoved(request));
                }
            }

            @Override
            public void onError(ANError anError) {
                // Code 421 shows an account verification warning; every other error is ignored
                // without any message.
                if (anError.getErrorCode() == 421) {
                    SweetAlertDialog alertDialog = new SweetAlertDialog(OpportunityDetailActivity.this, SweetAlertDialog.WARNING_TYPE);
                    alertDialog.setTitleText(getString(R.string.verify_your_account))
                            .setContentText(getString(R.string.you_need_to_verify_your_account))
                            .setConfirmButton(getString(R.string.ok), dialog -> dialog.dismiss())
                            .show();
                }
            }
        });
    }

    /**
     * Order matters: markers must exist before the camera is fitted, and the route is fetched
     * last.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        addLocationMarkers();
        fitCameraToMarkers();
        loadRoute();
    }

    /**
     * onPreExecute shows the progress HUD on the main thread and stores it in the activity field;
     * onPostExecute, also on the main thread, refits the camera, stores the distance and dismisses
     * that same HUD.
     */
    public class RouteTask extends AsyncTask<String, Integer, Integer> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressHud = KProgressHUD.create(OpportunityDetailActivity.this);
            progressHud.show();
        }

        @Override
        public Integer doInBackground(String... jsonData) {

            JSONObject jObject;
            JSONObject jLeg;
            // The fallback of 1 means a failed parse still sets routeDistance to 1, not 0. A
            // suggested budget is therefore still shown, for example 1.5 × 1 raised to the minimum
            // if one is set.
            int distance = 1;
            try {
                jObject = new JSONObject(jsonData[0]);
                try {
                    // Only the first route's first leg is read, so distance is that leg's "value"
                    // alone.
                    JSONArray jRoutes = jObject.getJSONArray("routes");
                    JSONObject jRoute = (JSONObject) jRoutes.get(0);
                    JSONArray jLegs = jRoute.getJSONArray("legs");
                    jLeg = (JSONObject) jLegs.get(0);
                    JSONObject jDistance = jLeg.getJSONObject("distance");
                    // Path points are added to the shared bounds so that the second camera fit
                    // covers the drawn route as well as the stops.
                    if (jRoute.has("overview_path")) {
                        JSONArray jOverviewPath = jRoute.getJSONArray("overview_path");
                        for (int l = 0; l < jOverviewPath.length(); l++) {
                            JSONObject jOrigin = jOverviewPath.getJSONObject(l);
                            LatLng origin = new LatLng(jOrigin.getDouble("lat"), jOrigin.getDouble("lng"));
                            boundsBuilder.include(origin);
                        }
                    }
                    // Distance is assigned last, so any throw before it keeps the fallback, even
                    // if some path points were already added to the bounds.
                    distance = jDistance.getInt("value");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Log.d("ParserTask", e.toString());
            }
            return distance;
        }

        @Override
        public void onPostExecute(Integer distance) {
            fitCameraToMarkers();
            routeDistance = distance;
            progressHud.dismiss();
        }
    }

    /**
     * Reads request's image list on every call rather than holding a copy; a null list counts as
     * zero items.
     */
    public class RequestImageAdapter extends RecyclerView.Adapter<RequestImageAdapter.ImageViewHolder> {

        @Override
        @NonNull
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_request_image, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            RequestImagesItem imagesItem = request.getRequestImages().get(position);
            String url = imagesItem.getUrl();
            Picasso.get().load(url).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(holder.imageView);

            // Tapping an image opens a full-screen viewer over the whole image list, starting at
            // the tapped position; each image loads with the same placeholder used while loading
            // and on error.
            holder.itemView.setOnClickListener(view -> new StfalconImageViewer.Builder<RequestImagesItem>(OpportunityDetailActivity.this, request.getRequestImages(), (imageView, image) -> {
                Picasso.get().load(image.getUrl()).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(imageView);
            }).withStartPosition(position).show());
        }

        @Override
        public int getItemCount() {
            return request.getRequestImages() != null ? request.getRequestImages().size() : 0;
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.ivRequestImage);
            }
        }
    }
}
