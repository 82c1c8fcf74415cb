package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the OneSignal 3.x SDK (push service host, not rebuilt here). It registers
 * with no push service: it only keeps the settings it was given, and logs the start at VERBOSE
 * when that log level was asked for.
 */
public class OneSignal {

    private static final String TAG = "OneSignal";

    public enum LOG_LEVEL {
        NONE,
        VERBOSE
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    private static LOG_LEVEL logCatLevel = LOG_LEVEL.NONE;
    private static LOG_LEVEL visualLevel = LOG_LEVEL.NONE;
    /**
     * The settings of the last init call.
     */
    private static Builder settings;

    private OneSignal() {
    }

    /**
     * Keeps the log level for logcat and for on-screen alerts (never shown by this stand-in).
     */
    public static void setLogLevel(LOG_LEVEL logCat, LOG_LEVEL visual) {
        logCatLevel = logCat;
        visualLevel = visual;
    }

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    /**
     * Collects the start settings; init makes them the current ones.
     */
    public static class Builder {
        private final Context context;
        private OSInFocusDisplayOption inFocusDisplay = OSInFocusDisplayOption.Notification;
        private boolean unsubscribeWhenDisabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            this.inFocusDisplay = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            this.unsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        public void init() {
            settings = this;
            if (logCatLevel == LOG_LEVEL.VERBOSE) {
                Log.v(TAG, "init for " + context.getPackageName() + ": in-focus display "
                        + inFocusDisplay + ", unsubscribe when disabled " + unsubscribeWhenDisabled
                        + ", visual log level " + visualLevel);
            }
        }
    }
}
