/*
 * Handles getSelectGrade by answering the page with the current grade from LiveCommonManager and
 * the stored time of the last grade change. A reply is sent only when a listener is given.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "getSelectGrade")
public class LiveSelectGradeWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity mActivity, JSONObject params, HybridWebView.ActionListener listener) {
        if (PatchProxy.proxy(new Object[]{mActivity, params, listener}, this, changeQuickRedirect, false, 1079, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        int gradeIndex = LiveCommonManager.getGrade();
        if (listener != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("grade", gradeIndex);
                String changeGradeTime = PreferenceUtils.getString(LivePreference.KEY_LIVE_LAST_CHANGE_GRADE_TIME);
                // The change time is read as a stored string and sent without parsing.
                json.put("grade_change_time", changeGradeTime);
                listener.call(json);
            } catch (JSONException e) {
                e.printStackTrace();
                // If building the reply fails, an empty object is still sent, so the page always
                // receives an answer once a listener exists.
                listener.call(new JSONObject());
            }
        }
    }
}
