/*
 * Declares checking and requesting single runtime permissions: a host forwards raw permission
 * results to PermissionsResultListener, and the helper turns them into granted or denied callbacks
 * on PermissionsListener, keyed by request code.
 */
package su.j2e.af.system;

public interface PermissionsHelper {

    interface PermissionsListener {
        void onPermissionGranted(int code);
        void onPermissionDenied(int code);
    }

    interface PermissionsHost {
        void addPermissionsResultListener(PermissionsResultListener listener);
    }

    interface PermissionsResultListener {
        void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }


    void requestPermission(String perm, int requestCode);
    boolean hasPermission(String perm);
    void runOrRequestPermission(Runnable runnable, String perm, int requestCode);
    void addPermissionsListener(PermissionsListener listener);
}
