/*
 * Stores lifecycle listeners and forwards each event code to them in registration order.
 */
package su.j2e.af.base;

import java.util.ArrayList;
import java.util.List;

public class LifecycleObservableHelper {

    private List<LifecycleObservable.Listener> mListeners = new ArrayList<>();

    public void add(LifecycleObservable.Listener listener) {
        mListeners.add(listener);
    }

    public void notifyLifecycleEvent(int event) {
        // A listener added twice is called twice; adding one during notification makes the
        // iterator throw ConcurrentModificationException.
        for (LifecycleObservable.Listener listener : mListeners) {
            listener.onLifecycleEvent(event);
        }
    }
}
