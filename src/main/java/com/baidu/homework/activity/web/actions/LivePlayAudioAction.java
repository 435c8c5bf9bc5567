/*
 * Plays an audio source named by the page through the shared AudioPlayer, optionally stopping all
 * other audio first. Playback can start from a given position and repeat, and the page's listener
 * goes to every player call.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.audio.AudioPlayer;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.TagLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayAudioAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Logger tagged with the class name; receipt of each request is written at error level.
     */
    TagLogger log = new TagLogger("LivePlayAudioAction", true);
    @Override
    public void onAction(Activity mActivity, JSONObject jsonObject, HybridWebView.ActionListener listener)throws JSONException {
        if (PatchProxy.proxy(new Object[]{mActivity, jsonObject, listener}, this, changeQuickRedirect, false, 1077, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        log.e("FeAction","receive Play Audio ");
        if(jsonObject != null  && mActivity != null) {
            try {
                String srcName = jsonObject.optString("srcName");
                int loop = jsonObject.optInt("loop"); //是否循环播放 1循环 0否
                int interrupt = jsonObject.optInt("interrupt"); //是否中断其他语音 1中断 0否
                int position = jsonObject.optInt("position"); //定位，表示从什么位置开始播放

                //中断
                if(interrupt == 1) {
                    // closeAll runs before startPlay, so the new clip does not overlap clips that
                    // are already playing.
                    AudioPlayer.getInstance().closeAll(listener);
                }

                // Looping is on only for the value 1; any other number, including 0 for a missing
                // key, plays once.
                AudioPlayer.getInstance().startPlay(mActivity, srcName, (loop == 1), position, listener);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
