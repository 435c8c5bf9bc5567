/*
 * Describes one permission row (a title, a description, the permission strings it covers, a
 * granted flag, and a link label with a route) and turns the description plus link into styled,
 * clickable text. Setters return this so callers can chain them after the constructor.
 * buildDescription must come after setLinkText, and a tap on its link resolves routeTarget through
 * ConfigProvider and opens the page with LivePageJumpHelper.
 */
package com.baidu.homework.privacypermissions;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;

import java.util.Locale;

public class PermissionInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String description;
    /**
     * Read by ViewHolder.bind to choose the status label; nothing in this class sets it.
     */
    public boolean granted;
    public String linkText;
    public String[] permissions;
    public String routeTarget;
    public String title;

    public PermissionInfo(String title, String description, String[] permissions) {
        this.title = title;
        this.description = description;
        this.permissions = permissions;
    }

    /**
     * Fills the two placeholders of a fixed template in the default locale; for appName "A" and
     * resourceName "B" the result is "允许A访问B".
     */
    public static String formatAccessText(String appName, String resourceName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appName, resourceName}, null, changeQuickRedirect, true, 8408, new Class[]{String.class, String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : String.format(Locale.getDefault(), "允许%s访问%s", appName, resourceName);
    }

    public PermissionInfo setRouteTarget(String routeTarget) {
        this.routeTarget = routeTarget;
        return this;
    }

    public PermissionInfo setLinkText(String linkText) {
        this.linkText = linkText;
        return this;
    }

    /**
     * Builds description + "关于" + linkText and spans only the trailing linkText; linkText must be
     * non-null, since its length fixes the span start. For description "abc" and linkText "XY" the
     * text has 7 characters and the span covers positions 5 to 7.
     */
    public CharSequence buildDescription() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8409, new Class[0], CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.description);
        spannableStringBuilder.append((CharSequence) "关于");
        spannableStringBuilder.append((CharSequence) this.linkText);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void updateDrawState(TextPaint textPaint) {
                if (PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 8410, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The super call applies the default link styling first; the next two lines then
                // drop the underline and override the color.
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setColor(Color.parseColor("#507DAF"));
            }

            @Override
            public void onClick(@NonNull View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8411, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Prefers the view's own Activity and falls back to the top activity; routeTarget
                // is turned into a URL by ConfigProvider.
                LivePageJumpHelper.jumpPage(view.getContext() instanceof Activity ? (Activity) view.getContext() : LiveCommonManager.getTopActivity(), ServiceLoader.getService(ConfigProvider.class).resolveUrl(PermissionInfo.this.routeTarget));
            }
        }, spannableStringBuilder.length() - this.linkText.length(), spannableStringBuilder.length(), 18);
        return spannableStringBuilder;
    }
}
