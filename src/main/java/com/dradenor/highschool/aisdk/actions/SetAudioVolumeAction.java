/*
 * Sets the volume of one audio stream from a fraction sent by a web page and replies with the
 * fraction actually applied. The request gives a stream type, a UI flag and a value.
 * AudioManagerHelper reads the current and maximum volume, and NumberUtil converts between the
 * fraction and the stream's whole volume steps. changeVolume returns the level it set, which is
 * converted back to a fraction for the reply.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.highschool.aisdk.util.AudioManagerHelper;
import com.dradenor.highschool.aisdk.util.NumberUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @pkg FE
 * @cls SetAudioVolumeAction
 * @action AI_ChangeDeviceVolume
 * @desc 改变设备音量
 * @queryParam {int}streamType 流SteamType,参考Service.AudioService中AudioManager中类型：
 * 0 STREAM_VOICE_CALL 电话
 * 1 STREAM_SYSTEM 系统
 * 2 STREAM_RING 铃声
 * 3 STREAM_MUSIC 媒体
 * 4 STREAM_ALARM 闹钟
 * 5 STREAM_NOTIFICATION 通知
 * 6 STREAM_BLUETOOTH_SCO
 * 7 STREAM_SYSTEM_ENFORCED
 * 8 STREAM_DTMF
 * 9 STREAM_TTS
 * @queryParam {float}value 0~1
 * @queryParam {int}flag 0显示 1不显示
 * @callbackParam {float}value 0~1
 * @sample FE.app.call('AI_ChangeDeviceVolume', {}, function(data){})
 */
@FeAction(name = "AI_ChangeDeviceVolume")
public class SetAudioVolumeAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created from the first activity that calls and reused for all later calls on this instance.
     */
    private AudioManagerHelper mAudioManagerHelper;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16242, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing keys default to stream 3 and flag 0.
        int streamType = jsonObject.optInt("streamType", 3);
        int flag = jsonObject.optInt("flag", 0);
        if (mAudioManagerHelper == null) {
            mAudioManagerHelper = new AudioManagerHelper(activity);
        }
        int currentVolume = mAudioManagerHelper.getCurrentVolume(streamType);
        int maxVolume = mAudioManagerHelper.getMaxVolume(streamType);

        // The default is the current volume turned into a fraction with formatPercent, so a call
        // without value reapplies the current level and reports it.
        float volume = (float) jsonObject.optDouble("value", NumberUtil.formatPercent(currentVolume, maxVolume));
        int newVolume = mAudioManagerHelper.changeVolume(NumberUtil.parseData(volume, maxVolume), streamType, flag);

        JSONObject data = new JSONObject();
        // The reply uses the level changeVolume returned, which can differ from the request
        // because the fraction is mapped to a whole number of steps.
        data.put("value", NumberUtil.formatPercent(newVolume, maxVolume));
        actionListener.call(data);
    }
}
