/*
 * Checks the reset form's field errors, the server's refusal of an unknown e-mail, and the return
 * to the same login screen after a known one.
 */
package com.go.flet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.go.flet.FleteTestBase;
import com.go.flet.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Asking for a password reset from the login screen. */
public class ForgetPasswordTest extends FleteTestBase {

    @Test
    public void resetShowsTheServersAnswerAndCloses() {
        LoginActivity login = openLogin();
        login.forgotPasswordView.performClick();
        ForgetPasswordActivity forget = host.runUntilTop(ForgetPasswordActivity.class, 2000);
        forget.verifyButton.performClick();
        // Both checks show on the field itself: an empty field first, then a malformed address.
        assertEquals(forget.getString(R.string.please_enter_email), errorOf(forget, R.id.etOtp));
        type(forget, R.id.etOtp, "driver@example");
        forget.verifyButton.performClick();
        assertEquals(forget.getString(R.string.please_enter_valid_email), errorOf(forget, R.id.etOtp));

        // An e-mail the server does not know keeps the screen for another try.
        type(forget, R.id.etOtp, "nobody@example.com");
        forget.verifyButton.performClick();
        awaitReply();
        // ResponseHandler turns the error body's messages.message into this toast.
        assertEquals("No account with this e-mail", ShadowToast.getTextOfLatestToast());
        assertSame(forget, host.top());

        type(forget, R.id.etOtp, "driver@example.com");
        forget.verifyButton.performClick();
        // The reset screen closes and the login instance opened at the start is on top again, not
        // a new one.
        assertSame(login, host.runUntilTop(LoginActivity.class, 5000));
        // The toast carries the server's text, naming the address the instructions went to.
        assertEquals("We sent the instructions to reset your password to driver@example.com", ShadowToast.getTextOfLatestToast());
    }
}
