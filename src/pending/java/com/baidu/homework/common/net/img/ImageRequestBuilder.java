package com.baidu.homework.common.net.img;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Request builder whose methods return this type. Every method first offers the call to a
 * Robust hot-fix patch and only falls back to the superclass when no patch handles it.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {

    /**
     * Shared by every method of this class. PatchProxy is handed this field on each call to decide
     * whether a patch takes over the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Overrides of the single-letter superclass methods only forward to the named methods below.
     * The named methods call super, never this, so the two layers cannot call each other in a
     * loop. Calling this.b(...) from a named method would recurse until the stack overflows.
     */
    @Override
    public RequestBuilder b(Uri uri) {
        // Every method first asks PatchProxy with its arguments boxed, its parameter types and its
        // return type. The integer identifies this method to the proxy, and each method in this
        // class passes a different one. If the proxy reports isSupported, the patched result is
        // returned as is and the normal path below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2455, new Class[]{Uri.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return withUriModel(uri);
    }

    /**
     * Forwards to withTransitionOptions, so a patch on either method takes effect for callers of
     * this one.
     */
    @Override
    public RequestBuilder b(TransitionOptions transitionOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transitionOptions}, this, changeQuickRedirect, false, 2466, new Class[]{TransitionOptions.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return withTransitionOptions(transitionOptions);
    }

    /**
     * Generic model entry. Uri and String models have their own overloads above and below, which
     * forward to withUriModel and withStringModel instead.
     */
    @Override
    public RequestBuilder b(Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 2459, new Class[]{Object.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return withModel(model);
    }

    @Override
    public RequestBuilder b(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 2456, new Class[]{String.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return withStringModel(str);
    }

    /**
     * Forwards to sizeMultiplier. That method reaches super.b(float) directly, which keeps this
     * override from being re-entered.
     */
    @Override
    public BaseRequestOptions b(float multiplier) {
        // The primitive is boxed because PatchProxy takes its arguments as Object[]. Float.TYPE is
        // passed alongside so the proxy still sees a float parameter.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(multiplier)}, this, changeQuickRedirect, false, 2520, new Class[]{Float.TYPE}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return sizeMultiplier(multiplier);
    }

    /**
     * Both width and height are boxed in the same order as the parameter types Integer.TYPE,
     * Integer.TYPE.
     */
    @Override
    public BaseRequestOptions b(int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 2506, new Class[]{Integer.TYPE, Integer.TYPE}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withSize(width, height);
    }

    @Override
    public BaseRequestOptions b(long value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 2498, new Class[]{Long.TYPE}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withLongValue(value);
    }

    @Override
    public BaseRequestOptions b(Resources.Theme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 2508, new Class[]{Resources.Theme.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withTheme(theme);
    }

    @Override
    public BaseRequestOptions b(Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 2515, new Class[]{Priority.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withPriority(priority);
    }

    @Override
    public BaseRequestOptions b(DecodeFormat decodeFormat) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 2497, new Class[]{DecodeFormat.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withDecodeFormat(decodeFormat);
    }

    @Override
    public BaseRequestOptions b(Key key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2504, new Class[]{Key.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withKey(key);
    }

    @Override
    public BaseRequestOptions b(Option option, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 2502, new Class[]{Option.class, Object.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withOption(option, value);
    }

    @Override
    public BaseRequestOptions b(DiskCacheStrategy strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 2516, new Class[]{DiskCacheStrategy.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions b(Transformation transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 2485, new Class[]{Transformation.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withTransformation(transformation);
    }

    @Override
    public BaseRequestOptions b(DownsampleStrategy downsampleStrategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 2495, new Class[]{DownsampleStrategy.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withDownsample(downsampleStrategy);
    }

    /**
     * This overload and c(BaseRequestOptions) both end in withRequestOptions, which calls super.c.
     * So both reach the same superclass method when no patch handles the call.
     */
    @Override
    public BaseRequestOptions b(BaseRequestOptions options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 2477, new Class[]{BaseRequestOptions.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withRequestOptions(options);
    }

    @Override
    public BaseRequestOptions b(Class cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 2501, new Class[]{Class.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withResourceClass(cls);
    }

    /**
     * Same target as b(BaseRequestOptions): withRequestOptions.
     */
    @Override
    public RequestBuilder c(BaseRequestOptions options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 2467, new Class[]{BaseRequestOptions.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return withRequestOptions(options);
    }

    /**
     * c(RequestListener) goes to addListener and d(RequestListener) goes to withListener. They end
     * in super.c and super.d respectively, so the two are not interchangeable.
     */
    @Override
    public RequestBuilder c(RequestListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2464, new Class[]{RequestListener.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return addListener(listener);
    }

    @Override
    public BaseRequestOptions c(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 2509, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withCount(value);
    }

    /**
     * The boolean is boxed as a Byte of 1 or 0 rather than a Boolean, while the type array still
     * says Boolean.TYPE. Any patch reading this argument receives a Byte.
     */
    @Override
    public BaseRequestOptions c(boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2507, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withFlag(value);
    }

    /**
     * clone, h and r all fall back to copyBuilder, which calls super.h. A patch on copyBuilder
     * therefore changes all three.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // On the patched path the result is returned without a cast, because clone is declared to
        // return Object.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2521, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return copyBuilder();
    }

    @Override
    public RequestBuilder d(RequestListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2465, new Class[]{RequestListener.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return withListener(listener);
    }

    /**
     * d(int) goes to withInt and c(int) goes to withCount. They end in super.d and super.c
     * respectively.
     */
    @Override
    public BaseRequestOptions d(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 2513, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withInt(value);
    }

    /**
     * d(boolean) goes to withBoolean and c(boolean) goes to withFlag. They end in super.d and
     * super.c respectively.
     */
    @Override
    public BaseRequestOptions d(boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2518, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withBoolean(value);
    }

    @Override
    public RequestBuilder h() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2450, new Class[0], RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return copyBuilder();
    }

    /**
     * The no-argument l through q overrides are paired in reverse with applyOptionF through
     * applyOptionA. Each applyOption method calls back to the matching super method: l to F, m to
     * E, n to D, o to C, p to B, q to A.
     */
    @Override
    public BaseRequestOptions l() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2488, new Class[0], BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return applyOptionF();
    }

    @Override
    public BaseRequestOptions m() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2489, new Class[0], BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return applyOptionE();
    }

    @Override
    public BaseRequestOptions n() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2490, new Class[0], BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return applyOptionD();
    }

    @Override
    public BaseRequestOptions o() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2491, new Class[0], BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return applyOptionC();
    }

    @Override
    public BaseRequestOptions p() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2492, new Class[0], BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return applyOptionB();
    }

    @Override
    public BaseRequestOptions q() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2493, new Class[0], BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return applyOptionA();
    }

    @Override
    public BaseRequestOptions r() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2503, new Class[0], BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return copyBuilder();
    }

    /**
     * Package-private, so only classes in this package can create the builder. All arguments pass
     * straight to the superclass.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * The named methods return this type so chained calls keep ImageRequestBuilder. The cast
     * throws ClassCastException if the superclass or a patch returns an object of another type.
     */
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(float multiplier) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(multiplier)}, this, changeQuickRedirect, false, 2391, new Class[]{Float.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Calls super.b, not this.b, which would re-enter the forwarding override above and
        // recurse.
        return (ImageRequestBuilder) super.b(multiplier);
    }

    /**
     * Distinct from withFlag: this one ends in super.d(boolean), that one in super.c(boolean).
     */
    public ImageRequestBuilder<TranscodeType> withBoolean(boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2393, new Class[]{Boolean.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.d(value);
    }

    public ImageRequestBuilder<TranscodeType> withCacheStrategy(DiskCacheStrategy strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 2395, new Class[]{DiskCacheStrategy.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(strategy);
    }

    public ImageRequestBuilder<TranscodeType> withPriority(Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 2396, new Class[]{Priority.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(priority);
    }

    /**
     * Distinct from withCount: this one ends in super.d(int), that one in super.c(int).
     */
    public ImageRequestBuilder<TranscodeType> withInt(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 2398, new Class[]{Integer.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.d(value);
    }

    public ImageRequestBuilder<TranscodeType> withCount(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 2402, new Class[]{Integer.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.c(value);
    }

    public ImageRequestBuilder<TranscodeType> withTheme(Resources.Theme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 2403, new Class[]{Resources.Theme.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(theme);
    }

    public ImageRequestBuilder<TranscodeType> withFlag(boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2404, new Class[]{Boolean.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.c(value);
    }

    public ImageRequestBuilder<TranscodeType> withSize(int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 2405, new Class[]{Integer.TYPE, Integer.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(width, height);
    }

    public ImageRequestBuilder<TranscodeType> withKey(Key key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2407, new Class[]{Key.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(key);
    }

    /**
     * The generic type Y ties the value to the option at compile time only. The proxy sees the
     * parameter types as Option and Object.
     */
    public <Y> ImageRequestBuilder<TranscodeType> withOption(Option<Y> option, Y value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 2408, new Class[]{Option.class, Object.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(option, value);
    }

    public ImageRequestBuilder<TranscodeType> withResourceClass(Class<?> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 2409, new Class[]{Class.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(cls);
    }

    /**
     * The long is boxed as a Long and declared as Long.TYPE to the proxy.
     */
    public ImageRequestBuilder<TranscodeType> withLongValue(long value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 2412, new Class[]{Long.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(value);
    }

    public ImageRequestBuilder<TranscodeType> withDecodeFormat(DecodeFormat decodeFormat) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 2413, new Class[]{DecodeFormat.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(decodeFormat);
    }

    public ImageRequestBuilder<TranscodeType> withDownsample(DownsampleStrategy downsampleStrategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 2415, new Class[]{DownsampleStrategy.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(downsampleStrategy);
    }

    /**
     * Each applyOption method calls one no-argument super method; see the pairing noted at l().
     */
    public ImageRequestBuilder<TranscodeType> applyOptionA() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2417, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.q();
    }

    public ImageRequestBuilder<TranscodeType> applyOptionB() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2418, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.p();
    }

    public ImageRequestBuilder<TranscodeType> applyOptionC() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2419, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.o();
    }

    public ImageRequestBuilder<TranscodeType> applyOptionD() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2420, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.n();
    }

    public ImageRequestBuilder<TranscodeType> applyOptionE() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2421, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.m();
    }

    public ImageRequestBuilder<TranscodeType> applyOptionF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2422, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.l();
    }

    public ImageRequestBuilder<TranscodeType> withTransformation(Transformation<Bitmap> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 2425, new Class[]{Transformation.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(transformation);
    }

    /**
     * Ends in super.c(BaseRequestOptions), which both b(BaseRequestOptions) and
     * c(BaseRequestOptions) reach through this method.
     */
    public ImageRequestBuilder<TranscodeType> withRequestOptions(BaseRequestOptions<?> options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 2432, new Class[]{BaseRequestOptions.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.c(options);
    }

    public ImageRequestBuilder<TranscodeType> withTransitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transitionOptions}, this, changeQuickRedirect, false, 2433, new Class[]{TransitionOptions.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(transitionOptions);
    }

    /**
     * Ends in super.d(RequestListener). addListener below ends in super.c instead.
     */
    public ImageRequestBuilder<TranscodeType> withListener(RequestListener<TranscodeType> listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2434, new Class[]{RequestListener.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.d(listener);
    }

    public ImageRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2435, new Class[]{RequestListener.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.c(listener);
    }

    /**
     * Calls super.b(Object) directly. Calling this.b would loop through the override at the top of
     * the class.
     */
    public ImageRequestBuilder<TranscodeType> withModel(Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 2440, new Class[]{Object.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(model);
    }

    public ImageRequestBuilder<TranscodeType> withStringModel(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 2443, new Class[]{String.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(str);
    }

    public ImageRequestBuilder<TranscodeType> withUriModel(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2444, new Class[]{Uri.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.b(uri);
    }

    /**
     * Shared fallback for clone, h and r. It calls super.h so that this.h, which forwards back
     * here, is not re-entered.
     */
    public ImageRequestBuilder<TranscodeType> copyBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2448, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.h();
    }
}
