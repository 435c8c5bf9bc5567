/*
 * Routes a jump URL from live pages to one of three places: a WeChat mini program handler, the
 * LiveCacheHybridActivity web shell, or a native page reached through the app router. The public
 * jump methods check their inputs and choose a branch. The shared work is in jumpPageInternal,
 * which normalises the URL before choosing between the web shell and NativeSchemeUtil. When a
 * HybridWebView.ActionListener is supplied, invokeCallback reports the outcome to it as a 200 or
 * 404 JSON result. Every method first offers its call to PatchProxy, and its own body runs only
 * when no redirect handled the call.
 */
package com.baidu.homework.routernative;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.router.service.ApprouterService;
import com.baidu.homework.router.service.spi.JsActionHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.page.utils.ToastUtils;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.url.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面描述：直播页面内部跳转页面的接口封装
 */

public class LivePageJumpHelper {

    /**
     * Every PatchProxy.proxy call in this class reads this field to decide whether a replacement
     * implementation handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Mini program URLs go to jumpMiniProgram. Everything else goes to jumpPageRequestCode with
     * request code 0, so no result is expected and no callback is reported.
     */
    public static void jumpPage(final Activity mActivity, final String jumpUrl) {
        // When PatchProxy reports isSupported, the redirect has already handled the call, so the
        // original body must not run. The same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{mActivity, jumpUrl}, null, changeQuickRedirect, true, 8651, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The log is written before the null and empty checks, so rejected calls still leave a
        // trace.
        LogcatHelper.logError("LivePageJumpHelper.pageJump jumpUrl=[" + jumpUrl + "] ");
        if (mActivity == null || TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        if (isMiniProgramScheme(jumpUrl)) {
            jumpMiniProgram(mActivity, jumpUrl);
        } else {
            jumpPageRequestCode(mActivity, jumpUrl, 0);
        }
    }

    /**
     * Builds an intent that opens url in LiveCacheHybridActivity but does not start it. The
     * context comes from LiveCommonManager.getTopActivity(), so the caller supplies no activity.
     */
    public static Intent buildCacheHybridIntent(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 8653, new Class[]{String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new LiveCacheHybridActivity.IntentBuilder(LiveCommonManager.getTopActivity()).withUrl(url).getIntent();
    }

    /**
     * Works like jumpPage, except that non-web URLs are first offered to the ApprouterService
     * resolver before falling back to jumpPageInternal.
     */
    public static void jumpPageSwitchable(final Activity mActivity, final String jumpUrl, int requestCode) {
        if (PatchProxy.proxy(new Object[]{mActivity, jumpUrl, new Integer(requestCode)}, null, changeQuickRedirect, true, 8654, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogcatHelper.logError("LivePageJumpHelper.pageJumpSellByUseCacheHuskSwitch jumpUrl=[" + jumpUrl + "] ");
        if (mActivity == null || TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        if (isMiniProgramScheme(jumpUrl)) {
            jumpMiniProgram(mActivity, jumpUrl);
        } else if (isWebUrl(jumpUrl)) {
            // http, https and zyb URLs skip router resolution and always pass request code 0, so
            // no result is awaited even if the caller gave a requestCode.
            jumpPageInternal(mActivity, jumpUrl, null, 0, true, false);
        } else {
            // A resolved intent is started with plain startActivity, so requestCode only takes
            // effect in the fallback branch.
            Intent intent = ARouter.getInstance().navigation(ApprouterService.class).resolveIntent(LiveCommonManager.getTopActivity(), jumpUrl);
            if (intent != null) {
                mActivity.startActivity(intent);
            } else {
                // A null intent means the router found no target. The generic path then retries
                // the URL and may still reach the web shell through a nested url parameter.
                jumpPageInternal(mActivity, jumpUrl, null, requestCode, true, false);
            }
        }
    }

    /**
     * Passes no callback. On the web-shell path, a requestCode above 0 switches to
     * startActivityForResult. Native jumps hand the code on to NativeSchemeUtil.
     */
    public static void jumpPageRequestCode(final Activity mActivity, final String jumpUrl, int requestCode) {
        if (PatchProxy.proxy(new Object[]{mActivity, jumpUrl, new Integer(requestCode)}, null, changeQuickRedirect, true, 8656, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        jumpPageInternal(mActivity, jumpUrl, null, requestCode, false, false);
    }

    /**
     * Passes callback so the caller learns whether the jump succeeded. Request code 0 means no
     * result is awaited.
     */
    public static void jumpPageWithCallback(final Activity mActivity, final String jumpUrl, final HybridWebView.ActionListener callback) {
        if (PatchProxy.proxy(new Object[]{mActivity, jumpUrl, callback}, null, changeQuickRedirect, true, 8657, new Class[]{Activity.class, String.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        jumpPageInternal(mActivity, jumpUrl, callback, 0, false, false);
    }


    public static void jumpMiniProgram(final Activity mActivity, final String jumpUrl){
        if (PatchProxy.proxy(new Object[]{mActivity, jumpUrl}, null, changeQuickRedirect, true, 8658, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Uri uri = Uri.parse(jumpUrl);
        String native_id = uri.getQueryParameter("userName");
        String ghId = uri.getQueryParameter("path");
        String new_type = uri.getQueryParameter("");

        // Both parameters must be present, though an empty value still passes. If either is
        // absent, the user sees a toast and nothing is dispatched.
        if(native_id==null||ghId==null){
            ToastUtils.show("跳转微信小程序参数错误");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("userName",native_id);
            object.put("path",ghId);
            object.put("flowPond",new_type);
            //直播外跳，微信小程序走小程序协议
           object.put("handlescheme", LivePreferenceUtils.getInt(LiveCommonPreference.KEY_IMP_JUMP_OTHER_APP_SWITCH) == 1);
           ServiceLoader.getService(JsActionHandler.class).handle(mActivity,object,null);
        } catch (JSONException e) {
            // A JSONException drops the jump after the stack trace is printed, and the user is not
            // told.
            e.printStackTrace();
        }

    }

    /**
     * 是否缺失Scheme
     * @param jumpUrl
     * @return
     */
    private static boolean isSchemeMissing(String jumpUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jumpUrl}, null, changeQuickRedirect, true, 8659, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A relative string such as /course/list parses with a null scheme, and that makes
        // jumpPageInternal prefix the live host.
        Uri uri = Uri.parse(jumpUrl);
        if (uri == null) {
            return true;
        }
        return uri.getScheme() == null ? true : false;
    }

    /**
     * Normalises jumpUrl, then either opens it in LiveCacheHybridActivity or hands it to
     * NativeSchemeUtil, reporting the outcome through invokeCallback.
     */
    private static void jumpPageInternal(final Activity mActivity, String jumpUrl, final HybridWebView.ActionListener callback, int requestCode, boolean useCacheHusk, boolean forceSwitch) {
        if (PatchProxy.proxy(new Object[]{mActivity, jumpUrl, callback, new Integer(requestCode), new Byte(useCacheHusk ? (byte) 1 : (byte) 0), new Byte(forceSwitch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8663, new Class[]{Activity.class, String.class, HybridWebView.ActionListener.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogcatHelper.logError("LivePageJumpHelper.jump jumpUrl=[" + jumpUrl + "] callback=[" + callback + "]");
        // Example: /live/course?id=3 becomes LiveCommonManager.getHost() + /live/course?id=3, so
        // relative paths are resolved against the live host before any scheme test.
        if (isSchemeMissing(jumpUrl)) {
            jumpUrl = LiveCommonManager.getHost() + jumpUrl;
        }
        try {
            if (!UrlUtils.isFileOrWebUrl(jumpUrl)) {
                String urlParam = Uri.parse(jumpUrl).getQueryParameter("url");
                if (UrlUtils.isFileOrWebUrl(urlParam)) {
                    jumpUrl = urlParam;
                }
            }
            if (UrlUtils.isFileOrWebUrl(jumpUrl)) {
                LogcatHelper.logError("LivePageJumpHelper.jump to LiveCacheHybridActivity 使用新的hybrid壳");
                // Only a positive requestCode asks for a result. Zero or a negative value uses
                // startActivity.
                if (requestCode > 0) {
                    mActivity.startActivityForResult(new LiveCacheHybridActivity.IntentBuilder(mActivity).withUrl(jumpUrl).getIntent(), requestCode);
                } else {
                    mActivity.startActivity(new LiveCacheHybridActivity.IntentBuilder(mActivity).withUrl(jumpUrl).getIntent());
                }
                // Success is reported once the start call returns, not when the page loads.
                invokeCallback(callback, jumpUrl, true);
            } else {
                // For app-router URLs, the boolean returned by jumpNativePage decides between code
                // 200 and 404. Every other URL gets 404.
                if (NativeSchemeUtil.isAppRouterScheme(jumpUrl)) {
                    if (NativeSchemeUtil.jumpNativePage(mActivity, jumpUrl, requestCode)) {
                        LogcatHelper.logError("LivePageJumpHelper.jump jumpNativePage success");
                        invokeCallback(callback, jumpUrl, true);
                    } else {
                        LogcatHelper.logError("LivePageJumpHelper.jump scheme is not defined");
                        invokeCallback(callback, jumpUrl, false);
                    }
                } else {
                    LogcatHelper.logError("LivePageJumpHelper.jump scheme is not native");
                    invokeCallback(callback, jumpUrl, false);
                }
            }
        } catch (Exception e) {
            // Any exception, such as getQueryParameter on a non-hierarchical URI, ends the jump
            // here, and the callback is never invoked.
            e.printStackTrace();
        }
    }

    /**
     * Sends {"code":200 or 404,"data":{"url":jumpUrl}}. jumpUrl is the normalised URL, so it can
     * differ from the one the caller passed. A null callback makes this a no-op.
     */
    private static void invokeCallback(HybridWebView.ActionListener callback, String jumpUrl, boolean success) {
        if (PatchProxy.proxy(new Object[]{callback, jumpUrl, new Byte(success ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8664, new Class[]{HybridWebView.ActionListener.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", success ? 200 : 404);
                object.put("data", (new JSONObject()).put("url", jumpUrl));
                callback.call(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isWebUrl(String jumpUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jumpUrl}, null, changeQuickRedirect, true, 8665, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // webview 加载的
        return !StringUtils.isEmpty(jumpUrl) && (jumpUrl.startsWith("http://") || jumpUrl.startsWith("https://") || jumpUrl.startsWith("zyb://"));
    }
    /**
     * 是否是微信小程序协议
     * @param jumpUrl
     * @return
     */
    private static boolean isMiniProgramScheme(String jumpUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jumpUrl}, null, changeQuickRedirect, true, 8666, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return jumpUrl != null && jumpUrl.startsWith("app://") && jumpUrl.contains("wxapplet");
    }


}
