/*
 * Stand-in for the Cronet statistics hook of the okhttp fork that the app was built with (not
 * served): where the transport's events and errors would go.
 */
package zyb.okhttp3.cronet;

public interface StatisticsHandler {
    void onStatEvent(String event, String[] params);

    boolean isPerformanceLogEnabled();

    void onError(Throwable e);
}
