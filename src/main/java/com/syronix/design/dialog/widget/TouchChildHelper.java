/*
 * Forwards touches on registered child views to a ScrollChildBehavior. addChild appends a view and
 * hands the whole list to the behavior; attachTouchListeners then sets one shared listener on each
 * registered view, and that listener calls handleTouch, which reruns the behavior's onLayoutChild
 * with the stored coordinator and child. Children must be added before attaching, because views
 * added afterwards get no listener until attachTouchListeners runs again.
 */
package com.syronix.design.dialog.widget;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单描述：TouchListener 添加辅助类
 *
 */
public class TouchChildHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    //需要监听触摸事件的对象，不支持后续变更
    private List<View> childViews = new ArrayList<>();
    private ScrollChildBehavior<View> behavior;
    private CoordinatorLayout coordinatorLayout;
    private View child;

    /**
     * Built once in the constructor and shared by every registered view.
     */
    private View.OnTouchListener touchListener;

    public TouchChildHelper(CoordinatorLayout coordinatorLayout, ScrollChildBehavior<View> behavior, View child) {
        this.coordinatorLayout = coordinatorLayout;
        this.behavior = behavior;
        this.child = child;
        createTouchListener();
    }

    /**
     * 添加 behavior 需要实现的子 view，不支持后
     * 续变更，所以需要尽早配置
     */
    public void addChild(View childView) {
        if (PatchProxy.proxy(new Object[]{childView}, this, changeQuickRedirect, false, 11362, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (childViews == null) {
            childViews = new ArrayList<>();
        }
        childViews.add(childView);
        // The whole list is passed after each addition, so the behavior sees every child
        // registered so far.
        behavior.setNestedScrollingChildRefList(childViews);
    }

    /**
     * 给添加的子 view 一一设置监听滑动事件
     */
    public void attachTouchListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If any dependency is missing, no listener is attached at all.
        if (childViews == null) {
            return;
        }
        if (coordinatorLayout == null) {
            return;
        }
        if (behavior == null) {
            return;
        }
        if (child == null) {
            return;
        }
        for (int i = 0; i < childViews.size(); i++) {
            // Replaces any touch listener the view already had.
            childViews.get(i).setOnTouchListener(touchListener);
        }
    }

    /**
     * 创建监听
     */
    private void createTouchListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        touchListener = new View.OnTouchListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 11366, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                //分发事件
                handleTouch(v, event);
                // Returning false leaves the event unconsumed, so the view's own scrolling and
                // clicks still run.
                return false;
            }
        };
    }

    /**
     * 根据 touch 事件统一分发事件
     */
    public void handleTouch(View v, MotionEvent event) {
        // The view and event are not used: every touch reruns onLayoutChild with layout direction
        // 0, which is left-to-right, for the stored coordinator and child.
        if (PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 11365, new Class[]{View.class, MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        //补全缺省滚动策略
        behavior.onLayoutChild(coordinatorLayout, child, 0);

    }
}
