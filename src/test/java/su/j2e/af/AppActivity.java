package su.j2e.af;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import su.j2e.af.base.AbsBaseActivity;
import su.j2e.af.base.Observable;
import su.j2e.af.ui.RateHelper;
import su.j2e.af.ui.ThemeHelperImp;
import su.j2e.af.widgets.DChoose;
import su.j2e.af.widgets.DChooseTheme;
import su.j2e.af.widgets.DRateApp;

/**
 * An app's activity, as an app extends the library's base: an AppCompat theme, or the saved one,
 * and the hosts of the library's dialogs. What it hears as a host goes to heard.
 */
public class AppActivity extends AbsBaseActivity implements RateHelper.Callback, DRateApp.Host,
        DChoose.Host, DChooseTheme.Host {

    public final List<String> heard = new ArrayList<>();
    private final Observable<String> mChooseObservable = new Observable<>();
    private final Set<DChooseTheme.Listener> mThemeListeners = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppCompat_Light);
        new ThemeHelperImp(this).loadTheme();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAskToRate() {
        heard.add("ask to rate");
    }

    @Override
    public void onRateClick() {
        heard.add("rate");
    }

    @Override
    public Observable<String> getDChooseObservable() {
        return mChooseObservable;
    }

    @Override
    public int[] getThemes() {
        return new int[]{R.style.Theme_AppCompat, R.style.Theme_AppCompat_Light};
    }

    @Override
    public Set<DChooseTheme.Listener> getChooseThemeListeners() {
        return mThemeListeners;
    }
}
