/*
 * Keeps a theme resource id in preferences and applies it to the activity on load.
 */
package su.j2e.af.ui;

import android.app.Activity;

import su.j2e.af.system.PrefsHelper;
import su.j2e.af.system.PrefsHelperImp;

public class ThemeHelperImp implements ThemeHelper{

    private static final String KEY_PREF_THEME = "KEY_PREF_THEME";
    private Activity mActivity;
    private PrefsHelper mPrefsHelper;

    public ThemeHelperImp(Activity activity) {
        mActivity = activity;
        mPrefsHelper = new PrefsHelperImp(mActivity);
    }

    @Override
    public ThemeHelper loadTheme() {
        // -1 marks that no theme was saved, so the activity keeps its own theme; setTheme only
        // takes effect if it runs before the activity inflates its views.
        int theme = mPrefsHelper.getInt(KEY_PREF_THEME, -1);
        if (theme != -1) {
            mActivity.setTheme(theme);
        }
        return this;
    }

    @Override
    public void saveTheme(int theme) {
        mPrefsHelper.putInt(KEY_PREF_THEME, theme);
    }

}
