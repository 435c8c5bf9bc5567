/*
 * Appends device, app, network, screen, grade and location query parameters to a URL for callers
 * of UrlParamsProvider. Each value is read from Build, AppContext, BaseApplication, NetworkUtils,
 * DensityUtils, LiveCommonManager or LoginUtils on every call, so none is cached. The call is
 * first offered to PatchProxy, and a supported result replaces the built URL.
 */
package com.syronix.airclass.serviceimpl.urlparams;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.activity.live.helper.NetworkUtils;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.service.urlparams.UrlParamsProvider;

public class UrlParamsService implements UrlParamsProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String appendCommonParams(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9415,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only URLs flagged with impneed=1 get the device and user parameters appended
        if (TextUtils.isEmpty(url) || !url.contains("impneed=1")) {
            // Null, empty and unflagged URLs come back unchanged. The test is a plain substring
            // match, so impneed=10 also passes it.
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        if (!url.contains("?")) {
            builder.append("?");
        } else {
            builder.append("&");
        }
        // Values are appended as StringBuilder renders them, without URL encoding. The orientation
        // is the integer from Configuration and the density a float such as 2.75, while a brand or
        // model containing spaces or & goes in unchanged.
        builder.append("devicebrand=").append(Build.BRAND).append("&devicemodel=").append(Build.MODEL).append(
                "&pm=").append("2").append(
                "&v=").append(AppContext.getVersionName()).append("&conn=").append(
                NetworkUtils.getNetworkType(BaseApplication.getApplication())).append("&networkid=").append(
                NetworkUtils.getCarrierCode(
                        DeviceUtils.getOperator())).append("&screen_width=").append(DensityUtils.getScreenWidth()).append(
                "&screen_hight=").append(DensityUtils.getScreenHeight()).append("&pkgname=").append(
                AppContext.getContext().getPackageName()).append(
                "&screen_orientation=").append(
                AppContext.getContext().getResources().getConfiguration().orientation).append("&screen_density=").append(
                BaseApplication.getApplication().getResources().getDisplayMetrics().density).append(
                "&a=").append("4").append(
                "&platform=").append("2").append(
                "&gradeid=").append(LiveCommonManager.getGrade()).append("&os_version=").append(
                Build.VERSION.RELEASE).append("&gps_city=").append(LoginUtils.getInstance().getLocationCityCode());
        return builder.toString();
    }
}
