/*
 * Estimates an object's size by writing it with Java object serialization into an in-memory buffer
 * and counting the bytes produced.
 */
package com.dradenor.nlog.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MemoryUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 以序列化后的字节数估算对象大小，失败或为空时返回 16
     */
    public static int getObjectSize(Serializable obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 17149,
                new Class[]{Serializable.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // 16 is the fallback for both null input and serialization failure. For example, a field
        // whose type is not Serializable throws inside writeObject, and the caught error leaves
        // size at 16.
        int size = 16;
        if (obj == null) {
            return 16;
        }
        ByteArrayOutputStream byteStream = null;
        ObjectOutputStream objectStream = null;
        try {
            byteStream = new ByteArrayOutputStream();
            objectStream = new ObjectOutputStream(byteStream);
            objectStream.writeObject(obj);
            // ObjectOutputStream buffers block data internally, so without flush, toByteArray
            // could miss the tail of the stream.
            objectStream.flush();
            byte[] bytes = byteStream.toByteArray();
            if (bytes != null) {
                size = bytes.length;
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        } finally {
            // Each stream is closed in its own try so that a failure closing one still lets the
            // other close. Errors are reported, never rethrown.
            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (Throwable e) {
                    ExceptionReporter.report(e);
                }
            }
            if (objectStream != null) {
                try {
                    objectStream.close();
                } catch (Throwable e) {
                    ExceptionReporter.report(e);
                }
            }
        }
        return size;
    }

}
