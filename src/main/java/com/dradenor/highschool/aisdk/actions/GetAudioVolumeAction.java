/*
 * Bridge action AI_GetDeviceVolume reads the current and maximum volume of one audio stream. It
 * returns the value NumberUtil.formatPercent derives from those two numbers.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;
import android.media.AudioManager;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.highschool.aisdk.util.AudioManagerHelper;
import com.dradenor.highschool.aisdk.util.NumberUtil;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "AI_GetDeviceVolume")
public class GetAudioVolumeAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first call and then kept, so it stays built from the first activity passed
     * in, even when later calls come from another activity.
     */
    private AudioManagerHelper mAudioManagerHelper;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16222, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // With no streamType in the request, the music stream is read.
        int streamType = jsonObject.optInt("streamType", AudioManager.STREAM_MUSIC);

        if (mAudioManagerHelper == null) {
            mAudioManagerHelper = new AudioManagerHelper(activity);
        }

        float currentVolume = NumberUtil.formatPercent(mAudioManagerHelper.getCurrentVolume(streamType), mAudioManagerHelper.getMaxVolume(streamType));
        JSONObject jsonResult = new JSONObject();
        // The float widens to put(String, double); a NaN or infinite value would make put throw
        // JSONException.
        jsonResult.put("value", currentVolume);

        actionListener.call(jsonResult);
    }
}
