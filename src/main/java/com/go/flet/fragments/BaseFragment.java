package com.go.flet.fragments;

import androidx.fragment.app.Fragment;

import com.go.flet.eventbus.GlobalBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the app's fragments. It connects the fragment to GlobalBus while it is started, after
 * onCreateView, so sticky handlers can use the binding and adapter the fragment has built.
 * Fragments without @Subscribe methods stay off the bus.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        EventBus bus = GlobalBus.getBus();
        if (!bus.isRegistered(this)) {
            try {
                bus.register(this);
            } catch (EventBusException e) {
                // No @Subscribe methods: nothing to receive.
            }
        }
    }

    @Override
    public void onStop() {
        EventBus bus = GlobalBus.getBus();
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        super.onStop();
    }
}
