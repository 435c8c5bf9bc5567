/*
 * Opens a chat page inside the app. When the page's url carries a host, it is cut down to its
 * path. It is then resolved through the ConfigProvider service, tagged with event parameters built
 * from the fr value, and given flags that hide native title bars. It is resolved once more and
 * opened with LiveHelper.openUrl. The page's listener is never called.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.event.WorkEventUtils;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "openRobotChat")
public class OpenRobotChatWebAction extends WebAction {

    public static final String INPUT_URL = "url";
    public static final String INPUT_FR = "fr";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, callback}, this, changeQuickRedirect, false, 1107, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null input does nothing.
        if (input != null) {
            String url = input.optString(INPUT_URL);
            // http、https、zyb://协议的url，截取".com"之后的部分
            if (url.startsWith("http") || url.startsWith("https") || url.startsWith("zyb://")) {
                int indexCom = url.indexOf(".com");
                if (indexCom >= 0) {
                    url = url.substring(indexCom, url.length());
                }
                url = url.replace(".com", "");
            }
            url = ServiceLoader.getService(ConfigProvider.class).resolveUrl(url);
            // The fr value from the input is passed into the event URL next to the two fixed
            // prefixes; an absent fr gives an empty string.
            url = WorkEventUtils.buildEventUrl(url, "ori_course_zx_sell_", input.optString(INPUT_FR), "", "in_course_zx_sell_", "");
            // Appended with '&' directly onto whatever buildEventUrl returned, and the second
            // resolveUrl then runs on this final form.
            url += "&ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1";
            url = ServiceLoader.getService(ConfigProvider.class).resolveUrl(url);
            // An empty result opens nothing, and no error reaches the page.
            if (!TextUtils.isEmpty(url)) {
                LiveHelper.openUrl(activity, url);
            }
        }
    }
}
