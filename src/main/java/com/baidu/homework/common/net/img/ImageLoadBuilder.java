package com.baidu.homework.common.net.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ImageLoadBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private com.android.volley.toolbox.BitmapTransformer diskCache;
    private boolean callbackFired;
    private int placeholderId;
    private String url;
    private int errorId;
    private Transformation transformation;
    private ImageView.ScaleType initialScaleType;
    private ImageLoadListener listener;
    /**
     * Without setBitmapConfig, images decode as RGB_565. Only ARGB_8888 selects the full-colour
     * format.
     */
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
    private ImageView.ScaleType loadedScaleType;
    private ImageView.ScaleType defaultScaleType;
    /**
     * Both values start at -1, so no size override is applied until setOverrideSize gives two
     * positive values.
     */
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private boolean animate = true;
    private int priority = -1;

    public interface ImageLoadListener {
        void onResourceReady(Drawable drawable, ImageView imageView);

        void onLoadFailed(ImageView imageView);
    }

    private ImageLoadBuilder() {
    }

    public static ImageLoadBuilder create() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2569, new Class[0], ImageLoadBuilder.class);
        return proxy.isSupported ? (ImageLoadBuilder) proxy.result : new ImageLoadBuilder();
    }

    public ImageLoadBuilder setUrl(String str) {
        this.url = str;
        return this;
    }

    public ImageLoadBuilder setPlaceholder(int i) {
        this.placeholderId = i;
        return this;
    }

    public ImageLoadBuilder setError(int i) {
        this.errorId = i;
        return this;
    }

    public ImageLoadBuilder setDiskCache(com.android.volley.toolbox.BitmapTransformer cache) {
        this.diskCache = cache;
        return this;
    }

    public ImageLoadBuilder setListener(ImageLoadListener imageLoadListener) {
        this.listener = imageLoadListener;
        return this;
    }

    public ImageLoadBuilder setOverrideSize(int i, int i2) {
        this.overrideWidth = i;
        this.overrideHeight = i2;
        return this;
    }

    public ImageLoadBuilder setBitmapConfig(Bitmap.Config config) {
        this.bitmapConfig = config;
        return this;
    }

    public ImageLoadBuilder setScaleTypes(ImageView.ScaleType initialScaleType, ImageView.ScaleType loadedScaleType, ImageView.ScaleType defaultScaleType) {
        this.initialScaleType = initialScaleType;
        this.loadedScaleType = loadedScaleType;
        this.defaultScaleType = defaultScaleType;
        return this;
    }

    public ImageLoadBuilder setTransformation(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public void into(ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 2570, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        intoWithFragment(imageView, null);
    }

    public RequestBuilder intoWithFragment(final ImageView imageView, Fragment fragment) {
        RequestBuilder builder;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageView, fragment}, this, changeQuickRedirect, false, 2571, new Class[]{ImageView.class, Fragment.class}, RequestBuilder.class);
        if (proxy.isSupported) {
            return (RequestBuilder) proxy.result;
        }
        // The flag is reset on every load, so each call can fire at most one listener callback,
        // success or failure.
        this.callbackFired = false;
        // A Fragment ties the request to that fragment's lifecycle and skips the context check.
        // Without one, the ImageView's context must pass isContextValid.
        if (fragment != null) {
            builder = Glide.with(fragment).load(this.url);
        } else if (!isContextValid(imageView.getContext())) {
            // Returns null without loading when the context is unusable, so callers must handle a
            // null builder.
            return null;
        } else {
            builder = Glide.with(imageView.getContext()).load(this.url);
        }
        if (this.errorId != 0) {
            builder.error(this.errorId);
        }
        if (this.placeholderId != 0) {
            // The initial scale type applies only when a placeholder is set, because it is meant
            // for showing the placeholder.
            if (this.initialScaleType != null) {
                imageView.setScaleType(this.initialScaleType);
            }
            builder.placeholder(this.placeholderId);
        }
        if (this.diskCache != null) {
            builder.transform(this.diskCache);
        }
        // A zero or negative value in either dimension leaves the size to the view and target.
        if (this.overrideWidth > 0 && this.overrideHeight > 0) {
            builder.override(this.overrideWidth, this.overrideHeight);
        }
        // Every config other than ARGB_8888 falls to PREFER_RGB_565. For example, ALPHA_8 or
        // RGB_565 both decode as RGB_565.
        switch (this.bitmapConfig) {
            case ARGB_8888:
                builder.format(DecodeFormat.PREFER_ARGB_8888);
                break;
            default:
                builder.format(DecodeFormat.PREFER_RGB_565);
                break;
        }
        if (this.defaultScaleType != null) {
            // CENTER_CROP and CENTER_INSIDE map to their own transforms, and any other non-null
            // scale type takes the n() transform.
            switch (this.defaultScaleType) {
                case CENTER_CROP:
                    builder.centerCrop();
                    break;
                case CENTER_INSIDE:
                    builder.centerInside();
                    break;
                default:
                    builder.optionalCenterCrop();
                    break;
            }
        }
        // A custom transformation is applied after the scale-type transform has been set.
        if (this.transformation != null) {
            builder.transform(this.transformation);
        }
        // The downsample strategy is always set, whatever options were chosen before.
        builder.downsample(DownsampleStrategy.NONE);
        if (this.listener != null) {
            builder.listener(new RequestListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onLoadFailed(GlideException glideException, Object model, com.bumptech.glide.request.target.Target target, boolean firstResource) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{glideException, model, target, new Byte(firstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2573, new Class[]{GlideException.class, Object.class, com.bumptech.glide.request.target.Target.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    // callbackFired keeps the listener from being told twice, for example when a
                    // failure follows an earlier callback within the same load.
                    if (!ImageLoadBuilder.this.callbackFired) {
                        ImageLoadBuilder.this.callbackFired = true;
                        ImageLoadBuilder.this.listener.onLoadFailed(imageView);
                        // After a failure, loadedScaleType is restored so the error image is not
                        // shown with the placeholder's scale type.
                        if (ImageLoadBuilder.this.loadedScaleType != null) {
                            imageView.setScaleType(ImageLoadBuilder.this.loadedScaleType);
                        }
                    }
                    // Returning false lets Glide continue its normal failure handling, such as
                    // showing the error drawable.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean firstResource) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(firstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2574, new Class[]{Object.class, Object.class, com.bumptech.glide.request.target.Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    // Only Drawable results reach the listener. Other resource types finish the
                    // load without a callback.
                    if (!ImageLoadBuilder.this.callbackFired && (resource instanceof Drawable)) {
                        ImageLoadBuilder.this.callbackFired = true;
                        ImageLoadBuilder.this.listener.onResourceReady((Drawable) resource, imageView);
                        if (ImageLoadBuilder.this.loadedScaleType != null) {
                            imageView.setScaleType(ImageLoadBuilder.this.loadedScaleType);
                        }
                    }
                    // Returning false leaves it to Glide to set the resource on the view.
                    return false;
                }
            });
        }
        builder.into(imageView);
        return builder;
    }

    public static boolean isContextValid(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2572, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            // Any non-Activity context, such as the application context, is treated as usable.
            if (!(context instanceof Activity)) {
                return true;
            }
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            // Below API 17 Activity.isDestroyed is unavailable, so only isFinishing can be
            // checked.
            if (Build.VERSION.SDK_INT < 17) {
                return true;
            }
            return !activity.isDestroyed();
        }
    }

    public ImageLoadBuilder setAnimate(boolean z) {
        this.animate = z;
        return this;
    }
}
