/*
 * Base activity that forwards platform callbacks to listeners registered by other components:
 * permission and activity results, lifecycle transitions, back-key releases and option-menu
 * clicks. Each kind has its own list or helper, called in registration order. Lifecycle callbacks
 * send codes 0 from onCreate through 5 from onDestroy, so listeners can follow the activity's
 * state without subclassing it.
 */
package su.j2e.af.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import su.j2e.af.system.IntentHelper;
import su.j2e.af.system.PermissionsHelper;

public abstract class AbsBaseActivity extends AppCompatActivity implements BaseActivity {
    private List<PermissionsHelper.PermissionsResultListener> mPermissionsResultListeners = new ArrayList<>();
    private List<IntentHelper.IntentResultListener> mIntentResultListeners = new ArrayList<>();
    private LifecycleObservableHelper mLifecycleObservableHelper = new LifecycleObservableHelper();
    private BackObservableHelper mBackObservableHelper = new BackObservableHelper();

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every listener receives every result, so each must filter by request code itself.
        for (PermissionsHelper.PermissionsResultListener listener : mPermissionsResultListeners) {
            listener.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same fan-out as for permissions: every intent listener sees every request and result
        // code.
        for (IntentHelper.IntentResultListener listener : mIntentResultListeners) {
            listener.onIntentResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleObservableHelper.notifyLifecycleEvent(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleObservableHelper.notifyLifecycleEvent(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleObservableHelper.notifyLifecycleEvent(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLifecycleObservableHelper.notifyLifecycleEvent(3);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLifecycleObservableHelper.notifyLifecycleEvent(4);
    }

    @Override
    protected void onDestroy() {
        // Notifies before super.onDestroy, unlike the other callbacks, so listeners run before the
        // activity is torn down.
        mLifecycleObservableHelper.notifyLifecycleEvent(5);
        super.onDestroy();
    }

    @Override
    public void addPermissionsResultListener(PermissionsHelper.PermissionsResultListener
                                                     listener) {
        mPermissionsResultListeners.add(listener);
    }

    @Override
    public void addIntentResultListener(IntentHelper.IntentResultListener listener) {
        mIntentResultListeners.add(listener);
    }

    @Override
    public void restart() {
        // From Honeycomb on, recreate() rebuilds the activity in place; older versions finish it
        // and relaunch it with its own starting intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            recreate();
        else {
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public void addExtraMenu(MenuInflater menuInflater, Menu menu, ExtraMenu extraMenu) {
        // Inflates at once and keeps the ExtraMenu so later item clicks reach it.
        extraMenu.inflateMenu(menuInflater, menu);
        mExtraMenus.add(extraMenu);
    }

    /**
     * Declared after its first use but initialised with the other fields before any method runs.
     */
    private List<ExtraMenu> mExtraMenus = new ArrayList<>();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Extra menus are asked in order of addition; the first returning true consumes the click,
        // and only unhandled items reach the superclass.
        for (ExtraMenu extraMenu : mExtraMenus) {
            if (extraMenu.onMenuItemClick(item))
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back-key release is consumed when any back listener returns true; otherwise, and for
        // other keys, the superclass handles it.
        return (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                mBackObservableHelper.notifyListeners()) ||
                super.onKeyUp(keyCode, event);
    }

    @Override
    public void addBackListener(BackObservable.Listener listener) {
        mBackObservableHelper.add(listener);
    }

    @Override
    public void addLifecycleListener(LifecycleObservable.Listener listener) {
        mLifecycleObservableHelper.add(listener);
    }

    /**
     * Both intent callbacks do nothing here; subclasses may override them.
     */
    @Override
    public void onIntentResultOk(int requestCode, Intent data) {

    }

    @Override
    public void onCantResolveActivity(int requestCode) {

    }
}
