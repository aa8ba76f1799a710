package com.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in of the preferences helper library: keeps values in the app's SharedPreferences file
 * "sp_helper".
 */
public class SpHelper {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("sp_helper", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        prefs.edit().putString(key, String.valueOf(value)).apply();
    }
}
