/*
 * Base activity for login screens. onCreate registers the activity with EventBusHelper, records it
 * as hostActivity, and locks portrait unless the LoginConfig service reports landscape support.
 * onDestroy unregisters it. While registered, a LoginFinishedEvent finishes the activity on the
 * main thread, so every open login screen closes together. The soft-keyboard helpers post a
 * delayed Runnable on a view, and it later hands hostActivity and that view to KeyboardUtils.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.user.LoginConfig;
import com.baidu.homework.activity.user.newpassport.util.EventBusHelper;
import com.baidu.homework.activity.user.passport.event.LoginFinishedEvent;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.Logger;
import com.syronix.spi.provider.ServiceLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginNewBaseActivity extends ZybBaseActivity {
    /**
     * Static, so the value is shared by every instance and outlives each activity.
     */
    public static String sourceTag = "";
    public Logger logger = new Logger("log_login", true);

    /**
     * Set to this in onCreate and read by the delayed keyboard Runnable; it is null before
     * onCreate.
     */
    public Activity hostActivity;

    protected boolean keyboardShown;

    public DialogHelper loginStateHelper = new DialogHelper();
    public boolean finishOnLogin = false;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1154, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The @Subscribe method below is how the bus delivers events to this activity; it only
        // receives them while registered.
        EventBusHelper.register(this);
        hostActivity = this;
        // Lock to portrait unless the login config supports landscape
        if (!ServiceLoader.getService(LoginConfig.class).isLandscapeSupported()) {
            // Otherwise the orientation requested for the activity stays as it was.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch argument array, while the
        // declared parameter type stays Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1156, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Unregistering keeps the bus from holding on to a destroyed activity and calling finish()
        // on it.
        EventBusHelper.unregister(this);
    }

    /**
     * MAIN delivery runs finish() on the UI thread even when the event is posted from a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFinishedEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1158, new Class[]{LoginFinishedEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    public void showSoftInput(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1159, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A delay of 0 still posts the request, so the keyboard is requested on a later main-loop
        // pass rather than synchronously.
        showSoftInputDelayed(view, 0L);
    }

    public void showSoftInputDelayed(final View view, long delay) {
        if (PatchProxy.proxy(new Object[]{view, new Long(delay)}, this, changeQuickRedirect, false, 1160, new Class[]{View.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // view must be non-null. The Runnable holds both view and this activity until it runs.
        view.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1162, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // hostActivity is read when the Runnable runs, not when it is posted.
                KeyboardUtils.showSoftInput(hostActivity, view);
            }
        }, delay);
    }
}
