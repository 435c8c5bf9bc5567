/*
 * Handles the page's startAudio request by reading the source name, loop flag, interrupt flag and
 * start position from the JSON input. It hands them to the shared AudioPlayer singleton, closing
 * every other sound first when asked. The page's reply callback is passed straight through to the
 * player.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.audio.AudioPlayer;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.TagLogger;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description [h5音频播放]
 */
@FeAction(name = "startAudio")
public class LiveAudioStartAction extends WebAction {
    /**
     * Robust hot-patch hook; when PatchProxy reports a call as handled through it, onAction
     * returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    TagLogger log;

    public LiveAudioStartAction() {
        super();
        log = new TagLogger("LiveAudioStartAction", true);
    }

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 1049, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }

        log.e("FeAction", "receive startAudio ");


        // Both activity and input are required; a null for either makes the call a silent no-op
        // with no reply.
        if (input != null && activity != null) {
            try {
                String srcName = input.optString("srcName");
                // 是否循环播放，1：循环播放，0：播放1次（默认）
                int loop = input.optInt("loop");
                // 是否打断其他音频， 1 打断 ， 0：  不打断（默认）
                int interrupt = input.optInt("interrupt");
                // 起始播放时间，默认 0
                int startTime = input.optInt("position");

                // Only the value 1 interrupts; closeAll is called before startPlay and gets the
                // same callback.
                if (interrupt == 1) {
                    AudioPlayer.getInstance().closeAll(returnCallback);
                }

                // loop == 1 turns the flag into a boolean, so 0, a missing key or any other number
                // plays once; for example, loop 2 plays once.
                AudioPlayer.getInstance().startPlay(activity, srcName, loop == 1, startTime, returnCallback);


            } catch (Exception e) {
                // Any exception from reading the input or from the player is only printed, and the
                // page receives nothing.
                e.printStackTrace();
            }
        }
    }
}
