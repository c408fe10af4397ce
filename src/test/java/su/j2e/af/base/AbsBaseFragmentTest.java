/*
 * Robolectric tests for AbsBaseFragment through a minimal subclass. One test checks that the
 * fragment's lifecycle listeners hear the same 0 to 5 events as an activity's. The other checks
 * that addArgs merges new arguments into those already set.
 */
package su.j2e.af.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import su.j2e.af.AppActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AbsBaseFragmentTest {

    /** An app's fragment, as it would extend the library's base. */
    public static class AppFragment extends AbsBaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Returning a view gives the fragment a view of its own; an empty FrameLayout is
            // enough.
            return new FrameLayout(inflater.getContext());
        }
    }

    @Test
    public void viewLifecycleEventsReachListeners() {
        ActivityController<AppActivity> controller =
                Robolectric.buildActivity(AppActivity.class).setup();
        AppFragment fragment = new AppFragment();
        List<Integer> events = new ArrayList<>();
        // The listener is added before the transaction, so it also hears create.
        fragment.addLifecycleListener(events::add);
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // commitNow into a resumed activity brings the fragment up to resume at once, for 0, 1 and
        // 2. The activity's pause, stop and destroy then take it down with 3, 4 and 5.
        assertEquals(Arrays.asList(0, 1, 2), events);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), events);
    }

    @Test
    public void addArgsMergesIntoArgumentsAlreadySet() {
        Bundle first = new Bundle();
        first.putString("kept", "old");
        first.putString("both", "old");
        Fragment fragment = new AppFragment();
        // With no arguments set yet, addArgs returns the same fragment with the given bundle as
        // its arguments.
        assertEquals(first, AbsBaseFragment.addArgs(fragment, first).getArguments());
        Bundle second = new Bundle();
        second.putString("both", "new");
        AbsBaseFragment.addArgs(fragment, second);
        assertEquals("old", fragment.getArguments().getString("kept"));
        // A key only in the old bundle survives, and a key in both bundles takes the new value.
        assertEquals("new", fragment.getArguments().getString("both"));
    }
}
