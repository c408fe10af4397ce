/*
 * Shows messages as Snackbars attached to the given parent view: short ones as plain text, longer
 * ones with one action button. The resource-id overloads resolve strings through the parent's
 * context and forward to the text overloads.
 */
package su.j2e.af.ui;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import su.j2e.af.R;

public class MessageHelperImp implements MessageHelper {
    private View mParent;
    private Context mContext;

    public MessageHelperImp(View parent) {
        this.mParent = parent;
        mContext = mParent.getContext();
    }

    @Override
    public void showShort(int stringRes) {
        showShort(mParent.getContext().getString(stringRes));
    }

    @Override
    public void showShort(String text) {
        Snackbar.make(mParent, text, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showNoAppsFound() {
        showShort(R.string.c_no_apps_found);
    }

    @Override
    public void showAction(int textRes, int titleRes, View.OnClickListener action) {
        showAction(mContext.getString(textRes), mContext.getString(titleRes), action);
    }

    @Override
    public void showAction(String text, String actionTitle, View.OnClickListener action) {
        // LENGTH_LONG keeps the action Snackbar on screen longer than the short messages.
        Snackbar.make(mParent, text, Snackbar.LENGTH_LONG)
                .setAction(actionTitle, action)
                .show();
    }
}
