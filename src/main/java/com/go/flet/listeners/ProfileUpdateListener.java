package com.go.flet.listeners;

import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.R;
import com.go.flet.eventbus.EventUserChanged;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.fragments.ProfileFragment;
import com.go.flet.models.SuccessResponse;
import com.go.flet.models.User;

/**
 * Answers the name, email and phone update. On a true status the values sent (the fields, trimmed
 * the same way) are copied into the logged-in user, and the sticky EventUserChanged lets
 * AppController store it. The toasts use the application context, so they still show when the
 * fragment has been left meanwhile.
 */
public class ProfileUpdateListener implements ParsedRequestListener<SuccessResponse> {
    public final ProfileFragment fragment;

    public ProfileUpdateListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(SuccessResponse response) {
        if (response.isStatus()) {
            User user = AppController.getLoggedInUser();
            user.setFullName(fragment.binding.etName.getText().toString().trim());
            user.setEmail(fragment.binding.etEmail.getText().toString().trim());
            user.setPhone(fragment.binding.etPhone.getText().toString().trim());
            GlobalBus.getBus().postSticky(new EventUserChanged(user));
            Toast.makeText(AppController.getInstance(), R.string.profile_updated_successfully, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(AppController.getInstance(), response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(ANError anError) {
        // ResponseHandler has already shown the error; the fields keep what was typed.
    }
}
