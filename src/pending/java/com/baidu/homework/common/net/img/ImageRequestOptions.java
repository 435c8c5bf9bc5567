package com.baidu.homework.common.net.img;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 图片加载的优化参数
 */
public final class ImageRequestOptions extends h implements Cloneable {
    /**
     * Filled in from outside the class, as usual for this proxy library. While it is null, each
     * PatchProxy.proxy call is expected to report isSupported false, so every method below runs
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Overrides of the base options: each one forwards to the typed method of this class below.

    @Override
    public com.bumptech.glide.request.a_2 b(float sizeMultiplier) {
        // Every method opens with the same guard: if PatchProxy reports the call as supported, its
        // result is returned as is and the body below never runs. The number passed (here 2388)
        // must stay unique to this method, and the Class array must match the parameter list
        // exactly. Otherwise the proxy cannot tell this method apart from its overloads.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect, false, 2388, new Class[]{float.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        // This must call the typed method of this class, not super.b. The typed method adds its
        // own patch check and the ImageRequestOptions return type, then reaches super.b itself.
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    public com.bumptech.glide.request.a_2 b(int width, int height) {
        // Width and height are boxed in the same order as the Class array, width first. Swapping
        // either list alone breaks the match with the proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 2374, new Class[]{int.class, int.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return override(width, height);
    }

    @Override
    public com.bumptech.glide.request.a_2 b(long frameTimeMicros) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(frameTimeMicros)}, this, changeQuickRedirect, false, 2366, new Class[]{long.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return frame(frameTimeMicros);
    }

    @Override
    public com.bumptech.glide.request.a_2 b(Resources.Theme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 2376, new Class[]{Resources.Theme.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return theme(theme);
    }

    @Override
    public com.bumptech.glide.request.a_2 b(Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 2383, new Class[]{Priority.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return priority(priority);
    }

    @Override
    public com.bumptech.glide.request.a_2 b(DecodeFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 2365, new Class[]{DecodeFormat.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return format(format);
    }

    @Override
    public com.bumptech.glide.request.a_2 b(com.bumptech.glide.load.c key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2372, new Class[]{com.bumptech.glide.load.c.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return signature(key);
    }

    /**
     * The option and the value travel as a raw pair here. The generic link between them is only
     * checked in the typed set method below, so callers of this override lose that check.
     */
    @Override
    public com.bumptech.glide.request.a_2 b(com.bumptech.glide.load.d option, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 2370, new Class[]{com.bumptech.glide.load.d.class, Object.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return set(option, value);
    }

    @Override
    public com.bumptech.glide.request.a_2 b(com.bumptech.glide.load.engine.h strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 2384, new Class[]{com.bumptech.glide.load.engine.h.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return diskCacheStrategy(strategy);
    }

    @Override
    public com.bumptech.glide.request.a_2 b(com.bumptech.glide.load.h transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 2353, new Class[]{com.bumptech.glide.load.h.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return transform(transformation);
    }

    @Override
    public com.bumptech.glide.request.a_2 b(DownsampleStrategy strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 2363, new Class[]{DownsampleStrategy.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return downsample(strategy);
    }

    @Override
    public com.bumptech.glide.request.a_2 b(com.bumptech.glide.request.a_2 options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 2345, new Class[]{com.bumptech.glide.request.a_2.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return apply(options);
    }

    /**
     * The raw Class parameter matches the superclass signature. The typed decode below takes
     * Class<?> for callers.
     */
    @Override
    public com.bumptech.glide.request.a_2 b(Class resourceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 2369, new Class[]{Class.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return decode(resourceClass);
    }

    /**
     * The c and d overloads pair an int with a boolean form: c(int) maps to placeholder and
     * c(boolean) to onlyRetrieveFromCache, while d(int) maps to error and d(boolean) to
     * skipMemoryCache. The overload is picked by argument type, so an int literal never reaches
     * the boolean form.
     */
    @Override
    public com.bumptech.glide.request.a_2 c(int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 2377, new Class[]{int.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return placeholder(resourceId);
    }

    @Override
    public com.bumptech.glide.request.a_2 c(boolean onlyRetrieveFromCache) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the Class array still
        // names boolean.class. Other code that reads these arguments must follow the same
        // encoding. The same holds in d(boolean), skipMemoryCache and onlyRetrieveFromCache.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(onlyRetrieveFromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2375, new Class[]{boolean.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * clone() is not the Object copy. It goes through autoClone, so patch checks and the
     * superclass r() behaviour apply here too.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2389, new Class[0], Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        // This gives no loop: autoClone calls super.r(), not the r() override below, so control
        // never comes back here.
        return autoClone();
    }

    @Override
    public com.bumptech.glide.request.a_2 d(int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 2381, new Class[]{int.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return error(resourceId);
    }

    @Override
    public com.bumptech.glide.request.a_2 d(boolean skipMemoryCache) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(skipMemoryCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2386, new Class[]{boolean.class}, com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return skipMemoryCache(skipMemoryCache);
    }

    /**
     * j through q are the no-argument shape options. Each override forwards to the typed method of
     * the same shape, which in turn calls super with the same letter.
     */
    @Override
    public com.bumptech.glide.request.a_2 j() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2343, new Class[0], com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return centerCrop();
    }

    @Override
    public com.bumptech.glide.request.a_2 k() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2344, new Class[0], com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return fitCenter();
    }

    @Override
    public com.bumptech.glide.request.a_2 l() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2356, new Class[0], com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return centerInside();
    }

    @Override
    public com.bumptech.glide.request.a_2 m() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2357, new Class[0], com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return circleCrop();
    }

    @Override
    public com.bumptech.glide.request.a_2 n() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2358, new Class[0], com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return optionalCenterCrop();
    }

    @Override
    public com.bumptech.glide.request.a_2 o() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2359, new Class[0], com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return optionalFitCenter();
    }

    @Override
    public com.bumptech.glide.request.a_2 p() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2360, new Class[0], com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return optionalCenterInside();
    }

    @Override
    public com.bumptech.glide.request.a_2 q() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2361, new Class[0], com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return optionalCircleCrop();
    }

    /**
     * r() and clone() both end in autoClone, which checks its own patch id, 2315. A patch on
     * autoClone therefore changes both paths, while patches on 2371 or 2389 change only their own
     * entry point.
     */
    @Override
    public com.bumptech.glide.request.a_2 r() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2371, new Class[0], com.bumptech.glide.request.a_2.class);
        if (result.isSupported) {
            return (com.bumptech.glide.request.a_2) result.result;
        }
        return autoClone();
    }

    /**
     * Each typed method calls the superclass method under its single-letter name, never the
     * override in this class. Calling the override would loop, because the override forwards
     * straight back to this typed method.
     */
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect, false, 2298, new Class[]{float.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        // The cast assumes the superclass method returns this object or another instance of this
        // class. The patched branch above casts its result the same way, so a patch must return an
        // ImageRequestOptions.
        return (ImageRequestOptions) super.b(sizeMultiplier);
    }

    public ImageRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(skipMemoryCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2300, new Class[]{boolean.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.d(skipMemoryCache);
    }

    /**
     * The strategy is forwarded as given, with no null check here.
     */
    public ImageRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.h strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 2302, new Class[]{com.bumptech.glide.load.engine.h.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.b(strategy);
    }

    public ImageRequestOptions priority(Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 2303, new Class[]{Priority.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.b(priority);
    }

    /**
     * The resource id is forwarded unchecked. What happens with an id of 0 is up to the
     * superclass.
     */
    public ImageRequestOptions error(int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 2305, new Class[]{int.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.d(resourceId);
    }

    public ImageRequestOptions placeholder(int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 2309, new Class[]{int.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.c(resourceId);
    }

    public ImageRequestOptions theme(Resources.Theme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 2310, new Class[]{Resources.Theme.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.b(theme);
    }

    public ImageRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(onlyRetrieveFromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2311, new Class[]{boolean.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.c(onlyRetrieveFromCache);
    }

    /**
     * Width and height are passed on unchecked. Any range rule for zero or negative sizes is left
     * to the superclass.
     */
    public ImageRequestOptions override(int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 2312, new Class[]{int.class, int.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.b(width, height);
    }

    public ImageRequestOptions signature(com.bumptech.glide.load.c key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2314, new Class[]{com.bumptech.glide.load.c.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.b(key);
    }

    /**
     * Calls super.r() directly. Calling this.r() would recurse forever through the override above.
     */
    public ImageRequestOptions autoClone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2315, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.r();
    }

    /**
     * Y ties the value type to the option type at compile time. The proxy still sees the value as
     * plain Object.
     */
    public <Y> ImageRequestOptions set(com.bumptech.glide.load.d<Y> option, Y value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 2316, new Class[]{com.bumptech.glide.load.d.class, Object.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.b(option, value);
    }

    public ImageRequestOptions decode(Class<?> resourceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 2317, new Class[]{Class.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.b(resourceClass);
    }

    /**
     * Frame time is in microseconds, as the parameter name says. For example, 1.5 seconds is
     * 1500000.
     */
    public ImageRequestOptions frame(long frameTimeMicros) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(frameTimeMicros)}, this, changeQuickRedirect, false, 2320, new Class[]{long.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.b(frameTimeMicros);
    }

    public ImageRequestOptions format(DecodeFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 2321, new Class[]{DecodeFormat.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.b(format);
    }

    public ImageRequestOptions downsample(DownsampleStrategy strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 2323, new Class[]{DownsampleStrategy.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.b(strategy);
    }

    /**
     * The optional* methods map to q, p, o and n in the superclass. The plain forms map to m, l, k
     * and j. Keep each pairing in step with the overrides above when renaming.
     */
    public ImageRequestOptions optionalCircleCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2325, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.q();
    }

    public ImageRequestOptions optionalCenterInside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2326, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.p();
    }

    public ImageRequestOptions optionalFitCenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2327, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.o();
    }

    public ImageRequestOptions optionalCenterCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2328, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.n();
    }

    public ImageRequestOptions circleCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2329, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.m();
    }

    public ImageRequestOptions centerInside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2330, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.l();
    }

    /**
     * Only bitmap transformations are accepted here, while the override b(...) above passes any
     * transformation through unchecked.
     */
    public ImageRequestOptions transform(com.bumptech.glide.load.h<Bitmap> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 2333, new Class[]{com.bumptech.glide.load.h.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.b(transformation);
    }

    /**
     * Merges the given options into this one by way of the superclass. Passing this object's own
     * options goes through the same path, with no special case here.
     */
    public ImageRequestOptions apply(com.bumptech.glide.request.a_2<?> options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 2340, new Class[]{com.bumptech.glide.request.a_2.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.b(options);
    }

    public ImageRequestOptions fitCenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2341, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.k();
    }

    public ImageRequestOptions centerCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2342, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.j();
    }
}
