/*
 * Lets a web page report a count to the native side: the "count" argument is read and passed to
 * the ResultCallback obtained from ServiceLoader, and the listener gets no reply.
 */
package com.baidu.homework.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.router.service.spi.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.spi.provider.ServiceLoader;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "saleDestroyPage")
public class SaleDestroyPageAction extends WebAction {

    private static final String INPUT_COUNT = "count";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener listener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, listener}, this, changeQuickRedirect, false, 4, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // optInt returns 0 when "count" is missing or cannot be read as a number, so the callback
        // receives 0 in those cases.
        int count = jsonObject.optInt(INPUT_COUNT);
        ResultCallback callback = ServiceLoader.getService(ResultCallback.class);
        callback.onResult(count);
    }

}
