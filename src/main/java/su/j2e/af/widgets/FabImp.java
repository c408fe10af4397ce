/*
 * Finds a view by id in a root view, listens for its clicks and forwards each one to the given
 * Callback.
 */
package su.j2e.af.widgets;

import android.support.annotation.IdRes;
import android.view.View;

public class FabImp implements Fab, View.OnClickListener {

    private Callback mCallback;

    public FabImp(View rootView, @IdRes int fabId, Callback callback) {
        mCallback = callback;
        rootView.findViewById(fabId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mCallback.onFabClick();
    }
    
}
