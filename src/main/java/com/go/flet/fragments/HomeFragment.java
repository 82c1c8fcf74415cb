/*
 * Home screen. When the view is created, it checks both location permissions: if both are granted
 * it sends the last known location to the server, otherwise it asks for them. It then wires the
 * search button and shows the working trip. showWorkingTrip runs in onCreateView and again on
 * every onResume, so a trip started or finished elsewhere shows when the user returns. The trip
 * card is bound only when the working trip is assigned to the logged-in user; otherwise the bound
 * request is cleared.
 */
package com.go.flet.fragments;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.go.flet.AppController;
import com.go.flet.R;
import com.go.flet.activity.HomeActivity;
import com.go.flet.activity.OpportunityListActivity;
import com.go.flet.activity.TripDetailsActivity;
import com.go.flet.adapters.LocationAdapter;
import com.go.flet.databinding.FragmentHomeBinding;
import com.go.flet.eventbus.EventRequestSelected;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.web.FleteNetworkHelper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    public FragmentHomeBinding binding;
    public FusedLocationProviderClient locationClient;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnStartSearch) {
            startActivity(new Intent(getActivity(), OpportunityListActivity.class));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        //Always check if the permissions has already been granted or not.
        if (ContextCompat.checkSelfPermission(requireActivity(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireActivity(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // The last location can be null when the device has no recorded fix; then nothing is
            // sent. The helper takes longitude first, then latitude, then altitude.
            locationClient.getLastLocation()
                    .addOnSuccessListener(requireActivity(), location -> {
                        //Send the last known location to the server
                        if (location != null) {
                            FleteNetworkHelper.getInstanceWithoutDialog(getActivity()).updateLocation(location.getLongitude(), location.getLatitude(), location.getAltitude());
                        }
                    });
        } else {
            //Request the permissions if the location service permissions has not been granted
            ActivityCompat.requestPermissions(requireActivity(), new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, HomeActivity.PERMISSION_REQUEST_CODE);
        }

        binding.btnStartSearch.setOnClickListener(this);
        showWorkingTrip();
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only delegates; no location is sent here after a grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void showWorkingTrip() {
        // Binds only when a working trip exists and the user of its assigned fleter has the same
        // id as the logged-in user. A null working trip falls through to the else branch.
        if (AppController.getInstance().getWorkingTrip() != null && AppController.getInstance().getWorkingTrip().getRequestFleters().getUser().getId().equals(AppController.getLoggedInUser().getId())) {
            binding.setRequest(AppController.getInstance().getWorkingTrip());
            // Reads the working trip again at click time and posts it sticky, so
            // TripDetailsActivity receives it after it starts.
            View.OnClickListener listener = view -> {
                GlobalBus.getBus().postSticky(new EventRequestSelected(AppController.getInstance().getWorkingTrip()));
                startActivity(new Intent(requireActivity(), TripDetailsActivity.class));
            };
            binding.llRequest.setOnClickListener(listener);
            // The location list gets the same listener, so tapping a location opens the trip too.
            LocationAdapter locationAdapter = new LocationAdapter(AppController.getInstance().getWorkingTrip().getRequestLocation(), requireContext(), listener);
            binding.rvLocations.setAdapter(locationAdapter);
        } else {
            // Clears any trip bound by an earlier call, for example when the trip ended while this
            // screen was away.
            binding.setRequest(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the working trip again each time the screen returns to the foreground.
        showWorkingTrip();
    }
}
