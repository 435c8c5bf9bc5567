/*
 * Sends the user to the live tab by asking the LauncherService found through ServiceLoader for its
 * live intent. That intent is started from the calling activity; the input is ignored and nothing
 * is returned to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.index.LauncherService;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

/**
* @description 跳转到直播Tab
*/
@FeAction(name = "goToLiveTab")
public class LiveHomeWebAction extends WebAction{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jo, HybridWebView.ActionListener al) {

        if (PatchProxy.proxy(new Object[]{activity, jo, al}, this, changeQuickRedirect, false, 1067, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requires a non-null activity and a registered LauncherService; neither is checked before
        // use.
        LauncherService launcherService = ServiceLoader.getService(LauncherService.class);
        activity.startActivity(launcherService.createLiveIntent(activity));
    }
}
