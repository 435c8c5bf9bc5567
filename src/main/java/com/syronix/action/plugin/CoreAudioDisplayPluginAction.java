/*
 * Turns a web page's audio request into calls on the StatsReporter singleton and reports playback
 * events back through one callback. playStatus chooses the operation: -1 stops one url, or every
 * sound when url is empty; 0 pauses; 1 plays, first stopping every sound when interrupt is 1; any
 * other value does nothing. A null param or activity also does nothing, and the result callback is
 * then never called.
 */
package com.syronix.action.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_audioDisplayModel;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.page.utils.StatsReporter;

import java.util.HashMap;

import org.json.JSONException;

public class CoreAudioDisplayPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall pluginCall, HYCore_audioDisplayModel.Param param, final ResultCallback<HYCore_audioDisplayModel.Result> resultCallback) {
        if (PatchProxy.proxy(new Object[]{pluginCall, param, resultCallback}, this, changeQuickRedirect, false, 9195, new Class[]{PluginCall.class, HYCore_audioDisplayModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = pluginCall.getActivity();
        if (param != null && activity != null) {
            // Each event from StatsReporter becomes a Result carrying code, duration and errMsg,
            // with the url placed under the key "url" in the data map.
            StatsReporter.PlayCallback callback = new StatsReporter.PlayCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(long code, long duration, String errMsg, String url) throws JSONException {
                    if (PatchProxy.proxy(new Object[]{new Long(code), new Long(duration), errMsg, url}, this, changeQuickRedirect, false, 9196, new Class[]{Long.TYPE, Long.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HYCore_audioDisplayModel.Result result = new HYCore_audioDisplayModel.Result();
                    result.code = code;
                    result.duration = duration;
                    result.errMsg = errMsg;
                    HashMap data = new HashMap();
                    data.put("url", url);
                    result.data = data;
                    resultCallback.callback(result);
                }
            };
            try {
                // Numeric fields arrive as long and are narrowed to int before comparison; loop is
                // true only for exactly 1, so 2 means no looping.
                int playStatus = (int) param.playStatus;
                String url = param.url;
                boolean loop = ((int) param.loop) == 1;
                int interrupt = (int) param.interrupt;
                if (playStatus == -1) {
                    if (TextUtils.isEmpty(url)) {
                        StatsReporter.getInstance().stopAll(callback);
                    } else {
                        StatsReporter.getInstance().stop(url, callback);
                    }
                } else if (playStatus == 0) {
                    StatsReporter.getInstance().pause(url, callback);
                } else if (playStatus != 1) {
                } else {
                    // With interrupt 1 and playStatus 1, stopAll runs before play, so the new url
                    // is the only sound playing afterwards.
                    if (interrupt == 1) {
                        StatsReporter.getInstance().stopAll(callback);
                    }
                    StatsReporter.getInstance().play(activity, url, loop, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
