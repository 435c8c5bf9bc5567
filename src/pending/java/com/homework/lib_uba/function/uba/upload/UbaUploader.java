/*
 * Singleton reporter that sends stored UBA events. upload passes the inherited timingReporter to a
 * new TimingReporter, whose callback hands event filtering back to this reporter. buildUrl
 * produces the request address with device, app and network parameters. That address ends with an
 * unfilled %s format placeholder for t.
 */
package com.homework.lib_uba.function.uba.upload;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.uba.api.ApiCallback;
import com.homework.lib_datareport.report.StatsReporter;
import com.homework.lib_datareport.storage.IInfo;
import com.homework.lib_datareport.storage.TimingReporter;
import com.homework.lib_datareport.util.AppInfo;
import com.homework.lib_datareport.util.DeviceIdUtils;
import com.homework.lib_datareport.util.DeviceNetwork;
import com.homework.lib_datareport.util.ScreenInfo;
import com.homework.lib_uba.UbaManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UbaUploader extends StatsReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the holder's instance unless a patch supplies one.
     */
    public static UbaUploader getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8990, new Class[0], UbaUploader.class);
        if (result.isSupported) {
            return (UbaUploader) result.result;
        }
        return SingletonHolder.INSTANCE;
    }

    private UbaUploader() {

    }

    public void upload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8992, new Class[0], void.class).isSupported) {
            return;
        }
        // Nothing is sent when no timingReporter is set. onStart and onFinish do nothing; only
        // filter is delegated.
        if (this.timingReporter != null) {
            new TimingReporter(this.timingReporter).report(new TimingReporter.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart() {

                }

                @Override
                public boolean filter(Map<String, List<IInfo>> map) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 8995, new Class[]{Map.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Delegates to the filter inherited from StatsReporter, so the outer reporter
                    // decides which entries of the grouped events map are kept.
                    return UbaUploader.this.filter(map);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    @Override
    public String buildUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8993, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        ApiCallback apiCallback = UbaManager.getInstance().getApiCallback();
        List arrayList = new ArrayList();
        // Without an ApiCallback there is no context or base URL to build from, so an empty string
        // is returned.
        if (apiCallback == null) {
            return "";
        }
        // Parameters are added as alternating entries: each even index holds a name, and the
        // following odd index holds its value.
        arrayList.add("ssi");
        arrayList.add(ScreenInfo.getScreenSize(apiCallback.getContext()));
        arrayList.add("psi");
        arrayList.add(ScreenInfo.getScreenInches(apiCallback.getContext()));
        arrayList.add("ssc");
        arrayList.add(ScreenInfo.getDensity(apiCallback.getContext()));
        arrayList.add("auth");
        arrayList.add(apiCallback.getAuth());
        arrayList.add("dev");
        arrayList.add(Build.MODEL);
        arrayList.add("pkg");
        arrayList.add(apiCallback.getContext().getPackageName());
        arrayList.add("plt");
        arrayList.add("Android");
        arrayList.add("mf");
        arrayList.add(Build.MANUFACTURER);
        arrayList.add("did");
        arrayList.add(DeviceIdUtils.getAndroidId(apiCallback.getContext()));
        arrayList.add("os");
        arrayList.add(Build.VERSION.RELEASE);
        arrayList.add("ip");
        arrayList.add(DeviceNetwork.getIpAddress());
        arrayList.add("av");
        arrayList.add(AppInfo.getVersionName(apiCallback.getContext()));
        arrayList.add("net");
        arrayList.add(DeviceNetwork.getNetworkType(apiCallback.getContext()));
        arrayList.add("sdk");
        arrayList.add("0.1.4-rc4");
        arrayList.add("oid");
        arrayList.add(DeviceNetwork.getOperatorName(apiCallback.getContext()));
        // The ch and cuid pairs are added only when non-empty, so they are left out entirely
        // rather than sent blank.
        String channel = UbaManager.getInstance().getApiCallback().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            arrayList.add("ch");
            arrayList.add(channel);
        }
        if (!TextUtils.isEmpty(apiCallback.getCuid())) {
            arrayList.add("cuid");
            arrayList.add(apiCallback.getCuid());
        }
        int step = 2;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(apiCallback.getBaseUrl());
        // By this point the list always holds the fixed pairs added above, so the question mark
        // always follows the base URL.
        if (!(arrayList.size() == 0)) {
            stringBuilder.append("?");
        }
        int size = arrayList.size();
        int index = 0;
        // the list holds key/value pairs one after another
        while (index < size) {
            String key = (String) arrayList.get(index);
            Object value = (String) arrayList.get(index + 1);
            // Every pair after the first gets a leading ampersand, e.g. pairs ssi,A then psi,B
            // give base?ssi=A&psi=B.
            if (index > 0) {
                stringBuilder.append('&');
            }
            stringBuilder.append(key);
            // A null value writes the key alone, with no equals sign.
            if (value != null) {
                stringBuilder.append('=');
                stringBuilder.append(value);
            }
            index += step;
            step = 2;
        }
        // Appends t with the literal %s, making the result a format template, e.g.
        // String.format(url, 12345L) yields ...&t=12345.
        stringBuilder.append('&').append("t").append('=').append("%s");
        return stringBuilder.toString();
    }

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when SingletonHolder is first initialized, which the JVM does once under its
         * class-initialization lock.
         */
        private static UbaUploader INSTANCE = new UbaUploader();
    }
}
