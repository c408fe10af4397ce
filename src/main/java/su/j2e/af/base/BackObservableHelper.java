/*
 * Holds back listeners and asks each of them in turn.
 */
package su.j2e.af.base;

import java.util.ArrayList;
import java.util.List;

public class BackObservableHelper {

    private List<BackObservable.Listener> mListeners = new ArrayList<>();

    public void add(BackObservable.Listener listener) {
        mListeners.add(listener);
    }

    public boolean notifyListeners() {
        boolean preBack = false;
        for (BackObservable.Listener listener : mListeners) {
            // Uses |= rather than || so every listener is called even after one returns true; the
            // result is true if any did.
            preBack |= listener.onPreBackPressed();
        }
        return preBack;
    }
}
