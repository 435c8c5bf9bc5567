/*
 * Configures Glide for the whole app. It sizes the memory and disk caches, swaps in a different
 * connectivity monitor on legacy Huawei devices, and routes GlideUrl loads through a Volley-based
 * loader.
 */
package com.baidu.homework.common.net.img;

import android.content.Context;

import com.baidu.homework.common.net.img.volley.VolleyModelLoader;
import com.baidu.homework.common.utils.DirectoryManager;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.InputStream;

public class CommonAppGlideModule extends AppGlideModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from reading modules declared in the manifest.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (PatchProxy.proxy(new Object[]{context, builder}, this, changeQuickRedirect, false, 2260, new Class[]{Context.class, GlideBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception is swallowed, so an option that was not yet set when the failure happened
        // keeps Glide's default.
        try {
            // One twentieth of the maximum heap; for example, a 256 MB heap gives about 12.8 MB of
            // memory cache.
            long memoryCacheSize = Runtime.getRuntime().maxMemory() / 20;
            builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
            // The disk cache lives in a "glide" folder under the app cache directory and is capped
            // at 52428800 bytes, which is 50 MB.
            builder.setDiskCache(new com.bumptech.glide.load.engine.cache.DiskLruCacheFactory(DirectoryManager.getDirectory(DirectoryManager.DirType.CACHE).getAbsolutePath() + File.separator + "glide", 52428800L));
            if (HuaweiConnectivityFactory.isLegacyHuawei()) {
                builder.setConnectivityMonitorFactory(new HuaweiConnectivityFactory());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        if (PatchProxy.proxy(new Object[]{context, glide, registry}, this, changeQuickRedirect, false, 2259, new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // replace drops the loaders already registered for GlideUrl to InputStream, so every
            // network image fetch goes through Volley.
            registry.replace(GlideUrl.class, InputStream.class, new VolleyModelLoader.Factory(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
