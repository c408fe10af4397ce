/*
 * Wraps a ViewGroup found in a given root view as an overlay that can be shown or hidden. It uses
 * a circular reveal on Lollipop and newer, and AnimUtil fades on older releases. The ViewGroup's
 * visibility is the only state: show and hide do nothing when it is already in the target state,
 * and isShowed reads it back. Clicks on the overlay fan out to every registered listener, and
 * subclasses supply the view id through getLayoutId.
 */
package su.j2e.af.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import su.j2e.af.ui.AnimUtil;

public abstract class AbsBaseOverlay implements BaseOverlay {

    protected List<OnClickListener> mListeners = new ArrayList<>();
    protected ViewGroup mOverlay;

    public AbsBaseOverlay(View rootView, OnClickListener listener) {
        this(rootView);
        addOnClickListener(listener);
    }

    /**
     * getLayoutId is called while this constructor runs, before subclass fields are set, so it
     * must return a value that needs no subclass state.
     */
    public AbsBaseOverlay(View rootView) {
        mOverlay = rootView.findViewById(getLayoutId());

        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners run in the order they were added; adding the same one twice makes it
                // run twice.
                for (OnClickListener listener : mListeners) {
                    listener.onOverlayClick();
                }
            }
        });
    }

    @Override
    public void addOnClickListener(OnClickListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void show(boolean animate) {
        if (mOverlay.getVisibility() != View.VISIBLE) {
            // The view is made visible before any animation starts, so the reveal or fade plays on
            // a shown view.
            mOverlay.setVisibility(View.VISIBLE);

            if (animate) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AnimUtil.getCenterRevealAnim(mOverlay, true).start();
                } else {
                    AnimUtil.fadeIn(mOverlay);
                }
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void hide(boolean animate) {
        // On the animated reveal path the view stays VISIBLE until the animation ends, so isShowed
        // keeps returning true meanwhile.
        if (mOverlay.getVisibility() == View.VISIBLE) {
            if (animate) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Animator anim = AnimUtil.getCenterRevealAnim(mOverlay, false);
                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mOverlay.setVisibility(View.INVISIBLE);
                        }
                    });
                    anim.start();
                } else {
                    AnimUtil.fadeOut(mOverlay);
                    mOverlay.setVisibility(View.INVISIBLE);
                }
            } else {
                mOverlay.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public boolean isShowed() {
        return mOverlay.getVisibility() == View.VISIBLE;
    }

    protected abstract @IdRes int getLayoutId();
}
