/*
 * Robolectric tests for the library's dialog fragments, with AppActivity as their host. DChoose
 * sends a tapped item, DChooseTheme lists the host's themes and reports the picked style, and
 * DRateApp calls the host only from its rate button. Dialogs appear through a fragment
 * transaction, so the looper is idled before the AlertDialog is read.
 */
package su.j2e.af.widgets;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import su.j2e.af.AppActivity;
import su.j2e.af.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private AppActivity mActivity;
    private FragmentManager mFragments;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
        mFragments = mActivity.getSupportFragmentManager();
    }

    /**
     * Shows the dialog under the tag 'dialog' and returns its AlertDialog once the looper has run
     * the transaction.
     */
    private AlertDialog show(DialogFragment dialog) {
        dialog.show(mFragments, "dialog");
        return shown(dialog);
    }

    private static AlertDialog shown(DialogFragment dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialog.getDialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void chooseSendsTheTappedItemToTheHost() {
        List<String> chosen = new ArrayList<>();
        mActivity.getDChooseObservable().add(chosen::add);
        AlertDialog dialog = show(DChoose.newInstance(Arrays.asList("zero", "one", "two")));
        // Clicking position 1 delivers the item at that index, 'one', to the host's observable.
        shadowOf(dialog.getListView()).performItemClick(1);
        assertEquals(Collections.singletonList("one"), chosen);
    }

    @Test
    public void chooseThemeShowsSwatchesMarksTheCurrentAndGivesTheTappedStyle() {
        List<Integer> chosen = new ArrayList<>();
        mActivity.getChooseThemeListeners().add(chosen::add);
        // The second listener records the negated style, so the order and number of calls can be
        // told apart.
        mActivity.getChooseThemeListeners().add(theme -> chosen.add(-theme));
        AlertDialog dialog = show(new DChooseTheme());
        assertEquals(mActivity.getString(R.string.c_theme), text(dialog, R.id.alertTitle));
        RecyclerView list = dialog.findViewById(R.id.d_choose_theme_rv);
        int[] colors = {mActivity.getResources().getColor(R.color.primary_material_dark),
                mActivity.getResources().getColor(R.color.primary_material_light)};
        // There is one swatch per entry of the host's getThemes, in that order: dark
        // Theme_AppCompat first, then the Light theme.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            View item = list.getChildAt(i);
            View swatch = item.findViewById(R.id.d_choose_theme_color);
            assertEquals(colors[i], ((ColorDrawable) swatch.getBackground()).getColor());
            // Only the theme the activity runs with, Light at index 1, is marked; the other mark
            // is invisible rather than gone.
            assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE,
                    item.findViewById(R.id.d_choose_theme_checked).getVisibility());
        }
        list.getChildAt(0).findViewById(R.id.d_choose_theme_color).performClick();
        assertFalse(dialog.isShowing());
        // Tapping a swatch dismisses the dialog and hands its style to each listener in
        // registration order, which the LinkedHashSet keeps.
        assertEquals(Arrays.asList(R.style.Theme_AppCompat, -R.style.Theme_AppCompat), chosen);
    }

    @Test
    public void rateAppShowsOnceAndOnlyRateCallsTheHost() {
        // Exactly one fragment is added, and it is the rate dialog.
        DRateApp.startIfAlreadyNot(mFragments);
        assertEquals(1, mFragments.getFragments().size());
        AlertDialog dialog = shown((DialogFragment) mFragments.getFragments().get(0));
        assertEquals(mActivity.getString(R.string.c_rate_dialog_prompt),
                text(dialog, android.R.id.message));
        assertEquals(mActivity.getString(R.string.c_later),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Later button closes the dialog without calling the host.
        assertTrue(mActivity.heard.isEmpty());

        // After dismissal the dialog can be started again, and it is found with its class name as
        // the tag.
        DRateApp.startIfAlreadyNot(mFragments);
        dialog = shown((DialogFragment) mFragments.findFragmentByTag(DRateApp.class.getName()));
        assertEquals(mActivity.getString(R.string.c_rate),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the Rate button reaches the host, through onRateClick.
        assertEquals(Collections.singletonList("rate"), mActivity.heard);
    }
}
