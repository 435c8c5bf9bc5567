/*
 * Subclasses Glide's RequestOptions so that chained option calls keep the ImageRequestOptions
 * type. Callers can then write chains such as placeholder(...).centerCrop() without a cast back to
 * the subclass. Every method follows the same two steps. First it hands its arguments to
 * PatchProxy.proxy together with the shared static changeQuickRedirect, and returns the result's
 * value if that result is marked supported. Otherwise it calls the matching superclass option and
 * casts the returned object to this class. The static field is the only state of its own, and it
 * is shared by all instances.
 */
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
public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Shared by every method below as the redirect argument to PatchProxy.proxy. Because it is
     * static and public, assigning it affects all instances at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each typed method overrides the base option of the same name and calls it on the superclass.
     */
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        // The arguments are boxed into an Object array, with a parallel Class array naming their
        // declared types. The float goes in as a Float, and float.class records the primitive
        // type. Each method passes its own distinct integer constant, so a copied method must not
        // reuse another method's value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect, false, 2298, new Class[]{float.class}, ImageRequestOptions.class);
        // A supported result short-circuits the superclass call entirely, so the option is not set
        // on this object by this method.
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        // The cast succeeds only if the object the superclass returns is an ImageRequestOptions at
        // runtime; otherwise it throws ClassCastException.
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public ImageRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        // The boolean is boxed as a Byte holding 1 for true and 0 for false, while the Class array
        // still records boolean.class. For example, skipMemoryCache(true) passes Byte 1.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(skipMemoryCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2300, new Class[]{boolean.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    public ImageRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // The fully qualified DiskCacheStrategy type is used here and in the Class array in place
        // of an import. The Class entry must match the parameter's declared type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 2302, new Class[]{com.bumptech.glide.load.engine.DiskCacheStrategy.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    public ImageRequestOptions priority(Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 2303, new Class[]{Priority.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.priority(priority);
    }

    public ImageRequestOptions error(int resourceId) {
        // The resource id is boxed as an Integer. Both this method and placeholder take an int id,
        // so each keeps int.class in its Class array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 2305, new Class[]{int.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.error(resourceId);
    }

    public ImageRequestOptions placeholder(int resourceId) {
        // Only the int resource-id overload is typed here. Other placeholder overloads inherited
        // from the superclass keep the superclass return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 2309, new Class[]{int.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    public ImageRequestOptions theme(Resources.Theme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 2310, new Class[]{Resources.Theme.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.theme(theme);
    }

    public ImageRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // The flag uses the same Byte 1/0 boxing as skipMemoryCache, with boolean.class recorded.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(onlyRetrieveFromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2311, new Class[]{boolean.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    public ImageRequestOptions override(int width, int height) {
        // Width and height are boxed in that order, and the two int.class entries follow the same
        // order. Swapping either array alone would misalign arguments and types.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 2312, new Class[]{int.class, int.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.override(width, height);
    }

    public ImageRequestOptions signature(com.bumptech.glide.load.Key key) {
        // The key is passed through unboxed because it is already an object.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2314, new Class[]{com.bumptech.glide.load.Key.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.signature(key);
    }

    /**
     * Calls super.autoClone() directly.
     */
    public ImageRequestOptions autoClone() {
        // Takes no arguments, so empty Object and Class arrays are passed.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2315, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.autoClone();
    }

    public <Y> ImageRequestOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
        // Because Y is erased at runtime, the value's type is recorded as Object.class, while the
        // option itself is recorded as Option.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 2316, new Class[]{com.bumptech.glide.load.Option.class, Object.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.set(option, value);
    }

    public ImageRequestOptions decode(Class<?> resourceClass) {
        // The argument is itself a Class object, so its recorded type is Class.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 2317, new Class[]{Class.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    public ImageRequestOptions frame(long frameTimeMicros) {
        // The frame time in microseconds is boxed as a Long, and long.class is recorded.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(frameTimeMicros)}, this, changeQuickRedirect, false, 2320, new Class[]{long.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.frame(frameTimeMicros);
    }

    public ImageRequestOptions format(DecodeFormat format) {
        // The decode format is passed as is, with DecodeFormat.class as its recorded type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 2321, new Class[]{DecodeFormat.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.format(format);
    }

    public ImageRequestOptions downsample(DownsampleStrategy strategy) {
        // The strategy is passed as is; its recorded type is DownsampleStrategy.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 2323, new Class[]{DownsampleStrategy.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.downsample(strategy);
    }

    public ImageRequestOptions optionalCircleCrop() {
        // This and the other three optional* methods take no arguments. Each passes empty arrays
        // and its own constant, and returns the superclass's optional variant of the crop.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2325, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    public ImageRequestOptions optionalCenterInside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2326, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    public ImageRequestOptions optionalFitCenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2327, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    public ImageRequestOptions optionalCenterCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2328, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    public ImageRequestOptions circleCrop() {
        // This method and centerInside, fitCenter and centerCrop are the non-optional counterparts
        // of the optional* methods above, each with its own constant.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2329, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.circleCrop();
    }

    public ImageRequestOptions centerInside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2330, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.centerInside();
    }

    public ImageRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // Only the Bitmap transformation overload is given a typed return here. The Class array
        // records the raw Transformation.class, because the Bitmap type argument is erased.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 2333, new Class[]{com.bumptech.glide.load.Transformation.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.transform(transformation);
    }

    public ImageRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // The argument may be any BaseRequestOptions. Its recorded type is the raw
        // BaseRequestOptions.class, and the merged result is still cast to this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 2340, new Class[]{com.bumptech.glide.request.BaseRequestOptions.class}, ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.apply(options);
    }

    public ImageRequestOptions fitCenter() {
        // Takes no arguments, so empty arrays are passed along with this method's own constant.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2341, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.fitCenter();
    }

    public ImageRequestOptions centerCrop() {
        // Follows the same pattern as fitCenter, with its own constant. The superclass centerCrop
        // result is cast to this class on the fall-through path.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2342, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return (ImageRequestOptions) super.centerCrop();
    }
}
