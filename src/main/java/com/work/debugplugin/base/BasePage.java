/*
 * Base for a lazily built page. getView and init call the subclass's createView on first use, and
 * createView must assign rootView. destroy forwards to onDestroy.
 */
package com.work.debugplugin.base;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePage {

    public Activity activity;
    //各个页面可视容器
    public ViewGroup rootView;

    public BasePage(Activity activity) {
        this.activity = activity;
    }

    public View getView() {
        if (rootView == null) {
            createView();
        }
        return rootView;
    }

    public BasePage init() {
        if (rootView == null) {
            createView();
        }
        return this;
    }

    public boolean isVisible() {
        Rect r = new Rect();
        getView().getGlobalVisibleRect(r);
        // An all-zero rect, or one whose left and top are both 0, counts as hidden. Otherwise the
        // rect must lie within the view's width, so (0, 200, 1080, 900) on a 1080-wide view counts
        // as visible.
        if (r.left == 0 && r.right == 0 && r.top == 0 && r.bottom == 0) {
            return false;
        }
        if (r.left == 0 && r.top == 0) {
            return false;
        }
        return r.left >= 0 && r.right <= getView().getWidth();
    }

    public void destroy() {
        onDestroy();
    }

    public abstract void createView();

    protected abstract void onDestroy();
}
