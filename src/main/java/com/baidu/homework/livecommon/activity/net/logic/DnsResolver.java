/*
 * Never throws. Each resolved entry gives one textual address, and any exception gives a
 * single-element array whose text starts with "DNS failed: ".
 */
package com.baidu.homework.livecommon.activity.net.logic;

import java.net.InetAddress;

/**
 * DNS 解析：返回主机的全部地址，解析失败时返回一行失败原因。
 */
public class DnsResolver {

    public static String[] resolve(String host) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            String[] results = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                results[i] = addresses[i].getHostAddress();
            }
            return results;
        } catch (Exception e) {
            return new String[]{"DNS failed: " + e};
        }
    }
}
