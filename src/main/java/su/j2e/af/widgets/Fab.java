/*
 * Declares the callback that a floating action button reports its clicks to.
 */
package su.j2e.af.widgets;

public interface Fab {

    interface Callback {
        void onFabClick();
    }

}
