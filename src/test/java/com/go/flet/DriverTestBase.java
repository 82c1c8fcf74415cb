package com.go.flet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.go.flet.activity.HomeActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.backend.Model;

/** Steps the home screen's tests share: the shown page, dialogs, a trip, a picked picture. */
public abstract class DriverTestBase extends FleteTestBase {

    /** The fragment the drawer's navigation shows. */
    protected static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
    }

    /** A customer's request given to the driver and started, as the app stores its working trip. */
    protected static String startedTrip(String driverEmail) {
        Model.User customer = backend.createCustomer("customer-of-" + driverEmail, "Carla Trip");
        Map<String, String> p = new HashMap<>();
        p.put("date_time", "2030-01-01 10:00:00");
        p.put("start_location", "Palermo");
        p.put("start_full_address", "Palermo, Buenos Aires");
        p.put("start_latitude", "-34.58");
        p.put("start_longitude", "-58.42");
        p.put("end_location", "Belgrano");
        p.put("end_full_address", "Belgrano, Buenos Aires");
        p.put("end_latitude", "-34.56");
        p.put("end_longitude", "-58.45");
        p.put("employee_count", "2");
        Model.Request request = backend.addRequest(customer.id, p);
        backend.publishRequest(request.id);
        backend.assignRequest(request.id, backend.userByEmail(driverEmail).id);
        request.status = "1";
        return backend.viewRequest(request.id);
    }

    /** Answers the dialog on screen; its button's listener runs on the main looper. */
    protected void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        host.settle();
    }

    /** On the settings screen home opened, the user lets the app draw over others and comes back. */
    protected void allowOverlay(HomeActivity home) {
        ShadowSettings.setCanDrawOverlays(true);
        Intent settings = host.externalIntents.stream().filter(i -> Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(i.getAction())).findFirst().get();
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        host.run(300);
    }

    /**
     * Goes through the camera and storage permissions, answers the chooser with a gallery image
     * and the crop screen with its output; returns the image's bytes.
     */
    protected byte[] pickAndCropImage(View imageView) {
        imageView.performClick();
        host.answerPermissionRequest(true);
        host.answerPermissionRequest(true);
        assertEquals(Intent.ACTION_CHOOSER, host.externalIntents.get(host.externalIntents.size() - 1).getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        shadowOf(host.app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        host.answerExternalIntent(Activity.RESULT_OK, new Intent().setData(picked));
        UCropActivity crop = host.runUntilTop(UCropActivity.class, 2000);
        Uri output = crop.getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        crop.setResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        crop.finish();
        host.settle();
        return png.toByteArray();
    }
}
