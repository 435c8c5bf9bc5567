/*
 * Walks an activity's view tree depth-first from the window's decor view and hands each
 * HybridWebView it finds to a Visitor. The recursion stops at a HybridWebView and goes through
 * every ViewGroup, so nested containers are covered at any depth. It runs synchronously, and the
 * visitor is called on the caller's thread, which must be allowed to touch the views.
 */
package com.syronix.hybrid;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.widget.HybridWebView;

/**
 * Finds every HybridWebView in an activity's views, e.g. to reload them all after a login.
 */
public class HybridWebViewLifecycleHelper {

    public interface Visitor {
        void visit(HybridWebView hybridWebView);
    }

    private HybridWebViewLifecycleHelper() {
    }

    public static void traverse(Activity activity, Visitor visitor) {
        // Does nothing, with no visits, when the activity, the visitor or the window is absent.
        if (activity == null || visitor == null || activity.getWindow() == null) {
            return;
        }
        // Starting at the decor view covers the content view and everything else the window holds.
        traverse(activity.getWindow().getDecorView(), visitor);
    }

    /**
     * Visits the view itself when it is one, else its children; a web view's own children are
     * not searched.
     */
    public static void traverse(View view, Visitor visitor) {
        if (view instanceof HybridWebView) {
            visitor.visit((HybridWebView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children go in index order, so the visiting order is depth-first in child order.
            for (int i = 0; i < group.getChildCount(); i++) {
                traverse(group.getChildAt(i), visitor);
            }
        }
    }
}
