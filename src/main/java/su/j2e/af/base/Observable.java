/*
 * Generic list of observers that passes each event value to all of them in order of addition.
 */
package su.j2e.af.base;

import java.util.ArrayList;
import java.util.List;

public class Observable<T> {

    private List<Observer<T>> mObservers = new ArrayList<>();

    public void add(Observer<T> observer) {
        mObservers.add(observer);
    }

    public void notifyEvent(T data) {
        for (Observer<T> observer : mObservers) {
            observer.onEvent(data);
        }
    }
}
