/*
 * Drives one account creation through the running app, from the login screen to the new driver's
 * home. Each empty or malformed field is sent in turn, and the error it gets is read back. After
 * that come a server refusal, the e-mail code screen and the terms screen. Every stage waits for
 * the host to bring the next activity to the top, and it checks both that screen and the backend's
 * user record. The steps therefore depend on one another and must keep this order.
 */
package com.go.flet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.go.flet.AppController;
import com.go.flet.FleteTestBase;
import com.go.flet.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Model.User;

/** Creating an account: the form, the e-mail code and the terms. */
public class SignUpTest extends FleteTestBase {

    /**
     * Later assertions hold the same account object, so its flags are seen as the server sets
     * them.
     */
    @Test
    public void signUpVerifyAndAcceptTerms() {
        openLogin().findViewById(R.id.signup).performClick();
        // Waits up to 2000 ms for the sign-up form to reach the top of the host's stack.
        SignUpActivity signUp = host.runUntilTop(SignUpActivity.class, 2000);
        String email = "new.driver@example.com";
        // The checks stop the form at the first gap, in the order of the form.
        assertEquals(signUp.getString(R.string.please_enter_name), submit(signUp, R.id.etFullName));
        type(signUp, R.id.etFullName, "New Driver");
        assertEquals(signUp.getString(R.string.please_enter_email), submit(signUp, R.id.reg_email));
        // The address has no dot after the @, so it passes the empty check but fails the format
        // check.
        type(signUp, R.id.reg_email, "new.driver@example");
        assertEquals(signUp.getString(R.string.please_enter_valid_email), submit(signUp, R.id.reg_email));
        type(signUp, R.id.reg_email, email);
        assertEquals(signUp.getString(R.string.please_enter_phone_number), submit(signUp, R.id.etPhone));
        type(signUp, R.id.etPhone, "+5491155550303");
        // The password is typed into reg_password, but its error is set on the surrounding
        // tiPassword layout, so submit reads the layout.
        assertEquals(signUp.getString(R.string.please_enter_password), submit(signUp, R.id.tiPassword));
        type(signUp, R.id.reg_password, "secret22");
        assertEquals(signUp.getString(R.string.repeat_password), submit(signUp, R.id.tiRepeatPassword));
        type(signUp, R.id.re_password, "secret23");
        // A mismatch between secret22 and secret23 is reported on the first password layout, not
        // on the repeat field.
        assertEquals(signUp.getString(R.string.password_do_not_match), submit(signUp, R.id.tiPassword));
        type(signUp, R.id.re_password, "secret22");
        // All local checks now pass, so this address reaches the server, which already knows it as
        // the existing driver's login.
        type(signUp, R.id.reg_email, "driver@example.com");
        signUp.signUpButton.performClick();
        // The refusal comes as a toast only, and the form stays the top screen.
        awaitReply();
        assertEquals("This e-mail is already registered", ShadowToast.getTextOfLatestToast());
        assertSame(signUp, host.top());
        type(signUp, R.id.reg_email, email);
        // With a new address the request succeeds and the e-mail code screen follows.
        signUp.signUpButton.performClick();

        VerifyOtpActivity verify = host.runUntilTop(VerifyOtpActivity.class, 5000);
        // The account exists on the backend as soon as the code screen opens, before any code is
        // verified.
        User account = backend.userByEmail(email);
        assertEquals("+5491155550303", account.phone);
        // A wrong code is refused with a toast, and the code screen stays on top.
        type(verify, R.id.etOtp, "00000");
        verify.verifyButton.performClick();
        awaitReply();
        assertEquals("The code is not valid", ShadowToast.getTextOfLatestToast());
        assertSame(verify, host.top());
        // The current code is kept so the test can show that resending replaces it on the backend.
        String firstCode = backend.otpFor(email);
        verify.findViewById(R.id.tvResend).performClick();
        awaitReply();
        assertNotEquals(firstCode, backend.otpFor(email));
        // The code is read again after the resend, because only the newest one is valid.
        type(verify, R.id.etOtp, backend.otpFor(email));
        verify.verifyButton.performClick();

        TermsActivity terms = acceptTerms();
        assertTrue(account.otpVerified);
        // The progress dialog is closed again once the terms reply has been handled.
        assertFalse(terms.progressDialog.isShowing());
        awaitNewDriverHome();
        // Acceptance is checked only after the home screen opens, which is when the reply has
        // surely arrived.
        assertTrue(account.termsAccepted);
        assertEquals(email, AppController.getLoggedInUser().getEmail());
        // The session's token must be one of the tokens the backend issued to this account.
        assertTrue(account.tokens.contains(AppController.getLoggedInUser().getToken()));
    }

    /** Sends the form and returns the error then shown on the field or its layout. */
    private static String submit(SignUpActivity signUp, int field) {
        // A single click runs the form's checks, and they stop at the first gap.
        signUp.signUpButton.performClick();
        View view = signUp.findViewById(field);
        // Password fields report errors on their TextInputLayout, while other fields report them
        // on the TextView itself.
        CharSequence error = view instanceof TextInputLayout ? ((TextInputLayout) view).getError() : ((TextView) view).getError();
        // String.valueOf turns a missing error into "null", so a field with no error never equals
        // an expected message.
        return String.valueOf(error);
    }
}
