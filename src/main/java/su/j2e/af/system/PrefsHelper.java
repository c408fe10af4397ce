/*
 * Declares keyed storage of string, int and boolean values, each getter taking a caller-supplied
 * default.
 */
package su.j2e.af.system;

public interface PrefsHelper {
    void putString(String key, String value);
    String getString(String key, String def);
    void putInt(String key, int value);
    int getInt(String key, int def);
    void putBoolean(String key, boolean value);
    boolean getBoolean(String key, boolean def);
}
