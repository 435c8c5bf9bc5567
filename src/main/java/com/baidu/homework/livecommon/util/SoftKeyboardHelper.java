/*
 * Watches global layout passes of an activity's content view and reports keyboard height changes
 * to a SoftKeyboardCallback. addLayoutListener picks the first child of the content frame and
 * registers a listener on it. The first pass records that view's height as the baseline. Every
 * pass then calls resizeChildOfContent, which measures the visible window frame with
 * computeUsableHeight, adds back a visible bottom navigation bar and notifies the callback
 * whenever the usable height changes. removeLayoutListener undoes the registration and should be
 * paired with each addLayoutListener call.
 */
package com.baidu.homework.livecommon.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.LogcatHelper;

import java.lang.ref.WeakReference;

public class SoftKeyboardHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays true until the first layout pass has captured the baseline heights. It is never reset,
     * so calling addLayoutListener again keeps the old baseline.
     */
    private boolean firstLayout = true;
    private View contentView;
    /**
     * Last usable height seen, so that the callback fires only when this value changes.
     */
    private int usableHeight;
    /**
     * Baseline content view height from the first layout pass; the reported keyboard height is
     * measured against it.
     */
    private int contentHeight;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Held weakly so the helper itself does not keep the activity alive. The listener built in
     * addLayoutListener does capture the activity directly until it is removed.
     */
    private WeakReference<Activity> activityRef;
    public interface SoftKeyboardCallback{
        /**
         * resizeChildOfContent always passes isShownKeyboard as true. keyboardHeight is the
         * baseline minus the current usable height, and screenHeight is the baseline content
         * height.
         */
        void onKeyboardStateChanged(boolean isShownKeyboard, int keyboardHeight, int screenHeight);
    }

    public SoftKeyboardCallback listener;

    public SoftKeyboardHelper(Activity activity, SoftKeyboardCallback softKeyboardCallback) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = softKeyboardCallback;
    }

    /**
     * Any value set here is replaced by addLayoutListener, which takes the content frame's first
     * child.
     */
    public void setContentView(View resize) {
        this.contentView = resize;
    }

    public void addLayoutListener() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, SoftKeyboardHelper.changeQuickRedirect, false, 7713, new Class[0], Void.TYPE);
        if (patch.isSupported) {
            return;
        }else  if (this.activityRef.get() == null) {
            return;
        }
        final Activity activity = this.activityRef.get();
        // The activity's layout must already be set, because the content frame needs a child to
        // observe.
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        if (contentView == null) {
            contentView = content.getChildAt(0);
        }
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7721, new Class[0], Void.TYPE);
                if (patch.isSupported) {
                    return;
                }
                // The baseline is the content view's measured height at the first layout pass.
                if (firstLayout) {
                    usableHeight = contentHeight = contentView.getHeight();
                    Rect rect = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    firstLayout = false;
                }
                // Runs on every layout pass, including the first, so a baseline that differs from
                // the visible frame is reported immediately.
                resizeChildOfContent(activity);
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private void resizeChildOfContent(Activity activity) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7714, new Class[]{Activity.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        int usableHeightNow = computeUsableHeight();
        NavigationBarHelper.NavBarInfo navBarInfo = NavigationBarHelper.getNavigationBarInfo(activity);
        // 底部导航栏显示时，把其高度计入可用高度
        if(navBarInfo.isVisible() && navBarInfo.getPosition() == 0){
            usableHeightNow += navBarInfo.getSize().y;
        }
        // Only changes are reported. For example, with a baseline of 2000, a keyboard that shrinks
        // the visible frame to 1200 with no bottom bar yields a height of 800. When it closes and
        // the frame returns to 2000 the callback gets 0, still with isShownKeyboard true.
        if (usableHeightNow != usableHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = contentHeight - usableHeightNow;
            LogcatHelper.e("SoftHideKeyBoardUtil.possiblyResizeChildOfContent contentHeight=["+contentHeight+"]usableHeightNow= " + usableHeightNow);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                listener.onKeyboardStateChanged(true, heightDifference, contentHeight);
                LogcatHelper.e("SoftHideKeyBoardUtil.possiblyResizeChildOfContent heightDifference>kitkat=["+heightDifference+"]");
            } else {
                listener.onKeyboardStateChanged(true, heightDifference, contentHeight);
                LogcatHelper.e("SoftHideKeyBoardUtil.possiblyResizeChildOfContent heightDifference=["+heightDifference+"]");
            }
            usableHeight = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7716, new Class[0], Integer.TYPE);
        if (patch.isSupported) {
            return ((Integer) patch.result).intValue();
        }
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        LogcatHelper.e("SoftHideKeyBoardUtil.computeUsableHeight r.bottom=["+rect.bottom+"]r.top= " + rect.top);
        // Height of the window's visible frame, which shrinks when the keyboard covers part of the
        // window.
        return  rect.bottom - rect.top;
    }

    public void removeLayoutListener() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, SoftKeyboardHelper.changeQuickRedirect, false, 7717, new Class[0], Void.TYPE);
        if (!patch.isSupported && contentView != null) {
            // removeOnGlobalLayoutListener exists from API 16, and older releases use the earlier
            // removal method. Nothing happens while contentView is null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            }
        }
    }
}
