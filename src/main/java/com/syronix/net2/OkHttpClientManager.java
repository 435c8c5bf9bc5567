/*
 * Hands out one cached client per timeout pair from a process-wide singleton. Clients derived with
 * newBuilder share the base client's connection pool and dispatcher, and cached clients are never
 * removed.
 */
package com.syronix.net2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * One OkHttp client per pair of timeouts (in seconds), all sharing the connection pool and
 * dispatcher of one base client.
 */
public class OkHttpClientManager {
    private static final OkHttpClientManager INSTANCE = new OkHttpClientManager();
    private final OkHttpClient base = new OkHttpClient();
    private final Map<String, OkHttpClient> clients = new HashMap<>();

    private OkHttpClientManager() {
    }

    public static OkHttpClientManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls for one pair build and store only one client.
     */
    public synchronized OkHttpClient getClient(int connectTimeout, int readTimeout) {
        // For example, getClient(10, 30) is keyed "10/30", so a later call with the same seconds
        // returns the same client.
        String key = connectTimeout + "/" + readTimeout;
        OkHttpClient client = clients.get(key);
        if (client == null) {
            client = base.newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .build();
            clients.put(key, client);
        }
        return client;
    }
}
