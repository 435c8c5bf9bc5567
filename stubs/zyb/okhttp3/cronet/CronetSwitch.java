/*
 * Stand-in for the Cronet switches of the okhttp fork that the app was built with (not served):
 * the app's choice is kept; plain okhttp3 carries the requests either way.
 */
package zyb.okhttp3.cronet;

public class CronetSwitch {
    private static boolean cronetEnabled;
    private static boolean httpDnsEnabled;

    public static void setCronetEnabled(boolean enabled) {
        cronetEnabled = enabled;
    }

    public static void setHttpDnsEnabled(boolean enabled) {
        httpDnsEnabled = enabled;
    }
}
