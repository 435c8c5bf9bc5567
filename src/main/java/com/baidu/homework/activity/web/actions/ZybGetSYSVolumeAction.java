/*
 * Answers a page's request for the current media volume as a fraction of its maximum. The handler
 * reads the music stream through the system AudioManager and sends one JSON reply through
 * returnCallback: erroNo 0 with a volume on success, erroNo -1 otherwise.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "zybGetSYSVolume")
public class ZybGetSYSVolumeAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener returnCallback)
            throws JSONException {
        // When a ChangeQuickRedirect is installed and PatchProxy reports the call as supported,
        // the rest of the body is skipped; the same guard opens every method in these files.
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false,
                1157, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Without a callback nothing is read, since no reply could be delivered.
        if (returnCallback != null) {
            JSONObject returnObj = new JSONObject();
            AudioManager am = (AudioManager) LiveCommonManager.getApplication()
                    .getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int curVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                // This guards the division, because a maximum of 0 would give no usable ratio, so
                // that case falls through to the error reply. Example: a current volume of 6 with
                // a maximum of 15 gives volume 0.4.
                if (maxVolume > 0) {
                    returnObj.put("erroNo", 0);
                    returnObj.put("volume", (double)curVolume / maxVolume);
                    returnCallback.call(returnObj.toString());
                    return;
                }
            }
            // Reached when the AudioManager is null or the maximum is not positive. Here the
            // JSONObject itself is passed, not its string form.
            returnCallback.call(returnObj.put("erroNo", -1));
        }
    }
}
