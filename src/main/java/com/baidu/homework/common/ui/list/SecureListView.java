/*
 * A ListView whose two accessibility hooks catch any Exception thrown by the ListView
 * implementation and print its stack trace instead of letting it propagate.
 * onInitializeAccessibilityNodeInfo then leaves info with whatever was filled in before the
 * failure.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SecureListView extends ListView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SecureListView(Context context) {
        super(context);
    }

    public SecureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecureListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 4115, new Class[]{AccessibilityNodeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only Exception is caught; an Error still propagates.
        try {
            super.onInitializeAccessibilityNodeInfo(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4116, new Class[0], AccessibilityNodeInfo.class);
        if (proxyResult.isSupported) {
            return (AccessibilityNodeInfo) proxyResult.result;
        }
        try {
            return super.createAccessibilityNodeInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception, so callers get null in place of a node.
        return null;
    }

}
