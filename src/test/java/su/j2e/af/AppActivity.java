package su.j2e.af;

import android.os.Bundle;

import su.j2e.af.base.AbsBaseActivity;
import su.j2e.af.ui.ThemeHelperImp;

/** An app's activity, as an app extends the library's base: an AppCompat theme, or the saved one. */
public class AppActivity extends AbsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppCompat_Light);
        new ThemeHelperImp(this).loadTheme();
        super.onCreate(savedInstanceState);
    }
}
