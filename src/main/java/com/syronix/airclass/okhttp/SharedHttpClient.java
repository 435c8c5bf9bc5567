/*
 * Keeps one process-wide OkHttpClient with 30-second read and connect timeouts, created lazily on
 * first use. The private constructor registers a factory observer whose onCreated hook adds an
 * interceptor stamping the header zbk-cronet: Yes on each request, then builds the client through
 * SslClientFactory with no extra certificates. buildClient derives variants from that shared
 * client, leaving the shared client unchanged.
 */
package com.syronix.airclass.okhttp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.OkHttpClientFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Interceptor;

public final class SharedHttpClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * runs that construction once even with concurrent callers.
     */
    private static class InstanceHolder {
	    public static ChangeQuickRedirect changeQuickRedirect;
        private static final SharedHttpClient INSTANCE = new SharedHttpClient();
    }

    public static SharedHttpClient getInstance() {
	    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9374, new Class[0], SharedHttpClient.class);
	    if (proxyResult.isSupported) {
		    return (SharedHttpClient) proxyResult.result;
	    }
        return InstanceHolder.INSTANCE;
    }

    private OkHttpClient client;

	private SharedHttpClient() {
        if (client == null) {
            OkHttpClientFactory.getInstance().registerObserver(new OkHttpClientFactory.IObserver() {
	            public static ChangeQuickRedirect changeQuickRedirect;

	            @Override
                public void onCreated(OkHttpClient.Builder builder) {
		            if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 9376, new Class[]{OkHttpClient.Builder.class}, Void.TYPE).isSupported) {
			            return;
		            }
                    builder.addInterceptor(new Interceptor() {
	                    public static ChangeQuickRedirect changeQuickRedirect;
			            @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
				            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 9377, new Class[]{Interceptor.Chain.class}, Response.class);
				            if (proxyResult.isSupported) {
					            return (Response) proxyResult.result;
				            }
                            // header replaces any existing zbk-cronet value instead of adding a
                            // second one, and the rebuilt copy, not the original request, is sent
                            // on.
                            return chain.proceed(chain.request().newBuilder().header("zbk-cronet", "Yes").build());
                        }
                    });
                }
            });

            // An empty certificate array makes SslHelper build no custom trust managers, so the
            // SSL context uses the platform's default trust.
            client = SslClientFactory.createClient(OkHttpClientFactory.getInstance()
		            .createClientBuilder()
		            .readTimeout(30, TimeUnit.SECONDS)
		            .connectTimeout(30, TimeUnit.SECONDS), new InputStream[]{});
        }

    }

    /**
     * Every caller gets the same instance and so shares its connection pool and dispatcher.
     */
    public OkHttpClient getClient() {
        return client;
    }

    public interface ClientCustomizer {
        void customize(OkHttpClient.Builder builder);
    }

    /**
     * newBuilder copies the shared client's settings and keeps its pool, so a customizer changes
     * only its copy; for example, a longer timeout affects just the returned client. A null
     * customizer returns the shared client itself.
     */
    public OkHttpClient buildClient(ClientCustomizer customizer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{customizer}, this, changeQuickRedirect, false, 9375, new Class[]{ClientCustomizer.class}, OkHttpClient.class);
        if (proxyResult.isSupported) {
            return (OkHttpClient) proxyResult.result;
        }
        if (customizer == null) {
            return getClient();
        }
        OkHttpClient.Builder builder = getClient().newBuilder();
        customizer.customize(builder);
        return builder.build();
    }
}
