package com.go.flet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.R;
import com.go.flet.models.SuccessResponse;
import com.go.flet.web.FleteNetworkHelper;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Changes the password of the logged-in account: current password, new password and its repeat.
 * Values are trimmed, as login and sign-up send them.
 */
public class ChangePasswordActivity extends BaseActivity {
    public TextInputEditText oldPasswordField;
    public TextInputEditText newPasswordField;
    public TextInputEditText repeatPasswordField;
    public Button changeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setupActionBar(R.string.change_password);
        oldPasswordField = findViewById(R.id.etOldPassword);
        newPasswordField = findViewById(R.id.etNewPassword);
        repeatPasswordField = findViewById(R.id.etRepeatPassword);
        changeButton = findViewById(R.id.btnChangePassword);
        changeButton.setOnClickListener(v -> submitForm());
    }

    /**
     * Checks run in this order and stop at the first failure, so only one field shows an error at
     * a time. The mismatch error goes on the repeat field.
     */
    public void submitForm() {
        String oldPassword = textOf(oldPasswordField);
        String newPassword = textOf(newPasswordField);
        String repeatPassword = textOf(repeatPasswordField);
        if (TextUtils.isEmpty(oldPassword)) {
            oldPasswordField.setError(getString(R.string.please_enter_password));
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            newPasswordField.setError(getString(R.string.please_enter_password));
            return;
        }
        if (TextUtils.isEmpty(repeatPassword)) {
            repeatPasswordField.setError(getString(R.string.repeat_password));
            return;
        }
        if (!newPassword.equals(repeatPassword)) {
            repeatPasswordField.setError(getString(R.string.password_do_not_match));
            return;
        }
        FleteNetworkHelper.getInstance(this).changePassword(oldPassword, newPassword, new ParsedRequestListener<SuccessResponse>() {
            @Override
            public void onResponse(SuccessResponse response) {
                // The server's message says whether the change was made; on a false status (for
                // example a wrong current password) the form stays for another try.
                Toast.makeText(ChangePasswordActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                if (response.isStatus()) {
                    finish();
                }
            }

            @Override
            public void onError(ANError anError) {
                // ResponseHandler has already shown the error; the form stays.
            }
        });
    }

    public String textOf(TextInputEditText field) {
        return field.getText() != null ? field.getText().toString().trim() : "";
    }
}
