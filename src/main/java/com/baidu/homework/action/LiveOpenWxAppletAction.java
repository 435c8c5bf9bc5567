/*
 * Forwards the web page's "liveOpenWxApplet" call to the JsActionHandler that ServiceLoader
 * provides, passing the activity, the JSON arguments and the listener on unchanged; this class
 * reads no field of the payload itself.
 */
package com.baidu.homework.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.router.service.spi.JsActionHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.spi.provider.ServiceLoader;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "liveOpenWxApplet")
public class LiveOpenWxAppletAction extends WebAction {

    /**
     * onAction does not look up these status codes or key names, so how appId, type, userName and
     * path are read and reported is left to the handler.
     */
    public static final int STATUS_IS_NOT_UNSTALL = 1;
    private static final int STATUS_WX_OLD = 2;
    private static final int STATUS_PARAMS_ERROR = 3;

    public static final String INPUT_WX_APPID = "appId";
    public static final String INPUT_WX_TYPE = "type";
    public static final String INPUT_WX_USERNAME = "userName";
    public static final String INPUT_WX_PATH = "path";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener listener) throws JSONException {
        // Each method in these files opens with this PatchProxy check: when it reports the call as
        // supported, the method returns before its own body runs.
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, listener}, this, changeQuickRedirect, false, 1, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        JsActionHandler jsActionHandler = ServiceLoader.getService(JsActionHandler.class);
        jsActionHandler.handle(activity, jsonObject, listener);
    }

}
