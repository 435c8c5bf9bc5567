/*
 * Handles the page's exportPdf request: logs the raw input, reads the noteIds and courseIds
 * strings, and places them in a Bundle under LIVE_PDF_COURSE_IDS and LIVE_PDF_NOTE_IDS. Both stay
 * empty when absent or when input is null, and nothing is sent back to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.imsdk.common.ImLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description [导出PDF]
 */
@FeAction(name = "exportPdf")
@Deprecated
public class LiveExportPdfWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 1056, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ImLogger.log("LiveExportPdfWebAction params -- " + input);
        String noteIds = "";
        String courseIds = "";
        try {
            if (input != null) {
                // has() is checked first so an absent key keeps the empty default; optString also
                // turns a number or array value into its string form.
                if (input.has("noteIds")) {
                    noteIds = input.optString("noteIds");
                }
                if (input.has("courseIds")) {
                    courseIds = input.optString("courseIds");
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("LIVE_PDF_COURSE_IDS", courseIds);
            bundle.putString("LIVE_PDF_NOTE_IDS", noteIds);
        } catch (Exception e) {
            // Any exception is printed and swallowed.
            e.printStackTrace();
        }
    }
}
