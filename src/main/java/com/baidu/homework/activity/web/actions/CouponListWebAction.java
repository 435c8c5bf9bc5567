/*
 * Opens the coupon list page. It resolves a fixed relative path through the config provider, adds
 * the common parameters and hands the URL to the live helper. The JSON input and the callback are
 * unused.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

@FeAction(name = "goToCouponList")
@Deprecated
public class CouponListWebAction extends WebAction {

    @Override
    public void onAction(Activity context, JSONObject jsonObject, HybridWebView.ActionListener callback) {
        ConfigProvider urlService = ServiceLoader.load(ConfigProvider.class);
        String url = urlService.resolveUrl("/static/hy/yike-sell-app-vue/discount-coupon.html?ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1");
        // Common parameters are appended after resolving, so they go onto the resolved URL rather
        // than the bare path.
        url = LiveCommonManager.appendCommonParams(url);
        LiveHelper.openUrl(context, url);
    }

}
