/*
 * Covers logging in through Google and through Facebook. The server still needs data the provider
 * did not give, so the profile-completion screen asks for it. Google supplies an e-mail, so only
 * the phone is asked for, and the user goes straight home. Facebook here supplies no e-mail, so
 * both fields are asked for, and the typed e-mail goes through the code and terms screens first.
 * signInWithGoogle answers the external sign-in screen itself, because that screen never runs
 * inside the host.
 */
package com.go.flet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.login.LoginManager;
import com.go.flet.AppController;
import com.go.flet.FleteTestBase;
import com.go.flet.R;
import com.go.flet.start.AppHost;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import standin.backend.Model.User;

/** Logging in with Google or Facebook, completing what the server still needs. */
public class SocialLoginTest extends FleteTestBase {

    @Test
    public void googleLogInAsksForThePhone() {
        // The account set here answers both Google attempts below.
        GoogleSignIn.signInAs("g-100", "gina@example.com", "Gina Google");
        LoginActivity login = openLogin();
        // Only the next Firebase sign-in fails, so the second attempt further down succeeds with
        // the same account.
        FirebaseAuth.failNextSignIn();
        signInWithGoogle(login);
        assertTrue(AppHost.describe(host.top()).contains("Authentication Failed."));
        // A failed attempt leaves no user on the backend.
        assertNull(backend.userByEmail("gina@example.com"));

        signInWithGoogle(login);
        CompleteProfileActivity complete = host.runUntilTop(CompleteProfileActivity.class, 5000);
        // Google gave the e-mail, so its field is hidden and only the phone is needed.
        assertEquals(View.GONE, complete.findViewById(R.id.etEmailLayout).getVisibility());
        assertEquals(View.VISIBLE, complete.findViewById(R.id.etPhoneLayout).getVisibility());
        type(complete, R.id.etPhone, "+5491155550404");
        complete.findViewById(R.id.btnVerifyOtp).performClick();
        // No code screen appears on this path; the phone alone is enough to reach home.
        awaitNewDriverHome();
        User account = backend.userByEmail("gina@example.com");
        assertEquals("+5491155550404", account.phone);
        // The Google account id is stored as the user's authId.
        assertEquals("g-100", account.authId);
        assertEquals(account.id, AppController.getLoggedInUser().getId());
    }

    @Test
    public void facebookLogInWithoutEmailVerifiesTheGivenOne() {
        // The empty e-mail makes the app ask for one.
        LoginManager.signInAs("f-200", "", "Fred Facebook");
        openLogin().facebookButton.performClick();
        CompleteProfileActivity complete = host.runUntilTop(CompleteProfileActivity.class, 5000);
        // isShown is true only if the field and all its parents are visible.
        assertTrue(complete.findViewById(R.id.etEmailLayout).isShown() && complete.findViewById(R.id.etPhoneLayout).isShown());
        type(complete, R.id.etEmail, "fred@example.com");
        type(complete, R.id.etPhone, "+5491155550505");
        complete.findViewById(R.id.btnVerifyOtp).performClick();
        // A typed e-mail, unlike one from Google, must be confirmed with the backend's code.
        VerifyOtpActivity verify = host.runUntilTop(VerifyOtpActivity.class, 5000);
        type(verify, R.id.etOtp, backend.otpFor("fred@example.com"));
        verify.verifyButton.performClick();
        acceptTerms();
        awaitNewDriverHome();
        User account = backend.userByEmail("fred@example.com");
        assertTrue(account.otpVerified && account.termsAccepted);
        // The provider is recorded as "facebook" even though the e-mail was typed by hand.
        assertEquals("facebook", account.authProvider);
        assertEquals("+5491155550505", account.phone);
        assertEquals(account.id, AppController.getLoggedInUser().getId());
    }

    /** Taps Google and answers the sign-in screen as the system does. */
    private void signInWithGoogle(LoginActivity login) {
        login.googleButton.performClick();
        // Settling lets the click's sign-in intent be recorded among the host's external intents.
        host.settle();
        Intent signIn = host.externalIntents.get(host.externalIntents.size() - 1);
        // The last external intent is answered with RESULT_OK, as the system sign-in screen would
        // answer it.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        // Gives 200 ms for the result to reach Firebase and for the profile check to follow.
        host.run(200);
    }
}
