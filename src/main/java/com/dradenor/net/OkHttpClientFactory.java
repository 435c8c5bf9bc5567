/*
 * Single shared source of OkHttpClient builders. Each createClientBuilder call makes a new builder
 * and passes it to every registered observer in registration order before returning it, so
 * observers can add interceptors or listeners. Only builders created after an observer registers
 * see it, and null or duplicate registrations are ignored.
 */
package com.dradenor.net;

import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

/**
 * 应用内 OkHttpClient.Builder 的统一来源: 每个新建的 Builder 先交给已登记的观察者 (拦截器、事件监听等)
 */
public class OkHttpClientFactory {

    public interface IObserver {
        void onCreated(OkHttpClient.Builder builder);
    }

    private static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    private final CopyOnWriteArrayList<IObserver> mObservers = new CopyOnWriteArrayList<>();

    public static OkHttpClientFactory getInstance() {
        return INSTANCE;
    }

    public void registerObserver(IObserver observer) {
        if (observer != null) {
            mObservers.addIfAbsent(observer);
        }
    }

    public OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (IObserver observer : mObservers) {
            observer.onCreated(builder);
        }
        return builder;
    }
}
