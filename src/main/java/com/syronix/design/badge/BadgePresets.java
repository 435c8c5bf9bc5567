/*
 * Static factories that each build a BadgeTextView through one fixed chain of size, spacing,
 * radius, text size, gravity and shape settings, so a caller gets a ready badge style from just a
 * Context. Every factory first passes its argument to PatchProxy.proxy along with the shared
 * changeQuickRedirect field, and when the returned result reports isSupported, that result is cast
 * and returned in place of the preset.
 */
package com.syronix.design.badge;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BadgePresets {
    /**
     * Shared by all four factories as the redirect argument to PatchProxy.proxy; the proxy result
     * decides whether a preset body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BadgeTextView createDotBadge(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11135, new Class[]{Context.class}, BadgeTextView.class);
        if (result.isSupported) {
            return (BadgeTextView) result.result;
        }
        // The only preset with text size 0, on a fixed 6 by 6 size whose space values are half of
        // it (6 gives 3).
        return new BadgeTextView(context)
                .setWidthAndHeight(6, 6)
                .setSpace(3, 3)
                .setTextSize(0)
                .setBadgeGravity(53)
                .setShape(1);
    }

    public static BadgeTextView createTextBadge(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11136, new Class[]{Context.class}, BadgeTextView.class);
        if (result.isSupported) {
            return (BadgeTextView) result.result;
        }
        // Sets no explicit width, height, space or radius, so only text size 10, gravity and shape
        // are fixed here.
        return new BadgeTextView(context)
                .setTextSize(10)
                .setBadgeGravity(53)
                .setShape(2);
    }

    public static BadgeTextView createCircleBadge(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11137, new Class[]{Context.class}, BadgeTextView.class);
        if (result.isSupported) {
            return (BadgeTextView) result.result;
        }
        // Space width is half the badge width (26 gives 13); the last radius value is 1 here
        // against 7 for the other three.
        return new BadgeTextView(context)
                .setWidthAndHeight(26, 20)
                .setSpace(13, 8)
                .setCircleRadius(7.0F, 7.0F, 7.0F, 1.0F)
                .setTextSize(9)
                .setBadgeGravity(53)
                .setShape(3);
    }

    public static BadgeTextView createLargeBadge(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11138, new Class[]{Context.class}, BadgeTextView.class);
        if (result.isSupported) {
            return (BadgeTextView) result.result;
        }
        // Same chain as createCircleBadge but two units wider, one taller, text size 10, all four
        // radius values at 7, and shape 5.
        return new BadgeTextView(context)
                .setWidthAndHeight(28, 21)
                .setSpace(14, 8)
                .setCircleRadius(7.0F, 7.0F, 7.0F, 7.0F)
                .setTextSize(10)
                .setBadgeGravity(53)
                .setShape(5);
    }


}
