/*
 * Only the contract lives here: showing, dismissing, margins and animation are all left to
 * subclasses, each working on the view they bound. The one shared behaviour is that leaving the
 * window stops the animation through the subclass's own stopLoadingAnimation.
 */
package com.syronix.design.spin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A loading indicator that a page binds into one of its view groups, then shows and dismisses.
 */
public abstract class BaseLoadingView {
    protected Context context;
    /** The group the loading layout was inflated into, set by bindRootView. */
    protected View rootView;

    public BaseLoadingView(Context context) {
        this.context = context;
    }

    public abstract void bindRootView(ViewGroup rootView, int loadingMode);

    /**
     * A varargs list whose meaning each subclass defines; it may be empty.
     */
    public abstract void showLoading(Object... params);

    public abstract void dismissLoading();

    public abstract void setLayoutMarginTop(int topMargin);

    /** Positions the loading view in the middle of the space it has; the base keeps it as laid out. */
    public void setLayoutSelfCenter() {
    }

    public abstract View getLoadingView();

    public abstract void startLoadingAnimation();

    public abstract void stopLoadingAnimation();

    /** A detached page no longer shows the animation, so it stops. */
    public void onDetachedWindow() {
        // Hosts call this on detach whether or not an animation was started, so
        // stopLoadingAnimation can be reached with nothing running.
        stopLoadingAnimation();
    }
}
