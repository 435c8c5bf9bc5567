/*
 * Wraps a native WebSocket adapter behind a listener-based API. Setters collect headers, proxy,
 * timeouts and the SSL flag, and start() creates the native adapter, passes it those settings and
 * starts it. The private on* methods take network events (open, message, closing, closed,
 * failure); each posts a task to the caller's executor, which checks the socket is not done and
 * then calls the listener. One lock guards the adapter handle and the started flag, which give
 * three states: not started, running, and done once the handle is zeroed after start. A read task
 * is posted only after the open callback returns normally.
 */
package com.dradenor.org.chromium.net.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.org.chromium.base.Log;
import com.dradenor.org.chromium.base.annotations.JNINamespace;
import com.dradenor.org.chromium.base.annotations.NativeClassQualifiedName;
import com.dradenor.org.chromium.net.CronetException;
import com.dradenor.org.chromium.net.WebSocketListener;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

@JNINamespace("cronet")
public final class CronetWebSocket extends WebSocketBase {
    /**
     * PatchProxy.proxy reads this field on each call below. When the result reports isSupported,
     * the method body is skipped, or for value-returning methods its result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guards mWebSocketAdapter and mStarted. Every read or write of the handle happens while
     * holding it, so send, close, cancel and the callback tasks see one consistent state.
     */
    private final Object mWebSocketAdapterLock;
    private final CronetUrlRequestContext mRequestContext;
    private final String mUrl;
    /**
     * Wraps the caller's listener; every listener call goes through it on mExecutor.
     */
    private final VersionSafeCallbacks.WebSocketListenerCallback mCallback;
    private final Executor mExecutor;
    private final HeadersList mRequestHeaders;
    /**
     * Kept as given. start() only uses it when it is non-null and non-empty, so an empty string
     * means no proxy.
     */
    private String mProxy;
    private String mProxyUser;
    private String mProxyPassword;
    /**
     * Zero until a positive value is set; start() always passes all three timeouts to native code,
     * including zeros.
     */
    private int mConnectTimeout;
    private int mReadTimeout;
    private int mWriteTimeout;
    private boolean mIgnoreSslError;
    private boolean mStarted;
    /**
     * Native adapter handle. 0 means there is no adapter: before start, after a failed start, or
     * after destruction. Together with mStarted it decides isDoneLocked().
     */
    private long mWebSocketAdapter;
    /**
     * Set on the network path by onAddChannelResponse and read later by the open and failure
     * tasks. It stays null if a failure arrives before the channel response, so onFailure then
     * receives null.
     */
    private CronetWebSocketResponse mResponseInfo;
    /**
     * Written by failWithException; nothing in this class reads it.
     */
    private CronetException mException;
    private final Runnable mReadTask;

    CronetWebSocket(CronetUrlRequestContext mRequestContext, String mUrl, WebSocketListener listener, Executor mExecutor) {
        super();
        this.mWebSocketAdapter = 0L;
        this.mWebSocketAdapterLock = new Object();
        this.mRequestHeaders = new HeadersList();
        // Posted once, after the listener's onOpen returns normally. If onOpen throws, the socket
        // is failed instead and no read is requested.
        this.mReadTask = new Runnable(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], (Object)this, changeQuickRedirect, false, 18808, new Class[0], Void.TYPE).isSupported) {
                    CronetWebSocket.this.doRead();
                }
            }
        };
        this.mRequestContext = mRequestContext;
        this.mUrl = mUrl;
        this.mCallback = new VersionSafeCallbacks.WebSocketListenerCallback(listener);
        this.mExecutor = mExecutor;
    }

    /**
     * Guards configuration setters and start(). It throws both while running and once done, so a
     * socket cannot be restarted after it ends. A start() that threw leaves mStarted false and the
     * handle 0, so this check passes again.
     */
    private void checkNotStarted() {
        if (!PatchProxy.proxy(new Object[0], (Object)this, CronetWebSocket.changeQuickRedirect, false, 18782, new Class[0], Void.TYPE).isSupported) {
            synchronized (this.mWebSocketAdapterLock) {
                if (this.mStarted || this.isDoneLocked()) {
                    throw new IllegalStateException("Request is already started.");
                }
            }
        }
    }

    /**
     * Takes the lock so the handle cannot be destroyed between the zero check and the native call.
     * If the socket ended before the task ran, the read is skipped.
     */
    private void doRead() {
        if (!PatchProxy.proxy(new Object[0], (Object)this, CronetWebSocket.changeQuickRedirect, false, 18783, new Class[0], Void.TYPE).isSupported) {
            synchronized (this.mWebSocketAdapterLock) {
                if (this.mWebSocketAdapter != 0L) {
                    CronetWebSocketJni.get().read(this.mWebSocketAdapter, this, false);
                }
            }
        }
    }

    /**
     * Caller must hold mWebSocketAdapterLock. Before start, mStarted is false, so a zero handle
     * does not count as done; only a handle zeroed after a successful start does.
     */
    private boolean isDoneLocked() {
        return this.mStarted && this.mWebSocketAdapter == 0L;
    }

    /**
     * Every listener call is routed through here. If the executor rejects the task, the error is
     * logged and the socket fails, which destroys the adapter, and the dropped callback is never
     * delivered.
     */
    private void postTaskToExecutor(final Runnable task) {
        if (!PatchProxy.proxy(new Object[] { task }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18784, new Class[] { Runnable.class }, Void.TYPE).isSupported) {
            try {
                this.mExecutor.execute(task);
            }
            catch (RejectedExecutionException e) {
                Log.e(CronetUrlRequestContext.LOG_TAG, "Exception posting task to executor", e);
                this.failWithException(new CronetExceptionImpl("Exception posting task to executor", e));
            }
        }
    }

    /**
     * Only the first failure is recorded. Once done, later failures return early and do not
     * overwrite mException or destroy twice.
     */
    private void failWithException(final CronetException exception) {
        if (!PatchProxy.proxy(new Object[] { exception }, this, CronetWebSocket.changeQuickRedirect, false, 18785, new Class[] { CronetException.class }, Void.TYPE).isSupported) {
            synchronized (this.mWebSocketAdapterLock) {
                if (this.isDoneLocked()) {
                    return;
                }
                this.mException = exception;
                this.destroyRequestAdapterLocked();
            }
        }
    }

    /**
     * Reached when the listener throws from onOpen, onMessage or onClosing. The wrapped exception
     * fails the socket and tears down the native adapter.
     */
    private void onCallbackException(final Exception e) {
        if (!PatchProxy.proxy(new Object[] { e }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18786, new Class[] { Exception.class }, Void.TYPE).isSupported) {
            final CallbackExceptionImpl requestError = new CallbackExceptionImpl("Exception received from UrlRequest.Callback", e);
            Log.e(CronetUrlRequestContext.LOG_TAG, "Exception in CalledByNative method", e);
            this.failWithException(requestError);
        }
    }

    /**
     * Caller must hold the lock. The zero check makes repeat calls harmless: destroy runs at most
     * once per handle, and zeroing the handle afterwards is what turns a started socket into a
     * done one.
     */
    private void destroyRequestAdapterLocked() {
        if (!PatchProxy.proxy(new Object[0], (Object)this, CronetWebSocket.changeQuickRedirect, false, 18787, new Class[0], Void.TYPE).isSupported && this.mWebSocketAdapter != 0L) {
            CronetWebSocketJni.get().destroy(this.mWebSocketAdapter, this);
            this.mWebSocketAdapter = 0L;
        }
    }

    /**
     * Only allowed before start. Entries are stored in order and replayed to native code in
     * start(), so duplicate names are kept as separate headers.
     */
    @Override
    public void addHeader(final String header, final String value) {
        if (!PatchProxy.proxy(new Object[] { header, value }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18788, new Class[] { String.class, String.class }, Void.TYPE).isSupported) {
            this.checkNotStarted();
            // Null names and values are rejected here with NullPointerException. Other invalid
            // headers are only detected by native code during start().
            Objects.requireNonNull(header, "Invalid header name.");
            Objects.requireNonNull(value, "Invalid header value.");
            this.mRequestHeaders.add(new AbstractMap.SimpleImmutableEntry<String, String>(header, value));
        }
    }

    @Override
    public void setRequestProxy(final String proxy, final String proxyUser, final String proxyPassword) {
        this.mProxy = proxy;
        this.mProxyUser = proxyUser;
        this.mProxyPassword = proxyPassword;
    }

    @Override
    public void setConnectTimeout(final int iConnectTimeout) {
        // Zero and negative values are ignored, so setConnectTimeout(-5) keeps the previous value,
        // initially 0. The same rule applies to the read and write timeouts below.
        if (iConnectTimeout > 0) {
            this.mConnectTimeout = iConnectTimeout;
        }
    }

    @Override
    public void setReadTimeout(final int iReadTimeout) {
        if (iReadTimeout > 0) {
            this.mReadTimeout = iReadTimeout;
        }
    }

    @Override
    public void setWriteTimeout(final int iWriteTimeout) {
        if (iWriteTimeout > 0) {
            this.mWriteTimeout = iWriteTimeout;
        }
    }

    @Override
    public void setIgnoreSslError(final boolean ignore) {
        if (!PatchProxy.proxy(new Object[] { new Byte(ignore ? (byte) 1 : (byte) 0) }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18789, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
            this.checkNotStarted();
            this.mIgnoreSslError = ignore;
        }
    }

    /**
     * Configures the native adapter in a fixed order: headers, SSL flag, optional proxy, timeouts,
     * then start. mStarted is set only after native start succeeds.
     */
    @Override
    public void start() {
        if (!PatchProxy.proxy(new Object[0], (Object)this, CronetWebSocket.changeQuickRedirect, false, 18790, new Class[0], Void.TYPE).isSupported) {
            this.checkNotStarted();
            synchronized (this.mWebSocketAdapterLock) {
                try {
                    // The handle is assigned before any configuration step so the catch block
                    // below can destroy it if a later step throws.
                    this.mWebSocketAdapter = CronetWebSocketJni.get().createWebSocketAdapter(this, this.mRequestContext.getUrlRequestContextAdapter(), this.mUrl);
                    for (final Map.Entry<String, String> entry : this.mRequestHeaders) {
                        if (!CronetWebSocketJni.get().addRequestHeader(this.mWebSocketAdapter, this, entry.getKey(), entry.getValue())) {
                            // For example, a header "X" = "y" that native code rejects produces
                            // "Invalid header X=y", and the partly configured adapter is destroyed
                            // before the exception reaches the caller.
                            throw new IllegalArgumentException("Invalid header " + entry.getKey() + "=" + entry.getValue());
                        }
                    }
                    CronetWebSocketJni.get().setIgnoreSslError(this.mWebSocketAdapter, this, this.mIgnoreSslError);
                    if (this.mProxy != null && this.mProxy.length() > 0) {
                        // A null user or password becomes "", so native code never receives null
                        // credentials.
                        CronetWebSocketJni.get().setRequestProxy(this.mWebSocketAdapter, this, this.mProxy, getValidString(this.mProxyUser), getValidString(this.mProxyPassword));
                    }
                    CronetWebSocketJni.get().setTimeout(this.mWebSocketAdapter, this, this.mConnectTimeout, this.mReadTimeout, this.mWriteTimeout);
                    CronetWebSocketJni.get().start(this.mWebSocketAdapter, this);
                    this.mStarted = true;
                }
                catch (RuntimeException e) {
                    // Destroys the adapter but leaves mStarted false, so isDoneLocked() stays
                    // false and checkNotStarted() lets start() be called again.
                    this.destroyRequestAdapterLocked();
                    throw e;
                }
            }
        }
    }

    @Override
    public long queueSize() {
        final PatchProxyResult patch = PatchProxy.proxy(new Object[0], (Object)this, CronetWebSocket.changeQuickRedirect, false, 18791, new Class[0], Long.TYPE);
        if (patch.isSupported) {
            return (long)patch.result;
        }
        synchronized (this.mWebSocketAdapterLock) {
            // Returns 0 before start and after the socket ends, since there is no handle to ask.
            if (this.isDoneLocked() || !this.mStarted) {
                return 0L;
            }
            return CronetWebSocketJni.get().queueSize(this.mWebSocketAdapter, this);
        }
    }

    @Override
    public boolean send(final String text) {
        final PatchProxyResult patch = PatchProxy.proxy(new Object[] { text }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18792, new Class[] { String.class }, Boolean.TYPE);
        if (patch.isSupported) {
            return (boolean)patch.result;
        }
        synchronized (this.mWebSocketAdapterLock) {
            // Returns false, without throwing, when not yet started or already done. The native
            // result is returned as is.
            if (this.isDoneLocked() || !this.mStarted) {
                return false;
            }
            return CronetWebSocketJni.get().sendText(this.mWebSocketAdapter, this, text, true);
        }
    }

    @Override
    public boolean send(final byte[] bytes) {
        final PatchProxyResult patch = PatchProxy.proxy(new Object[] { bytes }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18793, new Class[] { byte[].class }, Boolean.TYPE);
        if (patch.isSupported) {
            return (boolean)patch.result;
        }
        synchronized (this.mWebSocketAdapterLock) {
            // Same state rule as the text overload: false before start and once done.
            if (this.isDoneLocked() || !this.mStarted) {
                return false;
            }
            return CronetWebSocketJni.get().sendBinary(this.mWebSocketAdapter, this, bytes, true);
        }
    }

    @Override
    public boolean close(final int code, final String reason) {
        final PatchProxyResult patch = PatchProxy.proxy(new Object[] { code, reason }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18794, new Class[] { Integer.TYPE, String.class }, Boolean.TYPE);
        if (patch.isSupported) {
            return (boolean)patch.result;
        }
        synchronized (this.mWebSocketAdapterLock) {
            // Returns false when not started or already done. Otherwise it returns the native
            // result. It does not destroy the adapter; the adapter is only torn down when onClosed
            // or onFail arrives.
            if (this.isDoneLocked() || !this.mStarted) {
                return false;
            }
            return CronetWebSocketJni.get().close(this.mWebSocketAdapter, this, code, reason);
        }
    }

    @Override
    public void cancel() {
        // Does nothing before start or after the socket ends. Otherwise it destroys the adapter at
        // once, which makes every pending callback task return early, so the listener gets no
        // closed or failure call.
        if (!PatchProxy.proxy(new Object[0], (Object)this, CronetWebSocket.changeQuickRedirect, false, 18795, new Class[0], Void.TYPE).isSupported) {
            synchronized (this.mWebSocketAdapterLock) {
                if (this.isDoneLocked() || !this.mStarted) {
                    return;
                }
                this.destroyRequestAdapterLocked();
            }
        }
    }

    /**
     * Builds the handshake response from the raw values. For example, ["a","1","b","2"] gives the
     * entries (a,1) and (b,2). An odd-length array throws ArrayIndexOutOfBoundsException when
     * reading the value for the last name.
     */
    private CronetWebSocketResponse prepareResponseInfoOnNetworkThread(final String url, final int httpStatusCode, final String httpStatusText, final String[] allHeadersList, final String negotiatedProtocol, final String finalProxyStr, final String extensions) {
        final PatchProxyResult patch = PatchProxy.proxy(new Object[] { url, httpStatusCode, httpStatusText, allHeadersList, negotiatedProtocol, finalProxyStr, extensions }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18796, new Class[] { String.class, Integer.TYPE, String.class, String[].class, String.class, String.class, String.class }, CronetWebSocketResponse.class);
        if (patch.isSupported) {
            return (CronetWebSocketResponse)patch.result;
        }
        final HeadersList responseHeadersList = new HeadersList();
        // Headers arrive flattened as name, value, name, value, ...
        for (int i = 0; i < allHeadersList.length; i += 2) {
            responseHeadersList.add(new AbstractMap.SimpleImmutableEntry<String, String>(allHeadersList[i], allHeadersList[i + 1]));
        }
        return new CronetWebSocketResponse(url, httpStatusCode, httpStatusText, responseHeadersList, negotiatedProtocol, finalProxyStr, extensions);
    }

    /**
     * The response is built on the calling thread before the task is posted, so mResponseInfo is
     * already set when onOpen or a later onFailure reads it.
     */
    private void onAddChannelResponse(final String url, final int httpStatusCode, final String httpStatusText, final String[] allHeadersList, final String negotiatedProtocol, final String finalProxyStr, final String extensions) {
        if (!PatchProxy.proxy(new Object[] { url, httpStatusCode, httpStatusText, allHeadersList, negotiatedProtocol, finalProxyStr, extensions }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18797, new Class[] { String.class, Integer.TYPE, String.class, String[].class, String.class, String.class, String.class }, Void.TYPE).isSupported) {
            this.mResponseInfo = this.prepareResponseInfoOnNetworkThread(url, httpStatusCode, httpStatusText, allHeadersList, negotiatedProtocol, finalProxyStr, extensions);
            this.postTaskToExecutor(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18809, new Class[0], Void.TYPE).isSupported) {
                        // The done check holds the lock, but the listener is called after the lock
                        // is released, so send or close from other threads is not blocked while
                        // user code runs.
                        synchronized (CronetWebSocket.this.mWebSocketAdapterLock) {
                            if (CronetWebSocket.this.isDoneLocked()) {
                                return;
                            }
                        }
                        try {
                            CronetWebSocket.this.mCallback.onOpen(CronetWebSocket.this, CronetWebSocket.this.mResponseInfo);
                            // Reading starts only after the listener has seen the open event, so
                            // onMessage cannot arrive before onOpen.
                            CronetWebSocket.this.postTaskToExecutor(CronetWebSocket.this.mReadTask);
                        }
                        catch (Exception exception) {
                            CronetWebSocket.this.onCallbackException(exception);
                        }
                    }
                }
            });
        }
    }

    /**
     * The finalFragment flag is not passed on; the listener receives each message payload as
     * delivered.
     */
    private void onBinaryMessage(final boolean finalFragment, final byte[] message) {
        if (!PatchProxy.proxy(new Object[] { new Byte(finalFragment ? (byte) 1 : (byte) 0), message }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18798, new Class[] { Boolean.TYPE, byte[].class }, Void.TYPE).isSupported) {
            this.postTaskToExecutor(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18810, new Class[0], Void.TYPE).isSupported) {
                        // A message that arrives after cancel, failure or close is dropped here
                        // instead of being delivered.
                        synchronized (CronetWebSocket.this.mWebSocketAdapterLock) {
                            if (CronetWebSocket.this.isDoneLocked()) {
                                return;
                            }
                        }
                        try {
                            CronetWebSocket.this.mCallback.onMessage(CronetWebSocket.this, message);
                        }
                        catch (Exception exception) {
                            CronetWebSocket.this.onCallbackException(exception);
                        }
                    }
                }
            });
        }
    }

    private void onTextMessage(final boolean finalFragment, final String message) {
        if (!PatchProxy.proxy(new Object[] { new Byte(finalFragment ? (byte) 1 : (byte) 0), message }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18799, new Class[] { Boolean.TYPE, String.class }, Void.TYPE).isSupported) {
            this.postTaskToExecutor(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18811, new Class[0], Void.TYPE).isSupported) {
                        synchronized (CronetWebSocket.this.mWebSocketAdapterLock) {
                            if (CronetWebSocket.this.isDoneLocked()) {
                                return;
                            }
                        }
                        try {
                            CronetWebSocket.this.mCallback.onMessage(CronetWebSocket.this, message);
                        }
                        catch (Exception exception) {
                            CronetWebSocket.this.onCallbackException(exception);
                        }
                    }
                }
            });
        }
    }

    /**
     * The adapter stays alive while the closing handshake runs; only onClosed or onFail ends the
     * socket.
     */
    private void onClosing(final int code, final String reason) {
        if (!PatchProxy.proxy(new Object[] { code, reason }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18800, new Class[] { Integer.TYPE, String.class }, Void.TYPE).isSupported) {
            this.postTaskToExecutor(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18812, new Class[0], Void.TYPE).isSupported) {
                        synchronized (CronetWebSocket.this.mWebSocketAdapterLock) {
                            if (CronetWebSocket.this.isDoneLocked()) {
                                return;
                            }
                        }
                        try {
                            CronetWebSocket.this.mCallback.onClosing(CronetWebSocket.this, code, reason);
                        }
                        catch (Exception exception) {
                            CronetWebSocket.this.onCallbackException(exception);
                        }
                    }
                }
            });
        }
    }

    private void onClosed(final int code, final String reason) {
        if (!PatchProxy.proxy(new Object[] { code, reason }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18801, new Class[] { Integer.TYPE, String.class }, Void.TYPE).isSupported) {
            this.postTaskToExecutor(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18813, new Class[0], Void.TYPE).isSupported) {
                        // The adapter is destroyed before the listener runs, so inside onClosed
                        // the socket already counts as done: send and close return false and later
                        // message tasks are dropped.
                        synchronized (CronetWebSocket.this.mWebSocketAdapterLock) {
                            if (CronetWebSocket.this.isDoneLocked()) {
                                return;
                            }
                            CronetWebSocket.this.destroyRequestAdapterLocked();
                        }
                        try {
                            CronetWebSocket.this.mCallback.onClosed(CronetWebSocket.this, code, reason);
                        }
                        catch (Exception e) {
                            // Only logged. The socket is already done, so failWithException would
                            // return early anyway.
                            Log.e(CronetUrlRequestContext.LOG_TAG, "Exception in onClosed method", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * The native error codes are not forwarded. The listener gets the message and whatever
     * response info was recorded, which may be null.
     */
    private void onFail(final String errMsg, final int netError, final int subErr) {
        if (!PatchProxy.proxy(new Object[] { errMsg, netError, subErr }, (Object)this, CronetWebSocket.changeQuickRedirect, false, 18802, new Class[] { String.class, Integer.TYPE, Integer.TYPE }, Void.TYPE).isSupported) {
            this.postTaskToExecutor(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18814, new Class[0], Void.TYPE).isSupported) {
                        // Same order as onClosed: the socket is destroyed under the lock first,
                        // then the listener is called outside it. This makes the failure callback
                        // the last one delivered.
                        synchronized (CronetWebSocket.this.mWebSocketAdapterLock) {
                            if (CronetWebSocket.this.isDoneLocked()) {
                                return;
                            }
                            CronetWebSocket.this.destroyRequestAdapterLocked();
                        }
                        try {
                            CronetWebSocket.this.mCallback.onFailure(CronetWebSocket.this, errMsg, CronetWebSocket.this.mResponseInfo);
                        }
                        catch (Exception e) {
                            Log.e(CronetUrlRequestContext.LOG_TAG, "Exception in onFail method", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps null to "" and leaves any other value unchanged.
     */
    private static String getValidString(final String origin) {
        return (origin != null) ? origin : "";
    }

    /**
     * Ordered list of name/value entries used for both request and response headers. The private
     * constructor means only this class creates instances.
     */
    public static final class HeadersList extends ArrayList<Map.Entry<String, String>>
    {
        private HeadersList() {}
    }

    /**
     * Native entry points, reached through CronetWebSocketJni.get(). createWebSocketAdapter
     * returns the handle stored in mWebSocketAdapter. The other methods take that handle as their
     * first argument, and the annotation routes each call to that native adapter object.
     */
    public interface Natives
    {
        @NativeClassQualifiedName("CronetWebSocketAdapter")
        boolean addRequestHeader(final long adapter, final CronetWebSocket caller, final String name, final String value);
        
        @NativeClassQualifiedName("CronetWebSocketAdapter")
        void setRequestProxy(final long adapter, final CronetWebSocket caller, final String proxy, final String proxyUser, final String proxyPassword);
        
        @NativeClassQualifiedName("CronetWebSocketAdapter")
        void setIgnoreSslError(final long adapter, final CronetWebSocket caller, final boolean ignore);
        
        @NativeClassQualifiedName("CronetWebSocketAdapter")
        void setTimeout(final long adapter, final CronetWebSocket caller, final int connectTimeout, final int readTimeout, final int writeTimeout);
        
        @NativeClassQualifiedName("CronetWebSocketAdapter")
        void start(final long adapter, final CronetWebSocket caller);
        
        @NativeClassQualifiedName("CronetWebSocketAdapter")
        long queueSize(final long adapter, final CronetWebSocket caller);
        
        @NativeClassQualifiedName("CronetWebSocketAdapter")
        boolean sendText(final long adapter, final CronetWebSocket caller, final String text, final boolean binary);
        
        @NativeClassQualifiedName("CronetWebSocketAdapter")
        boolean sendBinary(final long adapter, final CronetWebSocket caller, final byte[] bytes, final boolean binary);
        
        @NativeClassQualifiedName("CronetWebSocketAdapter")
        boolean close(final long adapter, final CronetWebSocket caller, final int code, final String reason);
        
        @NativeClassQualifiedName("CronetWebSocketAdapter")
        boolean cancel(final long adapter, final CronetWebSocket caller);
        
        @NativeClassQualifiedName("CronetWebSocketAdapter")
        boolean destroy(final long adapter, final CronetWebSocket caller);
        
        /**
         * Not bound to an adapter instance, since no handle exists yet. The context adapter comes
         * from the shared request context.
         */
        long createWebSocketAdapter(final CronetWebSocket caller, final long contextAdapter, final String url);
        
        /**
         * Called from doRead with queued set to false, after the listener has handled the open
         * event.
         */
        @NativeClassQualifiedName("CronetWebSocketAdapter")
        void read(final long adapter, final CronetWebSocket caller, final boolean queued);
    }
}
