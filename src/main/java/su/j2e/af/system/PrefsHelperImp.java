/*
 * Stores and reads string, int and boolean values in the app's default SharedPreferences, fetched
 * once from the activity given to the constructor. Each put opens its own editor and applies it
 * straight away, and each get returns the caller's default when the key has never been written.
 */
package su.j2e.af.system;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Backed by the app's default SharedPreferences, so every instance sees the same values.
 */
public class PrefsHelperImp implements PrefsHelper {

    private SharedPreferences mPrefs;

    public PrefsHelperImp(Activity activity) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Override
    public void putString(String key, String value) {
        // apply() updates the in-memory values before it returns and writes to disk later, so a
        // get right after a put already sees the new value.
        mPrefs.edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key, String def) {
        return mPrefs.getString(key, def);
    }

    @Override
    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    @Override
    public int getInt(String key, int def) {
        return mPrefs.getInt(key, def);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return mPrefs.getBoolean(key, def);
    }
}
