/*
 * Moves the source named by srcName to the position the page gives, through AudioPlayer and with
 * the page's listener.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.audio.AudioPlayer;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "seekAudio")
public class LiveAudioSeekAcition extends WebAction{

    @Override
    public void onAction(final Activity activity, final JSONObject params, final HybridWebView.ActionListener callbackListener) throws JSONException {

        if(params != null) {
            final String srcName = params.optString("srcName");
            // optInt returns 0 when position is missing or not numeric, so such a call seeks to 0.
            int position = params.optInt("position");
            if (!TextUtils.isEmpty(srcName)) {
                AudioPlayer.getInstance().seek(srcName, position, callbackListener);
            }
        }

    }
}
