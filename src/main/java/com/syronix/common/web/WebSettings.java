/*
 * Presents one settings API over either the X5 engine's com.tencent.smtt.sdk.WebSettings or the
 * platform's android.webkit.WebSettings, so callers can configure a web view without knowing which
 * engine backs it. A package-private constructor fixes the engine for the life of the object:
 * isX5Kit records the choice, and the other delegate field is set to null. The non-deprecated
 * wrapper methods first pass their arguments to the Robust PatchProxy.proxy hook and return at
 * once when it reports isSupported. Otherwise they route the call to the delegate that matches
 * isX5Kit. When that delegate is null, setters do nothing and getters return false, 0, an empty
 * string or null. Enum settings cross between this class's enums and the engine enums by constant
 * name, and some platform-only settings are also gated on the device SDK level.
 */
package com.syronix.common.web;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Only code in this package can create instances, because both constructors are package-private.
 * Code elsewhere receives a wrapper that is already bound to one engine and cannot rebind it,
 * since no method here reassigns the delegates or the flag.
 */
public class WebSettings {

    /**
     * Static redirect object that every PatchProxy.proxy call in this class receives. Because it
     * is static, one assignment affects all instances at once. The nested enums each declare their
     * own separate field with the same name, which does not share state with this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delegate consulted only while isX5Kit is true. The platform constructor stores null here, so
     * a platform-backed instance never reaches the X5 engine through this field.
     */
    private com.tencent.smtt.sdk.WebSettings mX5WebSettings;
    /**
     * Delegate consulted only while isX5Kit is false. The X5 constructor stores null here, so an
     * X5-backed instance never falls through to the platform settings.
     */
    private android.webkit.WebSettings mWebSettings;
    /**
     * Every dispatch tests this flag together with a null check on the matching delegate. A
     * mismatched or null delegate therefore takes the default-value path; it never calls the other
     * engine.
     */
    private boolean isX5Kit;

    /**
     * Binds the wrapper to the X5 engine. A null argument is accepted: the instance stays in X5
     * mode with no delegate, so each setter becomes a silent no-op and each getter returns its
     * fallback value.
     */
    WebSettings(com.tencent.smtt.sdk.WebSettings x5WebSettings) {
        this.mX5WebSettings = x5WebSettings;
        this.mWebSettings = null;
        this.isX5Kit = true;
    }

    /**
     * Binds the wrapper to the platform engine. As with the X5 constructor, a null argument yields
     * an instance whose setters do nothing and whose getters return false, 0, an empty string or
     * null.
     */
    WebSettings(android.webkit.WebSettings webSettings) {
        this.mX5WebSettings = null;
        this.mWebSettings = webSettings;
        this.isX5Kit = false;
    }

    /**
     * Template for the boolean setters below. The argument is boxed as a Byte of 1 or 0 for the
     * hook, while Boolean.TYPE describes the real parameter type. The setting is not stored here,
     * so reading it back always goes to the hook or to the engine.
     */
    public void setSupportZoom(boolean support) {
        // When the hook reports isSupported, its handling replaces this body, and returning here
        // keeps the value from also reaching the engine.
        if (PatchProxy.proxy(new Object[]{new Byte(support ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10701, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The X5 branch needs both the flag and its delegate. The else-if needs the opposite flag,
        // so at most one engine receives the call, and neither does when the matching delegate is
        // null.
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setSupportZoom(support);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setSupportZoom(support);
        }
    }

    /**
     * Getter template: a supported hook result is returned as is. Otherwise the active engine
     * answers, and false is returned when the matching delegate is null.
     */
    public boolean supportZoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10702, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            // The cast unboxes result.result, so a hook that reports support but leaves the result
            // null would throw NullPointerException during unboxing.
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.supportZoom();
        } else {
            // Returns false both for a platform instance without a delegate and for an X5 instance
            // whose delegate is null, because the first branch already handled the X5 case that
            // has a delegate.
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.supportZoom() : false;
        }
    }

    /**
     * Forwards the flag unchanged to whichever engine is active. Unlike the mixed-content,
     * action-mode, pre-raster and safe-browsing methods further down, this one has no SDK-level
     * check.
     */
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        if (PatchProxy.proxy(new Object[]{new Byte(require ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10703, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setMediaPlaybackRequiresUserGesture(require);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setMediaPlaybackRequiresUserGesture(require);
        }
    }

    /**
     * Returns false, not an engine default, when the active delegate is null, so a caller cannot
     * tell a missing delegate from a requirement that was turned off.
     */
    public boolean getMediaPlaybackRequiresUserGesture() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10704, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getMediaPlaybackRequiresUserGesture();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getMediaPlaybackRequiresUserGesture() : false;
        }
    }

    /**
     * The zoom-related setters are independent of each other. This wrapper does not coordinate
     * setSupportZoom, setBuiltInZoomControls and setDisplayZoomControls; each goes straight to the
     * engine.
     */
    public void setBuiltInZoomControls(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10705, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setBuiltInZoomControls(enabled);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setBuiltInZoomControls(enabled);
        }
    }

    /**
     * Reads the built-in zoom flag from the active engine each time, since the wrapper keeps no
     * copy of what was set.
     */
    public boolean getBuiltInZoomControls() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10706, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getBuiltInZoomControls();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getBuiltInZoomControls() : false;
        }
    }

    /**
     * Same dispatch as the other boolean setters. The hook receives the boxed flag first, and only
     * an unsupported result lets the engine see it.
     */
    public void setDisplayZoomControls(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10707, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setDisplayZoomControls(enabled);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setDisplayZoomControls(enabled);
        }
    }

    /**
     * Falls back to false with no delegate, which matches a real disabled state, so a false result
     * is ambiguous.
     */
    public boolean getDisplayZoomControls() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10708, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getDisplayZoomControls();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getDisplayZoomControls() : false;
        }
    }

    /**
     * The Byte here is built by casting the whole conditional expression, where the zoom setters
     * cast each branch. Both forms yield 1 for true and 0 for false, so the hook sees the same
     * argument.
     */
    public void setAllowFileAccess(boolean allow) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (allow ? 1 : 0))}, this, changeQuickRedirect, false, 10709, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setAllowFileAccess(allow);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setAllowFileAccess(allow);
        }
    }

    /**
     * Queries the active engine's file-access flag. Only the hook, or a missing delegate, stops
     * the engine from answering.
     */
    public boolean getAllowFileAccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10710, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getAllowFileAccess();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getAllowFileAccess() : false;
        }
    }

    /**
     * Content access is forwarded independently of file access. Neither setter reads or changes
     * the other setting.
     */
    public void setAllowContentAccess(boolean allow) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (allow ? 1 : 0))}, this, changeQuickRedirect, false, 10711, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setAllowContentAccess(allow);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setAllowContentAccess(allow);
        }
    }

    /**
     * False when no matching delegate exists, as with the other boolean getters.
     */
    public boolean getAllowContentAccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10712, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getAllowContentAccess();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getAllowContentAccess() : false;
        }
    }

    /**
     * Overview mode is forwarded unchanged. Its interaction with setUseWideViewPort is left to the
     * engine, since this wrapper links no settings together.
     */
    public void setLoadWithOverviewMode(boolean overview) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (overview ? 1 : 0))}, this, changeQuickRedirect, false, 10713, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setLoadWithOverviewMode(overview);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setLoadWithOverviewMode(overview);
        }
    }

    /**
     * Reads overview mode from the active engine unless the hook supplies the value.
     */
    public boolean getLoadWithOverviewMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10714, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getLoadWithOverviewMode();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getLoadWithOverviewMode() : false;
        }
    }

    /**
     * Deprecated methods skip the PatchProxy hook entirely, so a patch cannot intercept them. They
     * go straight to the matching delegate and otherwise do nothing.
     */
    @Deprecated
    public void setEnableSmoothTransition(boolean enable) {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setEnableSmoothTransition(enable);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setEnableSmoothTransition(enable);
        }
    }

    /**
     * With no hook step, the only fallback is the final false for a missing or mismatched
     * delegate.
     */
    @Deprecated
    public boolean enableSmoothTransition() {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.enableSmoothTransition();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.enableSmoothTransition() : false;
        }
    }

    /**
     * Forwards the form-data flag with the same flag-and-null-check dispatch, and no hook step.
     */
    @Deprecated
    public void setSaveFormData(boolean save) {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setSaveFormData(save);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setSaveFormData(save);
        }
    }

    /**
     * Returns false when the active delegate is null.
     */
    @Deprecated
    public boolean getSaveFormData() {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getSaveFormData();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getSaveFormData() : false;
        }
    }

    /**
     * Passes the flag straight to the engine; nothing is stored or validated in the wrapper.
     */
    @Deprecated
    public void setSavePassword(boolean save) {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setSavePassword(save);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setSavePassword(save);
        }
    }

    /**
     * Reads the flag from the engine, or returns false without a matching delegate.
     */
    @Deprecated
    public boolean getSavePassword() {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getSavePassword();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getSavePassword() : false;
        }
    }

    /**
     * Synchronized on this wrapper, so set and get calls through one instance are serialized.
     * Calls made on the engine object through other references are not covered by this lock.
     */
    public synchronized void setTextZoom(int textZoom) {
        // The int is boxed with new Integer and described by Integer.TYPE, which matches the
        // primitive parameter the hook must dispatch on.
        if (PatchProxy.proxy(new Object[]{new Integer(textZoom)}, this, changeQuickRedirect, false, 10715, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setTextZoom(textZoom);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setTextZoom(textZoom);
        }
    }

    /**
     * A supported hook result is unboxed with intValue; otherwise the engine's value is returned,
     * or 0 when the matching delegate is null.
     */
    public synchronized int getTextZoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10716, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getTextZoom();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getTextZoom() : 0;
        }
    }

    /**
     * Each constant carries an int from 50 for SMALLEST to 200 for LARGEST. Conversion to the
     * engines uses only the constant name, so these names must stay identical to the engines'
     * TextSize constants.
     */
    @Deprecated
    public static enum  TextSize {
    SMALLEST(50), SMALLER(75), NORMAL(100), LARGER(150), LARGEST(200);

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private and assigned only by the constructor; no method in this enum reads it.
     */
    int value;

    private TextSize(int value) {
        this.value = value;
    }
}

    /**
     * Maps by name. For LARGER, size.name() is "LARGER", and the engine enum's valueOf returns its
     * constant of that name. A null size throws NullPointerException from name(), and a name the
     * engine lacks throws IllegalArgumentException.
     */
    @Deprecated
    public synchronized void setTextSize(WebSettings.TextSize size) {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setTextSize(com.tencent.smtt.sdk.WebSettings.TextSize.valueOf(size.name()));
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setTextSize(android.webkit.WebSettings.TextSize.valueOf(size.name()));
        }
    }

    /**
     * Converts the engine's constant back by name. It returns null, not NORMAL, when no matching
     * delegate exists, so callers must check for null.
     */
    @Deprecated
    public synchronized TextSize getTextSize() {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            return WebSettings.TextSize.valueOf(this.mX5WebSettings.getTextSize().name());
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            return WebSettings.TextSize.valueOf(this.mWebSettings.getTextSize().name());
        }

        return null;
    }

    /**
     * FAR holds 150, MEDIUM 100 and CLOSE 75. getValue exposes that int, but the engine
     * conversions below use only the constant name.
     */
    public static enum  ZoomDensity {
    FAR(150), MEDIUM(100), CLOSE(75);

    public static ChangeQuickRedirect changeQuickRedirect;
    int value;

    private ZoomDensity(int value) {
        this.value = value;
    }

    /**
     * Returns the int given to the constructor, for example 100 for MEDIUM.
     */
    public int getValue() {
        return this.value;
    }
}

    /**
     * Translates the density by name into the active engine's ZoomDensity. A null zoom fails in
     * name() before any engine is called.
     */
    @Deprecated
    public void setDefaultZoom(WebSettings.ZoomDensity zoom) {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setDefaultZoom(com.tencent.smtt.sdk.WebSettings.ZoomDensity.valueOf(zoom.name()));
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setDefaultZoom(android.webkit.WebSettings.ZoomDensity.valueOf(zoom.name()));
        }
    }

    /**
     * Reverse name mapping from the engine's density. It returns null rather than a default
     * constant when neither delegate branch applies.
     */
    @Deprecated
    public WebSettings.ZoomDensity getDefaultZoom() {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            return WebSettings.ZoomDensity.valueOf(this.mX5WebSettings.getDefaultZoom().name());
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            return WebSettings.ZoomDensity.valueOf(this.mWebSettings.getDefaultZoom().name());
        }

        return null;
    }

    /**
     * Forwarded with no hook step. The flag is passed unchanged to the matching engine.
     */
    @Deprecated
    public void setLightTouchEnabled(boolean enabled) {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setLightTouchEnabled(enabled);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setLightTouchEnabled(enabled);
        }
    }

    /**
     * False when there is no matching delegate.
     */
    @Deprecated
    public boolean getLightTouchEnabled() {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getLightTouchEnabled();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getLightTouchEnabled() : false;
        }
    }

    /**
     * Wide viewport is forwarded unchanged. The wrapper pairs it with no other setting.
     */
    public void setUseWideViewPort(boolean use) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (use ? 1 : 0))}, this, changeQuickRedirect, false, 10717, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setUseWideViewPort(use);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setUseWideViewPort(use);
        }
    }

    /**
     * Reads the wide-viewport flag from the engine each time, since nothing is cached.
     */
    public boolean getUseWideViewPort() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10718, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getUseWideViewPort();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getUseWideViewPort() : false;
        }
    }

    /**
     * Forwards the multiple-windows flag. Handling of new window requests is left to the engine
     * and whatever clients are attached to it.
     */
    public void setSupportMultipleWindows(boolean support) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (support ? 1 : 0))}, this, changeQuickRedirect, false, 10719, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setSupportMultipleWindows(support);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setSupportMultipleWindows(support);
        }
    }

    /**
     * Returns the engine's flag, or false when the active delegate is null.
     */
    public boolean supportMultipleWindows() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10720, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.supportMultipleWindows();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.supportMultipleWindows() : false;
        }
    }

    /**
     * Both setLayoutAlgorithm and getLayoutAlgorithm convert with valueOf on the constant name, so
     * every constant here must also exist in both engines' LayoutAlgorithm enums. The deprecation
     * markers on two constants do not change that conversion.
     */
    public static enum  LayoutAlgorithm {
    NORMAL,
    @Deprecated
    SINGLE_COLUMN,
    @Deprecated
    NARROW_COLUMNS,
    TEXT_AUTOSIZING;

    public static ChangeQuickRedirect changeQuickRedirect;
}

    /**
     * The enum itself is passed to the hook, with LayoutAlgorithm.class as its declared type. If
     * the hook does not handle the call, a null algorithm throws NullPointerException at name().
     */
    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        if (PatchProxy.proxy(new Object[]{algorithm}, this, changeQuickRedirect, false, 10721, new Class[]{LayoutAlgorithm.class}, Void.TYPE).isSupported) {
            return;
        }
        // For TEXT_AUTOSIZING, name() gives "TEXT_AUTOSIZING", and the X5 enum's valueOf looks up
        // that same name. A missing name throws IllegalArgumentException.
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
        }
    }

    /**
     * The hook result is cast straight to this class's enum, while engine results are converted by
     * name. Null comes back when neither delegate branch applies.
     */
    public LayoutAlgorithm getLayoutAlgorithm() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10722, new Class[0], LayoutAlgorithm.class);
        if (result.isSupported) {
            return (LayoutAlgorithm) result.result;
        } else {
            if (this.isX5Kit && this.mX5WebSettings != null) {
                return LayoutAlgorithm.valueOf(this.mX5WebSettings.getLayoutAlgorithm().name());
            } else if (!this.isX5Kit && this.mWebSettings != null) {
                return LayoutAlgorithm.valueOf(this.mWebSettings.getLayoutAlgorithm().name());
            }

            return null;
        }
    }

    /**
     * Font-family setters are synchronized like the text-size ones. The string, null included, is
     * passed to the engine without any check.
     */
    public synchronized void setStandardFontFamily(String font) {
        if (PatchProxy.proxy(new Object[]{font}, this, changeQuickRedirect, false, 10723, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setStandardFontFamily(font);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setStandardFontFamily(font);
        }
    }

    /**
     * Returns an empty string, not null, when there is no matching delegate. A string from the
     * hook or the engine is returned unchanged.
     */
    public synchronized String getStandardFontFamily() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10724, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getStandardFontFamily();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getStandardFontFamily() : "";
        }
    }

    /**
     * Same synchronized forwarding as setStandardFontFamily, aimed at the fixed-width family.
     */
    public synchronized void setFixedFontFamily(String font) {
        if (PatchProxy.proxy(new Object[]{font}, this, changeQuickRedirect, false, 10725, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setFixedFontFamily(font);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setFixedFontFamily(font);
        }
    }

    /**
     * Empty-string fallback when the active delegate is null.
     */
    public synchronized String getFixedFontFamily() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10726, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getFixedFontFamily();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getFixedFontFamily() : "";
        }
    }

    /**
     * The font name is forwarded unchanged; no list of allowed families is checked here.
     */
    public synchronized void setSansSerifFontFamily(String font) {
        if (PatchProxy.proxy(new Object[]{font}, this, changeQuickRedirect, false, 10727, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setSansSerifFontFamily(font);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setSansSerifFontFamily(font);
        }
    }

    /**
     * Reads the sans-serif family from the engine, or returns an empty string.
     */
    public synchronized String getSansSerifFontFamily() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10728, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getSansSerifFontFamily();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getSansSerifFontFamily() : "";
        }
    }

    /**
     * Synchronized so that, through this wrapper, a setter and the matching getter cannot
     * interleave on one instance.
     */
    public synchronized void setSerifFontFamily(String font) {
        if (PatchProxy.proxy(new Object[]{font}, this, changeQuickRedirect, false, 10729, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setSerifFontFamily(font);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setSerifFontFamily(font);
        }
    }

    /**
     * Returns the engine value or an empty string, with the same fallback as the other family
     * getters.
     */
    public synchronized String getSerifFontFamily() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10730, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getSerifFontFamily();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getSerifFontFamily() : "";
        }
    }

    /**
     * Forwards the cursive family with the same dispatch.
     */
    public synchronized void setCursiveFontFamily(String font) {
        if (PatchProxy.proxy(new Object[]{font}, this, changeQuickRedirect, false, 10731, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setCursiveFontFamily(font);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setCursiveFontFamily(font);
        }
    }

    /**
     * Empty string without a matching delegate.
     */
    public synchronized String getCursiveFontFamily() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10732, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getCursiveFontFamily();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getCursiveFontFamily() : "";
        }
    }

    /**
     * Forwards the fantasy family with the same dispatch.
     */
    public synchronized void setFantasyFontFamily(String font) {
        if (PatchProxy.proxy(new Object[]{font}, this, changeQuickRedirect, false, 10733, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setFantasyFontFamily(font);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setFantasyFontFamily(font);
        }
    }

    /**
     * Returns the engine's fantasy family, or an empty string.
     */
    public synchronized String getFantasyFontFamily() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10734, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getFantasyFontFamily();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getFantasyFontFamily() : "";
        }
    }

    /**
     * Sizes are not range-checked here. Any int, negative or zero included, is forwarded, and any
     * clamping is left to the engine.
     */
    public synchronized void setMinimumFontSize(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 10735, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setMinimumFontSize(size);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setMinimumFontSize(size);
        }
    }

    /**
     * Returns 0 when there is no matching delegate, which a caller may confuse with a real size of
     * 0.
     */
    public synchronized int getMinimumFontSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10736, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getMinimumFontSize();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getMinimumFontSize() : 0;
        }
    }

    /**
     * Forwards the logical minimum size unchanged. It is kept separate from setMinimumFontSize,
     * and the wrapper does not relate the two.
     */
    public synchronized void setMinimumLogicalFontSize(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 10737, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setMinimumLogicalFontSize(size);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setMinimumLogicalFontSize(size);
        }
    }

    /**
     * Falls back to 0 like the other int getters.
     */
    public synchronized int getMinimumLogicalFontSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10738, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getMinimumLogicalFontSize();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getMinimumLogicalFontSize() : 0;
        }
    }

    /**
     * Forwards the default size unchanged, under the instance lock.
     */
    public synchronized void setDefaultFontSize(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 10739, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setDefaultFontSize(size);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setDefaultFontSize(size);
        }
    }

    /**
     * Reads the engine's default size, or 0 without a matching delegate.
     */
    public synchronized int getDefaultFontSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10740, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getDefaultFontSize();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getDefaultFontSize() : 0;
        }
    }

    /**
     * The fixed-width default size is forwarded independently of setDefaultFontSize.
     */
    public synchronized void setDefaultFixedFontSize(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 10741, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setDefaultFixedFontSize(size);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setDefaultFixedFontSize(size);
        }
    }

    /**
     * Returns the engine's fixed-width default size, or 0.
     */
    public synchronized int getDefaultFixedFontSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10742, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getDefaultFixedFontSize();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getDefaultFixedFontSize() : 0;
        }
    }

    /**
     * Forwards the automatic image-loading flag. It is independent of setBlockNetworkImage as far
     * as this wrapper is concerned.
     */
    public void setLoadsImagesAutomatically(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0))}, this, changeQuickRedirect, false, 10743, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setLoadsImagesAutomatically(flag);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setLoadsImagesAutomatically(flag);
        }
    }

    /**
     * False when no matching delegate exists.
     */
    public boolean getLoadsImagesAutomatically() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10744, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getLoadsImagesAutomatically();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getLoadsImagesAutomatically() : false;
        }
    }

    /**
     * Forwards the network-image block flag unchanged.
     */
    public void setBlockNetworkImage(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0))}, this, changeQuickRedirect, false, 10745, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setBlockNetworkImage(flag);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setBlockNetworkImage(flag);
        }
    }

    /**
     * Reads the block flag from the engine, or returns false.
     */
    public boolean getBlockNetworkImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10746, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getBlockNetworkImage();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getBlockNetworkImage() : false;
        }
    }

    /**
     * Forwards the block flag for all network loads. The wrapper does not also change
     * setBlockNetworkImage.
     */
    public void setBlockNetworkLoads(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0))}, this, changeQuickRedirect, false, 10747, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setBlockNetworkLoads(flag);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setBlockNetworkLoads(flag);
        }
    }

    /**
     * Returns false with no matching delegate.
     */
    public boolean getBlockNetworkLoads() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10748, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getBlockNetworkLoads();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getBlockNetworkLoads() : false;
        }
    }

    /**
     * Its getter, getJavaScriptEnabled, sits further down and follows the same getter pattern.
     */
    public void setJavaScriptEnabled(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0))}, this, changeQuickRedirect, false, 10749, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setJavaScriptEnabled(flag);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setJavaScriptEnabled(flag);
        }
    }

    /**
     * Forwards the universal file-URL access flag to the active engine, after the hook.
     */
    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0))}, this, changeQuickRedirect, false, 10750, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setAllowUniversalAccessFromFileURLs(flag);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setAllowUniversalAccessFromFileURLs(flag);
        }
    }

    /**
     * Forwards the file-URL access flag with the same dispatch as the other boolean setters.
     */
    public void setAllowFileAccessFromFileURLs(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0))}, this, changeQuickRedirect, false, 10751, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setAllowFileAccessFromFileURLs(flag);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setAllowFileAccessFromFileURLs(flag);
        }
    }

    /**
     * Deprecated, so no hook step. The path string goes to the engine unchanged.
     */
    @Deprecated
    public void setDatabasePath(String databasePath) {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setDatabasePath(databasePath);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setDatabasePath(databasePath);
        }
    }

    /**
     * Same direct dispatch, for the geolocation database path.
     */
    @Deprecated
    public void setGeolocationDatabasePath(String databasePath) {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setGeolocationDatabasePath(databasePath);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setGeolocationDatabasePath(databasePath);
        }
    }

    /**
     * Passes through the hook, then forwards the app-cache flag. Whether the engine honours it is
     * outside this wrapper.
     */
    public void setAppCacheEnabled(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0))}, this, changeQuickRedirect, false, 10752, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setAppCacheEnabled(flag);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setAppCacheEnabled(flag);
        }
    }

    /**
     * The path is forwarded unchanged after the hook; null and empty strings are not rejected
     * here.
     */
    public void setAppCachePath(String appCachePath) {
        if (PatchProxy.proxy(new Object[]{appCachePath}, this, changeQuickRedirect, false, 10753, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setAppCachePath(appCachePath);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setAppCachePath(appCachePath);
        }
    }

    /**
     * Deprecated, so no hook step. The long limit is forwarded without bounds checks.
     */
    @Deprecated
    public void setAppCacheMaxSize(long appCacheMaxSize) {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setAppCacheMaxSize(appCacheMaxSize);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setAppCacheMaxSize(appCacheMaxSize);
        }
    }

    /**
     * Forwards the database flag after the hook.
     */
    public void setDatabaseEnabled(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0))}, this, changeQuickRedirect, false, 10754, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setDatabaseEnabled(flag);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setDatabaseEnabled(flag);
        }
    }

    /**
     * Forwards the DOM storage flag after the hook.
     */
    public void setDomStorageEnabled(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0))}, this, changeQuickRedirect, false, 10755, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setDomStorageEnabled(flag);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setDomStorageEnabled(flag);
        }
    }

    /**
     * Returns false when the active delegate is null.
     */
    public boolean getDomStorageEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10756, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getDomStorageEnabled();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getDomStorageEnabled() : false;
        }
    }

    /**
     * Deprecated getter without a hook step. It returns an empty string rather than null when no
     * matching delegate exists.
     */
    @Deprecated
    public String getDatabasePath() {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getDatabasePath();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getDatabasePath() : "";
        }
    }

    /**
     * Reads the database flag from the engine, or returns false.
     */
    public boolean getDatabaseEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10757, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getDatabaseEnabled();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getDatabaseEnabled() : false;
        }
    }

    /**
     * Forwards the geolocation flag after the hook.
     */
    public void setGeolocationEnabled(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0))}, this, changeQuickRedirect, false, 10758, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setGeolocationEnabled(flag);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setGeolocationEnabled(flag);
        }
    }

    /**
     * Answers from the hook first, then the active engine, then false.
     */
    public boolean getJavaScriptEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10759, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getJavaScriptEnabled();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getJavaScriptEnabled() : false;
        }
    }

    /**
     * One of the few boolean setters that is synchronized; it shares the instance lock with the
     * font and text-size methods.
     */
    public synchronized void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0))}, this, changeQuickRedirect, false, 10760, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
        }
    }

    /**
     * Synchronized like its setter; returns false when there is no matching delegate.
     */
    public synchronized boolean getJavaScriptCanOpenWindowsAutomatically() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10761, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getJavaScriptCanOpenWindowsAutomatically();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getJavaScriptCanOpenWindowsAutomatically() : false;
        }
    }

    /**
     * The encoding name is forwarded unchanged; no charset validation happens here.
     */
    public void setDefaultTextEncodingName(String encoding) {
        if (PatchProxy.proxy(new Object[]{encoding}, this, changeQuickRedirect, false, 10762, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setDefaultTextEncodingName(encoding);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setDefaultTextEncodingName(encoding);
        }
    }

    /**
     * Empty string when no matching delegate exists.
     */
    public String getDefaultTextEncodingName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10763, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getDefaultTextEncodingName();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getDefaultTextEncodingName() : "";
        }
    }

    /**
     * The user agent is forwarded unchanged after the hook.
     */
    public void setUserAgentString(String userAgent) {
        if (PatchProxy.proxy(new Object[]{userAgent}, this, changeQuickRedirect, false, 10764, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setUserAgentString(userAgent);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setUserAgentString(userAgent);
        }
    }

    /**
     * Returns the engine's current user agent, or an empty string.
     */
    public String getUserAgentString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10765, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getUserAgentString();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getUserAgentString() : "";
        }
    }

    /**
     * Static helper. The hook receives a null target and true for its static flag, since there is
     * no instance. Without a patch it always asks the platform's android.webkit.WebSettings, even
     * in apps that use X5.
     */
    public static String getDefaultUserAgent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 10766, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return android.webkit.WebSettings.getDefaultUserAgent(context);
        }
    }

    /**
     * The boolean parameter, not any instance's flag, chooses the engine: true calls the X5 static
     * getDefaultUserAgent and false the platform one.
     */
    public static String getDefaultUserAgent(Context context, boolean isX5Kit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(isX5Kit ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 10767, new Class[]{Context.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return isX5Kit ? com.tencent.smtt.sdk.WebSettings.getDefaultUserAgent(context) : android.webkit.WebSettings.getDefaultUserAgent(context);
        }
    }

    /**
     * Forwards the initial-focus flag after the hook.
     */
    public void setNeedInitialFocus(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0))}, this, changeQuickRedirect, false, 10768, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setNeedInitialFocus(flag);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setNeedInitialFocus(flag);
        }
    }

    /**
     * Converted to both engines by constant name, like the other enums, so these three names must
     * exist in each engine's RenderPriority.
     */
    public static enum  RenderPriority {
    NORMAL,
    HIGH,
    LOW;

    public static ChangeQuickRedirect changeQuickRedirect;
}

    /**
     * No hook step. A null priority throws NullPointerException at name() before any engine is
     * reached.
     */
    @Deprecated
    public void setRenderPriority(RenderPriority priority) {
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.valueOf(priority.name()));
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
        }
    }

    /**
     * The annotation applies only to LOAD_NORMAL; the constants that follow are not deprecated.
     */
    @Deprecated
    public static final int LOAD_NORMAL = 0;
    /**
     * setCacheMode forwards these values to the engine unchanged, so they must equal the engine's
     * own cache-mode constants. LOAD_DEFAULT is -1, while LOAD_NORMAL is 0.
     */
    public static final int LOAD_DEFAULT = -1;
    public static final int LOAD_CACHE_ELSE_NETWORK = 1;
    public static final int LOAD_NO_CACHE = 2;
    public static final int LOAD_CACHE_ONLY = 3;
    /**
     * setMixedContentMode passes these straight through, so they too must equal the engine's
     * values.
     */
    public static final int MIXED_CONTENT_ALWAYS_ALLOW = 0;
    public static final int MIXED_CONTENT_NEVER_ALLOW = 1;
    public static final int MIXED_CONTENT_COMPATIBILITY_MODE = 2;

    /**
     * No check against the LOAD_ constants; any int reaches the engine as given.
     */
    public void setCacheMode(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 10769, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setCacheMode(mode);
        } else if (!this.isX5Kit && this.mWebSettings != null) {
            this.mWebSettings.setCacheMode(mode);
        }
    }

    /**
     * The no-delegate fallback is 0, which equals LOAD_NORMAL, not LOAD_DEFAULT (-1), so a missing
     * delegate reads as LOAD_NORMAL.
     */
    public int getCacheMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10770, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getCacheMode();
        } else {
            return !this.isX5Kit && this.mWebSettings != null ? this.mWebSettings.getCacheMode() : 0;
        }
    }

    /**
     * The X5 path has no SDK check. The platform path runs only on Lollipop (API 21) or later, and
     * on older devices the call is dropped without error.
     */
    public void setMixedContentMode(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 10771, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isX5Kit && this.mX5WebSettings != null) {
            this.mX5WebSettings.setMixedContentMode(mode);
        } else if (!this.isX5Kit && this.mWebSettings != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.mWebSettings.setMixedContentMode(mode);
        }
    }

    /**
     * On a platform instance below API 21 this returns 0, the same value as
     * MIXED_CONTENT_ALWAYS_ALLOW, so that fallback cannot be told apart from the real mode.
     */
    public int getMixedContentMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10772, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return this.mX5WebSettings.getMixedContentMode();
        } else {
            return !this.isX5Kit && this.mWebSettings != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? this.mWebSettings.getMixedContentMode() : 0;
        }
    }

    /**
     * Unless the hook answers, an X5 instance gets 0 without the X5 delegate being asked. A
     * platform instance is queried only on API 24 (N) or later and otherwise also gets 0.
     */
    public int getDisabledActionModeMenuItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10773, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return 0;
        } else {
            return !this.isX5Kit && this.mWebSettings != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this.mWebSettings.getDisabledActionModeMenuItems() : 0;
        }
    }

    /**
     * An X5 instance gets false without its delegate being asked. The platform value is read only
     * on API 23 (M) or later.
     */
    public boolean getOffscreenPreRaster() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10774, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return false;
        } else {
            return !this.isX5Kit && this.mWebSettings != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? this.mWebSettings.getOffscreenPreRaster() : false;
        }
    }

    /**
     * An X5 instance gets false. The platform value is read only on API 26 (O) or later, and older
     * devices also get false.
     */
    public boolean getSafeBrowsingEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10775, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isX5Kit && this.mX5WebSettings != null) {
            return false;
        } else {
            return !this.isX5Kit && this.mWebSettings != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? this.mWebSettings.getSafeBrowsingEnabled() : false;
        }
    }

    /**
     * Only platform instances on API 24 or later are affected. For X5 instances the call is
     * dropped after the hook.
     */
    public void setDisabledActionModeMenuItems(int menuItems) {
        if (PatchProxy.proxy(new Object[]{new Integer(menuItems)}, this, changeQuickRedirect, false, 10776, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The first parenthesized clause is implied by !isX5Kit, so the test reduces to platform
        // mode, a non-null platform delegate and API 24 or later.
        if ((!this.isX5Kit || this.mX5WebSettings == null) && !this.isX5Kit && this.mWebSettings != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.mWebSettings.setDisabledActionModeMenuItems(menuItems);
        }
    }

    /**
     * Applies only to platform instances on API 23 or later. X5 instances drop the value without
     * error.
     */
    public void setOffscreenPreRaster(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (enable ? 1 : 0))}, this, changeQuickRedirect, false, 10777, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same reduced test as setDisabledActionModeMenuItems: platform mode, a delegate present
        // and an SDK level of at least 23.
        if ((!this.isX5Kit || this.mX5WebSettings == null) && !this.isX5Kit && this.mWebSettings != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.mWebSettings.setOffscreenPreRaster(enable);
        }
    }

    /**
     * Applies only to platform instances on API 26 or later. In every other case the call returns
     * without effect.
     */
    public void setSafeBrowsingEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (enable ? 1 : 0))}, this, changeQuickRedirect, false, 10778, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The condition reduces to platform mode, a non-null delegate and API 26 or later. With an
        // X5 delegate the first clause is false, so nothing runs.
        if ((!this.isX5Kit || this.mX5WebSettings == null) && !this.isX5Kit && this.mWebSettings != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.mWebSettings.setSafeBrowsingEnabled(enable);
        }
    }
}
