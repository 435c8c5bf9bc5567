/*
 * An eagerly built singleton that holds one OkHttpClient, so every caller shares its connection
 * pool and its 15-second connect and read timeouts.
 */
package com.syronix.airclass.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The live module's shared OkHttpClient.
 */
public class OkHttpClientManager {

    private static final OkHttpClientManager instance = new OkHttpClientManager();

    /**
     * Built once when the class loads. A caller that needs other timeouts must derive its own
     * client and leave this one unchanged.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private OkHttpClientManager() {
    }

    public static OkHttpClientManager getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
