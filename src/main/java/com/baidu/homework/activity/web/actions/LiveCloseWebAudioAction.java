/*
 * Stops web audio through the shared AudioPlayer: an empty or missing srcName closes every clip,
 * and a non-empty one closes just that source. No callback is passed, so the page gets no reply,
 * and a null input does nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.audio.AudioPlayer;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description [关闭音频播放]
 */
@FeAction(name = "closeWebAudio")
public class LiveCloseWebAudioAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 1054, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (input != null) {
            String srcName = input.optString("srcName");
            // optString returns an empty string for a missing key, so omitting srcName takes the
            // close-all branch.
            if (TextUtils.isEmpty(srcName)) {
                AudioPlayer.getInstance().closeAll(null);
            } else {
                AudioPlayer.getInstance().close(srcName, null);
            }
        }
    }
}
