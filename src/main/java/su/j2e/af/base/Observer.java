/*
 * Callback that receives one event value from an Observable.
 */
package su.j2e.af.base;

public interface Observer<T> {
    void onEvent(T data);
}
