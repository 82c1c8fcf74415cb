package com.go.flet.fragments;

import androidx.fragment.app.Fragment;

import com.go.flet.activity.BaseActivity;

/**
 * Base of the app's fragments. It connects the fragment to GlobalBus from its first start after
 * onCreateView until its views are destroyed, so sticky handlers run once on the binding and
 * adapter the fragment has built. Fragments without @Subscribe methods stay off the bus.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        BaseActivity.joinBus(this);
    }

    @Override
    public void onDestroyView() {
        BaseActivity.leaveBus(this);
        super.onDestroyView();
    }
}
