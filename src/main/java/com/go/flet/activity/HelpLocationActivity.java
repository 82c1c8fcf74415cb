/*
 * Asks for location permission before the user can reach the login screen. The button calls
 * requestLocationPermission, which goes straight to LoginActivity when coarse location is already
 * granted, or otherwise requests coarse and fine location together. onRequestPermissionsResult
 * either moves on or shows a warning dialog whose OK button requests again, so the cycle repeats
 * until the first result is a grant. permissionDialog keeps the latest dialog so onDestroy can
 * close it.
 */
package com.go.flet.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.go.flet.R;
import com.go.flet.databinding.ActivityHelpLocationBinding;

public class HelpLocationActivity extends BaseActivity {

    /**
     * Ties the request made in requestLocationPermission to the result handled in
     * onRequestPermissionsResult; results with any other code are ignored.
     */
    public static final int PERMISSION_REQUEST_CODE = 100;
    public ActivityHelpLocationBinding binding;
    public SweetAlertDialog permissionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar(R.string.background_location);
        binding.btnTakeAction.setOnClickListener(v -> requestLocationPermission());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing so it is not left attached to the destroyed
        // activity's window.
        if (permissionDialog != null && permissionDialog.isShowing())
            permissionDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // grantResults follows the order of the requested array, so index 0 is coarse location
            // and the fine result is not consulted. An empty array, as when the request is
            // interrupted, takes the warning path.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                navigateToLogin();
            else {
                permissionDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.location_permission_required)).setConfirmButton(getString(R.string.ok), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        requestLocationPermission();
                    }
                });
                permissionDialog.show();
            }
        }
    }

    public final void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
        else
            navigateToLogin();
    }

    public final void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes this screen, so Back from login does not return here.
        finish();
    }

}
