package su.j2e.af.base;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * A menu that the app adds to an activity with addExtraMenu; it gets the clicks on its items.
 */
public interface ExtraMenu {

    void inflateMenu(MenuInflater menuInflater, Menu menu);

    /**
     * Return true to consume the click.
     */
    boolean onMenuItemClick(MenuItem item);
}
