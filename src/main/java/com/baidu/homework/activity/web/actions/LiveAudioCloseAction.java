/*
 * Stops audio at a page's request: one named source when srcName is given, or every source through
 * closeAll when srcName is empty or missing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.audio.AudioPlayer;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.common.logger.TagLogger;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "closeAudio")
public class LiveAudioCloseAction extends WebAction{

    TagLogger log = new TagLogger("LiveAudioCloseAction", true);

    @Override
    public void onAction(final Activity activity, final JSONObject params, final HybridWebView.ActionListener callbackListener) throws JSONException {

        // Written at error level on every call, whatever the params.
        log.e("FeAction", "closeAudio action call ");

        if (params != null) {
            final String srcName = params.optString("srcName");
            if (TextUtils.isEmpty(srcName)) {
                // close all audio
                AudioPlayer.getInstance().closeAll(null);
            } else {
                // close given audio
                AudioPlayer.getInstance().close(srcName, null);
            }
        }

    }
}
