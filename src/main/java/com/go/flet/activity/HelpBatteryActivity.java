/*
 * Keeps the user on this screen until the app is excluded from battery optimization. Each time it
 * resumes on API 23 or later, it asks PowerManager whether this package is exempt, and once it is,
 * the screen leaves through onBackPressed. takeAction sends the user to the system prompt, and
 * returning from that prompt runs the check again.
 */
package com.go.flet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.go.flet.R;
import com.go.flet.databinding.ActivityHelpBatteryBinding;

public class HelpBatteryActivity extends BaseActivity {

    private ActivityHelpBatteryBinding binding;
    private boolean batteryOptimizationIgnored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpBatteryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar(R.string.battery_optimization);

    }

    @Override
    public void onBackPressed() {
        // Back does nothing until the flag is set, and only onResume sets it.
        if (batteryOptimizationIgnored)
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            if (pm != null && pm.isIgnoringBatteryOptimizations(packageName)) {
                batteryOptimizationIgnored = true;
            } else {
                batteryOptimizationIgnored = false;
            }
            if (batteryOptimizationIgnored) {
                // Goes through onBackPressed, which now passes on to the default back handling and
                // closes the screen.
                onBackPressed();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void takeAction(View view) {
        requestIgnoreBatteryOptimization();

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestIgnoreBatteryOptimization() {
        String packageName = getPackageName();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // Opens the system prompt to exempt the package named by the package: URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
    }
}
