/*
 * Main screen for a logged-in user. It sets up the navigation drawer with the user's header,
 * logout and terms actions, puts a duty on/off switch in the toolbar, and routes notification
 * intents to the matching screens. onCreate sends the user to login when there is no session,
 * opens FleteProfileActivity for a result when vehicle details are missing, and starts location
 * tracking. onCreateOptionsMenu then wires the duty switch and loads the server-side status; on
 * API 23 and above this first needs overlay permission. The isUpdatingDutySwitch flag separates
 * switch changes made in code from user taps, so only taps raise the confirmation dialog.
 */
package com.go.flet.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.amulyakhare.textdrawable.TextDrawable;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.R;
import com.go.flet.eventbus.EventFleteDutyChanged;
import com.go.flet.eventbus.EventRequestSelected;
import com.go.flet.eventbus.EventUserChanged;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.models.Budget;
import com.go.flet.models.MessageNotification;
import com.go.flet.models.Request;
import com.go.flet.models.User;
import com.go.flet.models.UserLoginApi;
import com.go.flet.web.FleteNetworkHelper;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.ui.home.listeners.DutyStatusListener;
import app.ui.home.listeners.LogoutStatusListener;

public class HomeActivity extends BaseActivity {

    /**
     * A result that is not RESULT_OK for this code closes the home screen, so the screen is kept
     * only once the profile flow reports success.
     */
    public static final int REQUEST_CODE_CHECK_PROFILE = 45;
    public static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Identifies the return from the system overlay-permission settings screen, after which the
     * duty status is loaded again.
     */
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 2323;
    public AppBarConfiguration appBarConfiguration;
    public NavController navController;
    public MenuItem dutyMenuItem;
    public SwitchMaterial dutySwitch;
    public User user;
    public TextView logoutView;
    public TextView termsView;

    /**
     * True only while setDutySwitchState changes the switch, so the checked-change listener can
     * tell that change apart from a user tap.
     */
    public boolean isUpdatingDutySwitch;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHECK_PROFILE) {
            if (resultCode != RESULT_OK)
                finish();
        }
        else if (requestCode == AppController.REQUEST_CHECK_SETTINGS) {
            // When the location-settings request does not end in RESULT_OK, startLocationTracking
            // is called again.
            if (resultCode != RESULT_OK)
                AppController.getInstance().startLocationTracking(this);
        }else if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE){
            // loadDutyStatus checks the overlay permission again; if it is still missing, it
            // reopens the settings screen.
            loadDutyStatus(dutySwitch);
        }
        // Takes the first fragment of the support manager to be the NavHostFragment. Every result,
        // including the ones handled above, is then passed to each of its child fragments.
        NavHostFragment hostFragment = (NavHostFragment) getSupportFragmentManager().getFragments().get(0);
        if (hostFragment != null) {
            List<Fragment> fragments = hostFragment.getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        user = AppController.getLoggedInUser();
        // Returns before any views are bound, because everything below reads from user.
        if (user == null) {
            // No user session, navigate to login
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Missing flete details or vehicles start the profile flow; its result is checked in
        // onActivityResult.
        if (user.getFleteDetails() == null || user.getFleteDetails().getFleteVehicles() == null)
            startActivityForResult(new Intent(this, FleteProfileActivity.class), REQUEST_CODE_CHECK_PROFILE);

        AppController.getInstance().startLocationTracking(this);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        final NavigationView navigationView = findViewById(R.id.nav_view);
        logoutView = navigationView.findViewById(R.id.tvLogout);
        termsView = navigationView.findViewById(R.id.tvTerms);

        View headerView = navigationView.getHeaderView(0);
        TextView tvUsername = headerView.findViewById(R.id.tvUsername);
        TextView tvEmail = headerView.findViewById(R.id.tvEmail);
        TextView tvPhone = headerView.findViewById(R.id.tvPhone);
        final ImageView imageView = headerView.findViewById(R.id.imageView);
        // Builds a 100×100 round placeholder from the upper-cased first letter of the full name.
        // It is applied only through Picasso, as both placeholder and error image, so an empty
        // profile URL leaves the image view as the layout defines it.
        TextDrawable textDrawable = TextDrawable.builder()
                .beginConfig().width(100).height(100).endConfig()
                .buildRound(String.valueOf(user.getFullName().charAt(0)).toUpperCase(), Color.parseColor("#ff6f00"));

        if (!TextUtils.isEmpty(user.getProfileImgUrl()))
            Picasso.get().load(user.getProfileImgUrl()).placeholder(textDrawable).error(textDrawable).into(imageView);
        tvUsername.setText(user.getFullName());
        tvEmail.setText(user.getEmail());
        tvPhone.setText(user.getPhone());
        logoutView.setOnClickListener(v -> {
            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.logout))
                    .setMessage(getString(R.string.are_you_sure))
                    .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                        // Confirming logout first sends a working status of "0"; the rest of the
                        // logout continues in LogoutStatusListener.
                        FleteNetworkHelper.getInstance(this).updateFleteWorkingStatus("0", new LogoutStatusListener(this));
                    }).setNegativeButton(R.string.no, (dialog, i) -> dialog.dismiss())
                    .create();
            alertDialog.show();
        });
        termsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, TermsActivity.class).putExtra("viewTerms", true));
            }
        });
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_profile, R.id.nav_my_moves, R.id.nav_budgets)
                .setDrawerLayout(drawer)
                .build();
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // Gives the first four drawer menu items the same action view, so the menu must hold at
        // least four items.
        navigationView.getMenu().getItem(0).setActionView(R.layout.menu_icon);
        navigationView.getMenu().getItem(1).setActionView(R.layout.menu_icon);
        navigationView.getMenu().getItem(2).setActionView(R.layout.menu_icon);
        navigationView.getMenu().getItem(3).setActionView(R.layout.menu_icon);

        handleDataIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        dutyMenuItem = menu.findItem(R.id.nav_duty);
        dutyMenuItem.setActionView(R.layout.layout_menu_home_switch);
        dutySwitch = dutyMenuItem.getActionView().findViewById(R.id.switchDuty);
        boolean workingStatus;
        // This value is set before bindDutySwitch attaches the listener, so it cannot open the
        // confirmation dialog; loadDutyStatus may later replace it with the server value.
        if (getIntent().hasExtra("duty")) {
            workingStatus = getIntent().getBooleanExtra("duty", false);
            dutySwitch.setChecked(workingStatus);

        }
        bindDutySwitch(dutySwitch);
        loadDutyStatus(dutySwitch);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("navigation")) {
            int navigationId = intent.getIntExtra("navigation", 0);
            // Only positive ids are used, which skips the default 0 when the extra is absent or
            // empty; data extras are handled afterwards either way.
            if (navigationId > 0) {
                navController.navigate(navigationId);
            }
        }
        handleDataIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location tracking starts only when the first result for this code is a grant.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            AppController.getInstance().startLocationTracking(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, appBarConfiguration);
    }

    public final void bindDutySwitch(final SwitchMaterial dutySwitch) {
        // The listener runs after the switch has already flipped. Yes sends "1" or "0" through
        // DutyStatusListener, which receives the switch and the new state. No puts the switch back
        // through setDutySwitchState; for example, a tap to on followed by No calls
        // setChecked(false) with the flag raised, so the revert does not open another dialog.
        dutySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isUpdatingDutySwitch) {
                final AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.change_duty_status)
                        .setMessage(getString(R.string.are_your_sure_your_status_duty,
                                getString(isChecked ? R.string.on_duty : R.string.off_duty),
                                getString(isChecked ? R.string.you_will_receive_opportunity : R.string.you_will_not_receive_opportunity)))
                        .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                            FleteNetworkHelper.getInstanceWithoutDialog(HomeActivity.this).updateFleteWorkingStatus(isChecked ? "1" : "0",
                                    new DutyStatusListener(this, dutySwitch, isChecked, buttonView));
                        }).setNegativeButton(R.string.no, (dialog, i) -> {
                            dialog.dismiss();
                            setDutySwitchState(buttonView, !isChecked);
                        })
                        .create();

                alertDialog.show();

            }
        });
    }

    public final void updateWorkingStatus(boolean isChecked) {
        // Re-reads the stored user rather than the field, so the change is applied to the current
        // session copy.
        user = AppController.getLoggedInUser();
        user.getFleteDetails().setWorkingStatus(isChecked ? "1" : "0");
        // Both events are posted sticky, so subscribers that register later still receive the
        // latest user and duty state.
        GlobalBus.getBus().postSticky(new EventFleteDutyChanged(user));
        GlobalBus.getBus().postSticky(new EventUserChanged(user));
    }

    public final void setDutySwitchState(CompoundButton dutySwitch, boolean workingStatus) {
        // setChecked calls the change listener synchronously, so the flag must be raised around
        // it; otherwise a programmatic change would open the confirmation dialog.
        isUpdatingDutySwitch = true;
        dutySwitch.setChecked(workingStatus);
        dutySwitch.setText(workingStatus ? R.string.on_duty : R.string.off_duty);
        isUpdatingDutySwitch = false;
    }

    public final void loadDutyStatus(final SwitchMaterial dutySwitch) {
        // Below API 23 nothing is loaded here, so the switch keeps the intent value or its
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = Settings.canDrawOverlays(this);
            if (hasPermission) {
                // With overlay permission, fetches the profile quietly; without it, sends the user
                // to the system settings screen instead.
                FleteNetworkHelper.getInstanceWithoutDialog(this).viewProfile(AppController.getLoggedInUser().getId(), new ParsedRequestListener<UserLoginApi>() {
                    @Override
                    public void onResponse(UserLoginApi response) {
                        boolean workingStatus;
                        if (response.isStatus() && response.getUser() != null && response.getUser().getFleteDetails() != null && response.getUser().getFleteDetails().getWorkingStatus() != null) {
                            // Only the exact string "1" counts as on duty; any other status is
                            // off, and so is a response missing the status or user details.
                            workingStatus = response.getUser().getFleteDetails().getWorkingStatus().equals("1");
                            setDutySwitchState(dutySwitch, workingStatus);
                            // A user stored without flete details takes the server's.
                            User stored = AppController.getLoggedInUser();
                            // Server flete details fill in a stored user only when the stored user
                            // has none; existing details are kept as they are.
                            if (stored.getFleteDetails() == null) {
                                stored.setFleteDetails(response.getUser().getFleteDetails());
                                AppController.setLoggedInUser(stored);
                            }
                            updateWorkingStatus(workingStatus);
                        }
                        else{
                            setDutySwitchState(dutySwitch, false);
                        }
                        // The duty item is made visible only after a successful response; onError
                        // leaves both the switch and the item unchanged.
                        dutyMenuItem.setVisible(true);
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
            }else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Dispatches on the data_key extra and uses data_value as an id, or as JSON for new_message.
     * Unknown keys and failed fetches do nothing.
     */
    public final void handleDataIntent(Intent intent) {
        if (intent.hasExtra("data_key")) {
            String key = intent.getStringExtra("data_key");
            String value = intent.getStringExtra("data_value");
            if (key != null) {
                switch (key) {
                    case "budget_sent":
                    case "budget_accepted":
                    case "budget_rejected":
                        // The fetched budget is not read; a successful fetch only moves the user
                        // to the moves list.
                        FleteNetworkHelper.getInstance(HomeActivity.this).viewBudget(value, new ParsedRequestListener<Budget>() {
                            @Override
                            public void onResponse(Budget response) {
                                navController.navigate(R.id.nav_my_moves);
                            }

                            @Override
                            public void onError(ANError anError) {

                            }
                        });
                        break;
                    case "request_status":
                        // Get request details
                        FleteNetworkHelper.getInstance(HomeActivity.this).viewRequest(value, new ParsedRequestListener<Request>() {
                            @Override
                            public void onResponse(Request response) {
                                navController.navigate(R.id.nav_my_moves);
                                // The moves list is opened first, so a canceled request opens trip
                                // details on top of it, with the request passed as a sticky event.
                                if (TripDetailsActivity.STATUS_CANCELED.equals(response.getStatus())) {
                                    // Go directly to trip details
                                    GlobalBus.getBus().postSticky(new EventRequestSelected(response));
                                    startActivity(new Intent(HomeActivity.this, TripDetailsActivity.class));
                                }
                            }

                            @Override
                            public void onError(ANError anError) {

                            }
                        });
                        break;
                    case "request_created":
                        // Get request details
                        FleteNetworkHelper.getInstance(HomeActivity.this).viewRequest(value, new ParsedRequestListener<Request>() {
                            @Override
                            public void onResponse(Request response) {
                                // Switch to this selected request
                                GlobalBus.getBus().postSticky(new EventRequestSelected(response));
                                // Navigate to opportunities list
                                startActivity(new Intent(HomeActivity.this, OpportunityListActivity.class));
                                // Open the request details screen
                                startActivity(new Intent(HomeActivity.this, OpportunityDetailActivity.class));
                            }

                            @Override
                            public void onError(ANError anError) {

                            }
                        });
                        break;
                    case "new_message":
                        Intent chatIntent = new Intent(HomeActivity.this, ChatActivity.class);
                        // data_value is parsed as JSON into MessageNotification, and its user's
                        // string form becomes the chat's "user" extra.
                        MessageNotification messageNotification = new Gson().fromJson(value, MessageNotification.class);
                        // CLEAR_TOP brings back an existing chat screen in this task and closes
                        // the activities above it, rather than stacking a new one on top.
                        chatIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        chatIntent.putExtra("user", messageNotification.getUser().toString());
                        startActivity(chatIntent);
                        break;
                }
            }
        }
    }


}
