/*
 * Hands out OkHttpClient builders that all derive from one lazily built base client. The base
 * client is created on first use, with its own dispatcher thread pool, and is built through the
 * APM instrumentation. createBuilder copies it and then runs every registered customizer on the
 * copy, in the order they were added. The customizer list is guarded by the provider's own lock,
 * which both addCustomizer and createBuilder take.
 */
package com.baidu.homework.common.net.okhttp;

import com.baidu.homework.common.utils.LazyValue;
import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

public class OkHttpClientProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guarded by synchronized (this). Order of insertion is the order in which customizers are
     * applied.
     */
    private final List<ClientCustomizer> customizers = new ArrayList();
    /**
     * Defers building the base client until the first createBuilder call.
     */
    private final LazyValue<OkHttpClient> client = new LazyValue<>(new LazyValue.LazyFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object create() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2256, new Class[0], Object.class);
            return proxy.isSupported ? proxy.result : newClient();
        }

        public OkHttpClient newClient() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2255, new Class[0], OkHttpClient.class);
            return proxy.isSupported ? (OkHttpClient) proxy.result : OkHttpClientProvider.createClient();
        }
    });

    public interface ClientCustomizer {
        void customize(OkHttpClient.Builder builder);
    }

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when SingletonHolder is first touched, which happens inside getInstance.
         */
        private static final OkHttpClientProvider INSTANCE = new OkHttpClientProvider();
    }

    private OkHttpClientProvider() {
    }

    public static OkHttpClientProvider getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2249, new Class[0], OkHttpClientProvider.class);
        return proxy.isSupported ? (OkHttpClientProvider) proxy.result : SingletonHolder.INSTANCE;
    }

    public synchronized void addCustomizer(ClientCustomizer customizer) {
        if (PatchProxy.proxy(new Object[]{customizer}, this, changeQuickRedirect, false, 2250, new Class[]{ClientCustomizer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Registering an equal customizer twice has no effect, so it is applied only once per
        // builder.
        if (!this.customizers.contains(customizer)) {
            this.customizers.add(customizer);
        }
    }

    public OkHttpClient.Builder createBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2252, new Class[0], OkHttpClient.Builder.class);
        if (proxy.isSupported) {
            return (OkHttpClient.Builder) proxy.result;
        }
        // Fetched outside the lock, so the first call may build the client without holding the
        // provider lock.
        OkHttpClient.Builder newBuilder = this.client.get().newBuilder();
        synchronized (this) {
            // Only customizers registered before this point affect the returned builder.
            // Customizers added later apply only to builders created afterwards.
            for (ClientCustomizer clientCustomizer : this.customizers) {
                clientCustomizer.customize(newBuilder);
            }
        }
        return newBuilder;
    }

    private static OkHttpClient createClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2253, new Class[0], OkHttpClient.class);
        if (proxy.isSupported) {
            return (OkHttpClient) proxy.result;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The thread factory names threads "Zyb-OkHttp-Dis", and false makes them non-daemon
        // threads.
        DispatcherExecutor dispatcherExecutor = new DispatcherExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), Util.threadFactory("Zyb-OkHttp-Dis", false));
        builder.dispatcher(new Dispatcher(dispatcherExecutor));
        // Builds through the APM agent so the client is instrumented
        return !(builder instanceof OkHttpClient.Builder) ? builder.build() : OkHttp3Instrumentation.build(builder);
    }
}
