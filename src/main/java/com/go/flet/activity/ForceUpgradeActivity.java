package com.go.flet.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.go.flet.BuildConfig;
import com.go.flet.databinding.ActivityForceUpgradeBinding;

/**
 * Shown when the server's "minimum_android" is above this build's version code. AppController
 * finishes every other activity created afterwards, so the only way on is the store listing.
 */
public class ForceUpgradeActivity extends BaseActivity {
    public ActivityForceUpgradeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForceUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnContinue.setOnClickListener(v -> openStoreListing());
        // The upgrade is forced: Back is consumed and the screen stays.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Nothing to go back to.
            }
        });
    }

    /**
     * Opens the app's listing in the store app, or in the browser when no app handles market:
     * links.
     */
    public void openStoreListing() {
        String appId = BuildConfig.APPLICATION_ID;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
        }
    }
}
