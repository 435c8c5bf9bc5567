/*
 * Measures and empties one folder named hybrid_cache under the app's cache directory. The folder
 * is resolved from AppContext on every call, and getCacheSize and clearCache both walk it
 * recursively. The CacheStrategy enum carries no behaviour of its own.
 */
package com.syronix.cache;

import android.content.Context;

import com.baidu.homework.base.AppContext;

import java.io.File;

/**
 * The cache of the hybrid pages' resources, a folder in the app's cache directory.
 */
public class WebCacheManager {

    /**
     * How a web view uses the cache: as the network allows (NORMAL), cache first (FORCE) or not
     * at all (NO_CACHE).
     */
    public enum CacheStrategy {
        NORMAL, FORCE, NO_CACHE
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final WebCacheManager instance = new WebCacheManager();

    private WebCacheManager() {
    }

    public static WebCacheManager getInstance() {
        return instance;
    }

    /**
     * The folder is not created here. When it is absent, getCacheSize reports 0 and clearCache
     * does nothing.
     */
    public File getCacheDir() {
        Context context = AppContext.getContext();
        return new File(context.getCacheDir(), "hybrid_cache");
    }

    /**
     * The bytes the cache takes now.
     */
    public long getCacheSize() {
        return sizeOf(getCacheDir());
    }

    public void clearCache() {
        delete(getCacheDir());
    }

    /**
     * A file counts its length and a folder sums its children. A folder whose listing fails
     * (listFiles null) adds 0, and so does a path that does not exist.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        // Children are deleted first because File.delete fails on a non-empty folder. The results
        // are ignored, so anything that cannot be removed is skipped silently.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The hybrid_cache folder itself is removed too, not just its contents.
        file.delete();
    }
}
