/*
 * Marker contract for fragments; adds nothing to BaseView.
 */
package su.j2e.af.base;

public interface BaseFragment extends BaseView {
}
