/*
 * Follows a page's core_share action with style 1 from a LiveCacheHybridActivity, through the
 * share panel's WeChat friends button, to the intent sent to WeChat. The test sets up the live
 * module and the hybrid router and reports external storage as mounted. It installs a fake WeChat
 * package signed with the SDK's own certificate, and serves a 20 by 20 PNG from a local HttpServer
 * as the share picture. It then idles the main looper until the activity starts another activity,
 * and checks that the intent goes to the WeChat package with the picture given as a FileProvider
 * content uri. The server is stopped in finally even when an assert fails.
 */
package com.baidu.homework.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.router.LiveWebRouterService;
import com.sun.net.httpserver.HttpServer;
import com.syronix.airclass.R;
import com.syronix.export.HybridManager;
import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

/**
 * A page's core_share through the share panel to WeChat. The hybrid router stays in static state,
 * so this test has a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.homework.common.utils")
public class ShareUtilsTest {

    /** WeChat's signing certificate, as the WeChat SDK checks it (its own constant). */
    private static String weChatCertificate() throws Exception {
        // The field is private to the SDK, so it is read by reflection. get(null) works because
        // the field is static.
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        return (String) cert.get(null);
    }

    @Test
    public void aPictureShareFromThePanelGoesToWeChatAsAFileItMayRead() throws Exception {
        // what the start sets up once the privacy tip is accepted: the live module, the hybrid router
        Application app = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(app, "", app.getPackageName(), true, false, true);
        HybridManager.getInstance().initRouter(new LiveWebRouterService(app));
        // The shared picture ends up under an app_external path, so external storage is reported
        // as mounted.
        ShadowEnvironment.setExternalStorageState("mounted");
        // a current WeChat on the device
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        // The package is signed with the SDK's own certificate string, so the signature check on
        // the installed package passes.
        weChat.signatures = new Signature[]{new Signature(weChatCertificate())};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/card.png", exchange -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A real PNG is sent with its exact length, so the client reads the whole body. The
            // quality of 100 has no effect for PNG.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            LiveCacheHybridActivity activity = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                    new LiveCacheHybridActivity.IntentBuilder(app).withUrl("https://www.studyapp.example/share.html").getIntent()).setup().get();
            CacheHybridWebView page = activity.getCacheWebView();
            // style 1: the picture itself is shared
            page.dispatchAction("core_share", "{\"title\":\"课程\",\"url\":\"https://www.studyapp.example/a.html\",\"style\":1,\"imgUrl\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/card.png\"}", "cb");
            // Lets the action show the share panel, which then becomes the latest dialog.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.common_share_ll_wechat_friends).performClick();
            Intent toWeChat = null;
            // The share waits for the picture from the local server, so the loop sleeps and idles
            // up to 300 times, about three seconds, until the activity starts an intent. If none
            // starts, the null intent fails at getComponent.
            for (int i = 0; i < 300 && toWeChat == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                toWeChat = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
            // WeChat gets a content uri through the app's FileProvider, ending in icon1.jpg,
            // rather than a raw file path.
            assertEquals("content://com.sybeto.lemoncoffee.fileprovider/app_external/image/icon1.jpg",
                    toWeChat.getStringExtra("_wximageobject_imagePath"));
        } finally {
            server.stop(0);
        }
    }
}
