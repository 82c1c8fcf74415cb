/*
 * Takes an OTP for an email that arrives in one of two ways. The "userTemp" extra holds a
 * serialized user, which is parsed into user. The "onlyVerify" and "email" extras carry an address
 * directly. The onlyVerify flag chooses between user's email and email for both verification and
 * resend. Verify hands the result to VerifyOtpListener. Resend ignores the outcome. Back also
 * signs out of Facebook login and Firebase auth.
 */
package com.go.flet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.facebook.login.LoginManager;
import com.go.flet.R;
import com.go.flet.models.SuccessResponse;
import com.go.flet.models.User;
import com.go.flet.web.FleteNetworkHelper;
import com.google.firebase.auth.FirebaseAuth;

import com.go.flet.callbacks.VerifyOtpListener;

public class VerifyOtpActivity extends BaseActivity {

    public User user;
    /**
     * False unless the "onlyVerify" extra says otherwise, in which case email is used instead of
     * user.
     */
    public boolean onlyVerify;
    public String email;
    public Button verifyButton;
    public EditText otpInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        setupActionBar(getString(R.string.verify_otp));
        otpInput = findViewById(R.id.etOtp);
        verifyButton = findViewById(R.id.btnVerifyOtp);
        findViewById(R.id.tvResend).setOnClickListener((v)->{
            resendOtp();
        });
        if(getIntent().hasExtra("userTemp")) {
            this.user = User.fromJson(getIntent().getStringExtra("userTemp"));
        }
        if(getIntent().hasExtra("onlyVerify")) {
            // The default false applies only if the value cannot be read as a boolean. An extra
            // set to false keeps the user-based path.
            this.onlyVerify = getIntent().getBooleanExtra("onlyVerify", false);
            this.email = getIntent().getStringExtra("email");
        }

        verifyButton.setOnClickListener((v)->{
            // This check does not trim, but the value sent is trimmed.
            if (isFieldEmpty(otpInput)) {
                otpInput.setError(getString(R.string.please_provide_otp));
            } else {
                FleteNetworkHelper.getInstance(VerifyOtpActivity.this).verifyOtp(onlyVerify ? email : user.getEmail(), otpInput.getText().toString().trim(), new VerifyOtpListener(VerifyOtpActivity.this));
            }
        });
    }

    /**
     * Unlike the sign-up form's isEmpty, this does not trim, so spaces count as content.
     */
    public boolean isFieldEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, clearing both third-party sign-ins when the user leaves
        // this screen.
        LoginManager.getInstance().logOut();
        FirebaseAuth.getInstance().signOut();
    }

    public void resendOtp() {
        // Both callbacks are empty, so the screen shows nothing whether the resend succeeds or
        // fails.
        FleteNetworkHelper.getInstance(this).sendOtp(onlyVerify ? email : user.getEmail(), new ParsedRequestListener<SuccessResponse>() {
            @Override
            public void onResponse(SuccessResponse response) {

            }

            @Override
            public void onError(ANError anError) {

            }
        });
    }
}
