/*
 * Glide calls applyOptions while building its instance and registerComponents once it exists; both
 * hand off to one CommonAppGlideModule, with ApngGlideModule registering its components first.
 * Manifest parsing follows the app module's choice, no modules are excluded, and the factory makes
 * every RequestManager a GlideRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.homework.common.net.img.ApngGlideModule;
import com.baidu.homework.common.net.img.CommonAppGlideModule;
import com.baidu.homework.common.net.img.GlideRequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module registration, which Glide looks up by this name when it starts (Glide's
 * annotation processor writes it for apps whose module carries @GlideModule; the app's doesn't):
 * ApngGlideModule's APNG decoders, CommonAppGlideModule's options and loaders, and
 * GlideRequestManager for Glide.with(...).
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One instance serves all three delegations, so any state it keeps between applyOptions and
     * registerComponents is shared.
     */
    private final CommonAppGlideModule appGlideModule = new CommonAppGlideModule();

    /**
     * The context is unused; Glide passes it when it creates this class by reflection.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // APNG components go into the registry before the app module's, so the app module's
        // registrations come later in order.
        new ApngGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no manifest-declared module is skipped when manifest parsing is on.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every request manager Glide builds, e.g. for Glide.with(activity), is a
        // GlideRequestManager, so callers may cast the result to it.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
