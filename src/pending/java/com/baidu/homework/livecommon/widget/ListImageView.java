/*
 * Image view that resizes itself to a picture's aspect ratio within minimum and maximum bounds,
 * then loads the image. Bounds default to 50–260 dp wide and 50–100 dp high, converted to pixels
 * in init, and setMaxRect and setMinRect replace them in dp, so they only matter if called before
 * setPicture. Each Picture overload of setPicture ends in the five-argument version, which sizes
 * the view with calcLayoutParams and passes a URL built from the picture id to bind; the String
 * overload sizes the view from a local file's bitmap dimensions and decodes the file itself.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.BitmapTransformer;
import com.android.volley.toolbox.CircleBitmapTransformer;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.common.Picture;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.common.utils.BitmapDecoder;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class ListImageView extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default bounds in dp; the four fields below hold the active bounds in pixels.
     */
    private static final float MIN_WIDTH = 50f;// dp
    private static final float MAX_WIDTH = 260f;// dp
    private static final float MAX_HEIGHT = 100f;// dp
    private static final float MIN_HEIGHT = 50f;// dp

    private float minWidth;
    private float maxWidth;
    private float maxHeight;
    private float minHeight;
    private final ImageView.ScaleType defaultScaleType = ImageView.ScaleType.CENTER_INSIDE;
    /**
     * The error and loading defaults name the same placeholder drawable.
     */
    private final int ERROR_DEFAULT_DRAWABLE = R.drawable.live_common_image_list_placeholder_loading;
    private final int LOADING_DEFAULT_DRAWABLE = R.drawable.live_common_image_list_placeholder_loading;

    public ListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        maxHeight = DensityUtils.dp2px(MAX_HEIGHT);
        minHeight = DensityUtils.dp2px(MIN_HEIGHT);
        maxWidth = DensityUtils.dp2px(MAX_WIDTH);
        minWidth = DensityUtils.dp2px(MIN_WIDTH);
    }

    /**
     * Takes dp, not pixels, and affects only pictures set afterwards because sizing happens inside
     * setPicture.
     */
    public void setMaxRect(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 7845, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        maxWidth = DensityUtils.dp2px(width);
        maxHeight = DensityUtils.dp2px(height);
    }

    public void setMinRect(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 7846, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        minWidth = DensityUtils.dp2px(width);
        minHeight = DensityUtils.dp2px(height);
    }

    public void setPicture(Picture p) {
        if (PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 7847, new Class[]{Picture.class}, Void.TYPE).isSupported) {
            return;
        }
        // The shorter overloads only fill in the default drawables, the full-size URL or a null
        // transformer and delegate.
        setPicture(p, LOADING_DEFAULT_DRAWABLE, ERROR_DEFAULT_DRAWABLE, false);
    }

    public void setPicture(Picture p, BitmapTransformer listener) {
        if (PatchProxy.proxy(new Object[]{p, listener}, this, changeQuickRedirect, false, 7848, new Class[]{Picture.class, BitmapTransformer.class}, Void.TYPE).isSupported) {
            return;
        }
        setPicture(p, LOADING_DEFAULT_DRAWABLE, ERROR_DEFAULT_DRAWABLE, false, listener);
    }

    public void setPicture(Picture p, boolean isThumbnail) {
        if (PatchProxy.proxy(new Object[]{p, new Byte(isThumbnail ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7849, new Class[]{Picture.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setPicture(p, LOADING_DEFAULT_DRAWABLE, ERROR_DEFAULT_DRAWABLE, isThumbnail);
    }

    public void setPicture(String localFilePath) {
        if (PatchProxy.proxy(new Object[]{localFilePath}, this, changeQuickRedirect, false, 7850, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the bitmap's dimensions are read here, so the view can be sized before the full
        // decode.
        Point point = BitmapDecoder.getBitmapSize(localFilePath);
        ViewGroup.LayoutParams params = calcLayoutParams(point.x, point.y);
        setLayoutParams(params);
        Bitmap image = null;
        try {
            // The decode target is the final layout size, which already includes padding; on any
            // exception the trace is printed and setImageBitmap is skipped, so the old image stays
            // although the layout params have already changed.
            image = BitmapDecoder.decodeBitmap(new File(localFilePath), params.width, params.height);
            setImageBitmap(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPicture(Picture p, int loadingDrawable, int errorDrawable, boolean isThumbnail) {
        if (PatchProxy.proxy(new Object[]{p, new Integer(loadingDrawable), new Integer(errorDrawable), new Byte(isThumbnail ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7851, new Class[]{Picture.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setPicture(p, loadingDrawable, errorDrawable, isThumbnail, null);
    }

    public void setPicture(Picture p, int loadingDrawable, int errorDrawable, boolean isThumbnail, BitmapTransformer listener) {
        if (PatchProxy.proxy(new Object[]{p, new Integer(loadingDrawable), new Integer(errorDrawable), new Byte(isThumbnail ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, 7852, new Class[]{Picture.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, BitmapTransformer.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing picture or one without positive dimensions binds an empty URL with the given
        // drawables and leaves the layout params untouched; the check also keeps calcLayoutParams
        // from dividing by zero.
        if (p == null || p.width <= 0 || p.height <= 0) {
            bind("", loadingDrawable, errorDrawable);
        } else {
            ViewGroup.LayoutParams params = calcLayoutParams(p.width, p.height);
            setLayoutParams(params);
            // isThumbnail picks between the thumbnail and the full-size URL for the same pid.
            String url = isThumbnail ? StringUtils.getThumbnailUrl(p.pid) : StringUtils.getPictureUrl(p.pid);
            // A null transformer uses the three-argument bind; otherwise the transformer is passed
            // on.
            if (listener == null) {
                bind(url, loadingDrawable, errorDrawable);
            } else {
                bind(url, loadingDrawable, errorDrawable, listener);
            }
        }
    }

    /**
     * Sizes the view for an image of width by height pixels using the first case that matches; the
     * examples below assume 1 px per dp, so the bounds are 50–260 wide and 50–100 high, and sizes
     * read width x height.
     */
    private ViewGroup.LayoutParams calcLayoutParams(float width, float height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(width), new Float(height)}, this, changeQuickRedirect, false, 7853, new Class[]{Float.TYPE, Float.TYPE}, ViewGroup.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (ViewGroup.LayoutParams) proxyResult.result;
        }
        // Edits and returns the view's existing layout params, so the view must already have them,
        // for example from inflation; callers apply them with setLayoutParams.
        ViewGroup.LayoutParams params = getLayoutParams();
        // Both sides under the minimums: scaled to minHeight keeping the ratio, e.g. 20x40 becomes
        // 25x50, so the width can end below minWidth.
        if (width < minWidth && height < minHeight) {
            setScaleTypes(defaultScaleType, defaultScaleType, ImageView.ScaleType.FIT_START);
            params.height = (int) minHeight;
            params.width = (int) (minHeight / height * width);
        } else if (height / width >= maxHeight / minWidth) {
            setScaleTypes(defaultScaleType, defaultScaleType, ImageView.ScaleType.CENTER_CROP);
            params.height = (int) maxHeight;
            params.width = (int) minWidth;
        } else if (width / height >= maxWidth / minHeight) {
            setScaleTypes(defaultScaleType, defaultScaleType, ImageView.ScaleType.CENTER_CROP);
            params.width = (int) maxWidth;
            params.height = (int) minHeight;
        } else if (height / width >= maxHeight / maxWidth) {
            setScaleTypes(defaultScaleType, defaultScaleType, ImageView.ScaleType.FIT_START);
            params.height = (int) maxHeight;
            params.width = (int) (maxHeight / height * width);
        } else if (height / width < maxHeight / maxWidth) {
            setScaleTypes(defaultScaleType, defaultScaleType, ImageView.ScaleType.FIT_START);
            params.width = (int) maxWidth;
            params.height = (int) (maxWidth / width * height);
        }
        // Padding is added after the content size is chosen, so the returned size is the image
        // area plus padding.
        params.width += (getPaddingLeft() + getPaddingRight());
        params.height += (getPaddingTop() + getPaddingBottom());
        return params;
    }
}
