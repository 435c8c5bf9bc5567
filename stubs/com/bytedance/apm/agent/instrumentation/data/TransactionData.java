/*
 * Stand-in for ByteDance APM's TransactionData (the APM SDK is not served): one network
 * transaction's URL, traffic and timing.
 */
package com.bytedance.apm.agent.instrumentation.data;

public class TransactionData {
    public final Request request = new Request();
    public final Traffic traffic = new Traffic();
    public final Timing timing = new Timing();

    public static class Request {
        public String url;
    }

    public static class Traffic {
        public long bytesSent;
        public long bytesReceived;
    }

    public static class Timing {
        public long startTime;
        public long duration;
    }

    @Override
    public String toString() {
        return "TransactionData{url=" + request.url + ", sent=" + traffic.bytesSent + ", received="
                + traffic.bytesReceived + ", start=" + timing.startTime + ", duration=" + timing.duration + "}";
    }
}
