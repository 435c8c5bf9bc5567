/*
 * Stand-in for Baidu's HttpDNS SDK (not served; its service isn't reached from here): a host is
 * resolved with the JVM's resolver, and the answer is reported as coming from DNS. The account,
 * policy and pre-resolve settings are kept.
 */
package com.baidu.bdhttpdns;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;

public class BDHttpDns {
    private static BDHttpDns instance;
    private String accountId;
    private String secret;
    private boolean logEnable;
    private boolean httpsRequestEnable;
    private CachePolicy cachePolicy = CachePolicy.POLICY_DEFAULT;
    private ArrayList<String> preResolveHosts = new ArrayList<>();

    public enum CachePolicy {
        POLICY_DEFAULT,
        POLICY_STRICT,
        POLICY_TOLERANT
    }

    public static synchronized BDHttpDns getService(Context context) {
        if (instance == null) {
            instance = new BDHttpDns();
        }
        return instance;
    }

    public void setAccountID(String accountId) {
        this.accountId = accountId;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setLogEnable(boolean enable) {
        this.logEnable = enable;
    }

    public void setHttpsRequestEnable(boolean enable) {
        this.httpsRequestEnable = enable;
    }

    /** Whether the cache is dropped and the hosts resolved again when the network changes. */
    public void setNetworkSwitchPolicy(boolean clearCache, boolean preResolve) {
    }

    public void setCachePolicy(CachePolicy policy) {
        this.cachePolicy = policy;
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
        this.preResolveHosts = hosts;
    }

    /**
     * ipv6First is ignored and only 4-byte addresses are kept, so IPv6 answers are dropped. Every
     * lookup goes to the system resolver, so the result never names one of the HTTPDNS cache
     * types, and the account, cache policy and pre-resolve settings are never used.
     */
    public BDHttpDnsResult syncResolve(String host, boolean ipv6First) {
        ArrayList<String> ipv4 = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address.getAddress().length == 4) {
                    ipv4.add(address.getHostAddress());
                }
            }
        } catch (Exception e) {
            return new BDHttpDnsResult(BDHttpDnsResult.ResolveType.RESOLVE_NONE,
                    BDHttpDnsResult.ResolveStatus.STATUS_ERR_DNS_RESOLVE, ipv4);
        }
        return new BDHttpDnsResult(BDHttpDnsResult.ResolveType.RESOLVE_FROM_DNS,
                ipv4.isEmpty() ? BDHttpDnsResult.ResolveStatus.STATUS_ERR_DNS_RESOLVE
                        : BDHttpDnsResult.ResolveStatus.STATUS_OK, ipv4);
    }
}
