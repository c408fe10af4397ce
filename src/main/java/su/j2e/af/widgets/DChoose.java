/*
 * Shows a list dialog of strings and hands the tapped string to the hosting activity. The items
 * travel in the argument bundle: newInstance stores them, onAttach reads them back, and
 * onCreateDialog builds an AlertDialog list from them. The activity must implement Host, since
 * onClick casts it.
 */
package su.j2e.af.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import java.util.List;

import su.j2e.af.base.AbsBaseFragment;
import su.j2e.af.base.Observable;

public class DChoose extends DialogFragment implements
        DialogInterface.OnClickListener {

    public interface Host {
        Observable<String> getDChooseObservable();
    }

    private static final String KEY_ARGS_ITEMS = "KEY_ARGS_ITEMS";

    /** Holds dialog's items */
    private String[] mItems;

    /**
     * Set dialog's parameters
     *
     * @return new {@link DChoose} object
     * */
    public static DChoose newInstance(String[] items) {
        Bundle args = new Bundle();
        args.putStringArray(KEY_ARGS_ITEMS, items);
        return (DChoose) AbsBaseFragment.addArgs(new DChoose(), args);
    }

    public static DChoose newInstance(List<String> items) {
        // The list is copied into an array of its own size, so both factories store the same
        // argument type.
        return newInstance(items.toArray(new String[items.size()]));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mItems = getArguments().getStringArray(KEY_ARGS_ITEMS);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(mItems, this)
                .create();
    }

    /**
     * which is the tapped row's index into mItems, and the string at that index goes to the host's
     * observable via notifyEvent.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Host) getActivity()).getDChooseObservable().notifyEvent(mItems[which]);
    }
}
