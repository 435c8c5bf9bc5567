/*
 * Checks that shareWxAppletCard fetches the card's picture before it hands the card on, using a
 * local HttpServer that answers only /card.png. share dispatches the action on the cache web view
 * and then polls, because the fetch finishes asynchronously. Both runs end in status 2, so the
 * message field and the toast are what tell a failed picture from a failed share.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.sun.net.httpserver.HttpServer;
import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

/** shareWxAppletCard: the card's picture is fetched first, then the card goes to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ShareWxAppletCardActionTest {

    private String share(CacheHybridWebView page, String imgUrl) throws InterruptedException {
        // Clears the last loaded URL first, so the poll cannot mistake the previous share's cb
        // answer for this one's.
        page.getSystemWebView().loadUrl("about:blank");
        page.dispatchAction("shareWxAppletCard", "{\"title\":\"课程\",\"path\":\"pages/index\",\"imgUrl\":\"" + imgUrl + "\"}", "cb");
        String answer = null;
        // Runs up to 500 rounds of 10 ms, about five seconds, and stops at the first cb answer. On
        // timeout it returns whatever was loaded last, possibly about:blank.
        for (int i = 0; i < 500 && (answer == null || !answer.startsWith("javascript:cb(")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            answer = shadowOf(page.getSystemWebView()).getLastLoadedUrl();
        }
        return answer;
    }

    @Test
    public void theCardIsSharedAfterItsPictureAndAFailedPictureSharesNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(app, "", app.getPackageName(), true, false, true);
        LiveCacheHybridActivity activity = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                new LiveCacheHybridActivity.IntentBuilder(app).withUrl("https://www.studyapp.example/share.html").getIntent()).setup().get();
        // Port 0 lets the system pick a free port. base reads the chosen port back from
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /card.png has a handler. /none.png matches no context, so the server answers not
        // found and the action reports its picture failure.
        server.createContext("/card.png", exchange -> {
            byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The picture comes; WeChat isn't on this device, so the share fails there.
            assertEquals("javascript:cb({\"status\":2,\"message\":\"\"});void(0);", share(activity.getCacheWebView(), base + "/card.png"));
            assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
            // This answer has the same status 2 as above and differs only in its message.
            assertEquals("javascript:cb({\"status\":2,\"message\":\"图片加载失败\"});void(0);", share(activity.getCacheWebView(), base + "/none.png"));
        } finally {
            // Runs even when an assertion fails, so the port is always released.
            server.stop(0);
        }
    }
}
