package su.j2e.af.base;

/**
 * Reports lifecycle events to listeners, numbered 0 to 5: create, start, resume, pause, stop,
 * destroy.
 */
public interface LifecycleObservable {

    interface Listener {
        void onLifecycleEvent(int event);
    }

    void addLifecycleListener(Listener listener);
}
