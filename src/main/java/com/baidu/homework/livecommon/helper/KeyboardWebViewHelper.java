/*
 * Sends the soft keyboard's height once to a hybrid web view through its native callback channel.
 * The constructor only stores weak references. start() must be called to clear
 * FLAG_LAYOUT_NO_LIMITS and register a new SoftKeyboardHelper listener. The first
 * onKeyboardStateChanged then sends the height and unregisters that listener, so each start()
 * yields at most one report.
 */
package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.view.WindowManager;

import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.util.SoftKeyboardHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.widget.CacheHybridWebView;

import java.lang.ref.WeakReference;

public class KeyboardWebViewHelper implements SoftKeyboardHelper.SoftKeyboardCallback {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    private WeakReference<Activity> activityRef;
    private WeakReference<CacheHybridWebView> webViewRef;
    private SoftKeyboardHelper keyboardObserver;
    
    public KeyboardWebViewHelper(Activity activity, CacheHybridWebView target) {
        activityRef = new WeakReference<>(activity);
        webViewRef = new WeakReference<>(target);
    }
    
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // A repeated start() first detaches the previous observer's listener, so only one observer
        // reports.
        if (keyboardObserver != null) {
            keyboardObserver.removeLayoutListener();
        }
        keyboardObserver = new SoftKeyboardHelper(activity, this);
        keyboardObserver.addLayoutListener();
    }
    
    @Override
    public void onKeyboardStateChanged(boolean show, int height, int contentHeight) {
        if (PatchProxy.proxy(new Object[]{show ? (byte) 1 : (byte) 0, height, contentHeight}, this, changeQuickRedirect, false, 7028, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        
        LogcatHelper.logError("LiveKeyBoardHelper2" + " height: " + height + " contentHeight: " + contentHeight);
        notifyWebViewLayout(height);
        // Detaching here makes the report one-shot; later keyboard changes go unnoticed until
        // start() is called again.
        if (keyboardObserver != null) {
            keyboardObserver.removeLayoutListener();
        }
    }
    
    
    private void notifyWebViewLayout(int height) {
        if (PatchProxy.proxy(new Object[]{height}, this, changeQuickRedirect, false, 7029, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        
        CacheHybridWebView webView = webViewRef.get();
        if (webView == null) {
            return;
        }
        
        // Builds the viewLayout payload as a JSON string with negative heights sent as 0, e.g.
        // height 280 gives {"action_type":"viewLayout","data":280}.
        String result = "{\"action_type\":\"viewLayout\",\"data\":" + (height > 0 ? height : 0) + "}";
        webView.callNativeCallback(result);
    }
}
