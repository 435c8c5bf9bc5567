/*
 * Wraps an OkHttp ResponseBody so that reading it reports download progress to a listener. Content
 * type and length come straight from the wrapped body. source() builds, once, a buffered source
 * over a ForwardingSource whose read counts bytes and calls the listener after each read with the
 * running total, the wrapped body's content length and whether the stream has ended. Progress is
 * reported only while a caller reads from source().
 */
package com.syronix.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ResponseBody responseBody;
    private final ProgressResponseListener progressListener;
    /**
     * Built on the first source() call and reused afterwards, so every reader shares one stream
     * and one byte counter.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressResponseListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14804, new Class[0], MediaType.class);
        if (proxy.isSupported) {
            return (MediaType) proxy.result;
        }
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14805, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14806, new Class[0], BufferedSource.class);
        if (proxy.isSupported) {
            return (BufferedSource) proxy.result;
        }
        // Building the source again would wrap the wrapped body's source a second time with a
        // fresh counter starting at zero, so the cached instance is returned instead.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 14807, new Class[]{Source.class}, Source.class);
        if (proxy.isSupported) {
            return (Source) proxy.result;
        }
        return new ForwardingSource(source) {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Running total for this forwarding source only; it is never reset.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sink, new Long(byteCount)}, this, changeQuickRedirect, false, 14808, new Class[]{Buffer.class, Long.TYPE}, Long.TYPE);
                if (proxy.isSupported) {
                    return ((Long) proxy.result).longValue();
                }
                long bytesRead = super.read(sink, byteCount);
                // At end of stream read returns -1, and adding that would lower the total, so 0 is
                // added. Example: reads returning 8192, 1808 and -1 give totals 8192, 10000 and
                // 10000.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // A null listener is allowed; bytes are still counted and read normally.
                if (progressListener != null) {
                    // done is true only for a read that returns -1, and contentLength may be -1
                    // when OkHttp does not know the length, so listeners must not divide by it
                    // without a check.
                    progressListener.onResponseProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }

    public interface ProgressResponseListener {
        void onResponseProgress(long bytesRead, long contentLength, boolean done);
    }
}
