/*
 * Shows a dialog asking the user to rate the app, and calls the host activity's onRateClick only
 * when the rate button is pressed.
 */
package su.j2e.af.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import su.j2e.af.R;

public class DRateApp extends DialogFragment implements
        DialogInterface.OnClickListener  {

    private static final String TAG = DRateApp.class.getName();

    /**
     * The class name doubles as the fragment tag, and the dialog is added at once, so a second call
     * finds the first dialog and does nothing.
     */
    public static void startIfAlreadyNot(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            new DRateApp().showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
         return new AlertDialog.Builder(getContext())
                 .setMessage(R.string.c_rate_dialog_prompt)
                 .setNegativeButton(R.string.c_later, null)
                 .setPositiveButton(R.string.c_rate, this)
                 .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The later button has no listener and only dismisses; the activity must implement Host or
        // this cast throws.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ((Host) getActivity()).onRateClick();
        }
    }

    public interface Host {
        void onRateClick();
    }
}
