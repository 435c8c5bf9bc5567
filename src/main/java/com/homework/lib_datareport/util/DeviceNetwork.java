/*
 * Gathers network facts for reports: connection type, mobile operator name and the device's IPv4
 * address. Each getter stores its answer in a public static field and returns that on later calls,
 * looking again only while the field is empty or holds "unknow", so failed reads are retried but a
 * good value is reused. getNetworkType asks isWifiConnected first and falls back to
 * queryNetworkType for the mobile generation. Each method first lets PatchProxy take the call and
 * returns its result when it reports support.
 */
package com.homework.lib_datareport.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.privacy.PrivateApis;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class DeviceNetwork {
    /**
     * Cached answers: "" means not read yet and "unknow" means a failed read, and both trigger a
     * new lookup.
     */
    public static String operatorName = "";
    public static String ipAddress = "";
    public static String networkType = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeviceNetwork() {
    }

    // Maps the telephony network type to a generation label
    private static String queryNetworkType(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 8944, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // A null TelephonyManager fails inside the try below and so also yields "unknow".
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            try {
                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    // An unlisted type yields "unknow", which getNetworkType does not keep, so it
                    // asks again on the next call.
                    default:
                        return "unknow";
                }
            } catch (Exception e) {
                return "unknow";
            }
        }
    }

    public static String getNetworkType(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 8945, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // Example: a first call on Wi-Fi stores "wifi", and later calls return it even after a
            // switch to mobile data.
            if (!TextUtils.isEmpty(networkType) && !networkType.equals("unknow")) {
                return networkType;
            } else {
                if (isWifiConnected(context)) {
                    networkType = "wifi";
                } else {
                    networkType = queryNetworkType(context);
                }

                return networkType;
            }
        }
    }

    /**
     * Static synchronized, so concurrent callers query ConnectivityManager one at a time under the
     * class lock.
     */
    public static synchronized boolean isWifiConnected(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 8947, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else {
            boolean connected;
            // Each early case sets connected and breaks out of the labeled block; a null
            // ConnectivityManager, any other network type or an exception falls through to false.
            query:
            {
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        if (networkInfo == null) {
                            connected = false;
                            break query;
                        }

                        int type = networkInfo.getType();
                        // Ethernet counts here too, so a wired link is reported as "wifi" by
                        // getNetworkType; a network that is not yet connected gives false.
                        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
                            connected = networkInfo.isConnected();
                            break query;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                connected = false;
            }

            return connected;
        }
    }

    public static String getOperatorName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 8948, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            if (!TextUtils.isEmpty(operatorName) && !operatorName.equals("unknow")) {
                return operatorName;
            } else {
                try {
                    operatorName = PrivateApis.getOperatorName(context);
                    // An empty name is stored as "nosimcard", which counts as a good value and is
                    // not queried again; only an exception stores "unknow" and allows a retry.
                    if (TextUtils.isEmpty(operatorName)) {
                        operatorName = "nosimcard";
                    }
                } catch (Exception e) {
                    operatorName = "unknow";
                }

                return operatorName;
            }
        }
    }

    public static String getIpAddress() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 8949, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (!TextUtils.isEmpty(ipAddress) && !ipAddress.equals("unknow")) {
            return ipAddress;
        } else {
            try {
                Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
                if (networkInterfaces == null) {
                    return "unknow";
                } else {
                    while (networkInterfaces.hasMoreElements()) {
                        NetworkInterface networkInterface = (NetworkInterface) networkInterfaces.nextElement();
                        Enumeration inetAddresses = networkInterface.getInetAddresses();

                        while (inetAddresses.hasMoreElements()) {
                            InetAddress address = (InetAddress) inetAddresses.nextElement();
                            if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                                ipAddress = address.getHostAddress();
                            }
                        }
                    }

                    // If nothing matched, the field stays empty and "" is returned, so the next
                    // call scans again; a null enumeration or an exception returns "unknow"
                    // without storing it.
                    return ipAddress;
                }
            } catch (Exception e) {
                return "unknow";
            }
        }
    }
}
