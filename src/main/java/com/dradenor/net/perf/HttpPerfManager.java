/*
 * Tags OkHttp requests with a fresh trace id and device identity headers, and decides for each
 * call whether an HttpEventListener measures it. init compiles the URL include and exclude
 * regexes, then registers an observer with OkHttpClientFactory. Each builder that observer
 * receives gets an interceptor and an event listener factory. The factory asks isMatch about each
 * call's URL: matching calls get a listener wired to the caller's callback, and all others get
 * HttpEventListener.NONE. The interceptor reads mConfig only when a request runs, builds the id,
 * sets the headers and pushes the id into that call's listener by reflection before proceeding.
 */
package com.dradenor.net.perf;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.OkHttpClientFactory;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.EventListener;
import okhttp3.Interceptor;

public class HttpPerfManager {
    /**
     * Patch hook that PatchProxy checks at the top of every method; when the proxy reports
     * isSupported, its result is returned in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the identity header values; it stays null until initConfig, and while null the
     * interceptor sends empty strings.
     */
    private IHttpPerfConfig mConfig;
    /**
     * Regexes that block measuring a URL even after an include pattern matched; null means nothing
     * is excluded.
     */
    private List<Pattern> mExcludePatternList;
    /**
     * Regexes a URL must fully match to be measured; while this is null, isMatch returns false for
     * every URL.
     */
    private List<Pattern> mIncludePatternList;

    /**
     * Holder class: the JVM builds sInstance once, under its class-initialisation lock, when
     * sInstance is first accessed.
     */
    public static class INSTANCE {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final HttpPerfManager sInstance = new HttpPerfManager();

        private INSTANCE() {
        }
    }

    public static HttpPerfManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16826, new Class[0], HttpPerfManager.class);
        return proxy.isSupported ? (HttpPerfManager) proxy.result : INSTANCE.sInstance;
    }

    public void initConfig(IHttpPerfConfig config) {
        this.mConfig = config;
    }

    /**
     * Each call registers one more observer, so a builder reported to both observers would get two
     * interceptors. Pattern lists are replaced only by non-null, non-empty arrays.
     */
    public void init(String[] includePatterns, String[] excludePatterns, final IHttpPerfCallback callback) {
        if (PatchProxy.proxy(new Object[]{includePatterns, excludePatterns, callback}, this, changeQuickRedirect, false, 16827, new Class[]{String[].class, String[].class, IHttpPerfCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        initPatterns(includePatterns, excludePatterns);
        OkHttpClientFactory.getInstance().registerObserver(new OkHttpClientFactory.IObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCreated(OkHttpClient.Builder builder) {
                if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 16836, new Class[]{OkHttpClient.Builder.class}, Void.TYPE).isSupported) {
                    return;
                }
                builder.addInterceptor(new Interceptor() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 16837, new Class[]{Interceptor.Chain.class}, Response.class);
                        if (proxy.isSupported) {
                            return (Response) proxy.result;
                        }
                        String traceId = HttpPerfManager.this.getUUid();
                        // header() replaces any value already set under these names instead of
                        // adding a second one.
                        Request request = chain.request().newBuilder().header("X-Zyb-Trace-Id", traceId).header("zyb-cuid", HttpPerfManager.this.mConfig == null ? "" : HttpPerfManager.this.mConfig.getCuid()).header("zyb-did", HttpPerfManager.this.mConfig == null ? "" : HttpPerfManager.this.mConfig.getDid()).header("zyb-adid", HttpPerfManager.this.mConfig == null ? "" : HttpPerfManager.this.mConfig.getAdid()).build();
                        // This runs before proceed so the listener already holds the id for the
                        // rest of the exchange. If it fails, the error is only logged and the
                        // request still goes out.
                        HttpPerfManager.this.reflectCall(chain.call(), traceId);
                        return chain.proceed(request);
                    }
                });
                builder.eventListenerFactory(new EventListener.Factory() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public EventListener create(okhttp3.Call call) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 16838, new Class[]{okhttp3.Call.class}, EventListener.class);
                        if (proxy.isSupported) {
                            return (EventListener) proxy.result;
                        }
                        // If reading the URL throws, url stays empty, isMatch returns false, and
                        // the call gets NONE.
                        String url = "";
                        try {
                            url = call.request().url().toString();
                        } catch (Throwable ignored) {
                        }
                        // Each matching call gets its own listener and callback wrapper, while
                        // NONE is one static value shared by all other calls.
                        return HttpPerfManager.this.isMatch(url) ? new HttpEventListener(new HttpPerfExpandCallbackImpl(callback)) : HttpEventListener.NONE;
                    }
                });
            }
        });
    }

    /**
     * Depends on the concrete Call class declaring a field named eventListener. If it does not,
     * the NoSuchFieldException is caught and printed.
     */
    private void reflectCall(okhttp3.Call call, String traceId) {
        if (PatchProxy.proxy(new Object[]{call, traceId}, this, changeQuickRedirect, false, 16828, new Class[]{okhttp3.Call.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Only a RealCall with an HttpEventListener receives the id; a call that got NONE is
            // left untouched.
            java.lang.reflect.Field field = call.getClass().getDeclaredField("eventListener");
            field.setAccessible(true);
            Object listener = field.get(call);
            if (listener instanceof HttpEventListener) {
                ((HttpEventListener) listener).setPerfMeterIDData(traceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Trace id format: "<id>:<id>:0:1", id being the first 16 hex chars of an MD5 of a random UUID
    private String getUUid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16829, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String md5 = md5(UUID.randomUUID().toString());
        return new StringBuilder(md5).append(":").append(md5).append(":0:1").toString();
    }

    private String md5(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 16830, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // OR-ing with 256 forces three hex digits, so substring(1) keeps the leading zero:
                // byte 0x0a becomes 0x10a, then "10a", then "0a". The mask first maps negative
                // bytes into 0 to 255.
                sb.append(Integer.toHexString((b & 0xff) | 256).substring(1));
            }
            // Keeps 16 of the 32 hex digits, which are the first eight digest bytes.
            return sb.substring(0, 16);
        } catch (NoSuchAlgorithmException ignored) {
            // Used when MD5 is unavailable. The length test ignores dashes, but the cut is taken
            // from the text with its dashes, so a 36-char UUID gives its first 16 characters, dash
            // included.
            return text.replace("-", "").length() > 16 ? text.substring(0, 16) : text;
        }
    }

    /**
     * Blank entries are skipped. A bad include regex returns early: the include list keeps only
     * the patterns compiled before it, and the exclude list is left unchanged. A bad exclude regex
     * keeps the exclude patterns compiled before it.
     */
    private void initPatterns(String[] includePatterns, String[] excludePatterns) {
        if (PatchProxy.proxy(new Object[]{includePatterns, excludePatterns}, this, changeQuickRedirect, false, 16831, new Class[]{String[].class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (includePatterns != null) {
                try {
                    if (includePatterns.length > 0) {
                        this.mIncludePatternList = new ArrayList<>();
                        for (String pattern : includePatterns) {
                            if (!TextUtils.isEmpty(pattern)) {
                                this.mIncludePatternList.add(Pattern.compile(pattern));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (excludePatterns != null && excludePatterns.length > 0) {
                this.mExcludePatternList = new ArrayList<>();
                for (String pattern : excludePatterns) {
                    if (!TextUtils.isEmpty(pattern)) {
                        this.mExcludePatternList.add(Pattern.compile(pattern));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isMatch(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 16832, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A missing include list or an empty URL means the call is not measured. A list left empty
        // because every entry was blank gives the same result.
        if (this.mIncludePatternList != null && !TextUtils.isEmpty(url)) {
            Iterator<Pattern> iterator = this.mIncludePatternList.iterator();
            boolean included = false;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().matcher(url).matches()) {
                    included = true;
                    break;
                }
            }
            if (!included) {
                return false;
            }
            List<Pattern> list = this.mExcludePatternList;
            if (list != null) {
                for (Pattern pattern : list) {
                    if (pattern.matcher(url).matches()) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns null until initConfig has been called.
     */
    public IHttpPerfConfig getHttpPerfConfig() {
        return this.mConfig;
    }
}
