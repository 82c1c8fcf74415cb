/*
 * Collects the email and/or phone number that a social sign-in did not supply, then sends them
 * with the provider token to the server. The caller passes a "required" list and the "provider"
 * and "token" extras, and only the listed fields are shown and checked. On success, an email entry
 * leads on to VerifyOtpActivity and the caller gets RESULT_CANCELED. Otherwise the caller gets
 * RESULT_OK with the response under "user". Backing out or a network error signs out of both
 * Facebook and Firebase.
 */
package com.go.flet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.facebook.login.LoginManager;
import com.go.flet.R;
import com.go.flet.databinding.ActivityCompleteProfileBinding;
import com.go.flet.models.UserLoginApi;
import com.go.flet.web.FleteNetworkHelper;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

public class CompleteProfileActivity extends BaseActivity implements View.OnClickListener, ParsedRequestListener<UserLoginApi> {
    private ActivityCompleteProfileBinding binding;

    /**
     * Both flags are set only in onCreate and decide which fields are shown, which are checked in
     * onClick and which are copied onto the returned user.
     */
    private boolean phoneRequired;
    private boolean emailRequired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompleteProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActionBar(R.string.complete_your_profile);

        ArrayList<String> requiredList = getIntent().getStringArrayListExtra("required");
        if (requiredList != null && !requiredList.isEmpty()) {
            if (requiredList.contains("email")) {
                emailRequired = true;
                binding.etEmailLayout.setVisibility(View.VISIBLE);
            }

            if (requiredList.contains("phone")) {
                phoneRequired = true;
                binding.etPhoneLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // With nothing to collect, the activity closes right away.
            finish();
        }

        binding.btnVerifyOtp.setOnClickListener(this);
    }

    boolean isFieldEmpty(EditText editText) {
        // Trimming makes a field that holds only spaces count as empty.
        String value = editText.getText().toString().trim();
        return TextUtils.isEmpty(value);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LoginManager.getInstance().logOut();
        FirebaseAuth.getInstance().signOut();
    }

    @Override
    public void onClick(View v) {
        if (emailRequired && isFieldEmpty(binding.etEmail)) {
            Snackbar.make(binding.root, R.string.please_enter_email, Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (phoneRequired && isFieldEmpty(binding.etPhone)) {
            Snackbar.make(binding.root, R.string.please_enter_phone_number, Snackbar.LENGTH_SHORT).show();
            return;
        }

        String provider = getIntent().getStringExtra("provider");
        String token = getIntent().getStringExtra("token");
        // Both fields are always read and sent trimmed, including one that was never shown.
        FleteNetworkHelper.getInstance(this).authenticateWithEmailAndPhone(token, provider, binding.etEmail.getText().toString().trim(), binding.etPhone.getText().toString().trim(), this);
    }


    @Override
    public void onResponse(UserLoginApi response) {
        // A false status does nothing, so the screen stays open for another try.
        if (response.isStatus()) {
            if (phoneRequired) {
                // The stored values are untrimmed, unlike the values sent to the server.
                response.getUser().setPhone(binding.etPhone.getText().toString());
            }

            if (emailRequired) {
                response.getUser().setEmail(binding.etEmail.getText().toString());
                // The caller sees a cancel while the flow continues in VerifyOtpActivity, which
                // receives the user's string form as "userTemp".
                setResult(RESULT_CANCELED);
                startActivity(new Intent(this, VerifyOtpActivity.class).putExtra("userTemp", response.getUser().toString()));
            } else {
                // The whole response's string form is returned, not only the user.
                setResult(RESULT_OK, new Intent().putExtra("user", response.toString()));
            }
            finish();
        }
    }

    @Override
    public void onError(ANError anError) {
        LoginManager.getInstance().logOut();
        FirebaseAuth.getInstance().signOut();
    }
}
