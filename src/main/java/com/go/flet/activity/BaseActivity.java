package com.go.flet.activity;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.go.flet.eventbus.GlobalBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of every screen. It sets up the action bar title and Up arrow, and connects the screen to
 * GlobalBus from its first start until it is destroyed, so the @Subscribe methods of a subclass
 * (most of them sticky) receive a sticky event once, after the subclass has created its views in
 * onCreate, and every event posted while the screen lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public void setupActionBar(@StringRes int titleRes) {
        setupActionBar(getString(titleRes));
    }

    /**
     * Sets the screen title, shows the bar and adds the Up arrow. Without a support action bar
     * (NoActionBar theme and no toolbar set) only the title is set.
     */
    public void setupActionBar(String title) {
        setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Adds the Up arrow to the toolbar that the subclass has just set as its support action bar.
     */
    public void enableBack() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    /**
     * The Up arrow behaves like Back. Screens that handle android.R.id.home themselves (Terms,
     * TripDetails) have already gone back, and are finishing, when AppCompat calls this after their
     * onOptionsItemSelected, so Back is not run a second time.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (!isFinishing()) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Registering in onStart, after the subclass's onCreate, lets sticky handlers use its binding
     * at once. A later start finds the screen registered, so sticky events are not handed over
     * again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        joinBus(this);
    }

    @Override
    protected void onDestroy() {
        leaveBus(this);
        super.onDestroy();
    }

    /**
     * Connects a screen or fragment to GlobalBus. EventBus refuses a class without @Subscribe
     * methods; such a subscriber simply stays off the bus.
     */
    public static void joinBus(Object subscriber) {
        EventBus bus = GlobalBus.getBus();
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber);
            } catch (EventBusException e) {
                // No @Subscribe methods: nothing to receive.
            }
        }
    }

    public static void leaveBus(Object subscriber) {
        EventBus bus = GlobalBus.getBus();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}
