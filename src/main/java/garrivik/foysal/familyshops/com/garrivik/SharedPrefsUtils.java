package garrivik.foysal.familyshops.com.garrivik;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Boolean flags kept in the app's default shared preferences, so they last across restarts.
 */
public class SharedPrefsUtils {

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
