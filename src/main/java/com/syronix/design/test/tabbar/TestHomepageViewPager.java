/*
 * A ViewPager subclass whose touch dispatch asks the parent layout not to intercept touches from
 * the first touch down until the gesture ends. Each overridden method first goes through the
 * Robust PatchProxy: when a patch registered in changeQuickRedirect supports the call, its result
 * is returned and the normal body is skipped. The raw coordinates of each move are kept in
 * lastX/lastY across events. The parent used to lift the request is cached in a field.
 */
package com.syronix.design.test.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TestHomepageViewPager extends SecureViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Captured when the field initializer runs during construction. ACTION_MOVE fills it from
     * getParent() if it is still null, and ACTION_UP/ACTION_CANCEL use it to lift the disallow
     * flag.
     */
    private ViewParent parent = (ViewGroup) getParent();

    public TestHomepageViewPager(Context context) {
        super(context);
    }

    public TestHomepageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 12146, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Raw coordinates are screen-based, so they don't change as the pager shifts its own
        // content during a drag.
        int x = (int) motionEvent.getRawX();
        int y = (int) motionEvent.getRawY();

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //让父布局不拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance since the previous move: for example, lastX 100 and x 130 give dx 30.
                int dx = Math.abs(x - lastX);
                int dy = Math.abs(y - lastY);

                if (parent == null) {
                    parent = getParent();
                }
                // Stored so the next ACTION_MOVE measures from this point.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;

        }
        // The switch only does bookkeeping; the event is always passed on to the normal ViewPager
        // dispatch.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a patch, interception is left to the superclass unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 12147, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
