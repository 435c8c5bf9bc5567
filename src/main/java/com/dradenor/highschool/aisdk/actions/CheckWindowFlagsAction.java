/*
 * Bridge action AI_checkWindowFlags parses a hex flag mask sent by the page and reports whether
 * the current window has those flags set. It returns -1 when WindowFlagsHelper does not accept the
 * mask.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.highschool.aisdk.util.ParseNumUtil;
import com.dradenor.highschool.aisdk.util.WindowFlagsHelper;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "AI_checkWindowFlags")
public class CheckWindowFlagsAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16219, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        String flags = jsonObject.optString("flags");
        int flagsNum = ParseNumUtil.parseHexInt(flags);
        JSONObject data = new JSONObject();
        if (WindowFlagsHelper.checkIfSupport(flagsNum)) {
            int current = activity.getWindow().getAttributes().flags;
            // The test passes when any requested bit is set, not only when all are: with mask 0x3
            // and window flags 0x1, 0x1 & 0x3 is 1, so result is 1.
            data.put("result", (current & flagsNum) != 0 ? 1 : 0);
        } else {
            data.put("result", -1);
        }
        actionListener.call(data);
    }
}
