/*
 * Lets the Robust PatchProxy answer any configuration, load or clone call on a Glide
 * RequestBuilder before Glide itself runs. A call reaches either an override of a Glide method or
 * a named method that returns ImageRequestBuilder. The override makes a proxy check and, if that
 * goes unanswered, forwards to its named method. The named method makes its own check and, if that
 * also goes unanswered, calls the Glide superclass method and casts the result back to this type.
 * The only state shared across instances is the static changeQuickRedirect field, which every
 * check reads.
 */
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
     * Static, so one value serves every instance and every proxy check in this class. Each
     * PatchProxy.proxy call passes it along, and nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Overrides of the superclass methods only forward to the named methods below. The named
     * methods call super, never this, so the two layers cannot call each other in a loop. Calling
     * this.load(...) from a named method would recurse until the stack overflows.
     */
    @Override
    public RequestBuilder load(Uri uri) {
        // The arguments go into an Object array together with their declared parameter types and
        // the expected return class, so a handler can tell this overload apart from load(String)
        // and load(Object). The integer passed here is different from the one in every other proxy
        // call in the class, including the one in withUriModel.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2455, new Class[]{Uri.class}, RequestBuilder.class);
        // When isSupported is true, the handler's value is returned as is and neither withUriModel
        // nor Glide's load runs. That means no model is set by this class on that path.
        if (result.isSupported) {
            // The cast expects the handler to return a RequestBuilder or null. Any other object
            // throws ClassCastException here instead of reaching the caller.
            return (RequestBuilder) result.result;
        }
        // Going through withUriModel rather than straight to super.load means a second,
        // independent proxy check runs, so a handler can answer at either level.
        return withUriModel(uri);
    }

    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transitionOptions}, this, changeQuickRedirect, false, 2466, new Class[]{TransitionOptions.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // The parameter arrives raw, while withTransitionOptions declares TransitionOptions<?, ?
        // super TranscodeType>. Passing it is an unchecked conversion, so nothing at compile time
        // ties these options to TranscodeType.
        return withTransitionOptions(transitionOptions);
    }

    /**
     * This is the widest load overload. Java picks the overload from the static type at compile
     * time, so a String or Uri held in an Object variable lands here, not in load(String) or
     * load(Uri), and takes the withModel path.
     */
    @Override
    public RequestBuilder load(Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 2459, new Class[]{Object.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return withModel(model);
    }

    @Override
    public RequestBuilder load(String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 2456, new Class[]{String.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Unlike load(Object), this ends in super.load(String) through withStringModel, so a
        // String with a static String type never touches withModel.
        return withStringModel(string);
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        // The ints are boxed into Integer objects for the argument array, while the type array
        // records Integer.TYPE, the primitive int, so the recorded signature is override(int,
        // int). Example: override(100, 200) checks here, then withSize(100, 200) checks again,
        // then super.override(100, 200) runs and its result is cast back.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 2506, new Class[]{Integer.TYPE, Integer.TYPE}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // No range check on width or height is made in this class. Whatever Glide does with zero,
        // negative or very large sizes decides the outcome.
        return withSize(width, height);
    }

    @Override
    public BaseRequestOptions frame(long value) {
        // The long is boxed into a Long with Long.TYPE recorded, and withLongValue passes the same
        // primitive value on to super.frame.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 2498, new Class[]{Long.TYPE}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withLongValue(value);
    }

    @Override
    public BaseRequestOptions theme(Resources.Theme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 2508, new Class[]{Resources.Theme.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // withTheme hands the theme object to super.theme unchanged. A null theme goes straight
        // through to Glide.
        return withTheme(theme);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 2515, new Class[]{Priority.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Priority reaches Glide only through withPriority. A handler answering either check stops
        // the value from being stored.
        return withPriority(priority);
    }

    @Override
    public BaseRequestOptions format(DecodeFormat decodeFormat) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 2497, new Class[]{DecodeFormat.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to withDecodeFormat, which ends in super.format with the same DecodeFormat.
        return withDecodeFormat(decodeFormat);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2504, new Class[]{Key.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // withKey hands the key to super.signature as is. This class does not combine it with any
        // key of its own.
        return withKey(key);
    }

    @Override
    public BaseRequestOptions set(Option option, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 2502, new Class[]{Option.class, Object.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withOption(option, value);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 2516, new Class[]{DiskCacheStrategy.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to withCacheStrategy, which ends in super.diskCacheStrategy.
        return withCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions transform(Transformation transformation) {
        // Any Transformation is accepted here, but withTransformation declares
        // Transformation<Bitmap>. The raw argument is passed through an unchecked conversion, so a
        // transformation for another resource type is not rejected at compile time.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 2485, new Class[]{Transformation.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        return withTransformation(transformation);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 2495, new Class[]{DownsampleStrategy.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to withDownsample, which ends in super.downsample with the same strategy.
        return withDownsample(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions decode(Class cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 2501, new Class[]{Class.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to withResourceClass, which ends in super.decode. The class object is passed on
        // unchanged.
        return withResourceClass(cls);
    }

    @Override
    public RequestBuilder apply(BaseRequestOptions options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 2467, new Class[]{BaseRequestOptions.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // The options object is forwarded as a whole. Merging it into this builder's settings is
        // left to Glide's apply.
        return withRequestOptions(options);
    }

    @Override
    public BaseRequestOptions placeholder(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 2509, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Pairs with withCount, not withInt. Both take a single int, so crossing the two still
        // compiles and quietly moves the resource from the placeholder slot to the error slot.
        return withCount(value);
    }

    @Override
    public BaseRequestOptions onlyRetrieveFromCache(boolean value) {
        // The boolean is put into the argument array as a Byte, 1 for true and 0 for false, while
        // the type array records Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2507, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Pairs with withFlag. skipMemoryCache below pairs with withBoolean. Both take one
        // boolean, so the compiler cannot catch a crossed pairing.
        return withFlag(value);
    }

    @Override
    public RequestBuilder listener(RequestListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2465, new Class[]{RequestListener.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Forwards to withListener, which ends in super.listener. addListener is a separate method
        // with its own proxy check.
        return withListener(listener);
    }

    @Override
    public BaseRequestOptions error(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 2513, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // error(int) goes to withInt, and withInt goes to super.error. Keep this pairing in step
        // with the one at placeholder.
        return withInt(value);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2518, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to withBoolean, which ends in super.skipMemoryCache.
        return withBoolean(value);
    }

    @Override
    public RequestBuilder clone() {
        // The empty arrays record a no-argument signature. A handler that answers here supplies
        // the whole copy, and copyBuilder is not called.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2450, new Class[0], RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // copyBuilder makes a second proxy check before super.clone builds the copy.
        return copyBuilder();
    }

    /**
     * The six no-argument overrides below are paired in reverse with applyOptionF through
     * applyOptionA. Each applyOption method calls back to the matching super method:
     * centerInside to F, circleCrop to E, optionalCenterCrop to D, optionalFitCenter to C,
     * optionalCenterInside to B, optionalCircleCrop to A.
     */
    @Override
    public BaseRequestOptions centerInside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2488, new Class[0], BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // The letter sequence runs opposite to the order in which the overrides appear:
        // centerInside, the first of the six, ends in applyOptionF, the last declared.
        return applyOptionF();
    }

    @Override
    public BaseRequestOptions circleCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2489, new Class[0], BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // circleCrop ends in applyOptionE, which calls super.circleCrop.
        return applyOptionE();
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2490, new Class[0], BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // optionalCenterCrop ends in applyOptionD, which calls super.optionalCenterCrop.
        return applyOptionD();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2491, new Class[0], BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // optionalFitCenter ends in applyOptionC, which calls super.optionalFitCenter.
        return applyOptionC();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2492, new Class[0], BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // optionalCenterInside ends in applyOptionB, which calls super.optionalCenterInside.
        return applyOptionB();
    }

    @Override
    public BaseRequestOptions optionalCircleCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2493, new Class[0], BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // optionalCircleCrop, the last of the six overrides, ends in applyOptionA, the first named
        // method in the group.
        return applyOptionA();
    }

    /**
     * Package-private, so only classes in this package can create instances with new. All four
     * arguments go straight to the Glide RequestBuilder constructor.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * There is no separate forwarding method for this one. The declared return type
     * ImageRequestBuilder lets a chain of calls keep this type without a cast.
     */
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(float multiplier) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(multiplier)}, this, changeQuickRedirect, false, 2391, new Class[]{Float.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // The cast holds only while super returns an ImageRequestBuilder. Any other runtime type
        // throws ClassCastException here.
        return (ImageRequestBuilder) super.sizeMultiplier(multiplier);
    }

    /**
     * Distinct from withFlag: this one ends in super.skipMemoryCache, that one in super.onlyRetrieveFromCache.
     */
    public ImageRequestBuilder<TranscodeType> withBoolean(boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2393, new Class[]{Boolean.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // The Byte in the argument array above carries the flag to a handler. Only the unwrapped
        // boolean reaches Glide.
        return (ImageRequestBuilder) super.skipMemoryCache(value);
    }

    public ImageRequestBuilder<TranscodeType> withCacheStrategy(DiskCacheStrategy strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 2395, new Class[]{DiskCacheStrategy.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Ends in super.diskCacheStrategy with the same strategy object.
        return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
    }

    public ImageRequestBuilder<TranscodeType> withPriority(Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 2396, new Class[]{Priority.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Ends in super.priority. The cast turns Glide's return value back into this type for
        // chaining.
        return (ImageRequestBuilder) super.priority(priority);
    }

    /**
     * Distinct from withCount: this one ends in super.error(int), that one in super.placeholder(int).
     */
    public ImageRequestBuilder<TranscodeType> withInt(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 2398, new Class[]{Integer.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // The int is the error resource value, handed to Glide unchanged. This class does not
        // check it.
        return (ImageRequestBuilder) super.error(value);
    }

    public ImageRequestBuilder<TranscodeType> withCount(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 2402, new Class[]{Integer.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // The int is the placeholder value, handed to super.placeholder unchanged.
        return (ImageRequestBuilder) super.placeholder(value);
    }

    public ImageRequestBuilder<TranscodeType> withTheme(Resources.Theme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 2403, new Class[]{Resources.Theme.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Ends in super.theme with the caller's theme.
        return (ImageRequestBuilder) super.theme(theme);
    }

    public ImageRequestBuilder<TranscodeType> withFlag(boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2404, new Class[]{Boolean.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Ends in super.onlyRetrieveFromCache with the unwrapped boolean.
        return (ImageRequestBuilder) super.onlyRetrieveFromCache(value);
    }

    public ImageRequestBuilder<TranscodeType> withSize(int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 2405, new Class[]{Integer.TYPE, Integer.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Example: withSize(64, 64) called directly makes one proxy check and then
        // super.override(64, 64). Reached through override it is the second check.
        return (ImageRequestBuilder) super.override(width, height);
    }

    public ImageRequestBuilder<TranscodeType> withKey(Key key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2407, new Class[]{Key.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Ends in super.signature with the caller's key.
        return (ImageRequestBuilder) super.signature(key);
    }

    public <Y> ImageRequestBuilder<TranscodeType> withOption(Option<Y> option, Y value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 2408, new Class[]{Option.class, Object.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Option and value reach super.set as a pair, so the generic Y keeps them matched only for
        // callers that come here directly.
        return (ImageRequestBuilder) super.set(option, value);
    }

    public ImageRequestBuilder<TranscodeType> withResourceClass(Class<?> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 2409, new Class[]{Class.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Ends in super.decode with the caller's class.
        return (ImageRequestBuilder) super.decode(cls);
    }

    public ImageRequestBuilder<TranscodeType> withLongValue(long value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 2412, new Class[]{Long.TYPE}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Ends in super.frame with the primitive long that was boxed only for the proxy call.
        return (ImageRequestBuilder) super.frame(value);
    }

    public ImageRequestBuilder<TranscodeType> withDecodeFormat(DecodeFormat decodeFormat) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 2413, new Class[]{DecodeFormat.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Ends in super.format with the caller's DecodeFormat.
        return (ImageRequestBuilder) super.format(decodeFormat);
    }

    public ImageRequestBuilder<TranscodeType> withDownsample(DownsampleStrategy downsampleStrategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 2415, new Class[]{DownsampleStrategy.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Ends in super.downsample with the caller's strategy.
        return (ImageRequestBuilder) super.downsample(downsampleStrategy);
    }

    /**
     * Each applyOption method calls one no-argument super method; see the pairing noted at centerInside().
     */
    public ImageRequestBuilder<TranscodeType> applyOptionA() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2417, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Reached from optionalCircleCrop. It calls super.optionalCircleCrop, not the override, so
        // the pair cannot loop.
        return (ImageRequestBuilder) super.optionalCircleCrop();
    }

    public ImageRequestBuilder<TranscodeType> applyOptionB() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2418, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Reached from optionalCenterInside, and calls super.optionalCenterInside.
        return (ImageRequestBuilder) super.optionalCenterInside();
    }

    public ImageRequestBuilder<TranscodeType> applyOptionC() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2419, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Reached from optionalFitCenter, and calls super.optionalFitCenter.
        return (ImageRequestBuilder) super.optionalFitCenter();
    }

    public ImageRequestBuilder<TranscodeType> applyOptionD() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2420, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Reached from optionalCenterCrop, and calls super.optionalCenterCrop.
        return (ImageRequestBuilder) super.optionalCenterCrop();
    }

    public ImageRequestBuilder<TranscodeType> applyOptionE() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2421, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Reached from circleCrop, and calls super.circleCrop.
        return (ImageRequestBuilder) super.circleCrop();
    }

    public ImageRequestBuilder<TranscodeType> applyOptionF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2422, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Reached from centerInside, and calls super.centerInside.
        return (ImageRequestBuilder) super.centerInside();
    }

    public ImageRequestBuilder<TranscodeType> withTransformation(Transformation<Bitmap> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 2425, new Class[]{Transformation.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Ends in super.transform with the same transformation object.
        return (ImageRequestBuilder) super.transform(transformation);
    }

    /**
     * Ends in super.apply(BaseRequestOptions), which apply reaches through this method.
     */
    public ImageRequestBuilder<TranscodeType> withRequestOptions(BaseRequestOptions<?> options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 2432, new Class[]{BaseRequestOptions.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.apply(options);
    }

    public ImageRequestBuilder<TranscodeType> withTransitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transitionOptions}, this, changeQuickRedirect, false, 2433, new Class[]{TransitionOptions.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Ends in super.transition. The cast keeps the TranscodeType parameter on the returned
        // builder for later calls.
        return (ImageRequestBuilder) super.transition(transitionOptions);
    }

    /**
     * Ends in super.listener(RequestListener). addListener below ends in super.addListener instead.
     */
    public ImageRequestBuilder<TranscodeType> withListener(RequestListener<TranscodeType> listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2434, new Class[]{RequestListener.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Ends in super.listener with the caller's listener.
        return (ImageRequestBuilder) super.listener(listener);
    }

    /**
     * Ends in super.addListener with the caller's listener. This is a separate path from
     * withListener and has its own proxy check.
     */
    public ImageRequestBuilder<TranscodeType> addListener(RequestListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2435, new Class[]{RequestListener.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.addListener(listener);
    }

    /**
     * Calls super.load(Object) directly. Calling this.load would loop through the override at the
     * top of the class.
     */
    public ImageRequestBuilder<TranscodeType> withModel(Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 2440, new Class[]{Object.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Every load path ends in one of three super.load calls like this one. Which of the three
        // runs depends on the overload the caller picked.
        return (ImageRequestBuilder) super.load(model);
    }

    public ImageRequestBuilder<TranscodeType> withStringModel(String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 2443, new Class[]{String.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Ends in super.load(String). The other two load methods never reach this one.
        return (ImageRequestBuilder) super.load(string);
    }

    public ImageRequestBuilder<TranscodeType> withUriModel(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2444, new Class[]{Uri.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Reached from load(Uri) after that method's own check. It calls super.load(Uri), which
        // leaves the overload above out of the path.
        return (ImageRequestBuilder) super.load(uri);
    }

    /**
     * The fallback of clone. It calls super.clone so that this.clone, which forwards back here, is
     * not re-entered.
     */
    public ImageRequestBuilder<TranscodeType> copyBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2448, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // The copy comes from super.clone and is cast to this type. A handler that answers the
        // check above supplies the copy instead.
        return (ImageRequestBuilder) super.clone();
    }
}
