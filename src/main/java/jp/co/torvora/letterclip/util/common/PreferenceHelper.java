/*
 * Reads and writes boolean flags in the app's default SharedPreferences, opening the store through
 * the given Context on each call.
 */
package jp.co.torvora.letterclip.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceHelper {

    public static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private PreferenceHelper() {
    }

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }


    public static void setBooleanPref(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        // apply() updates the in-memory store at once and writes to disk in the background, so a
        // following getBooleanPref already sees the value.
        editor.apply();
    }

    public static boolean getBooleanPref(Context context, String key) {
        // A key that was never set reads as false.
        return getPrefs(context).getBoolean(key, false);
    }

}
