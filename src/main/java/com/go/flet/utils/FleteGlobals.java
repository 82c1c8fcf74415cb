package com.go.flet.utils;

import androidx.annotation.DrawableRes;

import com.go.flet.AppController;
import com.go.flet.R;

/**
 * Labels and chip backgrounds for the request statuses "0" pending, "1" started, "2" loaded,
 * "3" unloaded, "4" completed and "5" canceled. Strings are read through the application, so
 * they follow the app's current locale.
 */
public class FleteGlobals {

    /**
     * Name of the status, as shown on the list chip and in the "change trip to …" question. An
     * unknown or null status gives "".
     */
    public static String getStatusText(String status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "0":
                return getString(R.string.status_pending);
            case "1":
                return getString(R.string.status_started);
            case "2":
                return getString(R.string.status_loaded);
            case "3":
                return getString(R.string.status_unloaded);
            case "4":
                return getString(R.string.status_completed);
            case "5":
                return getString(R.string.status_canceled);
            default:
                return "";
        }
    }

    /**
     * Action that moves a trip to the given status, used to label the next-status button: "1"
     * reads as start, "2" load, "3" unload and "4" complete. Pending and canceled are never a next
     * step, so they fall back to the status name.
     */
    public static String getStatusTextPresentTense(String status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "1":
                return getString(R.string.status_action_start);
            case "2":
                return getString(R.string.status_action_load);
            case "3":
                return getString(R.string.status_action_unload);
            case "4":
                return getString(R.string.status_action_complete);
            default:
                return getStatusText(status);
        }
    }

    /**
     * Chip background: pending, the three running steps (started, loaded, unloaded) share one,
     * then completed and canceled. An unknown status gets the pending background.
     */
    @DrawableRes
    public static int getStatusBackgroundResource(String status) {
        if (status == null) {
            return R.drawable.status_pending_bg;
        }
        switch (status) {
            case "1":
            case "2":
            case "3":
                return R.drawable.status_active_bg;
            case "4":
                return R.drawable.status_completed_bg;
            case "5":
                return R.drawable.status_canceled_bg;
            default:
                return R.drawable.status_pending_bg;
        }
    }

    private static String getString(int resId) {
        return AppController.getInstance().getString(resId);
    }
}
