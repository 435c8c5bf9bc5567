/*
 * Rewrites a URL so that its host becomes an IP from HttpDnsResolver, decides whether that
 * rewriting is allowed, and logs request outcomes. rewriteUrl resolves only when the URL parses to
 * a non-empty host and isHttpDnsEnabled is true. That needs no JVM proxy host and port, plus the
 * HTTP_DNS_SWITCH preference. reportFailure also sends a LIVE_HTTP_DNS_APPLY_FAIL statistics
 * event, while reportSuccess only logs.
 */
package com.syronix.net.httpdns;

import android.text.TextUtils;

import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.BasePreference;

import java.io.IOException;
import java.net.URL;

public class HttpDnsUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Result of rewriteUrl; host and newUrl stay "" when parsing fails or rewriting is skipped, so
     * callers should check newUrl before using it.
     */
    public static class DnsResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String oldUrl;
        public String host;
        public String newUrl;

        public DnsResult(String oldUrl) {
            // All three fields start as "" so unset ones never read as null; oldUrl is then
            // overwritten with the argument.
            this.host = this.newUrl = this.oldUrl = "";
            this.oldUrl = oldUrl;
        }

        @Override
        public String toString() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13622, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13622, new Class[0], String.class);
            }
            return "DnsResult{" +
                    "oldUrl='" + oldUrl + '\'' +
                    ", host='" + host + '\'' +
                    ", newUrl='" + newUrl + '\'' +
                    '}';
        }
    }

    //原url  ->  解析结果
    public static DnsResult rewriteUrl(String oldUrl) {
        if(PatchProxy.isSupport(new Object[]{oldUrl}, null, changeQuickRedirect, true, 13614, new Class[]{String.class}, DnsResult.class)) {
            return (DnsResult) PatchProxy.accessDispatch(new Object[]{oldUrl}, null, changeQuickRedirect, true, 13614, new Class[]{String.class}, DnsResult.class);
        }
        DnsResult dnsResult = new DnsResult(oldUrl);
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, leaving host
            // empty and skipping resolution.
            URL url = new URL(oldUrl);
            dnsResult.host = url.getHost();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String ip = "";
        if (!TextUtils.isEmpty(dnsResult.host) && isHttpDnsEnabled()) {//只用百度httpdns
            ip = HttpDnsResolver.resolveHost(dnsResult.host);
            dnsResult.newUrl = dnsResult.oldUrl.replaceFirst(dnsResult.host, ip);
        }
        // isHttpDnsEnabled is evaluated again here, so the logged switch value can differ from the
        // one used above if the preference or proxy changed in between.
        LogcatHelper.logError("dnslog getRes look up解析结果：开关 = [" + isHttpDnsEnabled()+"]"+", host = [" + dnsResult.host + "], ipResult = [" + ip + "]");
        return dnsResult;
    }


    public static void reportFailure(Exception e, String url, String pageUrl) {
        if(PatchProxy.isSupport(new Object[]{e, url, pageUrl}, null, changeQuickRedirect, true, 13616, new Class[]{Exception.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{e, url, pageUrl}, null, changeQuickRedirect, true, 13616, new Class[]{Exception.class, String.class, String.class}, Void.TYPE);
            return;
        }
        LogcatHelper.logError("dnslog 使用dns请求失败，error = " + e +", url = " +url+ ", pageUrl = " +pageUrl);
        // Event parameters alternate key and value: error, url, pageUrl.
        NlogStatistics.onEventWithParams("LIVE_HTTP_DNS_APPLY_FAIL", new String[]{"error", e.toString(), "url", url, "pageUrl", pageUrl});
    }

    /**
     * Success only writes a log line; no statistics event is sent.
     */
    public static void reportSuccess(String url, String pageUrl) {
        if(PatchProxy.isSupport(new Object[]{url, pageUrl}, null, changeQuickRedirect, true, 13617, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{url, pageUrl}, null, changeQuickRedirect, true, 13617, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        LogcatHelper.logError("dnslog 使用请求成功, url = " +url + ", pageUrl = " +pageUrl);
    }

    /**
     * 只有在没有设置代理的情况下才进行httpdns
     */
    public static boolean isHttpDnsEnabled() {
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 13618, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 13618, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A proxy counts only when both properties are set; with only a host or only a port, the
        // preference switch still decides.
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        if (host == null || port == null) {
            return PreferenceUtils.getBoolean(BasePreference.HTTP_DNS_SWITCH);
        }
        return false;
    }

}
