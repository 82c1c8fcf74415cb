package com.go.flet.fragments;

import androidx.fragment.app.Fragment;

import com.go.flet.activity.BaseActivity;

/**
 * Base of the app's fragments. It connects the fragment to GlobalBus while it is started, after
 * onCreateView, so sticky handlers can use the binding and adapter the fragment has built.
 * Fragments without @Subscribe methods stay off the bus.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        BaseActivity.joinBus(this);
    }

    @Override
    public void onStop() {
        BaseActivity.leaveBus(this);
        super.onStop();
    }
}
