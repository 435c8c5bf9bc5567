/*
 * Tints drawables for title bar icons and other UI, either with a per-state color list or with one
 * fixed color. The four methods that take a context read a color resource and hand off to
 * tintDrawable or tintDrawableWithColor, which do the wrapping and tinting. Every method first
 * lets PatchProxy answer through changeQuickRedirect and returns its result when isSupported. The
 * context-taking methods then return null for a null context instead of reading resources.
 */
package com.syronix.design.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;

public class DrawableTintHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Loads the drawable by resource id and tints it with the standard title bar selector, so the
     * color follows the drawable's current state.
     */
    public static Drawable getTintedIcon(Context context, int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                context, new Integer(resourceId)
        }, null, changeQuickRedirect, true, 12243, new Class[]{
                Context.class, Integer.TYPE
        }, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }

        if(context == null){
            return null;
        }
        return tintDrawable(context.getResources().getDrawable(resourceId),
                context.getResources().getColorStateList(R.color.common_ui_titlebar_icon_template_selector));
    }

    public static Drawable tintTitleBarIcon(Context context, Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                context, drawable
        }, null, changeQuickRedirect, true, 12244, new Class[]{
                Context.class, Drawable.class
        }, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }

        if(context == null){
            return null;
        }
        return tintDrawable(drawable, context.getResources().getColorStateList(R.color.common_ui_titlebar_icon_template_selector));
    }

    /**
     * Works like tintTitleBarIcon, but uses the white template selector instead of the regular
     * one.
     */
    public static Drawable tintWhiteTitleBarIcon(Context context, Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                context, drawable
        }, null, changeQuickRedirect, true, 12247, new Class[]{
                Context.class, Drawable.class
        }, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }

        if(context == null){
            return null;
        }
        return tintDrawable(drawable, context.getResources().getColorStateList(R.color.common_ui_titlebar_icon_white_template_selector));
    }

    /**
     * Applies the single c2_1 color, so unlike the selector-based methods, every state of the
     * drawable gets the same tint.
     */
    public static Drawable tintWithDefaultColor(Context context, Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                context, drawable
        }, null, changeQuickRedirect, true, 12248, new Class[]{
                Context.class, Drawable.class
        }, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }

        if(context == null){
            return null;
        }
        return tintDrawableWithColor(drawable, context.getResources().getColor(R.color.c2_1));
    }

    /**
     * Returns the wrapped drawable, which may be a different object from the argument, so callers
     * must use the returned object for the tint to show.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tintColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                drawable, tintColor
        }, null, changeQuickRedirect, true, 12249, new Class[]{
                Drawable.class, ColorStateList.class
        }, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }

        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource that share constant state.
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawable, tintColor);
        return drawable;
    }

    public static Drawable tintDrawableWithColor(Drawable drawable, int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                drawable, new Integer(color)
        }, null, changeQuickRedirect, true, 12250, new Class[]{
                Drawable.class, Integer.TYPE
        }, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }

        drawable = DrawableCompat.wrap(drawable).mutate();
        // setTint applies one color to all states, unlike setTintList in tintDrawable.
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
