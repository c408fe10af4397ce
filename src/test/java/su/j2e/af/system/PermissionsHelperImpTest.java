/*
 * Robolectric tests for PermissionsHelperImp. runOrRequestPermission either runs the action or
 * asks for the permission. Permission results reaching the activity become granted or denied
 * callbacks carrying their request code. The activity is passed for both constructor arguments.
 */
package su.j2e.af.system;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import su.j2e.af.AppActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionsHelperImpTest {

    private static final String CAMERA = Manifest.permission.CAMERA;

    private AppActivity mActivity;
    private PermissionsHelper mHelper;
    private final List<String> mHeard = new ArrayList<>();

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
        mHelper = new PermissionsHelperImp(mActivity, mActivity);
        mHelper.addPermissionsListener(new PermissionsHelper.PermissionsListener() {
            @Override
            public void onPermissionGranted(int code) {
                mHeard.add("granted " + code);
            }

            @Override
            public void onPermissionDenied(int code) {
                mHeard.add("denied " + code);
            }
        });
    }

    @Test
    public void runOrRequestRequestsWhenMissingAndRunsWhenGranted() {
        List<String> ran = new ArrayList<>();
        assertFalse(mHelper.hasPermission(CAMERA));
        // Camera is not granted yet, so the action is held back and a request is made with code 3
        // for exactly that permission.
        mHelper.runOrRequestPermission(() -> ran.add("first"), CAMERA, 3);
        ShadowActivity.PermissionsRequest request = shadowOf(mActivity).getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
        assertTrue(ran.isEmpty());

        shadowOf(mActivity.getApplication()).grantPermissions(CAMERA);
        assertTrue(mHelper.hasPermission(CAMERA));
        // Once the permission is granted, the action runs at once and no new request is made,
        // which is why the last request still has code 3 and not 4.
        mHelper.runOrRequestPermission(() -> ran.add("second"), CAMERA, 4);
        assertEquals(Arrays.asList("second"), ran);
        assertEquals(3, shadowOf(mActivity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void grantAndDenialReachTheListenerThroughTheActivity() {
        String[] asked = {CAMERA};
        mActivity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        mActivity.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED});
        // An empty results array counts as a denial, so code 3 is reported as denied rather than
        // skipped.
        mActivity.onRequestPermissionsResult(3, asked, new int[0]);
        assertEquals(Arrays.asList("granted 1", "denied 2", "denied 3"), mHeard);
    }
}
