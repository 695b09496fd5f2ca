/*
 * Reads and writes booleans in one preferences file named "prefs". saveBoolean takes any key, but
 * each loader reads a single fixed key, and it gives false until that key has been saved.
 */
package com.rensania.ricerecipeenglish;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static boolean loadDataBaseCopied(Context context) {
        return prefs(context).getBoolean(Constants.sStoreBoolean, false);
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean loadBoolean(Context context) {
        return prefs(context).getBoolean("flag_rate", false);
    }

    public static boolean loadBooleanLater(Context context) {
        return prefs(context).getBoolean("flag_rate_later", false);
    }
}
