package com.go.flet.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.activity.LoginActivity;
import com.go.flet.activity.TermsActivity;
import com.go.flet.activity.VerifyOtpActivity;
import com.go.flet.models.SuccessResponse;

/**
 * Answers the code check. A verified account coming from login (onlyVerify) must log in again; a
 * new account goes on to accept the terms, carrying its user as the "user" extra that
 * TermsActivity stores. A false status shows the server's message and the screen stays.
 */
public class VerifyOtpListener implements ParsedRequestListener<SuccessResponse> {
    public final VerifyOtpActivity activity;

    public VerifyOtpListener(VerifyOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SuccessResponse response) {
        if (response.isStatus()) {
            if (activity.onlyVerify) {
                // CLEAR_TOP returns to a login screen still on the stack instead of adding one.
                activity.startActivity(new Intent(activity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                activity.startActivity(new Intent(activity, TermsActivity.class).putExtra("user", activity.user.toString()));
            }
            activity.finish();
        } else {
            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(ANError anError) {
        // ResponseHandler has already shown the error; the code can be typed again.
    }
}
