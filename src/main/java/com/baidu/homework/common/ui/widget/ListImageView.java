/*
 * An image view for list rows that sizes itself to a picture's aspect ratio, clamped between
 * minimum and maximum bounds, and then loads the image. Remote pictures and local files both pass
 * through calcLayoutParams, which rewrites the current layout params and picks scale types. The
 * image is then bound by URL or decoded at that size. Bounds default to the dp constants below and
 * can be replaced with setMaxRect or setMinRect, which only affect later setPicture calls.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.common.Picture;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.common.utils.BitmapDecoder;
import com.baidu.homework.common.utils.StringUtils;
import com.syronix.airclass.R;

import java.io.File;

public class ListImageView extends RecyclingImageView{
    /**
     * Bounds in dp; init converts them to pixel fields, which are what the sizing code compares
     * against.
     */
    private static final float MAX_HEIGHT = 100;
    private static final float MIN_HEIGHT = 50;
    private static final float MAX_WIDTH = 260;
    private static final float MIN_WIDTH = 50;
    private float maxHeight;
    private float minHeight;
    private float maxWidth;
    private float minWidth;

    private final ScaleType defaultScaleType=ScaleType.CENTER_INSIDE;

    private final int ERROR_DEFAULT_DRAWABLE = R.drawable.common_image_list_placeholder_loading;
    private final int LOADING_DEFAULT_DRAWABLE = R.drawable.common_image_list_placeholder_loading;

    public ListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        maxHeight = DensityUtils.dpToPx(MAX_HEIGHT);
        minHeight = DensityUtils.dpToPx(MIN_HEIGHT);
        maxWidth = DensityUtils.dpToPx(MAX_WIDTH);
        minWidth = DensityUtils.dpToPx(MIN_WIDTH);

    }

    //如果设置应修改图片尺寸及缩小算法
    public void setMaxRect(int w , int h){
        // Arguments are dp and are converted to pixels here, like the defaults in init.
        maxWidth = DensityUtils.dpToPx(w);
        maxHeight = DensityUtils.dpToPx(h);
    }
    public void setMinRect(int w , int h){
        minWidth = DensityUtils.dpToPx(w);
        minHeight = DensityUtils.dpToPx(h);
    }

    public void setPicture(Picture picture) {
        setPicture(picture, LOADING_DEFAULT_DRAWABLE, ERROR_DEFAULT_DRAWABLE, false);
    }
    public void setPicture(Picture picture,com.android.volley.toolbox.BitmapTransformer callback) {
        setPicture(picture, LOADING_DEFAULT_DRAWABLE, ERROR_DEFAULT_DRAWABLE, false,callback);
    }
    public void setPicture(Picture picture, boolean isHighQuality) {
        setPicture(picture, LOADING_DEFAULT_DRAWABLE, ERROR_DEFAULT_DRAWABLE, isHighQuality);
    }

    public void setPicture(String filePath){
        // The layout size is computed first so the bitmap can be decoded down to roughly that
        // size. A failed decode is only printed, and the new layout params stay applied.
        Point imageSize = BitmapDecoder.getImageSize(filePath);
        ViewGroup.LayoutParams layoutParams = calcLayoutParams(imageSize.x,imageSize.y);
        setLayoutParams(layoutParams);
        try {
            setImageBitmap(BitmapDecoder.decodeSampled(new File(filePath), layoutParams.width, layoutParams.height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPicture(Picture picture, int loadingDrawable, int errorDrawable, boolean isHighQuality) {
        setPicture(picture, loadingDrawable, errorDrawable, isHighQuality, null);
    }

    public void setPicture(Picture picture, int loadingDrawable, int errorDrawable, boolean isHighQuality,com.android.volley.toolbox.BitmapTransformer callback) {
        // A missing picture or a zero or negative dimension skips sizing, so calcLayoutParams
        // never divides by zero; an empty URL is bound with the given drawables.
        if (picture == null || picture.width <= 0 || picture.height <= 0) {
            bind("", loadingDrawable, errorDrawable);
            return;
        }
        setLayoutParams(calcLayoutParams(picture.width,picture.height));
        String url;
        // High quality requests the large-image URL for the picture id; otherwise the thumbnail
        // URL is used.
        if(isHighQuality) {
            url = StringUtils.getLargeImageUrl(picture.pid);
        }else {
            url = StringUtils.getThumbnailUrl(picture.pid);
        }
        if(null == callback){
            bind(url, loadingDrawable, errorDrawable);
        } else {
            bind(url, loadingDrawable, errorDrawable, callback);
        }
    }

    /**
     * At density 1 with default bounds: 40x30 is below both minimums, giving 66x50. 100x300 has
     * height/width 3 ≥ 100/50, giving a cropped 50x100. 600x100 has width/height 6 ≥ 260/50,
     * giving a cropped 260x50. 200x100 has 0.5 ≥ 100/260, giving 200x100. 400x100 gives 260x65.
     * Only the two extreme-ratio cases use CENTER_CROP.
     */
    private ViewGroup.LayoutParams calcLayoutParams(float pictureWidth, float pictureHeight) {
        ViewGroup.LayoutParams lp = getLayoutParams();

        if (pictureWidth < minWidth && pictureHeight < minHeight) {
            setScaleTypes(defaultScaleType, defaultScaleType, ScaleType.FIT_START);
            lp.height= (int) minHeight;
            lp.width= (int) (minHeight / pictureHeight * pictureWidth);
        } else if (pictureHeight / pictureWidth >= maxHeight / minWidth) {
            setScaleTypes(defaultScaleType, defaultScaleType, ScaleType.CENTER_CROP);
            lp.height= (int) maxHeight;
            lp.width= (int) minWidth;
        } else if (pictureWidth / pictureHeight >= maxWidth / minHeight) {
            setScaleTypes(defaultScaleType, defaultScaleType, ScaleType.CENTER_CROP);
            lp.width= (int) maxWidth;
            lp.height= (int) minHeight;
        } else if (pictureHeight / pictureWidth >= maxHeight / maxWidth) {
            setScaleTypes(defaultScaleType, defaultScaleType, ScaleType.FIT_START);
            lp.height= (int) maxHeight;
            lp.width= (int) (maxHeight / pictureHeight * pictureWidth);
        } else if (pictureHeight / pictureWidth < maxHeight / maxWidth) {
            setScaleTypes(defaultScaleType, defaultScaleType, ScaleType.FIT_START);
            lp.width= (int) maxWidth ;
            lp.height= (int) (maxWidth / pictureWidth * pictureHeight);
        }
        // Padding is added on top, so the computed size applies to the content area rather than
        // the whole view.
        lp.width += getPaddingLeft() + getPaddingRight();
        lp.height += getPaddingTop() + getPaddingBottom();
        return lp;
    }
}
