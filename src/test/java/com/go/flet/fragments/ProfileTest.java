/*
 * Drives the drawer's profile page against the in-process backend model. Each test creates a
 * driver, logs in, opens the page with openProfile, works its views, then checks the backend's
 * Model.User and the app's own copies of the user: the logged-in user, the stored "user"
 * preference and the sticky EventUserChanged. Server fields are changed after login, so the page
 * must fetch them itself. Replies arrive asynchronously, so every check waits through
 * host.runUntil with a timeout.
 */
package com.go.flet.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.go.flet.AppController;
import com.go.flet.DriverTestBase;
import com.go.flet.R;
import com.go.flet.activity.ChangePasswordActivity;
import com.go.flet.activity.HomeActivity;
import com.go.flet.databinding.FragmentProfileBindingImpl;
import com.go.flet.eventbus.EventUserChanged;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.utils.Preferences;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


import standin.backend.Model;

/** The profile page of the drawer. Pictures are decoded as on a device (native graphics). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends DriverTestBase {

    /**
     * Picks the profile item as a drawer tap does, then runs 300 ms before casting whatever shown
     * returns to ProfileFragment; any other fragment there throws ClassCastException.
     */
    ProfileFragment openProfile(HomeActivity home) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        host.run(300);
        return (ProfileFragment) shown(home);
    }

    @Test
    public void showsTheServersProfileAndSavesTheEdits() {
        Model.User paula = backend.createDriver("paula@example.com", "Paula Profile", "secret8", "2");
        HomeActivity home = logIn("paula@example.com", "secret8");
        // Changed on the server since the login.
        paula.rating = "4.5";
        paula.fleteDetails.company = new Model.Company();
        paula.fleteDetails.company.name = "Mudanzas Sur";
        ProfileFragment profile = openProfile(home);
        assertEquals("Paula Profile", profile.binding.etName.getText().toString());
        // The name is already present, but the company block only turns visible once the fetched
        // profile arrives, so this waits up to 3 s.
        host.runUntil(() -> profile.binding.clCompany.getVisibility() == View.VISIBLE, 3000);
        assertEquals("Mudanzas Sur", profile.binding.tvCompanyName.getText().toString());
        assertEquals(4.5f, profile.binding.rating.getRating(), 0.01f);
        assertEquals(paula.idCode, ((FragmentProfileBindingImpl) profile.binding).tvIdCode.getText().toString());

        profile.binding.etName.setText("Paula Perez");
        profile.binding.etEmail.setText("paula.perez@example.com");
        profile.binding.etPhone.setText("+5491100001111");
        profile.binding.btnSave.performClick();
        // The logged-in user carrying the new name marks the save reply as handled; only then are
        // the backend fields and local copies compared.
        host.runUntil(() -> "Paula Perez".equals(AppController.getLoggedInUser().getFullName()), 3000);
        assertEquals("paula.perez@example.com", paula.email);
        assertEquals("+5491100001111", paula.phone);
        String stored = Preferences.getInstance().getValue(host.app(), "user", "");
        assertTrue(stored.contains("Paula Perez") && stored.contains("paula.perez@example.com"));
        // The sticky event holds the updated user, so a subscriber that registers later still
        // receives the new phone.
        assertEquals("+5491100001111", GlobalBus.getBus().getStickyEvent(EventUserChanged.class).getUser().getPhone());

        // Loading the duty status keeps the edits in the stored user.
        allowOverlay(home);
        // The duty item turns visible once the duty status has loaded; after that load, the stored
        // user must still hold the edited email.
        host.runUntil(() -> home.dutyMenuItem.isVisible(), 3000);
        assertTrue(Preferences.getInstance().getValue(host.app(), "user", "").contains("paula.perez@example.com"));
    }

    @Test
    public void newPictureIsCroppedUploadedShownAndStored() {
        Model.User pia = backend.createDriver("picture@example.com", "Pia Picture", "secret9", "2");
        ProfileFragment profile = openProfile(logIn("picture@example.com", "secret9"));
        // Kept only for an identity check, which shows the drawable was replaced but not what it
        // shows.
        Drawable before = profile.binding.ivProfileImage.getDrawable();
        byte[] image = pickAndCropImage(profile.binding.ivProfileImage);

        // The null check comes first because profileImgUrl stays unset until the upload lands;
        // equality then shows the reply reached the logged-in user.
        host.runUntil(() -> pia.profileImgUrl != null && pia.profileImgUrl.equals(AppController.getLoggedInUser().getProfileImgUrl()), 3000);
        assertArrayEquals(image, backend.files.get(pia.imgName).data);
        assertTrue(Preferences.getInstance().getValue(host.app(), "user", "").contains(pia.imgName));
        assertNotSame(before, profile.binding.ivProfileImage.getDrawable());
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheOldPassword() {
        Model.User carl = backend.createDriver("password@example.com", "Carl Change", "secret10", "2");
        ProfileFragment profile = openProfile(logIn("password@example.com", "secret10"));
        profile.binding.btnChangePassword.performClick();
        ChangePasswordActivity screen = host.runUntilTop(ChangePasswordActivity.class, 2000);
        // Each click adds one more field, in the order the screen checks them: old password empty,
        // then new password empty, then the two new passwords differ.
        screen.changeButton.performClick();
        assertNotNull(screen.oldPasswordField.getError());
        screen.oldPasswordField.setText("wrong1");
        screen.changeButton.performClick();
        assertNotNull(screen.newPasswordField.getError());
        screen.newPasswordField.setText("secret11");
        screen.repeatPasswordField.setText("secret12");
        screen.changeButton.performClick();
        assertEquals(screen.getString(R.string.password_do_not_match), screen.repeatPasswordField.getError().toString());

        screen.repeatPasswordField.setText("secret11");
        screen.changeButton.performClick();
        // The fields now agree, so the request reaches the server, which refuses the wrong old
        // password with a toast; the screen stays open.
        host.runUntil(() -> "The current password is wrong".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertFalse(screen.isFinishing());
        screen.oldPasswordField.setText("secret10");
        screen.changeButton.performClick();
        // With the right old password the screen finishes, and the backend holds the new password.
        host.runUntil(screen::isFinishing, 3000);
        assertEquals("secret11", carl.password);
    }
}
