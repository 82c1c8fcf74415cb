package com.go.flet.activity;

import android.os.Bundle;

import com.go.flet.R;
import com.go.flet.databinding.ActivityHelpProfileBinding;
import com.go.flet.web.FleteNetworkHelper;

import app.ui.home.listeners.LogoutStatusListener;

/**
 * Explains what the vehicle profile needs. A fleter who cannot complete it can log out from here,
 * the same way as from the home drawer: working status "0" first, then LogoutStatusListener.
 */
public class HelpProfileActivity extends BaseActivity {
    public ActivityHelpProfileBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar(R.string.help_profile);
        binding.btnLogout.setOnClickListener(v -> FleteNetworkHelper.getInstance(this)
                .updateFleteWorkingStatus("0", new LogoutStatusListener(this)));
    }
}
