/*
 * Opens a URL by handing it to a fallback handler when one is given. Otherwise it dispatches an
 * app action on the top activity, with the URL wrapped in JSON.
 */
package com.work.debugplugin.config.listener;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.work.debugplugin.util.ActionDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultUrlHandler implements UrlHandler {

    private UrlHandler fallback;

    public DefaultUrlHandler(UrlHandler fallback) {
        this.fallback = fallback;
    }

    @Override
    public void openUrl(String url) {
        if (fallback != null) {
            fallback.openUrl(url);
        } else {
            // Example: url x produces the payload {"url":"x"}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", url);
                ActionDispatcher.dispatchAction(LiveCommonManager.getTopActivity(), "openAppRuoterPage", jsonObject.toString());
            } catch (JSONException e) {
                // A JSON failure is only printed, and no action is dispatched.
                e.printStackTrace();
            }
        }
    }
}
