/*
 * Asks for an email address and starts a password-reset request with it. The single button checks
 * the field, marks it with an error when it is empty or not shaped like an email, and otherwise
 * passes the trimmed address to FleteNetworkHelper together with a ForgetPasswordCallback bound to
 * this activity.
 */
package com.go.flet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.go.flet.R;
import com.go.flet.web.FleteNetworkHelper;

import app.flet.web.callbacks.ForgetPasswordCallback;

public class ForgetPasswordActivity extends BaseActivity {
    EditText emailField;
    Button verifyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setupActionBar(R.string.Forget_Password);
        // The email is read from the view with id etOtp and submitted by btnVerifyOtp.
        emailField = findViewById(R.id.etOtp);
        verifyButton = findViewById(R.id.btnVerifyOtp);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check uses the raw text, so input made only of spaces passes it
                // and is then rejected by isValidEmail with the valid-email message.
                if (isFieldEmpty(emailField)) {
                    emailField.setError(getString(R.string.please_enter_email));
                    return;
                }
                if (!isValidEmail(emailField)) {
                    emailField.setError(getString(R.string.please_enter_valid_email));
                    return;
                }
                // Validation uses the trimmed text, the value that is sent, so surrounding spaces
                // pass.
                FleteNetworkHelper.getInstance(ForgetPasswordActivity.this).forgetPassword(emailField.getText().toString().trim(), 
                    new ForgetPasswordCallback(ForgetPasswordActivity.this)
                );
            }
        });
    }

    public boolean isFieldEmpty(EditText field) {
        String text = field.getText().toString(); 
        return TextUtils.isEmpty(text);
    }

    public boolean isValidEmail(EditText field) {
        String text = field.getText().toString().trim();
        // Patterns.EMAIL_ADDRESS must match the whole trimmed text.
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
