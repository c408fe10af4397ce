/*
 * Contract for a showable, hideable overlay that reports clicks to listeners.
 */
package su.j2e.af.widgets;

public interface BaseOverlay {

    interface OnClickListener {
        void onOverlayClick();
    }

    void addOnClickListener(OnClickListener listener);
    void show(boolean animate);
    void hide(boolean animate);
    boolean isShowed();
}
