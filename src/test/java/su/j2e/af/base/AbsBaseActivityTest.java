/*
 * Robolectric tests that drive AppActivity, an AbsBaseActivity subclass, through its lifecycle and
 * platform callbacks, and check what reaches the listeners, extra menus and fragments hooked onto
 * it. Each test builds its own activity and registers recording lambdas or small helper objects.
 * It then fires callbacks directly or through an ActivityController and compares the recorded list
 * with the expected order. Event numbers follow LifecycleObservable: 0 for create through 5 for
 * destroy.
 */
package su.j2e.af.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import su.j2e.af.AppActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AbsBaseActivityTest {

    @Test
    public void lifecycleEventsReachListenersInOrder() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        List<Integer> events = new ArrayList<>();
        // The listener is added before setup(), so it also hears create. setup() runs create,
        // start and resume for 0, 1 and 2, and pause, stop and destroy then add 3, 4 and 5.
        controller.get().addLifecycleListener(events::add);
        controller.setup().pause().stop().destroy();
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), events);
    }

    @Test
    public void backIsConsumedWhenAnyListenerAsksAndAllAreCalled() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        List<String> called = new ArrayList<>();
        // called.add always returns true, so '&& false' makes a listener that records its call but
        // declines to consume. With only this listener, the key is not consumed.
        activity.addBackListener(() -> called.add("first") && false);
        assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        activity.addBackListener(() -> called.add("second"));
        activity.addBackListener(() -> called.add("third") && false);
        // The second listener consumes, yet the third is still called, so every listener is asked
        // and the result is true if any one consumed. The first listener runs on both presses,
        // hence 'first' twice.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals(Arrays.asList("first", "first", "second", "third"), called);
    }

    /** An app's extra menu: adds one item and consumes its clicks or not. */
    static class NamedMenu implements ExtraMenu {
        final String mName;
        final boolean mConsumes;
        final List<String> mClicks;

        NamedMenu(String name, boolean consumes, List<String> clicks) {
            mName = name;
            mConsumes = consumes;
            mClicks = clicks;
        }

        @Override
        public void inflateMenu(MenuInflater menuInflater, Menu menu) {
            menu.add(mName);
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Each click is recorded before the answer is returned, which shows which menus were
            // asked.
            mClicks.add(mName);
            return mConsumes;
        }
    }

    @Test
    public void extraMenusInflateAndTheFirstThatConsumesAClickWins() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(activity);
        List<String> clicks = new ArrayList<>();
        for (NamedMenu extraMenu : new NamedMenu[]{new NamedMenu("a", false, clicks),
                new NamedMenu("b", true, clicks), new NamedMenu("c", true, clicks)}) {
            // Each call inflates one extra menu into the same RoboMenu, so items land in add
            // order: a at 0, b at 1, c at 2.
            activity.addExtraMenu(activity.getMenuInflater(), menu, extraMenu);
        }
        assertEquals(3, menu.size());
        assertEquals("c", menu.getItem(2).getTitle());
        // The click is on a's item, yet b is asked too. The item is offered to the extra menus in
        // add order until one returns true: a declines, b consumes, and c is never called.
        assertTrue(activity.onOptionsItemSelected(menu.getItem(0)));
        assertEquals(Arrays.asList("a", "b"), clicks);
    }

    @Test
    public void permissionAndActivityResultsReachTheirListeners() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        List<Object> got = new ArrayList<>();
        activity.addPermissionsResultListener((code, permissions, results) -> {
            got.add(code);
            got.add(permissions[0]);
            got.add(results[0]);
        });
        activity.addIntentResultListener((code, resultCode, data) -> {
            got.add(code);
            got.add(resultCode);
            got.add(data);
        });
        // Codes 7 and 9, the -1 grant result and RESULT_CANCELED must come out unchanged, each
        // listener getting the arguments of its own callback.
        activity.onRequestPermissionsResult(7, new String[]{"p"}, new int[]{-1});
        Intent data = new Intent("done");
        activity.onActivityResult(9, Activity.RESULT_CANCELED, data);
        assertEquals(Arrays.<Object>asList(7, "p", -1, 9, Activity.RESULT_CANCELED, data), got);
    }

    /** A fragment that asks for a permission through the fragment API. */
    public static class AskingFragment extends Fragment {
        final List<Object> mGot = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
            mGot.add(requestCode);
            mGot.add(grantResults[0]);
        }
    }

    @Test
    public void permissionResultsReachTheFragmentThatAsked() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AskingFragment fragment = new AskingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // The fragment API routes the request through the activity, and the code the activity sees
        // need not be 3, so it is read back from the shadow instead of assumed.
        fragment.requestPermissions(new String[]{"p"}, 3);
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // Passing that code to the activity must still reach the fragment as code 3, so the
        // activity's override has to keep handing results on to the fragment machinery.
        activity.onRequestPermissionsResult(code, new String[]{"p"}, new int[]{0});
        assertEquals(Arrays.<Object>asList(3, 0), fragment.mGot);
    }

    @Test
    public void restartRecreatesTheActivity() {
        ActivityController<AppActivity> controller =
                Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity first = controller.get();
        List<Integer> events = new ArrayList<>();
        first.addLifecycleListener(events::add);
        // restart() takes effect through the main looper, so it is idled before checking. The
        // listener sits on the old instance, which only goes down: pause, stop, destroy.
        first.restart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(3, 4, 5), events);
        // The controller now holds a different instance, so the activity was recreated and not
        // just resumed.
        assertNotSame(first, controller.get());
    }
}
