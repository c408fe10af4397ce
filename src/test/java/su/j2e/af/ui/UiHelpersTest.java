/*
 * Robolectric tests for the ui helpers on a resumed AppActivity: snackbar messages on the content
 * view, fade and reveal animations, the rate prompt counter and saved themes. Much of this work is
 * posted to the main looper, so the tests idle it before checking views or callbacks.
 */
package su.j2e.af.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import su.j2e.af.AppActivity;
import su.j2e.af.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

    private AppActivity mActivity;
    private ViewGroup mContent;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
        mContent = mActivity.findViewById(android.R.id.content);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A snackbar appears through the main looper, so the looper is idled before the text or action
     * view is looked up by the design library's ids.
     */
    private TextView shownSnackbarView(int id) {
        idle();
        return mContent.findViewById(id);
    }

    @Test
    public void messagesShowASnackbarAndItsActionRuns() {
        MessageHelper messages = new MessageHelperImp(mContent);
        messages.showShort("plain");
        assertEquals("plain", shownSnackbarView(R.id.snackbar_text).getText().toString());
        messages.showNoAppsFound();
        assertEquals(mActivity.getString(R.string.c_no_apps_found),
                shownSnackbarView(R.id.snackbar_text).getText().toString());
        List<View> clicked = new ArrayList<>();
        // The action listener receives the clicked view, which the test checks is the snackbar's
        // action button.
        messages.showAction(R.string.c_rate_dialog_prompt, R.string.c_rate, clicked::add);
        assertEquals(mActivity.getString(R.string.c_rate_dialog_prompt),
                shownSnackbarView(R.id.snackbar_text).getText().toString());
        TextView action = shownSnackbarView(R.id.snackbar_action);
        assertEquals(mActivity.getString(R.string.c_rate), action.getText().toString());
        action.performClick();
        assertEquals(Collections.singletonList(action), clicked);
    }

    /**
     * Starts the animation at time 0 and samples it at its full duration, which gives the alpha it
     * ends with.
     */
    private static float endAlpha(Animation animation) {
        Transformation end = new Transformation();
        animation.setStartTime(0);
        animation.getTransformation(animation.getDuration(), end);
        return end.getAlpha();
    }

    @Test
    public void fadesAndRevealRunOnTheView() {
        View view = new View(mActivity);
        mContent.addView(view, 200, 100);
        AnimUtil.fadeIn(view);
        // The animation set on the view is the very object getViewFadeInAnim returns, and it ends
        // fully opaque. Fade out likewise ends at alpha 0.
        assertSame(AnimUtil.getViewFadeInAnim(mActivity), view.getAnimation());
        assertEquals(1f, endAlpha(view.getAnimation()), 0f);
        AnimUtil.fadeOut(view);
        assertSame(AnimUtil.getViewFadeOutAnim(mActivity), view.getAnimation());
        assertEquals(0f, endAlpha(view.getAnimation()), 0f);

        // Lets the pending layout run, so the view has its 200 by 100 size before the reveal is
        // built.
        idle();
        Animator reveal = AnimUtil.getCenterRevealAnim(view, true);
        List<String> ended = new ArrayList<>();
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ended.add("reveal");
            }
        });
        reveal.start();
        assertTrue(reveal.isStarted());
        // One second of main-looper time is enough for the reveal to finish and call
        // onAnimationEnd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.singletonList("reveal"), ended);
    }

    @Test
    public void rateIsAskedOnEveryNthStartCountedAcrossInstances() {
        // Only create() has run, so the helper is in place before the first start.
        ActivityController<AppActivity> first = Robolectric.buildActivity(AppActivity.class).create();
        new RateHelperImp(first.get(), first.get(), 3);
        // Starts are counted across both activities with a period of 3. The first activity makes
        // starts 1 and 2, so the second activity's first start is number 3 and asks.
        first.start().stop().start();
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class).create();
        new RateHelperImp(second.get(), second.get(), 3);
        second.start();
        assertEquals(Collections.singletonList("ask to rate"), second.get().heard);
        // Starts 4 and 5 do not ask and start 6 asks again. The first activity hears nothing,
        // because both asks happen on the second.
        second.stop().start().stop().start();
        assertEquals(1, second.get().heard.size());
        second.stop().start();
        assertEquals(Arrays.asList("ask to rate", "ask to rate"), second.get().heard);
        assertTrue(first.get().heard.isEmpty());
    }

    @Test
    public void rateIsNeverAskedOnceAlreadyRated() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        RateHelper rate = new RateHelperImp(controller.get(), controller.get(), 1);
        // Once marked as rated, no start asks, even with a period of 1, and a fresh helper on
        // another activity reads the flag back as set.
        rate.setAlreadyRate(true);
        controller.start().stop().start();
        assertTrue(controller.get().heard.isEmpty());
        assertTrue(new RateHelperImp(mActivity, mActivity).isAlreadyRate());
    }

    /**
     * Resolves colorPrimary from the context's current theme, following references to the final
     * value.
     */
    private static int colorPrimary(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void aSavedThemeIsAppliedToTheNextActivity() {
        int light = mActivity.getResources().getColor(R.color.primary_material_light);
        int dark = mActivity.getResources().getColor(R.color.primary_material_dark);
        // AppActivity starts with the Light theme unless a saved one overrides it, so the first
        // activity has the light primary color.
        assertEquals(light, colorPrimary(mActivity));
        new ThemeHelperImp(mActivity).saveTheme(R.style.Theme_AppCompat);
        // Saving the dark Theme_AppCompat affects only activities created afterwards. The new one
        // loads it in onCreate and resolves the dark primary color.
        assertEquals(dark, colorPrimary(Robolectric.buildActivity(AppActivity.class).setup().get()));
    }
}
