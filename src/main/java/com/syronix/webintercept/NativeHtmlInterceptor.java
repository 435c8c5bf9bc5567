/*
 * Serves selected HTML page loads for a WebView by fetching them natively with OkHttp and handing
 * back a WebResourceResponse, or null so the WebView loads the page itself. interceptHtmlRequest
 * is the entry point: shouldIntercept filters the request, and buildNativeRequest copies its
 * headers and adds cookies via applyCookies. The request then runs on the shared client from
 * getClient, with redirects followed by hand. saveCookies writes each response's Set-Cookie
 * headers back, and buildWebResponse converts the final response using checkResponseCode,
 * nonEmptyOrUnknown and extractHeaders. Every method first consults PatchProxy.proxy and returns
 * its result when isSupported is set.
 */
package com.syronix.webintercept;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.baidu.homework.common.utils.IoUtils;
import com.baidu.homework.common.utils.LazyValue;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.CookieManager;
import com.syronix.common.web.WebResourceRequest;
import com.syronix.common.web.WebResourceResponse;
import com.syronix.common.web.WebView;
import com.syronix.url.UrlUtils;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.log.SLog;
import com.dradenor.net.OkHttpClientFactory;
import com.dradenor.trace.SLogTimeTraceFactory;
import com.dradenor.trace.TimeTrace;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NativeHtmlInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Requests carrying these headers are left to the WebView's own cache validation
    private static final ArrayList<String> conditionalHeaderNames = new ArrayList<>();
    /**
     * Global switch checked first by shouldIntercept; while it is false, no request is
     * intercepted. It is volatile because it is read on whatever thread calls
     * interceptHtmlRequest.
     */
    private static volatile boolean enabled = false;
    /**
     * When 1, every qualifying HTML request is intercepted; otherwise only URLs carrying
     * naInterceptFlag=1 are.
     */
    private static volatile int mode = 0;
    /**
     * Holds the one OkHttpClient used for all native requests, produced through LazyValue from
     * createHttpClient.
     */
    private static final LazyValue<OkHttpClient> clientHolder = new LazyValue<>(() -> createHttpClient());

    static {
        conditionalHeaderNames.add("If-None-Match");
        conditionalHeaderNames.add("If-Modified-Since");
    }

    /**
     * Returns true when any header name exactly matches an entry of conditionalHeaderNames. The
     * match is case-sensitive, so "if-none-match" does not count. A null map yields false.
     */
    private static boolean hasConditionalHeader(Map<String, String> requestHeaders) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestHeaders}, (Object) null, changeQuickRedirect, true, 13545,
                new Class[]{Map.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            if (requestHeaders != null) {
                Iterator headerIterator = requestHeaders.keySet().iterator();

                while (headerIterator.hasNext()) {
                    String header = (String) headerIterator.next();
                    if (conditionalHeaderNames.contains(header)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    private static OkHttpClient createHttpClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 13556, new Class[0], OkHttpClient.class);
        if (result.isSupported) {
            return (OkHttpClient) result.result;
        } else {
            // Automatic redirects are off so interceptHtmlRequest sees each 3xx response and can
            // sync cookies per hop. The HTTP cache is disabled so every load goes to the network.
            // With retries off, a connection failure surfaces as an exception, which ends
            // interception with a null result.
            return OkHttpClientFactory.getInstance().createClientBuilder().followSslRedirects(true).followRedirects(false).retryOnConnectionFailure(false).cache(null)
                    .build();
        }
    }

    static boolean shouldIntercept(WebResourceRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, (Object) null, changeQuickRedirect, true, 13546,
                new Class[]{WebResourceRequest.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!enabled) {
            return false;
        } else if (!"GET".equalsIgnoreCase(request.getMethod())) {
            return false;
        } else {
            Uri url = request.getUrl();
            String scheme = url.getScheme();
            if (!UrlUtils.isHttpScheme(scheme)) {
                return false;
            } else {
                String path = url.getPath();
                if (path == null) {
                    return false;
                } else if (hasConditionalHeader(request.getRequestHeaders())) {
                    return false;
                } else {
                    String naInterceptFlag = url.getQueryParameter("naInterceptFlag");
                    int naInterceptFlagVal = -1;
                    if (naInterceptFlag != null) {
                        // A non-numeric flag such as "yes" parses to -1 and so doesn't enable
                        // interception.
                        naInterceptFlagVal = NumberParseUtils.parseIntOrDefault(naInterceptFlag, -1);
                    }

                    return (path.endsWith(".html") || path.endsWith(".htm") || path.endsWith("/")) && (mode == 1 || naInterceptFlagVal == 1);
                }
            }
        }
    }

    /**
     * Builds a GET for the same URL, copying every request header the WebView supplied, then adds
     * a Cookie header through applyCookies. isTencentX5 only chooses which WebView cookie store
     * applyCookies falls back to.
     */
    static Request buildNativeRequest(boolean isTencentX5, WebResourceRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isTencentX5 ? (byte) 1 : (byte) 0), request}, (Object) null, changeQuickRedirect, true, 13547, new Class[]{Boolean.TYPE, WebResourceRequest.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        } else {
            String url = request.getUrl().toString();
            Request.Builder builder = (new Request.Builder()).url(url).get();
            Map<String, String> reqHeaders = request.getRequestHeaders();
            if (reqHeaders != null) {
                Iterator entryIterator = reqHeaders.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    Entry<String, String> entry = (Entry) entryIterator.next();
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }

            applyCookies(isTencentX5, url, builder);
            return builder.build();
        }
    }

    /**
     * Prefers cookies from the com.syronix.common.web CookieManager for url. Only when that gives
     * null or an empty string does it ask the X5 or the system WebView cookie store, so the two
     * sources are never merged. No Cookie header is added when both are empty.
     */
    private static void applyCookies(boolean isTencentX5, String url, Request.Builder builder) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isTencentX5 ? (byte) 1 : (byte) 0), url, builder}, (Object) null, changeQuickRedirect, true,
                13548, new Class[]{Boolean.TYPE, String.class, Request.Builder.class}, Void.TYPE).isSupported) {
            String uweCookie = CookieManager.getInstance().getCookie(url);
            String cookies = uweCookie;
            if (TextUtils.isEmpty(uweCookie)) {
                cookies = isTencentX5 ? com.tencent.smtt.sdk.CookieManager.getInstance().getCookie(url) :
                        android.webkit.CookieManager.getInstance().getCookie(url);
            }

            if (!TextUtils.isEmpty(cookies)) {
                builder.addHeader("Cookie", cookies);
            }

        }
    }

    private static OkHttpClient getClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 13549, new Class[0],
                OkHttpClient.class);
        if (result.isSupported) {
            return (OkHttpClient) result.result;
        } else {
            return clientHolder.get();
        }
    }

    /**
     * Passes codes 100–299 and 400–599 through unchanged and throws IOException for anything else.
     * E.g. 404 is returned as is, while 304 or 600 throws, which interceptHtmlRequest catches and
     * turns into a null result.
     */
    static int checkResponseCode(int responseCode) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(responseCode)}, (Object) null, changeQuickRedirect, true, 13550,
                new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (responseCode < 100 || responseCode > 299) {
            if (responseCode < 400 || responseCode > 599) {
                throw new IOException("responseCode invalid!");
            }
        }

        return responseCode;
    }

    /**
     * Supplies the reason phrase for WebResourceResponse; a null or empty message becomes
     * "unknown".
     */
    static String nonEmptyOrUnknown(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, (Object) null, changeQuickRedirect, true, 13551,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return TextUtils.isEmpty(value) ? "unknown" : value;
        }
    }

    /**
     * Returns null when there is no body or no Content-Type. It throws IOException when the
     * type/subtype pair is not known to MimeTypeMap: e.g. text/html passes but a made-up x-foo/bar
     * fails. Parameters are dropped from the MIME type, and the charset, if present, becomes the
     * encoding.
     */
    static WebResourceResponse buildWebResponse(Response response) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, (Object) null, changeQuickRedirect, true, 13552,
                new Class[]{Response.class}, WebResourceResponse.class);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        } else if (response.body() == null) {
            return null;
        } else {
            MediaType contentType = response.body().contentType();
            if (contentType == null) {
                return null;
            } else {
                String mimeType = contentType.type() + "/" + contentType.subtype();
                if (!MimeTypeMap.getSingleton().hasMimeType(mimeType)) {
                    mimeType = null;
                }

                if (mimeType == null) {
                    throw new IOException("mimeType null");
                } else {
                    Charset charset = contentType.charset();
                    String encoding = null;
                    if (charset != null) {
                        encoding = charset.toString();
                    }

                    // Throws for a code outside the accepted ranges before the body is read.
                    int responseCode = checkResponseCode(response.code());
                    String reasonPhrase = nonEmptyOrUnknown(response.message());
                    Map<String, String> responseHeaders = extractHeaders(response.headers());
                    InputStream stream = null;
                    // isSuccessful covers only 200–299, so only those bodies are read fully into
                    // memory. 4xx and 5xx pages are delivered with their status and headers but an
                    // empty body.
                    if (response.isSuccessful()) {
                        stream = new ByteArrayInputStream(response.body().bytes());
                    }

                    if (stream == null) {
                        stream = new ByteArrayInputStream(new byte[0]);
                    }

                    WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, encoding,
                            responseCode, reasonPhrase, (Map) responseHeaders, stream);
                    return webResourceResponse;
                }
            }
        }
    }

    /**
     * Returns null, so the WebView loads normally, when shouldIntercept declines, when a redirect
     * lacks a usable Location, or when four requests pass without a final response. It also
     * returns null on any exception, which is logged and reported with the URL. A TimeTrace named
     * HyNaIntercept records a step for each request.
     */
    public static WebResourceResponse interceptHtmlRequest(WebView webView, boolean isTencentX5, WebResourceRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, new Byte(isTencentX5 ? (byte) 1 : (byte) 0), request}, (Object) null, changeQuickRedirect, true, 13553, new Class[]{WebView.class, Boolean.TYPE, WebResourceRequest.class}, WebResourceResponse.class);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        } else if (!shouldIntercept(request)) {
            return null;
        } else {
            TimeTrace ray = SLogTimeTraceFactory.countByMilliseconds("HyNaIntercept");
            String errorUrl = null;

            String redirectLocation;
            try {
                Request nativeRequest = buildNativeRequest(isTencentX5, request);
                // errorUrl is set only after buildNativeRequest succeeds, so a failure there logs
                // a null URL.
                String url = errorUrl = request.getUrl().toString();
                ray.step("makeNativeRequest for %s", new Object[]{url});
                // reqCount is pre-incremented against 5, so the loop body runs with values 1 to 4
                // and makes at most four requests.
                int reqCount = 0;

                // Redirects are followed by hand so cookies can be synced on each hop
                while (++reqCount < 5) {
                    Response response = getClient().newCall(nativeRequest).execute();

                    try {
                        // Cookies are stored before the response is examined, so a Set-Cookie on a
                        // redirect is visible to applyCookies for the next hop.
                        saveCookies(response);
                        if (!response.isRedirect()) {
                            return buildWebResponse(response);
                        }

                        redirectLocation = response.header("Location");
                        if (redirectLocation == null) {
                            return null;
                        }

                        // Location is resolved against the current request URL, so a relative
                        // value such as /login becomes an absolute URL on the same host. An
                        // unparsable result ends interception with null.
                        HttpUrl nextUri = response.request().url().resolve(redirectLocation);
                        if (nextUri == null) {
                            return null;
                        }

                        Request.Builder nextReqBuilder = response.request().newBuilder();
                        // The previous hop's Cookie header is dropped so only cookies for the new
                        // URL are sent; all other headers carry over from the previous request.
                        nextReqBuilder.removeHeader("Cookie");
                        applyCookies(isTencentX5, nextUri.toString(), nextReqBuilder);
                        nativeRequest = nextReqBuilder.url(nextUri).build();
                    } finally {
                        // Each response is closed whether it was returned, redirected or failed.
                        // buildWebResponse has already copied the body into a byte array, so
                        // closing doesn't affect the returned stream.
                        IoUtils.closeQuietly(response);
                        ray.step("reqIndex-" + reqCount);
                    }
                }
            } catch (Exception e) {
                SLog.e("HyNaIntercept", e, "interceptHtmlRequest: %s", new Object[]{errorUrl});
                ExceptionReporter.report(new RuntimeException("HyNaIntercept[Exception]: url:" + errorUrl + " msg:" + e.getMessage(), e));
            }

            return null;
        }
    }

    /**
     * Recurses into priorResponse first, so Set-Cookie headers are applied oldest response first.
     * Each is stored against its own request URL in the com.syronix.common.web CookieManager.
     */
    private static void saveCookies(Response response) {
        if (!PatchProxy.proxy(new Object[]{response}, (Object) null, changeQuickRedirect, true, 13554, new Class[]{Response.class}, Void.TYPE).isSupported) {
            if (response != null) {
                saveCookies(response.priorResponse());
                String url = response.request().url().toString();
                List<String> cookies = response.headers().values("Set-Cookie");
                Iterator cookieIterator = cookies.iterator();

                while (cookieIterator.hasNext()) {
                    String cookie = (String) cookieIterator.next();
                    CookieManager.getInstance().setCookie(url, cookie);
                }
            }

        }
    }

    /**
     * Flattens OkHttp headers into the single-valued map that WebResourceResponse takes. For a
     * header sent twice, such as two Set-Cookie lines, the map ends up holding the second value.
     */
    private static Map<String, String> extractHeaders(Headers responseHeaders) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseHeaders}, (Object) null, changeQuickRedirect, true, 13555, new Class[]{Headers.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        } else {
            Map<String, String> ret = new HashMap();
            Iterator entryIterator = responseHeaders.toMultimap().entrySet().iterator();

            while (entryIterator.hasNext()) {
                Entry<String, List<String>> entry = (Entry) entryIterator.next();
                Iterator valueIterator = ((List) entry.getValue()).iterator();

                // Only the last value of a repeated header is kept
                while (valueIterator.hasNext()) {
                    String val = (String) valueIterator.next();
                    ret.put(entry.getKey(), val);
                }
            }

            return ret;
        }
    }
}
