/*
 * Reads and writes boolean flags in the private "configuration" preferences file, which every
 * instance made with the same app shares.
 */
package com.ixnevex.assembly.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the app kept in SharedPreferences.
 */
public class ConfiguRation {

    private final SharedPreferences preferences;

    public ConfiguRation(Context context) {
        preferences = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
    }

    public boolean getShardBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setShardBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and saves to disk in the background.
        preferences.edit().putBoolean(key, value).apply();
    }
}
