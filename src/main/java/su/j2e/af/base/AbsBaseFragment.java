/*
 * Base fragment that reports its lifecycle to registered listeners with the same codes as
 * AbsBaseActivity, but 0 comes after onViewCreated and 5 before onDestroyView, so those two follow
 * the view rather than the fragment. It also offers a helper for attaching arguments.
 */
package su.j2e.af.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class AbsBaseFragment extends Fragment implements BaseFragment {

    /**
     * Uses args as the arguments bundle when none exist, otherwise merges it in with putAll, so
     * keys in args replace existing ones; returns the same fragment for chaining.
     */
    public static Fragment addArgs(Fragment fragment, Bundle args) {
        if (fragment.getArguments() == null)
            fragment.setArguments(args);
        else
            fragment.getArguments().putAll(args);
        return fragment;
    }

    private LifecycleObservableHelper mLifecycleObservableHelper = new LifecycleObservableHelper();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLifecycleObservableHelper.notifyLifecycleEvent(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleObservableHelper.notifyLifecycleEvent(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleObservableHelper.notifyLifecycleEvent(2);
    }

    @Override
    public void onPause() {
        super.onPause();
        mLifecycleObservableHelper.notifyLifecycleEvent(3);
    }

    @Override
    public void onStop() {
        super.onStop();
        mLifecycleObservableHelper.notifyLifecycleEvent(4);
    }

    @Override
    public void onDestroyView() {
        mLifecycleObservableHelper.notifyLifecycleEvent(5);
        super.onDestroyView();
    }

    @Override
    public void addLifecycleListener(LifecycleObservable.Listener listener) {
        mLifecycleObservableHelper.add(listener);
    }

}
