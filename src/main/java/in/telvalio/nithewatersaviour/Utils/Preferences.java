package in.telvalio.nithewatersaviour.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings, such as the signed-in account and the selected device.
 */
public class Preferences {

    /**
     * Renaming this file starts every user with no saved account or selected device.
     */
    private static final String PREFERENCES_NAME = "nithewatersaviour";
    private SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An unset key reads as "", never null.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; reads through any instance in the process see
        // the value at once.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
