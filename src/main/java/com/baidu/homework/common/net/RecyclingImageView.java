/*
 * The three scale types live on the view, so they persist across bind calls until setScaleTypes is
 * called again. bind applies the loading type at once, before anything else. The Glide listener
 * later applies the error or loaded type when the result arrives.
 */
package com.baidu.homework.common.net;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.BitmapTransformer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * An image view that shows a network image: bind(url, ...) loads it through Glide with a loading
 * and an error picture and an optional bitmap transformer; each of the three states may have its
 * own scale type. Binding again replaces the earlier load, so the view can be recycled in lists.
 * An empty url shows the local picture (transformed too).
 */
public class RecyclingImageView extends ImageView {
    /**
     * Each may stay null. applyScaleType skips a null type and leaves whatever type the view
     * already has.
     */
    private ScaleType loadingScaleType;
    private ScaleType errorScaleType;
    private ScaleType loadedScaleType;

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaleTypes(ScaleType loading, ScaleType error, ScaleType loaded) {
        loadingScaleType = loading;
        errorScaleType = error;
        loadedScaleType = loaded;
    }

    public void bind(String url) {
        // With an empty url and both ids 0 this clears the view. With a url, the load has no
        // placeholder or error picture.
        bind(url, 0, 0, null);
    }

    public void bind(String url, int loadingResId, int errorResId) {
        bind(url, loadingResId, errorResId, null);
    }

    public void bind(String url, int loadingResId, int errorResId, BitmapTransformer transformer) {
        // This runs before the early return, so even a cleared view takes the loading scale type.
        applyScaleType(loadingScaleType);
        // Example: url "" with loadingResId 5 and errorResId 7 loads resource 7. With errorResId 0
        // it loads 5.
        Object model = TextUtils.isEmpty(url) ? (Object) (errorResId != 0 ? errorResId : loadingResId) : url;
        if (TextUtils.isEmpty(url) && errorResId == 0 && loadingResId == 0) {
            // Clearing drops any earlier load still bound to this view, so a recycled row does not
            // later receive a stale image.
            Glide.with(this).clear(this);
            setImageDrawable(null);
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(this).load(model);
        if (loadingResId != 0) {
            request = request.placeholder(loadingResId);
        }
        if (errorResId != 0) {
            request = request.error(errorResId);
        }
        if (transformer != null) {
            request = request.transform(transformer);
        }
        // Both callbacks return false, so Glide still sets the result or error drawable itself;
        // the listener only changes the scale type.
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                applyScaleType(errorScaleType);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                applyScaleType(loadedScaleType);
                return false;
            }
        }).into(this);
    }

    private void applyScaleType(ScaleType scaleType) {
        if (scaleType != null) {
            setScaleType(scaleType);
        }
    }
}
