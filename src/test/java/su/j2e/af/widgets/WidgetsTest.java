/*
 * Robolectric tests for the widget wrappers. Each test puts real views into a vertical
 * LinearLayout that is the activity's content, gives a wrapper that root and a view id, then
 * drives the views and checks what the wrapper reports or calls back. Callbacks are recorded in
 * mHeard in the order they run, and idle() lets posted, delayed or animated work finish before the
 * next check.
 */
package su.j2e.af.widgets;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import su.j2e.af.AppActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * The overlay test gives its FrameLayout this same id, so the test relies on the overlay
     * finding its view through the id that getLayoutId returns.
     */
    private static final int OVERLAY_ID = 0x7f0f0001;

    /** An app's overlay, naming the view it wraps. */
    static class AppOverlay extends AbsBaseOverlay {
        AppOverlay(View rootView, OnClickListener listener) {
            super(rootView, listener);
        }

        @Override
        protected int getLayoutId() {
            return OVERLAY_ID;
        }
    }

    private AppActivity mActivity;
    private LinearLayout mRoot;
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty every time
     * and needs no clearing.
     */
    private final List<String> mHeard = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() carries the activity through create, start and resume, so its fragment manager
        // and content view are ready before any views are added.
        mActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
        mRoot = new LinearLayout(mActivity);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mActivity.setContentView(mRoot);
    }

    /**
     * A fresh generated id lets a wrapper find the view by id under mRoot. The view fills the
     * width and takes the given height.
     */
    private <T extends View> T add(T view, int height) {
        view.setId(View.generateViewId());
        mRoot.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        return view;
    }

    /**
     * Advances the main looper's clock by one second and runs all tasks due by then, which is
     * enough for the delayed and animated steps these tests start.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void overlayShowsHidesAndHandsOnClicks() {
        FrameLayout view = new FrameLayout(mActivity);
        view.setId(OVERLAY_ID);
        // The view starts invisible, and the last visibility check expects it to be invisible
        // again after the animated hide.
        view.setVisibility(View.INVISIBLE);
        mRoot.addView(view, 200, 100);
        // One listener comes in through the constructor and a second is added after it. The final
        // assertion expects both to run, in that order.
        AppOverlay overlay = new AppOverlay(mRoot, () -> mHeard.add("first"));
        overlay.addOnClickListener(() -> mHeard.add("second"));
        idle();

        overlay.show(false);
        assertTrue(overlay.isShowed());
        overlay.hide(false);
        assertFalse(overlay.isShowed());
        overlay.show(true);
        assertTrue(overlay.isShowed());
        // With animation on, hide leaves isShowed true until the looper runs. Only after idle()
        // does the overlay count as hidden.
        overlay.hide(true);
        assertTrue(overlay.isShowed());
        idle();
        assertFalse(overlay.isShowed());
        assertEquals(View.INVISIBLE, view.getVisibility());

        view.performClick();
        assertEquals(Arrays.asList("first", "second"), mHeard);
    }

    @Test
    public void textInputSetsReadsAndClearsTellingWhatWasRemoved() {
        EditText editText = add(new EditText(mActivity), 100);
        // The third argument gets the text that clear() removes. setText is expected not to call
        // it.
        BaseTextInput input = new BaseTextInputImp(mRoot, editText.getId(), mHeard::add);
        input.setText("abc");
        assertEquals("abc", input.getText());
        input.clear();
        assertEquals("", input.getText());
        assertEquals(Collections.singletonList("abc"), mHeard);
    }

    @Test
    public void fabClickCallsBack() {
        View fab = add(new View(mActivity), 100);
        // The wrapper object is not kept. Its click handling on the view must still reach the
        // callback.
        new FabImp(mRoot, fab.getId(), () -> mHeard.add("fab"));
        fab.performClick();
        assertEquals(Collections.singletonList("fab"), mHeard);
    }

    @Test
    public void pagerGivesPagesTitlesTabsAndTheCurrentPage() {
        TabLayout tabs = add(new TabLayout(mActivity), 100);
        ViewPager viewPager = add(new ViewPager(mActivity), 300);
        List<Fragment> pages = new ArrayList<>();
        FragmentPager pager = new FragmentPagerImp(mRoot, viewPager.getId());
        pager.initPages(new FragmentPager.PageProvider() {
            @Override
            public int getPageCount() {
                return 3;
            }

            @Override
            public Fragment createPageFragment(int position) {
                // Fragments are stored in creation order. The test's indices match positions
                // because the pager first builds pages 0 and 1 around page 0, and builds page 2
                // only once tab 2 is selected.
                pages.add(new Fragment());
                return pages.get(pages.size() - 1);
            }

            @Override
            public String getPageTitle(int position) {
                return "page " + position;
            }
        }, mActivity.getSupportFragmentManager());
        // Tabs are set up once the pages exist, so their three titles come from getPageTitle.
        pager.initTabs(tabs.getId());
        // Lets the fragment transactions commit, so page 0 is in place as the current fragment.
        idle();

        assertSame(tabs, pager.getTabLayout());
        assertEquals(3, tabs.getTabCount());
        assertEquals("page 2", tabs.getTabAt(2).getText().toString());
        assertSame(pages.get(0), pager.getCurrentFragment());
        // Selecting a tab should move the pager. idle() then finishes the scroll and the creation
        // of page 2.
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, pager.getViewPager().getCurrentItem());
        assertSame(pages.get(2), pager.getCurrentFragment());
    }

    @Test
    public void squareIsAsHighAsItIsWide() {
        Square square = new Square(mActivity, null);
        // Width is exactly 120 and height at most 40, yet both measure 120. The height follows the
        // width even past the AT_MOST limit.
        square.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.AT_MOST));
        assertEquals(120, square.getMeasuredWidth());
        assertEquals(120, square.getMeasuredHeight());
    }
}
