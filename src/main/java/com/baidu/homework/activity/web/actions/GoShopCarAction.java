/*
 * Sends the page either to a login screen or to a URL opened with tracking parameters, and reloads
 * the web view when that screen returns. Both paths use the same request code, so onActivityResult
 * cannot tell which one produced the result.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.helper.LiveUrlBuilder;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.login.ReLoginService;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "goShopCar")
@Deprecated
public class GoShopCarAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener callbackListener) throws JSONException {
        if(!ServiceLoader.getService(ReLoginService.class).isLogin()) {
            ServiceLoader.getService(ReLoginService.class).login(activity, REQUEST_CODE_LOGIN);
        }else{
            // fr and lastfrom fall back to fixed prefixes when absent, and logpath falls back to
            // "".
            LiveUrlBuilder.openWithParams(activity, "",
                    params.optString("fr","ori_course_zx_sell_"),
                    params.optString("lastfrom","in_course_zx_sell_"),
                    params.optString("logpath"), REQUEST_CODE_LOGIN);
        }
    }
    /**
     * Computed once when the class loads, so every instance shares this code.
     */
    private static final int REQUEST_CODE_LOGIN = generateRequestCode();
    @Override
    public void onActivityResult(Activity activity,HybridWebView webview, int requestCode, int resultCode, Intent data){
        if(requestCode == REQUEST_CODE_LOGIN){
            // Any result other than RESULT_CANCELED reloads the page.
            if(resultCode != Activity.RESULT_CANCELED) {
                webview.reload();
            }
        }
    }
}
