/*
 * Declares loading a stored theme and saving one; loadTheme returns the helper so calls can be
 * chained.
 */
package su.j2e.af.ui;

public interface ThemeHelper {
    ThemeHelper loadTheme();
    void saveTheme(int theme);
}
