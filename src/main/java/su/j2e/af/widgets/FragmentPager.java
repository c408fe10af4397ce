/*
 * Contract for a ViewPager whose page fragments a PageProvider builds on demand, optionally linked
 * to a TabLayout, and able to return the fragment for the visible page.
 */
package su.j2e.af.widgets;

import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

public interface FragmentPager {

    interface PageProvider {
        int getPageCount();
        Fragment createPageFragment(int position);
        String getPageTitle(int position);
    }

    void initPages(PageProvider pageProvider, FragmentManager fragmentManager);
    void initTabs(@IdRes int tabLayoutId);
    ViewPager getViewPager();
    TabLayout getTabLayout();
    Fragment getCurrentFragment();
}
