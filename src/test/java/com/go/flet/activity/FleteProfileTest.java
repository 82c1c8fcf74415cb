package com.go.flet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.go.flet.AppController;
import com.go.flet.DriverTestBase;
import com.go.flet.R;
import com.go.flet.services.DutyService;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.backend.Model;

/** The vehicle profile a driver without a vehicle fills in. Photos are decoded as on a device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FleteProfileTest extends DriverTestBase {

    @Test
    public void newDriverSavesTheVehicleWithAPhoto() {
        // The null last argument gives a driver with no vehicle, so login stops on the vehicle
        // profile instead of home.
        Model.User vera = backend.createDriver("vehicle@example.com", "Vera Vehicle", "secret12", null);
        FleteProfileActivity screen = logIn("vehicle@example.com", "secret12", FleteProfileActivity.class);
        Spinner capacity = screen.findViewById(R.id.spVehicleCapacity);
        Spinner model = screen.findViewById(R.id.spModel);
        Spinner helpers = screen.findViewById(R.id.spHelpers);
        // The capacity list arrives from the server after the screen opens, so its adapter is null
        // until the reply is handled.
        host.runUntil(() -> capacity.getAdapter() != null, 3000);
        assertEquals(4, capacity.getAdapter().getCount());
        assertEquals("Small van", capacity.getAdapter().getItem(0).toString());
        // One model entry per year from 1980 through the current year, so this count grows each
        // January.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1980 + 1, model.getAdapter().getCount());
        assertEquals(6, helpers.getAdapter().getCount());
        RecyclerView photos = screen.findViewById(R.id.rvImages);
        host.run(200);
        // Slot 1 is still empty; with native graphics its placeholder is really decoded, so the
        // drawable is not null.
        assertNotNull(((ImageView) photos.getChildAt(1).findViewById(R.id.ivVehicleImage)).getDrawable());
        // The screen's code names the empty slots' picture by its number.
        assertEquals("ic_vehicle_placeholder", screen.getResources().getResourceEntryName(2131165390));

        // With no capacity selected yet, save shows this toast.
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals(screen.getString(R.string.please_choose_your_vehicle_type), ShadowToast.getTextOfLatestToast());
        capacity.setSelection(3);
        ((EditText) screen.findViewById(R.id.etBrand)).setText("Iveco");
        model.setSelection(36);
        ((EditText) screen.findViewById(R.id.etMaxLoadCapacity)).setText("3000");
        ((EditText) screen.findViewById(R.id.etPricePerHour)).setText("4200");
        helpers.setSelection(3);
        host.run(200);
        // The spinner's shown view follows the selection only after the looper runs, hence the run
        // above.
        assertEquals("2015", ((TextView) model.getSelectedView()).getText().toString());
        pickAndCropImage(photos.getChildAt(0));

        screen.findViewById(R.id.btnSave).performClick();
        host.runUntilTop(HomeActivity.class, 3000);
        // The vehicle and its photo are stored by separate calls, so the test waits until both are
        // there.
        host.runUntil(() -> vera.fleteDetails.fleteVehicles != null && vera.fleteDetails.fleteVehicles.vehicleImages.size() == 1, 3000);
        Model.Vehicle vehicle = vera.fleteDetails.fleteVehicles;
        assertEquals("3", vehicle.vehicleCapacity.id);
        assertEquals("Iveco", vehicle.brand);
        assertEquals("2015", vehicle.model);
        assertEquals("3000", vehicle.loadCapacity);
        assertEquals("4200", vera.fleteDetails.pricePerHour);
        assertEquals("3", vera.fleteDetails.totalEmployees);
        // The app's in-memory user now holds the id the server gave the new vehicle.
        assertEquals(vehicle.id, AppController.getLoggedInUser().getFleteDetails().getFleteVehicles().getId());

        // The duty status loads once drawing over apps is allowed; the driver goes on duty.
        HomeActivity home = (HomeActivity) host.top();
        // Home loads the duty status only after the overlay permission is granted on the settings
        // screen.
        allowOverlay(home);
        host.runUntil(() -> home.dutyMenuItem.isVisible(), 3000);
        home.dutySwitch.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        host.runUntil(() -> host.service(DutyService.class) != null, 3000);
        assertTrue(AppController.isOnDuty);
        // Going on duty changes a messaging topic subscription; HomeTest records the last such
        // operation.
        host.runUntil(() -> "S!request_created_en_3".equals(HomeTest.lastTopicOperation()), 3000);

        // A new launch, in a new process, reads the stored user: it has the vehicle.
        host.pressBack();
        // Clearing the in-memory user plays a new process, so the launch must read the stored
        // user.
        AppController.loggedInUser = null;
        host.launchApp();
        host.runUntilTop(HomeActivity.class, 5000);
        host.run(500);
        // Half a second later home is still on top: the stored user has a vehicle, so home does
        // not send the driver to the profile again.
        assertTrue(host.top() instanceof HomeActivity);
    }

    @Test
    public void profileHelpLogsOut() {
        Model.User hugo = backend.createDriver("help@example.com", "Hugo Help", "secret13", null);
        FleteProfileActivity screen = logIn("help@example.com", "secret13", FleteProfileActivity.class);
        shadowOf(screen).clickMenuItem(R.id.nav_info);
        HelpProfileActivity help = host.runUntilTop(HelpProfileActivity.class, 2000);
        help.binding.btnLogout.performClick();
        host.runUntilTop(LoginActivity.class, 3000);
        assertTrue(hugo.tokens.isEmpty());
        // Only the login screen is left on the stack.
        assertEquals(1, host.stack.size());
    }
}
