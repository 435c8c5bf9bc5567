package com.syronix.design.dialog.widget;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

/**
 * 简单描述：描述该 behavior 如何将 touch 事件以合适的方式传递到目标控件
 *
 */
public interface ScrollChildBehavior<V extends View> {

    /**
     * 需要 behavior 参与的 child 对象可能不止一个(比如 viewpager 当前可见不止一个)
     *
     */
     void setNestedScrollingChildRefList(List<View> refList);


    /**
     * directChild 指定 behavior 对应的view
     * 外部需要告知需要 behavior 监听 touch 事件的 child 目标对象
     */
    boolean onLayoutChild(CoordinatorLayout parent, V directChild, int layoutDirection);
}
