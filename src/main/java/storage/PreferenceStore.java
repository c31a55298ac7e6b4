/*
 * Static helpers around the default SharedPreferences. Every call fetches the preferences through
 * the application context, so passing an activity does not tie them to it. Writes use apply, which
 * updates the in-memory values at once and writes to disk in the background.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings and filter choice, kept in the default shared preferences.
 */
public final class PreferenceStore {

    public static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    /**
     * If the key holds a value of another type, getInt throws ClassCastException rather than
     * returning the default.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }
}
