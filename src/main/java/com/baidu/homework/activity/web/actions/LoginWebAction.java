/*
 * Starts a login for a web page and reloads the page when the login returns without a cancel. With
 * no parameters it runs a plain login. With parameters, it logs in only for the bind-phone flow
 * named in phone_activity_name and passes the optional "fr" source along.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginWebAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;
    private static final int REQUEST_CODE_LOGIN = generateRequestCode();

	public static final String PHONE_ACTIVITY_NAME = "phone_activity_name";
	
	public static final String BIND_PHONE_NUMBER_GET_FLOW = "bind_phone_number_get_flow";
	
    @Override
    public void onAction(Activity activity, JSONObject jsonParams, HybridWebView.ActionListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonParams, callback}, this, changeQuickRedirect, false, 2015, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported)
            return;
    	// A null parameter object and an empty one both take the plain login path.
    	if (jsonParams == null || jsonParams.length() == 0) {
        	LoginManager.getInstance().login(activity, REQUEST_CODE_LOGIN);
    	} else {
        	try {
				// getString throws when the key is missing, which skips the login and only prints
				// the trace.
				String activityName = jsonParams.getString(PHONE_ACTIVITY_NAME);
				// Any other activity name ends the action without starting a login.
				if (!activityName.equals(BIND_PHONE_NUMBER_GET_FLOW)) {
					return;
				}

           	 	LoginManager.getInstance().login(activity, REQUEST_CODE_LOGIN, null, BIND_PHONE_NUMBER_GET_FLOW, jsonParams.optString("fr"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 2016, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        if (requestCode == REQUEST_CODE_LOGIN) {
            // A cancelled login leaves the page as it is; any other result code reloads it.
            if (resultCode != Activity.RESULT_CANCELED) {
                webView.reload();
            }
        }
    }
}
