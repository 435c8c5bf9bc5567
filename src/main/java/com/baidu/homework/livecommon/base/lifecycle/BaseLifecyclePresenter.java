/*
 * Abstract base for presenters that receive page lifecycle callbacks; it adds no behavior of its
 * own.
 */
package com.baidu.homework.livecommon.base.lifecycle;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseLifecyclePresenter implements IPageLifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
}
