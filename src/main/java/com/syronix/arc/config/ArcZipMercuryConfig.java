/*
 * Serializable holder of five values for zip handling and uploads, each with a default. The fields
 * are public and have no checks. toString prints each field by name, for logging or debugging.
 */
package com.syronix.arc.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class ArcZipMercuryConfig implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults: threshold 10, count 10, match 0, two upload retries and an empty upload URL.
     */
    public int arc_zip_compress_threshold = 10;
    public int arc_zip_count = 10;
    public int total_match = 0;
    public int upload_retry_count = 2;
    public String upload_url = "";

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9591, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The upload URL is wrapped in single quotes, so an empty one shows as ''.
        return "ArcZipMercuryConfig{total_match=" + this.total_match + ", upload_url='" + this.upload_url + '\'' + ", upload_retry_count=" + this.upload_retry_count + ", arc_zip_count=" + this.arc_zip_count + ", arc_zip_compress_threshold=" + this.arc_zip_compress_threshold + '}';
    }
}
