/*
 * Contract for activities hosting permission and intent requests, lifecycle and back listeners,
 * restarts and extra option menus.
 */
package su.j2e.af.base;

import android.view.Menu;
import android.view.MenuInflater;

import su.j2e.af.system.IntentHelper;
import su.j2e.af.system.PermissionsHelper;

public interface BaseActivity extends PermissionsHelper.PermissionsHost, IntentHelper.IntentHost,
        IntentHelper.IntentListener, LifecycleObservable, BackObservable {

    void restart();

    void addExtraMenu(MenuInflater menuInflater, Menu menu, ExtraMenu extraMenu);

}
