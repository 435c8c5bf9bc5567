/*
 * Resolves a host name to one IP string, asking BDHttpDns first and falling back to InetAddress.
 * The BDHttpDns addresses go to IpProbeCache for connection probing, and the first one already
 * known to be reachable is used. If none qualifies, or BDHttpDns gives no usable answer, the local
 * resolver's address is returned instead. ResolveResult records which route produced the IP.
 */
package com.syronix.net.httpdns;

import android.text.TextUtils;

import com.baidu.bdhttpdns.BDHttpDns;
import com.baidu.bdhttpdns.BDHttpDnsResult;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class HttpDnsResolver {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns an empty string when every route fails, because resolveLocally returns "" on error.
     */
    public static String resolveHost(String host) {
        if(PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect, true, 13593, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, true, 13593, new Class[]{String.class}, String.class);
        }
        BDHttpDns dns = BDHttpDns.getService(LiveCommonManager.getApplication());
        BDHttpDnsResult result = dns.syncResolve(host,false);// httpdns获取hostName对应的IP
        ResolveResult ip = buildResolveResult(result, host);
        return ip.ip;
    }

    /**
     * Status ends at 1, 2 or 3. It is 3 only when the answer came from DNS or the HTTPDNS cache,
     * live or expired, with a non-empty IPv4 list that holds an address already probed as
     * reachable.
     */
    private static ResolveResult buildResolveResult(BDHttpDnsResult result, String host) {
        if(PatchProxy.isSupport(new Object[]{result, host}, null, changeQuickRedirect, true, 13594, new Class[]{BDHttpDnsResult.class, String.class}, ResolveResult.class)) {
            return (ResolveResult) PatchProxy.accessDispatch(new Object[]{result, host}, null, changeQuickRedirect, true, 13594, new Class[]{BDHttpDnsResult.class, String.class}, ResolveResult.class);
        }
        ResolveResult resolveResult = new ResolveResult();
        switch (result.getResolveStatus()) {
            case STATUS_OK:
                BDHttpDnsResult.ResolveType resolveType = result.getResolveType();
                if (resolveType == BDHttpDnsResult.ResolveType.RESOLVE_FROM_DNS
                        || resolveType == BDHttpDnsResult.ResolveType.RESOLVE_FROM_HTTPDNS_CACHE
                        || resolveType == BDHttpDnsResult.ResolveType.RESOLVE_FROM_HTTPDNS_EXPIRED_CACHE) {
                    ArrayList<String> ipList = result.getIpv4List();
                    if (ipList != null && ipList.size() > 0) {//解析成功
                        // Probes are submitted to a thread pool and finish later, so selectValidIp
                        // usually cannot see this call's results yet. A fresh list therefore tends
                        // to fall back to local lookup until earlier probes have recorded true.
                        IpProbeCache.getInstance().probeAll(ipList, 1);
                        String validIp = IpProbeCache.getInstance().selectValidIp(ipList);
                        // selectValidIp returns null when no address passes, and isEmpty treats
                        // that like an empty string.
                        if (TextUtils.isEmpty(validIp)) {
                            resolveResult.ip = resolveLocally(host);
                            LogcatHelper.logError("dnslog BdHttpdnsService 百度ip均无效，通过本地解析，ip = " + resolveResult.ip);
                            resolveResult.status = 2;
                        } else {
                            resolveResult.ip = validIp;
                            LogcatHelper.logError("dnslog BdHttpdnsService 百度ip有效，ip = " + resolveResult.ip);
                            resolveResult.status = 3;
                        }
                    }
                }
        }
        //如果此次还是无结果，则通过本地dns解析
        if (resolveResult.status == 0) {
            // Reached with status still 0 after any non-OK resolve status, any other resolve type,
            // or an empty or null IPv4 list.
            resolveResult.ip = resolveLocally(host);
            LogcatHelper.logError("dnslog BdHttpdnsService 百度无结果，通过本地解析，ip = " + resolveResult.ip);
            resolveResult.status = 1;
        }
        return resolveResult;
    }



    /**
     * ip and status are package-private and set only in buildResolveResult; the private
     * constructor keeps creation inside HttpDnsResolver.
     */
    public final static class ResolveResult {
        String ip;
        int status; //0 : 初始  1：本地 2：百度ip均无效-本地   3：百度ip有效

        private ResolveResult() {
        }
    }

    /**
     * Looks up the host with InetAddress and queues a probe of the result with type 2, so the
     * local address also enters IpProbeCache; any exception, including an unknown host, yields "".
     */
    private static String resolveLocally(String host) {
        if(PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect, true, 13595, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, true, 13595, new Class[]{String.class}, String.class);
        }
        try {
            InetAddress address = InetAddress.getByName(host);
            if (address != null) {
                List<String> addresses = new ArrayList<>();
                addresses.add(address.getHostAddress());
                IpProbeCache.getInstance().probeAll(addresses,2);
                return address.getHostAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
