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

    /** WeChat's signing certificate, as the WeChat SDK checks it. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    @Test
    public void aPictureShareFromThePanelGoesToWeChatAsAFileItMayRead() throws Exception {
        // what the start sets up once the privacy tip is accepted: the live module, the hybrid router
        Application app = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(app, "", app.getPackageName(), true, false, true);
        HybridManager.getInstance().initRouter(new LiveWebRouterService(app));
        ShadowEnvironment.setExternalStorageState("mounted");
        // a current WeChat on the device
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/card.png", exchange -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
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
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.common_share_ll_wechat_friends).performClick();
            Intent toWeChat = null;
            for (int i = 0; i < 300 && toWeChat == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                toWeChat = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
            assertEquals("content://com.sybeto.lemoncoffee.fileprovider/app_external/image/icon1.jpg",
                    toWeChat.getStringExtra("_wximageobject_imagePath"));
        } finally {
            server.stop(0);
        }
    }
}
