/*
 * ViewPager adapter that shows one view per PageItem and uses that view itself as the key object.
 * isViewFromObject is therefore an identity check, and destroyItem removes that same view from the
 * container.
 */
package com.work.debugplugin.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BaseVPAdapter extends PagerAdapter {

    /**
     * Held by reference, not copied; after changing the list, call notifyDataSetChanged as with
     * any PagerAdapter.
     */
    private List<PageItem> pages;

    public BaseVPAdapter(List<PageItem> pages) {
        this.pages = pages;
    }


    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pages.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
