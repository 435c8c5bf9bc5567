/*
 * Keeps a process-wide map from IP string to whether a connection probe succeeded. probeAll queues
 * probes through IpProbeService for IPs not yet in the map, and each finished probe calls put.
 * selectValidIp reads the map to pick the first reachable IP. Entries stay until clear, so a
 * failed IP is not probed again before then.
 */
package com.syronix.net.httpdns;

import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IpProbeCache {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, but reached only through the synchronized methods of the single instance, so that
     * instance's monitor guards every access.
     */
    private static HashMap<String, Boolean> probeResults = new HashMap<>();

    private static IpProbeCache instance = new IpProbeCache();

    public static IpProbeCache getInstance() {
        return instance;
    }

    private IpProbeCache() {

    }

    /**
     * The check and the submit are not atomic, and an IP whose probe is still running has no entry
     * yet, so overlapping calls can probe the same IP twice. type is passed on to IpProbeService
     * unchanged.
     */
    public void probeAll(List<String> ipList,int type) {
        if(PatchProxy.isSupport(new Object[]{ipList, new Integer(type)}, this, changeQuickRedirect, false, 13606, new Class[]{List.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{ipList, new Integer(type)}, this, changeQuickRedirect, false, 13606, new Class[]{List.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        for (String ip : ipList) {
            if (!contains(ip)) {
                IpProbeService.probe(ip, type);
            }
        }
    }

    /**
     * Returns "" for a null or empty list but null when no listed IP has a true entry. Unprobed
     * IPs count as invalid, and list order sets priority, e.g. [a, b] with only b true returns b.
     */
    public String selectValidIp(List<String> ipList) {
        if(PatchProxy.isSupport(new Object[]{ipList}, this, changeQuickRedirect, false, 13607, new Class[]{List.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{ipList}, this, changeQuickRedirect, false, 13607, new Class[]{List.class}, String.class);
        }
        LogcatHelper.logError("dnslog IpProbeInstance判断的ipList = " + ipList);
        String validIp = null;
        if (ipList == null || ipList.size() == 0) {
            return "";
        }
        for (String ip : ipList) {
            if (isValid(ip)) {
                validIp = ip;
                break;
            }
        }
        LogcatHelper.logError("dnslog IpProbeInstance返回有效ip = " + validIp);
        return validIp;
    }

    private synchronized boolean contains(String ip) {
        if(PatchProxy.isSupport(new Object[]{ip}, this, changeQuickRedirect, false, 13608, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ip}, this, changeQuickRedirect, false, 13608, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        return probeResults.containsKey(ip);
    }

    private synchronized boolean isValid(String ip) {
        if(PatchProxy.isSupport(new Object[]{ip}, this, changeQuickRedirect, false, 13609, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ip}, this, changeQuickRedirect, false, 13609, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // contains is synchronized too; the monitor is reentrant, so this nested call does not
        // block.
        if (!contains(ip)) {
            return false;
        }
        return probeResults.get(ip);
    }

    /**
     * Overwrites any earlier result for the IP, then logs the whole map, so the logging on each
     * call grows with the number of probed IPs.
     */
    public synchronized void put(String ip, boolean result) {
        if(PatchProxy.isSupport(new Object[]{ip, new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13610, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{ip, new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13610, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        probeResults.put(ip, result);
        LogcatHelper.logError("dnslog IpProbeInstance 添加内容 ip = [" + ip + "], result = [" + result + "]");
        for (Map.Entry<String, Boolean> entry : probeResults.entrySet()) {
            LogcatHelper.logError("dnslog IpProbeInstance map内容 ip = [" + entry.getKey() + "], result = [" + entry.getValue() + "]");
        }
    }

    public synchronized void clear() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13611, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 13611, new Class[0], Void.TYPE);
            return;
        }
        LogcatHelper.logError("dnslog IpProbeInstance 清空");
        probeResults.clear();
    }

}
