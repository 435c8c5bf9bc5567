/*
 * Compresses a byte array with GZIP into memory, and reports and swallows failures instead of
 * throwing.
 */
package com.syronix.rlog.util;

import com.dradenor.base.ExceptionReporter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * 数据压缩工具
 */
public class GzipCompressor {
    /**
     * byte[]经过gzip压缩
     */
    public static byte[] gzip(byte[] data) {
        // Null input returns null without creating any stream.
        if (data == null) {
            return null;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = null;

        try {
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(data);
            // Flush alone does not finish the GZIP stream; the close in finally writes the last
            // compressed block and trailer.
            gzipOutputStream.flush();
        } catch (IOException e) {
            ExceptionReporter.report(e);
        } catch(Exception e) {
            ExceptionReporter.report(e);
        } finally {
            if (gzipOutputStream != null) {
                try {
                    // Must run before toByteArray below, or the returned bytes would lack the GZIP
                    // trailer.
                    gzipOutputStream.close();
                } catch (IOException e) {
                    ExceptionReporter.report(e);
                }
            }
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                ExceptionReporter.report(e);
            }
        }

        // Reads the buffer after the finally block, since ByteArrayOutputStream keeps its contents
        // after close and close has no effect on it.
        return byteArrayOutputStream.toByteArray();
    }
}
