/*
 * Walks the login screen through each check in order, in a single test. First come the empty
 * e-mail, the missing password and the malformed address. Then a wrong password, which keeps the
 * screen and stores no user. Then an account awaiting its e-mail code, which is sent to the code
 * screen, and finally a successful login. The test ends by checking that no log line holds the
 * password or the stored token.
 */
package com.go.flet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.go.flet.AppController;
import com.go.flet.FleteTestBase;
import com.go.flet.R;
import com.go.flet.models.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Logging in with e-mail and password from the login screen. */
public class LoginTest extends FleteTestBase {

    @Test
    public void emailLogIn() {
        LoginActivity login = openLogin();
        // With both fields empty, only the e-mail error is reported.
        login.findViewById(R.id.login).performClick();
        assertEquals(login.getString(R.string.please_enter_email), errorOf(login, R.id.loginEmail));
        type(login, R.id.loginEmail, "late.driver@example");
        login.findViewById(R.id.login).performClick();
        // The password error sits on its layout, not on the field. `String.valueOf` turns a
        // missing error into "null", which fails the comparison.
        assertEquals(login.getString(R.string.please_enter_password), String.valueOf(login.passwordLayout.getError()));
        type(login, R.id.loginPassword, "secret22");
        login.findViewById(R.id.login).performClick();
        // Once a password is present, the address typed first is rejected as malformed.
        assertEquals(login.getString(R.string.please_enter_valid_email), errorOf(login, R.id.loginEmail));

        // A wrong password keeps the screen and stores nobody.
        type(login, R.id.loginEmail, "driver@example.com");
        login.findViewById(R.id.login).performClick();
        // `awaitReply` waits for the server's answer before the toast is read.
        awaitReply();
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        assertSame(login, host.top());
        assertNull(AppController.getLoggedInUser());

        // An account whose e-mail waits for its code is sent to the code first.
        backend.signUpDriver("late.driver@example.com", "Late Driver", "secret22");
        type(login, R.id.loginEmail, "late.driver@example.com");
        login.findViewById(R.id.login).performClick();
        VerifyOtpActivity verify = host.runUntilTop(VerifyOtpActivity.class, 5000);
        assertEquals("Please verify your e-mail with the code we sent you", ShadowToast.getTextOfLatestToast());
        // `otpFor` reads the code the backend issued for this account.
        type(verify, R.id.etOtp, backend.otpFor("late.driver@example.com"));
        verify.verifyButton.performClick();

        // After verification a new login screen opens, so `login` is reassigned before typing
        // again.
        login = host.runUntilTop(LoginActivity.class, 5000);
        type(login, R.id.loginEmail, "late.driver@example.com");
        type(login, R.id.loginPassword, "secret22");
        login.findViewById(R.id.login).performClick();
        awaitNewDriverHome();
        User stored = AppController.getLoggedInUser();
        assertEquals("late.driver@example.com", stored.getEmail());
        // The stored token must be one the server issued to this account.
        assertTrue(backend.userByEmail("late.driver@example.com").tokens.contains(stored.getToken()));
        // The calls are logged without their password and token.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            // Every captured log line is checked, and the message is the assertion label.
            assertFalse(line.msg, line.msg.contains("secret22") || line.msg.contains(stored.getToken()));
        }
    }
}
