/*
 * Stand-in for Baidu's HttpDNS SDK result (not served): where an answer came from, whether the
 * lookup worked, and the IPv4 addresses.
 */
package com.baidu.bdhttpdns;

import java.util.ArrayList;

public class BDHttpDnsResult {
    private final ResolveType resolveType;
    private final ResolveStatus resolveStatus;
    private final ArrayList<String> ipv4List;

    public enum ResolveType {
        RESOLVE_NONE,
        RESOLVE_FROM_HTTPDNS_CACHE,
        RESOLVE_FROM_HTTPDNS_EXPIRED_CACHE,
        RESOLVE_FROM_DNS_CACHE,
        RESOLVE_FROM_DNS
    }

    public enum ResolveStatus {
        STATUS_OK,
        STATUS_ERR_DNS_RESOLVE
    }

    BDHttpDnsResult(ResolveType resolveType, ResolveStatus resolveStatus, ArrayList<String> ipv4List) {
        this.resolveType = resolveType;
        this.resolveStatus = resolveStatus;
        this.ipv4List = ipv4List;
    }

    public ResolveType getResolveType() {
        return resolveType;
    }

    public ResolveStatus getResolveStatus() {
        return resolveStatus;
    }

    public ArrayList<String> getIpv4List() {
        return ipv4List;
    }
}
