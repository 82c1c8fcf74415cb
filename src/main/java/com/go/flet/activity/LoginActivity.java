/*
 * Signs a user in by email and password, or through Google or Facebook credentials that go to
 * Firebase and then to the app's backend. Social sign-in starts in signInWithGoogle or
 * signInFacebook and comes back through onActivityResult or the Facebook callback. It then passes
 * through firebaseSignIn and the backend authenticate call, whose result reaches this activity's
 * onResponse. If the backend lists required items, CompleteProfileActivity is started and the user
 * it returns goes to completeLogin; otherwise completeLogin runs directly. A failed social backend
 * call, or a response with a false status, signs out of Facebook and Firebase.
 */
package com.go.flet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.go.flet.AppController;
import com.go.flet.R;
import com.go.flet.models.UserLoginApi;
import com.go.flet.utils.Preferences;
import com.go.flet.web.FleteNetworkHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

/**
 * This class provide the user account, using to authentication.
 */
public class LoginActivity extends BaseActivity implements ParsedRequestListener<UserLoginApi> {

    public FirebaseAuth firebaseAuth;

    public EditText emailField;
    public EditText passwordField;
    public TextInputLayout passwordLayout;
    public ImageView googleButton;
    public ImageView facebookButton;
    public TextView forgotPasswordView;
    public KProgressHUD progressHud;
    public GoogleSignInClient googleSignInClient;
    public CallbackManager callbackManager;
    public LoginButton facebookLoginButton;
    /**
     * Request code for CompleteProfileActivity. onActivityResult tells it apart from the Google
     * code 123 and passes any other code to the Facebook callback manager.
     */
    public static final int REQUEST_CODE_COMPLETE_PROFILE = 265;
    /**
     * provider and authToken are set only after a successful Firebase sign-in, so onResponse can
     * forward them to CompleteProfileActivity.
     */
    public String provider;
    public String authToken;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code that signInWithGoogle uses when it starts the Google sign-in
        // intent.
        if (requestCode == 123) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase

                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    signInWithGoogleToken(account.getIdToken());
                }
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                if (progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else if (requestCode == REQUEST_CODE_COMPLETE_PROFILE) {
            // A null data intent from the profile screen does nothing, so the user stays on this
            // screen.
            if (data != null) {
                UserLoginApi user = UserLoginApi.fromJson(data.getStringExtra("user"));
                completeLogin(user);
            }
        } else {
            // callbackManager is created only in signInFacebook, so any other result that arrives
            // before the first Facebook attempt is ignored.
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the device home screen instead of returning to the previous screen.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user who is already logged in goes straight to HomeActivity.
        if (AppController.getLoggedInUser() != null) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
        setContentView(R.layout.activity_login);
        emailField = findViewById(R.id.loginEmail);
        passwordField = findViewById(R.id.loginPassword);
        passwordLayout = findViewById(R.id.tiPassword);
        googleButton = findViewById(R.id.ivGoogle);
        facebookButton = findViewById(R.id.ivFacebook);

        forgotPasswordView = findViewById(R.id.forgot_password);
        forgotPasswordView.setOnClickListener(view -> startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class)));
        findViewById(R.id.signup).setOnClickListener(view -> startActivity(new Intent(LoginActivity.this, SignUpActivity.class)));
        findViewById(R.id.login).setOnClickListener(view -> {
            attemptLogin();
        });
        // Initialize FirebaseAuth.
        firebaseAuth = FirebaseAuth.getInstance();

        progressHud = KProgressHUD.create(LoginActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setDetailsLabel(getString(R.string.logging_in))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        facebookButton.setOnClickListener(view -> signInFacebook());
        googleButton.setOnClickListener(view -> signInWithGoogle());

        // Any Facebook and Firebase session is cleared each time the screen is created, so social
        // sign-in always starts from a signed-out state.
        signOutEverywhere();
    }


    @Override
    public void onResponse(UserLoginApi response) {
        // A successful status with a non-empty list of required items means more profile data is
        // needed. The token, provider and item list go to CompleteProfileActivity, whose result
        // comes back under REQUEST_CODE_COMPLETE_PROFILE.
        if (response.isStatus() && response.getRequiredItems() != null && !response.getRequiredItems().isEmpty()) {
            startActivityForResult(
                    new Intent(LoginActivity.this, CompleteProfileActivity.class)
                            .putExtra("token", authToken)
                            .putExtra("provider", provider)
                            .putStringArrayListExtra("required", new ArrayList<>(response.getRequiredItems())), REQUEST_CODE_COMPLETE_PROFILE);
        } else {
            completeLogin(response);
        }
    }

    @Override
    public void onError(ANError anError) {
        // A failed backend authentication ends the Firebase and Facebook sessions; no message is
        // shown here.
        signOutEverywhere();
    }

    public void signInFacebook() {
        progressHud.show();

        // Initialize Facebook Login button
        callbackManager = CallbackManager.Factory.create();
        // A LoginButton is built in code and clicked by performClick, so tapping the
        // facebookButton image starts the Facebook login flow with the email and public_profile
        // permissions.
        facebookLoginButton = new LoginButton(this);
        facebookLoginButton.setPermissions("email", "public_profile");
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                if (progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Log.d("LoginActivity", "facebook:onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                if (progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Log.d("LoginActivity", "facebook:onError", error);
            }
        });
        facebookLoginButton.performClick();
    }

    public final void handleFacebookAccessToken(AccessToken token) {
        Log.d("LoginActivity", "handleFacebookAccessToken:" + token);
        // The same Facebook token string is used both for the Firebase credential and, after
        // Firebase succeeds, for the backend call.
        firebaseSignIn(FacebookAuthProvider.getCredential(token.getToken()), token.getToken(), "facebook");
    }

    public void signInWithGoogle() {
        progressHud.show();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // The Google client is signed out before the sign-in intent starts, so the last account
        // chosen is not reused without asking.
        googleSignInClient.signOut();
        startActivityForResult(googleSignInClient.getSignInIntent(), 123);
    }

    public final void signInWithGoogleToken(String token) {
        firebaseSignIn(GoogleAuthProvider.getCredential(token, null), token, "google");
    }

    public final void firebaseSignIn(AuthCredential credential, String token, String provider) {
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {

                    // On success, the token and provider are stored before authenticate is called;
                    // authenticate reports back to this activity's onResponse or onError.
                    if (task.isSuccessful()) {
                        if (progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        this.authToken = token;
                        this.provider = provider;
                        FleteNetworkHelper.getInstance(this).authenticate(this.authToken, this.provider, this);
                    } else {
                        // If sign in fails, display a message to the user.
                        if (progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        Snackbar.make(findViewById(R.id.root), "Authentication Failed.", Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    public boolean isFieldEmpty(EditText field) {
        return TextUtils.isEmpty(field.getText().toString());
    }

    public boolean isValidEmail(EditText emailEditTxt) {
        boolean isValid;
        String emailStr = emailEditTxt.getText().toString().trim();

        // Checking the entered email id is valid or not
        if (TextUtils.isEmpty(emailStr)) {
            isValid = false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailStr).matches()) {
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    public void attemptLogin() {
        // The checks run in order (empty email, empty password, email format) and stop at the
        // first failure, so only one error shows at a time. The password error is set on its
        // TextInputLayout, while email errors go on the field itself.
        if (isFieldEmpty(emailField)) {
            emailField.setError(getString(R.string.please_enter_email));
            return;
        }
        if (isFieldEmpty(passwordField)) {
            passwordLayout.setError(getString(R.string.please_enter_password));
            return;
        }
        if (!isValidEmail(emailField)) {
            emailField.setError(getString(R.string.please_enter_valid_email));
            return;
        }

        // Both the email and the password are trimmed before sending, so leading or trailing
        // spaces in the password are dropped.
        FleteNetworkHelper.getInstance(this).login(emailField.getText().toString().trim(), passwordField.getText().toString().trim(), new ParsedRequestListener<UserLoginApi>() {
            @Override
            public void onResponse(UserLoginApi response) {
                completeLogin(response);
            }

            @Override
            public void onError(ANError anError) {
                // Error code 406 opens VerifyOtpActivity in verify-only mode with the entered
                // email and closes this screen; any other error leaves the screen unchanged with
                // no message.
                if (anError.getErrorCode() == 406) {
                    startActivity(new Intent(LoginActivity.this, VerifyOtpActivity.class).putExtra("onlyVerify", true).putExtra("email", emailField.getText().toString().trim()));
                    finish();
                }
            }
        });
    }

    public final void completeLogin(UserLoginApi response) {
        // Only a true status logs the user in. The user is saved under "user" in the preferences
        // from getInstance, while the token is read from getGlobalInstance.
        if (response.isStatus()) {
            // Store the logged-in user's details.
            Preferences.getInstance().put(LoginActivity.this, "user", response.getUser().toString());
            final String token = Preferences.getGlobalInstance().getValue(this, "token", "");
            // A stored token is sent with updateToken through the helper instance that shows no
            // dialog, before HomeActivity starts; an empty token is skipped.
            if (!TextUtils.isEmpty(token)) {
                FleteNetworkHelper.getInstanceWithoutDialog(LoginActivity.this).updateToken(token);
            }
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            finish();
        } else {
            // A false status signs out of Facebook and Firebase, and the user stays on this
            // screen.
            signOutEverywhere();
        }
    }

    public final void signOutEverywhere() {
        LoginManager.getInstance().logOut();
        FirebaseAuth.getInstance().signOut();
    }

}
