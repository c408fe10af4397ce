/*
 * Marks views whose lifecycle can be observed through LifecycleObservable.
 */
package su.j2e.af.base;

public interface BaseView extends LifecycleObservable {
}
