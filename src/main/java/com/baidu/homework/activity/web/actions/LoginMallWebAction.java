/*
 * After a login started from a web page, loads the live hybrid page's input URL again, with the
 * current page URL added as a dbredirect parameter. onAction starts the login under
 * REQUEST_CODE_LOGIN, and onActivityResult acts only on that code with a result other than cancel.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.urlparams.UrlParamsProvider;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 该方法已经废弃。
 */
@Deprecated
public class LoginMallWebAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;
    private static final int REQUEST_CODE_LOGIN = generateRequestCode();

    @Override
    public void onAction(Activity activity, JSONObject jsonParams, HybridWebView.ActionListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonParams, callback}, this, changeQuickRedirect, false, 2013, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported)
            return;
    	LoginManager.getInstance().login(activity, REQUEST_CODE_LOGIN);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 2014, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode != Activity.RESULT_CANCELED) {
            	String redirect = null;
        		try {
        			// The current URL is percent-encoded so it can sit inside a query parameter,
        			// e.g. "a?b=1" becomes "a%3Fb%3D1"; if encoding throws, the raw URL is used.
        			redirect = URLEncoder.encode(webView.getUrl(), "UTF-8");
        		} catch (Exception e) {
					redirect = webView.getUrl();
				}
        		try {
	        		// Only a LiveCacheHybridActivity host loads a new page; in any other activity
	        		// the login result leaves the page unchanged.
	        		if (activity instanceof LiveCacheHybridActivity) {
	        			// The parameter is joined with "&", so inputUrl is expected to carry a
	        			// query string already.
	        			String urlForUserFirst = ((LiveCacheHybridActivity) activity).getWebParams().inputUrl + "&dbredirect=" + redirect;
	        			// UrlParamsProvider adds the common app parameters before loading; any
	        			// exception here is printed and the page stays as it is.
	        			webView.loadUrl(ServiceLoader.getService(UrlParamsProvider.class).appendCommonParams(urlForUserFirst));
	        		}
        		} catch(Exception e) {
        			e.printStackTrace();
        		}
            }
        }
    }
}
