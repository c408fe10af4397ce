/*
 * Starts intents only when the package manager finds an activity for them, and relays outcomes to
 * the registered IntentListeners. The constructor registers this object with the host, so the host
 * must deliver activity results to onIntentResult. Results that are not RESULT_OK, or that carry
 * no data, are dropped.
 */
package su.j2e.af.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IntentHelperImp implements IntentHelper, IntentHelper.IntentResultListener {

    protected List<IntentHelper.IntentListener> mIntentListeners = new ArrayList<>();
    protected IntentHost mIntentHost;

    private Context mContext;
    private Activity mActivity;

    public IntentHelperImp(IntentHost intentHost, Context context, Activity activity) {
        this.mIntentHost = intentHost;
        this.mContext = context;
        this.mActivity = activity;
        mIntentHost.addIntentResultListener(this);
    }

    @Override
    public void startIntentIfCan(Intent intent, int requestCode, boolean forResults) {
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            if (forResults) {
                // Only this path yields a result, so it needs the Activity rather than the plain
                // Context.
                mActivity.startActivityForResult(intent, requestCode);
            } else {
                // Started from the context with no result, so requestCode plays no part on this
                // path.
                mContext.startActivity(intent);
            }
        } else {
            // Every listener hears about the missing handler, not only the one that made the
            // request; listeners filter by request code.
            for (IntentListener intentListener : mIntentListeners) {
                intentListener.onCantResolveActivity(requestCode);
            }
        }
    }

    @Override
    public void addIntentListener(IntentListener listener) {
        this.mIntentListeners.add(listener);
    }

    @Override
    public void onIntentResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without a data intent reach no listener at all.
        if (resultCode == Activity.RESULT_OK && data != null) {
            for (IntentListener intentListener : mIntentListeners) {
                intentListener.onIntentResultOk(requestCode, data);
            }
        }
    }
}
