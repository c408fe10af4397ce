/*
 * Static helpers for view animations: fades in and out use animation resources loaded once and
 * cached in static fields, and a circular reveal or hide is centred on the view's content area.
 * Because the cached Animation objects are shared, views faded at the same time use the same
 * instance.
 */
package su.j2e.af.ui;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import su.j2e.af.R;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AnimUtil {

    private static Animation sFadeInAnim;
    private static Animation sFadeOutAnim;

    public static void fadeOut(View v) {
        v.startAnimation(getViewFadeOutAnim(v.getContext()));
    }

    public static void fadeIn(View v) {
        v.startAnimation(getViewFadeInAnim(v.getContext()));
    }

    /**
     * раскрытие/сокрытие от центра
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Animator getCenterRevealAnim(View v, final boolean reveal) {
        Animator anim;
        int[] params = getCenterRevealAnimInfo(v);
        // Reveal grows the circle from radius 0 to the covering radius; the other branch shrinks
        // it back to 0.
        if (reveal) {
            anim = ViewAnimationUtils.createCircularReveal(v, params[0], params[1], 0, params[2]);
        } else {
            anim = ViewAnimationUtils.createCircularReveal(v, params[0], params[1], params[2], 0);
        }
        return anim;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static int[] getCenterRevealAnimInfo(View v) {
        int[] params = new int[3];
        params[0] = v.getWidth() / 2;
        // The centre sits in the middle of the area inside the top and bottom padding; height 200,
        // paddingTop 40 and paddingBottom 0 give clear height 160 and centre y 40 + 80 = 120.
        int clearViewHeight = v.getHeight() - v.getPaddingBottom() - v.getPaddingTop();
        params[1] = v.getPaddingTop() + clearViewHeight / 2;
        // The radius takes half the width and half the clear height plus the larger padding, so
        // the circle also covers the padded edges; width 100 with the numbers above gives
        // hypot(50, 80 + 40) = 130.
        params[2] = (int) Math.hypot(v.getWidth() / 2, clearViewHeight / 2 + Math.max(v.getPaddingBottom(), v.getPaddingTop()));
        return params;
    }

    public static Animation getViewFadeInAnim(Context context) {
        if (sFadeInAnim == null) {
            sFadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        }
        return sFadeInAnim;
    }

    public static Animation getViewFadeOutAnim(Context context) {
        if (sFadeOutAnim == null) {
            sFadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        }
        return sFadeOutAnim;
    }

}
