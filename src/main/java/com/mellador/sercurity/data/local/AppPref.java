/*
 * Static accessors over the app's stored settings, each backed by a key constant in this class.
 * Every method builds a fresh PreferencesUtils wrapper from the given Context and reads or writes
 * one key, so no state is held here between calls. The keys cover two boolean flags, two frequency
 * label strings and two long timestamps.
 */
package com.mellador.sercurity.data.local;

import android.content.Context;

import com.mellador.sercurity.util.PreferencesUtils;

public class AppPref {

    /**
     * These string keys are the stored names, so renaming one would orphan values already saved
     * under the old key.
     */
    private static final String PREFS_CLEAN_ON_APP_STARTUP = "clean_on_app_startup";
    private static final String PREFS_ENABLE_SOUND_SCANNING = "enable_sound_scanning";
    private static final String PREFS_TEXT_FREQ_UPDATE = "text_freq_update";
    private static final String PREFS_TEXT_FREQ_RAM_UPDATE = "text_freq_ram_update";
    private static final String PREFS_LAST_TIME_UPDATE = "last_time_update";
    private static final String PREFS_LAST_TIME_CLEAN= "last_time_clean";


    /**
     * The caller picks the fallback, which is returned when nothing was saved under
     * clean_on_app_startup.
     */
    public static boolean isCleanOnAppStartup(Context context, boolean isDefault) {
        return new PreferencesUtils(context).getBooleanValue(PREFS_CLEAN_ON_APP_STARTUP, isDefault);
    }

    public static void setCleanOnAppStartUp(Context context, boolean value) {
        new PreferencesUtils(context).setBooleanValue(PREFS_CLEAN_ON_APP_STARTUP, value);
    }

    /**
     * Falls back to false, so sound scanning stays off until toggleSoundScanning stores true.
     */
    public static boolean isEnableSoundScanning(Context context) {
        return new PreferencesUtils(context).getBooleanValue(PREFS_ENABLE_SOUND_SCANNING, false);
    }

    public static void toggleSoundScanning(Context context, boolean value) {
        new PreferencesUtils(context).setBooleanValue(PREFS_ENABLE_SOUND_SCANNING, value);
    }

    /**
     * The label is stored as display text, and "Every 24 hours" is passed as the fallback.
     */
    public static String getTextFreqUpdate(Context context) {
        return new PreferencesUtils(context).getStringValue(PREFS_TEXT_FREQ_UPDATE, "Every 24 hours");
    }

    public static void setTextFreqUpdate(Context context, String value) {
         new PreferencesUtils(context).setStringValue(PREFS_TEXT_FREQ_UPDATE, value);
    }


    /**
     * Reads the text_freq_ram_update key, separate from getTextFreqUpdate's key, with the same
     * "Every 24 hours" fallback.
     */
    public static String getTextFreqCleanRam(Context context) {
        return new PreferencesUtils(context).getStringValue(PREFS_TEXT_FREQ_RAM_UPDATE, "Every 24 hours");
    }

    public static void setTextFreqCleanRam(Context context, String value) {
        new PreferencesUtils(context).setStringValue(PREFS_TEXT_FREQ_RAM_UPDATE, value);
    }


    /**
     * Passes 0 as the fallback, so an unset timestamp reads as 0; the long is boxed into Long on
     * return.
     */
    public static Long getLastTimeUpdate(Context context) {
        return new PreferencesUtils(context).getLongValue(PREFS_LAST_TIME_UPDATE, 0L);
    }

    public static void setLastTimeUpdate(Context context, long value) {
        new PreferencesUtils(context).setLongValue(PREFS_LAST_TIME_UPDATE, value);
    }


    /**
     * Stored under last_time_clean; the setter below writes the same key.
     */
    public static Long getLastTimeCleanRam(Context context) {
        return new PreferencesUtils(context).getLongValue(PREFS_LAST_TIME_CLEAN, 0L);
    }

    public static void setLastTimeCleanRam(Context context, long value) {
        new PreferencesUtils(context).setLongValue(PREFS_LAST_TIME_CLEAN, value);
    }

}
