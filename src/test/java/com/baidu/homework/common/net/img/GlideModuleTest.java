/*
 * Checks end to end that a picture uploaded with FileDownloader can be loaded back through Glide,
 * with an in-process ApiStandInServer as the backend. setUp builds the AppContext and points
 * Config at the server before any request is made. tearDown resets Glide's process-wide instance
 * and stops the server. The test uploads a generated PNG and idles the Robolectric main looper
 * until a listener fills a shared reference. It then loads the returned Picture's url as a Bitmap
 * and checks its size and that the server saw the file request.
 */
package com.baidu.homework.common.net.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.TestAppInfo;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GlideModuleTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        new AppContext(RuntimeEnvironment.getApplication(), new TestAppInfo());
        // Port 0 lets the server choose a free port, so Config.setHost must come after start to
        // send requests to that port.
        server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
    }

    @After
    public void tearDown() {
        // Glide keeps one instance per process; tearing it down keeps this test's request manager
        // and caches out of the next test.
        Glide.tearDown();
        server.stop();
    }

    @Test
    public void glideLoadsTheAppsImagesThroughItsModule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File png = new File(app.getCacheDir(), "badge.png");
        // A blank 6 by 4 RGB image has different width and height, so a swapped or rescaled decode
        // fails the size asserts below.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Holds either a Picture or a NetError, whichever listener fires first; null means no
        // answer yet.
        AtomicReference<Object> answer = new AtomicReference<>();
        FileDownloader.upload(null, Picture.Input.buildInput(), "image", png,
                new FileDownloader.DownloadSuccessListener<Picture>() {
                    @Override
                    public void onResponse(Picture picture) {
                        answer.set(picture);
                    }
                }, new FileDownloader.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        answer.set(error);
                    }
                });
        // Callbacks are delivered on the paused main looper, so it must be idled. The loop gives
        // up after 300 rounds of 10 ms, about three seconds, and the cast below then fails on null
        // or on a NetError.
        for (int i = 0; i < 300 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Picture picture = (Picture) answer.get();

        // Shows that Glide picked up the app's own module, which supplies this request manager
        // type.
        assertTrue(Glide.with(app) instanceof GlideRequestManager);
        AtomicReference<Object> image = new AtomicReference<>();
        Glide.with(app).asBitmap().load(picture.url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                image.set(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                image.set("failed");
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        // Same polling as for the upload, with up to 500 rounds (about five seconds), since
        // decoding adds to the network wait.
        for (int i = 0; i < 500 && image.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Bitmap bitmap = (Bitmap) image.get();
        assertEquals(6, bitmap.getWidth());
        assertEquals(4, bitmap.getHeight());
        // Takes the last path segment of picture.url, for example abc from .../file/abc. The
        // server's log must then contain /file/abc, which shows Glide really requested the picture
        // from the server.
        assertTrue(server.getReceived().contains("/file/" + picture.url.substring(picture.url.lastIndexOf('/') + 1)));
    }
}
