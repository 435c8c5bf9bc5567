/*
 * Makes Glide's request builders come back as ImageRequestBuilder and its stored options as
 * ImageRequestOptions, while keeping the RequestManager API. Each method first asks PatchProxy
 * whether a patch replaces it; if so, the patch's result is returned and the body is skipped. The
 * overridden as and load methods hand off to the typed methods asType, loadUri and loadString, and
 * the casts in those rely on Glide's own builder calls going back through as. setRequestOptions
 * makes sure any options Glide stores are of the ImageRequestOptions type.
 */
package com.baidu.homework.common.net.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GlideRequestManager extends RequestManager {
    /**
     * Static, so all instances share it; PatchProxy checks it on every call to decide whether a
     * patched body runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RequestBuilder as(Class cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 2541, new Class[]{Class.class}, RequestBuilder.class);
        // Glide's builder entry points call as with a resource class, so sending it to asType
        // makes every builder this manager creates an ImageRequestBuilder.
        return proxy.isSupported ? (RequestBuilder) proxy.result : asType(cls);
    }



    @Override
    public RequestBuilder load(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2550, new Class[]{Uri.class}, RequestBuilder.class);
        // Works like load(String): the builder comes from loadUri, which uses super.load(uri) and
        // so does not re-enter this override.
        return proxy.isSupported ? (RequestBuilder) proxy.result : loadUri(uri);
    }

    @Override
    public RequestBuilder load(String string) {
        // Goes to loadString, which calls super.load(string). The super call keeps it from re-entering
        // this override.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 2551, new Class[]{String.class}, RequestBuilder.class);
        return proxy.isSupported ? (RequestBuilder) proxy.result : loadString(string);
    }

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // Passes everything straight to RequestManager; this class adds no state of its own.
        super(glide, lifecycle, treeNode, context);
    }

    public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 2522, new Class[]{Class.class}, ImageRequestBuilder.class);
        // The builder gets the shared Glide instance, this manager, the resource class and the
        // context that RequestManager holds.
        return proxy.isSupported ? (ImageRequestBuilder) proxy.result : new ImageRequestBuilder<>(this.glide, this, cls, this.context);
    }

    public ImageRequestBuilder<Bitmap> asBitmap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2526, new Class[0], ImageRequestBuilder.class);
        // The cast holds because super.asBitmap builds through as(Bitmap.class), which this class
        // overrides to return an ImageRequestBuilder.
        return proxy.isSupported ? (ImageRequestBuilder) proxy.result : (ImageRequestBuilder) super.asBitmap();
    }

    public ImageRequestBuilder<Drawable> asDrawable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2528, new Class[0], ImageRequestBuilder.class);
        return proxy.isSupported ? (ImageRequestBuilder) proxy.result : (ImageRequestBuilder) super.asDrawable();
    }

    public ImageRequestBuilder<Drawable> loadString(String string) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 2531, new Class[]{String.class}, ImageRequestBuilder.class);
        // Trace: super.load(string) calls asDrawable(), which is overridden here, then
        // super.asDrawable(), then as(Drawable.class), then asType, so the cast holds.
        return proxy.isSupported ? (ImageRequestBuilder) proxy.result : (ImageRequestBuilder) super.load(string);
    }

    public ImageRequestBuilder<Drawable> loadUri(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2532, new Class[]{Uri.class}, ImageRequestBuilder.class);
        return proxy.isSupported ? (ImageRequestBuilder) proxy.result : (ImageRequestBuilder) super.load(uri);
    }

    // Options that are not ImageRequestOptions get wrapped into one before they are applied.
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // When a patch handles the call, the method returns without calling super, so no options
        // are stored.
        if (PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 2540, new Class[]{com.bumptech.glide.request.RequestOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Example: a plain RequestOptions is copied onto a fresh ImageRequestOptions through
            // apply, so the stored options always have the subclass type.
            super.setRequestOptions(new ImageRequestOptions().apply(options));
        }
    }
}
