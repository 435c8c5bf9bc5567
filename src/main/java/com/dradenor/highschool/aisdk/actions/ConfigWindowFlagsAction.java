/*
 * Bridge action AI_configWindowFlags adds or clears a hex-coded window flag mask on the calling
 * activity's window, chosen by type, and replies with a result code.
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

@FeAction(name = "AI_configWindowFlags")
public class ConfigWindowFlagsAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16221, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing type defaults to -1, which gives result -2 as long as the mask itself is
        // supported.
        int type = jsonObject.optInt("type", -1);
        String flags = jsonObject.optString("flags");
        int flagsNum = ParseNumUtil.parseHexInt(flags);
        JSONObject data = new JSONObject();
        // The mask is checked before type, so an unsupported mask gives -1 even when type is also
        // invalid; in both error cases the window is left untouched.
        if (WindowFlagsHelper.checkIfSupport(flagsNum)) {
            if (type == 1) {
                activity.getWindow().addFlags(flagsNum);
                // On success the result echoes the type, 1 after adding and 0 after clearing, so 0
                // here does not mean failure.
                data.put("result", 1);
            } else if (type == 0) {
                activity.getWindow().clearFlags(flagsNum);
                data.put("result", 0);
            } else {
                data.put("result", -2);
            }
        } else {
            data.put("result", -1);
        }
        actionListener.call(data);
    }
}
