/*
 * Implements PageJumpService by building intents for LiveCacheHybridActivity and by opening a URL
 * from the current top activity. Every intent method starts an IntentBuilder on the given context,
 * sets the URL, adds at most one option (finish flag, hidden navigation, static title or POST
 * body) and returns the built intent. Each method first offers its arguments to PatchProxy, and
 * when that result is supported it returns the proxy's value instead of running the body.
 */
package com.syronix.router;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.service.jump.PageJumpService;

public class PageJumpServiceImpl implements PageJumpService {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Intent createWebIntent(Context context, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 14798, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            // The proxy result is cast straight to Intent, so a supported proxy must return an
            // Intent or null.
            return (Intent) proxy.result;
        }
        // The plain case: only the URL is set, and the other builder calls below each add one
        // option to this.
        return new LiveCacheHybridActivity.IntentBuilder(context).withUrl(url).getIntent();
    }

    @Override
    public Intent createForceLoginWebIntent(Context context, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 14799, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // Differs from createWebIntent only by withIsFinish(true).
        return new LiveCacheHybridActivity.IntentBuilder(context).withUrl(url).withIsFinish(true).getIntent();
    }

    @Override
    public Intent createNoTitleWebIntent(Context context, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 14800, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // Differs from createWebIntent only by passing 1 to withHideNav.
        return new LiveCacheHybridActivity.IntentBuilder(context).withUrl(url).withHideNav(1).getIntent();
    }

    @Override
    public Intent createTitleWebIntent(Context context, String url, String title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url, title}, this, changeQuickRedirect, false, 14801, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // The caller's title is set as a static title; the URL is set as in the other builders.
        return new LiveCacheHybridActivity.IntentBuilder(context).withUrl(url).withStaticTitle(title).getIntent();
    }

    @Override
    public Intent createPostWebIntent(Context context, String url, String postParam) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url, postParam}, this, changeQuickRedirect, false, 14802, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // postFunction 1 makes the page load POST postParam as the body; everything else matches
        // createWebIntent.
        return new LiveCacheHybridActivity.IntentBuilder(context).withUrl(url).withPostFunction(1, postParam).getIntent();
    }

    @Override
    public void jump(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14803, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The activity comes from LiveCommonManager.getTopActivity() at call time, so the caller
        // passes no Context; what happens when no activity is on top depends on those helpers.
        LivePageJumpHelper.jumpPage(LiveCommonManager.getTopActivity(), url);
    }
}
