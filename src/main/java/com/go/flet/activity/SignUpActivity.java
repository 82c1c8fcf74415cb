/*
 * Runs the sign-up form. A button click calls submitForm, which checks the fields in a fixed order
 * and stops at the first failure. If every check passes, it builds a User from the trimmed name,
 * email and phone and calls signUp, which sends that user and the password through
 * FleteNetworkHelper. Both outcomes can lead to VerifyOtpActivity: a successful status passes the
 * server's user, and a 406 error passes only the email. The user field links submitForm to
 * signUp's callbacks, so signUp must run after submitForm has set it.
 */
package com.go.flet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.R;
import com.go.flet.models.User;
import com.go.flet.models.UserLoginApi;
import com.go.flet.web.FleteNetworkHelper;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

public class SignUpActivity extends BaseActivity {


    /**
     * Bound once in onCreate. submitForm and signUp read their text on each click.
     */
    public EditText fullName, email, password, repeatPassword, phone;

    public Button signUpButton;

    /**
     * Password errors are shown on these TextInputLayout wrappers, while the other fields show
     * errors on the EditText itself.
     */
    public TextInputLayout repeatPasswordLayout, passwordLayout;

    /**
     * The text is trimmed first, so a field holding only spaces counts as empty.
     */
    public boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }


    public User user;

    /**
     * The whole string must be 8 to 24 characters, using only letters, digits and ! @ # $. For
     * example, "abc12345" matches, and "abc 1234" fails because of the space. The pattern is
     * compiled again on each call.
     */
    public static boolean isValidPassword(String password) {
        Pattern pattern = Pattern.compile("[a-zA-Z0-9\\!\\@\\#\\$]{8,24}");
        return !TextUtils.isEmpty(password) && pattern.matcher(password).matches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        setupActionBar(R.string.sign_up);
        phone = findViewById(R.id.etPhone);
        fullName = findViewById(R.id.etFullName);
        email = findViewById(R.id.reg_email);
        password = findViewById(R.id.reg_password);
        repeatPassword = findViewById(R.id.re_password);
        signUpButton = findViewById(R.id.btnSignUp);
        repeatPasswordLayout = findViewById(R.id.tiRepeatPassword);
        passwordLayout = findViewById(R.id.tiPassword);
        signUpButton.setOnClickListener((v)->{
            submitForm();
        });
    }


    /**
     * Trims the text, then tests it against Android's built-in Patterns.EMAIL_ADDRESS.
     */
    public boolean isValidEmail(EditText editText) {
        String email = editText.getText().toString().trim();
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Each failed check sets one error and returns, so a click shows at most one message. The
     * phone field is only checked for being non-empty.
     */
    public void submitForm() {
        if (isEmpty(fullName)) {
            fullName.setError(getString(R.string.please_enter_name));
            return;
        }

        if (isEmpty(email)) {
            email.setError(getString(R.string.please_enter_email));
            return;
        }

        if (!isValidEmail(email)) {
            email.setError(getString(R.string.please_enter_valid_email));
            return;
        }
        if(isEmpty(phone)){
            phone.setError(getString(R.string.please_enter_phone_number));
            return;
        }
        if (isEmpty(password)) {
            passwordLayout.setError(getString(R.string.please_enter_password));
            return;
        }
        if (isEmpty(repeatPassword)) {
            repeatPasswordLayout.setError(getString(R.string.repeat_password));
            return;
        }
        // Both values are trimmed before comparing, so "secret " equals "secret". A mismatch is
        // shown on the first password's layout.
        if(!password.getText().toString().trim().equals(repeatPassword.getText().toString().trim())) {
            passwordLayout.setError(getString(R.string.password_do_not_match));
            return;
        }


        // Built only after every check passes. signUp and its error callback read this field.
        user = new User();
        user.setFullName(fullName.getText().toString().trim());
        user.setEmail(email.getText().toString().trim());
        user.setPhone(phone.getText().toString().trim());


        // The password is not stored on the user. signUp reads it from the field and passes it
        // separately.
        signUp();
    }

    public void signUp() {
        FleteNetworkHelper.getInstance(SignUpActivity.this).signUp(user, password.getText().toString().trim(), new ParsedRequestListener<UserLoginApi>() {
            @Override
            public void onResponse(UserLoginApi response) {
                // If the status is false, nothing happens and the form stays on screen.
                if(response.isStatus()){
                    // VerifyOtpActivity turns this string back into a User with User.fromJson.
                    // finish() takes the sign-up screen off the back stack.
                    startActivity(new Intent(SignUpActivity.this, VerifyOtpActivity.class).putExtra("userTemp", response.getUser().toString()));
                    finish();
                }
            }

            @Override
            public void onError(ANError anError) {
                // 406: account exists but still needs OTP verification
                if(anError.getErrorCode() == 406){
                    // The server returns no user here, so the email comes from the locally built
                    // user. Error codes other than 406 do nothing.
                    startActivity(new Intent(SignUpActivity.this, VerifyOtpActivity.class).putExtra("onlyVerify", true).putExtra("email", user.getEmail()));
                    finish();
                }
            }
        });

    }


}
