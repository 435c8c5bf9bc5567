/*
 * Builds an OkHttpClient whose TLS socket factory comes from SslHelper for the given certificate
 * streams, with no client key store, and whose hostname check is delegated to the platform's
 * default HttpsURLConnection verifier.
 */
package com.syronix.airclass.okhttp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.OkHttpClientFactory;

import java.io.InputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public class SslClientFactory {
	public static ChangeQuickRedirect changeQuickRedirect;

    public static OkHttpClient createClient(OkHttpClient.Builder builder, InputStream... certs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, certs}, null, changeQuickRedirect, true, 9368, new Class[]{OkHttpClient.Builder.class, InputStream[].class}, OkHttpClient.class);
        if (result.isSupported) {
            return (OkHttpClient) result.result;
        }
        // Each non-null stream is read and closed by SslHelper, so callers must not reuse it.
        SSLSocketFactory socketFactory = SslHelper.createSslSocketFactory(certs, null, null);
        // A null builder is replaced by a new one from the shared factory.
        if (builder == null) {
            builder = OkHttpClientFactory.getInstance().createClientBuilder();
        }
        return builder.sslSocketFactory(socketFactory).hostnameVerifier(new HostnameVerifier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The default verifier is looked up on every check, so a later change to the
                // platform default applies here too.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        }).build();
    }

}
