/*
 * A generic base adapter that holds the list of items behind the pages and lets subclasses build
 * pages from it. setItems replaces the list and tells the pager to refresh.
 */
package com.syronix.design.test.tabbar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class TestTabFragmentPagerAdapter<T> extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected List<T> items;

    public TestTabFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setItems(List<T> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 12152, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // A null argument becomes an empty list, so later items.size() calls in subclasses see
        // zero pages instead of failing.
        if (items == null) {
            items = new ArrayList<>();
        }

        this.items = items;
        // Makes the attached ViewPager ask again for getCount and the pages.
        notifyDataSetChanged();
    }
}
