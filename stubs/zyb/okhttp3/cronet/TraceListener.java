/*
 * Stand-in for the Cronet trace hook of the okhttp fork that the app was built with (not served):
 * where the transport's timed steps would go.
 */
package zyb.okhttp3.cronet;

public interface TraceListener {
    void onTrace(String tag, String evid, String type, String msg, long cost);
}
