/*
 * Marker interface making every indicator a ViewPager page-change listener.
 */
package com.syronix.indicator.base;

import androidx.viewpager.widget.ViewPager;

public interface IIndicator extends ViewPager.OnPageChangeListener {
}
