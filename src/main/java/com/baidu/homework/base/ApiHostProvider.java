/*
 * getHost and getPrefix give the same string for a pid, the one HttpConfigProxy.signUrl returns,
 * so a change there moves both.
 */
package com.baidu.homework.base;

/**
 * The host that a request with the given pid goes to.
 */
public class ApiHostProvider {
    public static String getHost(String pid) {
        return HttpConfigProxy.signUrl(pid);
    }

    /**
     * What a request path with the given pid is appended to: its host.
     */
    public static String getPrefix(String pid) {
        return getHost(pid);
    }
}
