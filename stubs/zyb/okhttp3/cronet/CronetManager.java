/*
 * Stand-in for the Cronet transport of the okhttp fork that the app was built with (not served;
 * Cronet's native stack can't run here). Requests go through plain okhttp3 instead, so the
 * settings are kept and nothing reaches the listeners.
 */
package zyb.okhttp3.cronet;

import android.content.Context;

public class CronetManager {
    private static Context context;
    private static String httpDnsHosts;
    private static String httpDnsUrl;
    private static String httpDnsIps;
    private static String cacheDir;
    private static NetPerfListener netPerfListener;
    private static StatisticsHandler statisticsHandler;
    private static TraceListener traceListener;

    public interface NetPerfListener {
        void onEvent(String key, String[] params);
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void setHttpDns(String hosts, String dnsUrl, String ips) {
        httpDnsHosts = hosts;
        httpDnsUrl = dnsUrl;
        httpDnsIps = ips;
    }

    public static void setCacheDir(String dir) {
        cacheDir = dir;
    }

    public static void setNetPerfListener(NetPerfListener listener) {
        netPerfListener = listener;
    }

    public static void setStatisticsHandler(StatisticsHandler handler) {
        statisticsHandler = handler;
    }

    public static void setTraceListener(TraceListener listener) {
        traceListener = listener;
    }
}
