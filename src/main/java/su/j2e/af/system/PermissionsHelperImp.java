/*
 * Checks and requests one runtime permission at a time through the support library, and relays the
 * answers to registered listeners. The constructor registers with the host, which must pass the
 * activity's permission results to onPermissionsResult. runOrRequestPermission runs the task at
 * once only if the permission is already granted; otherwise it asks, and the task is not kept, so
 * callers must run it again from onPermissionGranted.
 */
package su.j2e.af.system;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * <ul>
 * <div>Зона ответсвенности:</div>
 * <ul>
 * <li>проверка наличия определенных разрешений</li>
 * <li>запрос любых разрешений</li>
 * <li>отслеживания ответов на запросы разрешений</li>
 * <li>выполнение любого кода при полученных разрешениях и запросах</li>
 * </ul>
 * </li>
 * </ul>
 */
public class PermissionsHelperImp implements PermissionsHelper, PermissionsHelper.PermissionsResultListener {

    private List<PermissionsListener> mListeners = new ArrayList<>();
    private Activity mActivity;

    public PermissionsHelperImp(PermissionsHost host, Activity activity) {
        mActivity = activity;
        host.addPermissionsResultListener(this);
    }

    @Override
    public void requestPermission(String perm, int requestCode) {
        // One permission per request, which is why only the first grant result is inspected later.
        ActivityCompat.requestPermissions(mActivity, new String[] {perm}, requestCode);
    }

    @Override
    public boolean hasPermission(String perm) {
        return ContextCompat.checkSelfPermission(mActivity, perm) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void runOrRequestPermission(Runnable runnable, String perm, int requestCode) {
        if (hasPermission(perm)) {
            runnable.run();
        } else {
            requestPermission(perm, requestCode);
        }
    }

    @Override
    public void addPermissionsListener(PermissionsListener listener) {
        this.mListeners.add(listener);
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, as when the request is interrupted, counts as denied; only
        // the first entry is read, matching the single permission requested.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        notifyListeners(granted, requestCode);
    }

    private void notifyListeners(boolean granted, int code) {
        // Each listener receives exactly one of the two callbacks per result, whatever request
        // code it is waiting for.
        for (PermissionsListener listener : mListeners) {
            if (granted) {
                listener.onPermissionGranted(code);
            } else {
                listener.onPermissionDenied(code);
            }
        }
    }
}
