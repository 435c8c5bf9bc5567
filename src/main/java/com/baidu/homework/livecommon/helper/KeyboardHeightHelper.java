/*
 * Reports the soft keyboard's height to a hybrid web view as a viewLayout JavaScript callback,
 * optionally setting the view's bottom margin first. bindActivity clears FLAG_LAYOUT_NO_LIMITS on
 * the window and registers a SoftKeyboardHelper layout listener with this object as its callback.
 * onKeyboardStateChanged then either adjusts the margin and notifies after the next layout pass,
 * or notifies at once. release adds the flag back, removes the listener and clears the view
 * references. The activity and views are held only through weak references, so each use rechecks
 * them for null.
 */
package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.util.SoftKeyboardHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.widget.CacheHybridWebView;

import java.lang.ref.WeakReference;

// 监听输入法展开收起
public class KeyboardHeightHelper implements SoftKeyboardHelper.SoftKeyboardCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WeakReference<Activity> activityRef;
    private WeakReference<View> contentViewRef;
    private WeakReference<CacheHybridWebView> webViewRef;
    /**
     * Amount subtracted from a positive keyboard height before it becomes the bottom margin; -1
     * keeps onKeyboardStateChanged on the direct-notify path, and 0 applies the keyboard height
     * unchanged.
     */
    private int hideHeight = -1;
    private SoftKeyboardHelper keyboardObserver;
    /**
     * When false, keyboard changes skip the margin step and are only sent to the web view.
     */
    private boolean adjustEnabled = true;

    /**
     * The same web view is both the view whose margin changes and the view that receives the
     * script, and binding happens right away in the constructor.
     */
    public KeyboardHeightHelper(Activity activity, CacheHybridWebView target) {
        contentViewRef = new WeakReference<>(target);
        webViewRef = new WeakReference<>(target);
        bindActivity(activity);
    }

    private void bindActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7020, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no activity or view, no observer is created and release() skips the null
        // references.
        if (activity == null || contentViewRef == null || contentViewRef.get() == null) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        // Cleared for as long as this helper is bound; release() sets it again.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        keyboardObserver = new SoftKeyboardHelper(activity, this);
        keyboardObserver.setContentView(contentViewRef.get());
        keyboardObserver.addLayoutListener();
    }

    @Override
    public void onKeyboardStateChanged(boolean show, int height, int contentHeight) {
        if (PatchProxy.proxy(new Object[]{show ? (byte) 1 : (byte) 0, height, contentHeight}, this, changeQuickRedirect, false, 7021, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogcatHelper.logError("LiveKeyBoardHelper" + "isAdjust: " + adjustEnabled + " keyboardHeight: " + height + " mHideHeight: " + hideHeight);
        // Example: a keyboard height of 300 with hideHeight 48 gives a margin of 252; with
        // hideHeight 0 or a height of 0 the height passes through unchanged, and applyBottomMargin
        // clamps any negative result to 0.
        if (adjustEnabled && hideHeight >= 0) {
            applyBottomMargin(height > 0 && hideHeight > 0 ? height - hideHeight : height);
        } else {
            notifyWebViewLayout(height);
        }
    }

    private void applyBottomMargin(final int bottomMargin) {
        if (PatchProxy.proxy(new Object[]{bottomMargin}, this, changeQuickRedirect, false, 7022, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = contentViewRef == null ? null : contentViewRef.get();
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only views whose layout params carry margins are adjusted; for any other view neither
        // the margin changes nor the web view is told.
        if (params != null && (params instanceof ViewGroup.MarginLayoutParams)) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin > 0 ? bottomMargin : 0;
            view.requestLayout();
            final View targetView = view;
            // The web view is notified only after the relayout requested above completes, so the
            // page sees the new size; the listener removes itself, so it fires once per call.
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onGlobalLayout() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7026, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            notifyWebViewLayout(bottomMargin);
                            // removeOnGlobalLayoutListener exists from API 16; older releases only
                            // have the removeGlobalOnLayoutListener spelling.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        }
                    });
        }
    }

    private void notifyWebViewLayout(int height) {
        if (PatchProxy.proxy(new Object[]{height}, this, changeQuickRedirect, false, 7023, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Negative heights are sent as 0; the trailing void(0) keeps loadUrl from replacing the
        // page with the expression's result.
        String script = "javascript:NATIVE_CALLBACK({\"action_type\":\"viewLayout\",\"data\":" + (height > 0 ? height : 0) + "});void(0);";
        if (webViewRef == null || webViewRef.get() == null) {
            return;
        }
        webViewRef.get().loadUrl(script);
    }

    /**
     * Restores the window flag and drops references.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogcatHelper.logError("LiveKeyBoardHelper" + "release webView clear");
        // The flag is restored only if the activity is still reachable; once the references are
        // cleared, later notifyWebViewLayout or applyBottomMargin calls return without work.
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (keyboardObserver != null) {
            keyboardObserver.removeLayoutListener();
        }
        if (webViewRef != null) {
            webViewRef.clear();
            webViewRef = null;
        }
        if (contentViewRef != null) {
            contentViewRef.clear();
            contentViewRef = null;
        }
    }
}
