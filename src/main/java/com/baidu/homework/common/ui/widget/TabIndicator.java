/*
 * Draws a horizontal strip of equal-width slots, one per ViewPager page, with only the first slot
 * coloured, and slides the whole strip as the pager scrolls so the coloured slot appears to follow
 * the current page. setup builds the children from the adapter's page count. It also replaces the
 * pager's page-change listener with one that scrolls this view and forwards each callback to an
 * optional caller listener. Margins and colour are read when the children are built, so they must
 * be set before setup.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.R;

public class TabIndicator extends LinearLayout {
    /**
     * Robust hot-patch redirect: each guarded method first offers its call to PatchProxy and
     * returns early when an installed patch reports it handled the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single coloured child, assigned to the first slot by setup; it stays null until setup
     * runs with at least one page.
     */
    protected View tabIndicatorView;
    /**
     * Both margins are applied to each slot only when setup creates it; changing them afterwards
     * leaves existing children untouched.
     */
    int leftMargin = 0;
    int rightMargin = 0;
    /**
     * Colour of the moving slot; it starts as the common_indicator resource colour and the
     * three-argument setup can override it.
     */
    int indicatorColor = 0;

    public TabIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        indicatorColor = getResources().getColor(R.color.common_indicator);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        indicatorColor = getResources().getColor(R.color.common_indicator);
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    /**
     * Needs setup to have run first, because tabIndicatorView is only assigned there.
     */
    public void setTabIndicatorColor(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 4449, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        tabIndicatorView.setBackgroundColor(color);
    }

    public void setup(ViewPager viewPager, ViewPager.SimpleOnPageChangeListener pageListener, int color) {
        if (PatchProxy.proxy(new Object[]{viewPager, pageListener, new Integer(color)}, this, changeQuickRedirect, false, 4450, new Class[]{ViewPager.class, ViewPager.SimpleOnPageChangeListener.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before delegating because the two-argument setup paints the first slot from
        // indicatorColor.
        indicatorColor = color;
        setup(viewPager, pageListener);
    }

    public void setup(ViewPager viewPager,
                      final ViewPager.SimpleOnPageChangeListener pageListener) {
        if (PatchProxy.proxy(new Object[]{viewPager, pageListener}, this, changeQuickRedirect, false, 4451, new Class[]{ViewPager.class, ViewPager.SimpleOnPageChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The page count is read only while building, so later adapter changes neither add nor
        // remove slots.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final View indicatorView = new View(getContext());
            // Width 0 with weight 1 splits the strip evenly: 3 pages in a 600 px strip give 200 px
            // slots before margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            layoutParams.leftMargin = leftMargin;
            layoutParams.rightMargin = rightMargin;
            indicatorView.setLayoutParams(layoutParams);
            // The other slots are transparent placeholders that only reserve space; the bar moves
            // by scrolling the view, not by recolouring slots.
            if (i == 0) {
                indicatorView.setBackgroundColor(indicatorColor);
                tabIndicatorView = indicatorView;
            } else {
                indicatorView.setBackgroundColor(Color.TRANSPARENT);
            }
            addView(indicatorView);
        }
        // This replaces any listener already set on the pager; the caller's pageListener gets the
        // callbacks forwarded instead.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 4452, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Each child gets an equal share of the strip, so one page's worth of scroll is
                // one child's width; a pager with no pages leaves no children, and the width then
                // counts as 0.
                int width = getChildCount() > 0 ? getWidth() / getChildCount() : 0;
                // A negative scroll shifts content right by the page progress: with 200 px slots,
                // position 1 and offset 0.5 give -100 - 200 = -300, so the coloured slot sits at
                // 300..500, halfway between the second and third slots.
                int scrollX = -(int) (width * positionOffset) - position
                        * width;
                scrollTo(scrollX, 0);
                if (pageListener != null) {
                    pageListener.onPageScrolled(position, positionOffset,
                            positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4453, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Selection and state changes don't move the strip; they are only forwarded when a
                // listener was given.
                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 4454, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

}
