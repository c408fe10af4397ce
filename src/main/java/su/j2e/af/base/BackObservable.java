/*
 * Lets components see a back press before the host handles it.
 */
package su.j2e.af.base;

public interface BackObservable {

    interface Listener {
        boolean onPreBackPressed();
    }

    void addBackListener(Listener listener);
}
