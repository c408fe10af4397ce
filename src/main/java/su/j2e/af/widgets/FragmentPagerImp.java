/*
 * Drives a ViewPager found in a root view with fragments created by a PageProvider, and can link a
 * TabLayout to it. Each created fragment is stamped with its page position in its arguments.
 * getCurrentFragment uses that position to pick the visible page out of everything the
 * FragmentManager holds. initPages must run before getCurrentFragment, which reads the manager it
 * stores.
 */
package su.j2e.af.widgets;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class FragmentPagerImp implements FragmentPager {

    private static final String ARGS_KEY_POSITION = "ARGS_KEY_POSITION";
    private PageProvider mPageProvider;
    private View mRootView;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private FragmentManager mFragmentManager;

    public FragmentPagerImp(View rootView, @IdRes int viewPagerId) {
        mRootView = rootView;
        mViewPager = mRootView.findViewById(viewPagerId);
    }

    private Fragment addPosToArgs(Fragment fragment, int position) {
        // An argument bundle the provider already set is reused, so its entries survive and only
        // the position key is added.
        Bundle args = fragment.getArguments() != null ?
                fragment.getArguments() : new Bundle();
        args.putInt(ARGS_KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    private int getPosFromArgs(Fragment fragment) {
        // Fragments without this key, such as ones this pager did not create, yield -1, which no
        // page index matches.
        return fragment.getArguments() == null ? -1 :
                fragment.getArguments().getInt(ARGS_KEY_POSITION, -1);
    }

    @Override
    public Fragment getCurrentFragment() {
        // Walks every fragment the manager holds and returns the first whose stored position
        // equals the current item, throwing if none does.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (mViewPager.getCurrentItem() == getPosFromArgs(fragment)) {
                return fragment;
            }
        }
        throw new RuntimeException("Can't find current fragment");
    }

    @Override
    public void initPages(PageProvider pageProvider, FragmentManager fragmentManager) {
        mPageProvider = pageProvider;
        mFragmentManager = fragmentManager;
        mViewPager.setAdapter(new PagerAdapterImp(mFragmentManager));
    }

    @Override
    public void initTabs(@IdRes int tabLayoutId) {
        mTabLayout = mRootView.findViewById(tabLayoutId);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    private class PagerAdapterImp extends FragmentPagerAdapter {

        public PagerAdapterImp(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mPageProvider.getPageCount();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for pages it has not created yet, so each fresh
            // fragment is stamped once.
            return addPosToArgs(mPageProvider.createPageFragment(position), position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPageProvider.getPageTitle(position);
        }
    }
}
