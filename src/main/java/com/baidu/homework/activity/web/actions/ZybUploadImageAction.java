/*
 * Starts a PicturePicker and keeps it, so that the result of the picker's screen can be forwarded
 * back to it. WebActionFactory sees the onActivityResult override here and marks this action for
 * results. The picker's callback turns its url list into the answer sent to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.image.picker.PicturePicker;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Bridge action "app_zyb_uploadImage": the user picks up to "maxCount" pictures (6 when the page
 * gives none), PicturePicker compresses and uploads them, and the page gets their addresses in
 * the order picked: {status: 0, urls: [...]}, or status -1 when none was uploaded. A cancelled
 * pick gets no answer.
 */
@FeAction(name = "app_zyb_uploadImage")
public class ZybUploadImageAction extends WebAction {

    /**
     * Holds only the latest picker. A second onAction on the same instance replaces it, and later
     * results go to the new one.
     */
    private PicturePicker picker;

    @Override
    public void onAction(Activity activity, JSONObject params, final HybridWebView.ActionListener callback) {
        // optInt also falls back to 6 when maxCount is present but is not a number.
        picker = new PicturePicker().setActivity(activity).setMaxCount(params.optInt("maxCount", 6))
                .setCallback(new ResultCallback<List<String>>() {
                    @Override
                    public void callback(List<String> urls) {
                        try {
                            JSONObject result = new JSONObject();
                            // An empty list means nothing was uploaded; the urls array is still
                            // sent, empty.
                            result.put("status", urls.isEmpty() ? -1 : 0);
                            result.put("urls", new JSONArray(urls));
                            callback.call(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        picker.startPicker();
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        // A result that arrives before any onAction is dropped. Otherwise every request and result
        // code is passed on unfiltered.
        if (picker != null) {
            picker.onActivityResult(requestCode, resultCode, data);
        }
    }
}
