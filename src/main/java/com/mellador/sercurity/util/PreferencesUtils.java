/*
 * Wraps one private SharedPreferences file with typed getters and setters for boolean, string and
 * long values. Callers build an instance from any Context, and instances built on this file name
 * all read and write the same store.
 */
package com.mellador.sercurity.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's one preferences file; every getter returns the caller's default for a
 * key that was never written.
 */
public class PreferencesUtils {
    /**
     * Renaming the file points every instance at a different, empty store, so values saved under
     * the old name would no longer be read.
     */
    private static final String PREFS_NAME = "sercurity_prefs";
    private final SharedPreferences mPrefs;

    public PreferencesUtils(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return mPrefs.getBoolean(key, defaultValue);
    }

    public void setBooleanValue(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a getter called
        // right after already sees the new value.
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public String getStringValue(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public void setStringValue(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public long getLongValue(String key, long defaultValue) {
        return mPrefs.getLong(key, defaultValue);
    }

    public void setLongValue(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }
}
