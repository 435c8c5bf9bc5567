/*
 * A pager adapter that shows one TestTabFragment per TabBarItem, titles each page with the item's
 * text and sizes the pager by the item list. Fragments are recorded in a SparseArray keyed by
 * position. This happens both when getItem creates one and when instantiateItem returns the
 * instance actually attached, which may be one the FragmentManager already held. Every method
 * first offers the call to the Robust patch proxy and returns the patched result when it is
 * supported. Items must be set through setItems before the pager asks for the count.
 */
package com.syronix.design.test.tabbar;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.indicators.TabBarItem;

public class TestFragmentPagerAdapter extends TestTabFragmentPagerAdapter<TabBarItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    /**
     * Maps position to fragment; a later put for the same position overwrites the earlier entry.
     */
    private SparseArray<Fragment> fragments;

    public TestFragmentPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;

        fragments = new SparseArray<Fragment>();
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12142, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // Every page gets the same fragment type, and the item at this position isn't passed to
        // it.
        TestTabFragment currentFragment = new TestTabFragment();
        fragments.put(position, currentFragment);
        return currentFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 12143, new Class[]{ViewGroup.class, int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // FragmentPagerAdapter may reuse a fragment already in the FragmentManager instead of
        // calling getItem, so the map is updated with the instance returned here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12144, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // For example, three items give pages at positions 0 to 2, and getPageTitle reads the same
        // list by position.
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12145, new Class[]{int.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return items.get(position).text;
    }
}
