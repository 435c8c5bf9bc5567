/*
 * Stand-in for ByteDance APM's okhttp3 instrumentation (an APM service, not rebuilt): the client
 * is built as is, without the APM's traffic monitoring.
 */
package com.bytedance.apm.agent.instrumentation;

import okhttp3.OkHttpClient;

public class OkHttp3Instrumentation {
    public static OkHttpClient build(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
