package com.go.flet.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one SharedPreferences file. getInstance() is the per-user store ("user_prefs":
 * the logged-in user, the working trip, the token the server accepted, the current stop of a
 * trip), which a log-out clears. getGlobalInstance() is the device store ("global_prefs": the
 * current push token, the device language, whether the intro was seen), which survives a log-out.
 * Every call takes the context to open the file, so the wrappers themselves hold no context.
 */
public class Preferences {

    private static final String USER_PREFS = "user_prefs";
    private static final String GLOBAL_PREFS = "global_prefs";

    private static Preferences instance;
    private static Preferences globalInstance;

    private final String name;

    private Preferences(String name) {
        this.name = name;
    }

    public static synchronized Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences(USER_PREFS);
        }
        return instance;
    }

    public static synchronized Preferences getGlobalInstance() {
        if (globalInstance == null) {
            globalInstance = new Preferences(GLOBAL_PREFS);
        }
        return globalInstance;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * String is the only reference-type overload, so getValue(context, key, null) resolves here.
     */
    public String getValue(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public boolean getValue(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public int getValue(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public void put(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public void put(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public void put(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * Removes every key of this store. The log-out flow calls it on the per-user store only.
     */
    public void clear(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
