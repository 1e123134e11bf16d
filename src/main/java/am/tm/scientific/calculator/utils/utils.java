/*
 * Static helpers over the default SharedPreferences: one int read, plus a read and a write for
 * strings, under keys the caller names.
 */
package am.tm.scientific.calculator.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Preference calls of the app. All of them use the app's default SharedPreferences, so what one
 * screen stores the next launch reads.
 */
public class utils {

    /** Returns the stored int, or 0 when the key was never stored. */
    public static int getPreferencesInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    /**
     * Gives defaultValue when the key is absent; a non-string value stored under the key makes
     * getString throw ClassCastException.
     */
    public static String prefGetValue(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void prefSaveValue(Context context, String key, String value) {
        // apply() updates the in-memory store at once and writes to disk in the background, so a
        // later read sees the value immediately.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
