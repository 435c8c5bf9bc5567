/*
 * Exercises FileDownloader, NetClient and LoginUnionRequests against ApiStandInServer: sign-in,
 * token exchange, error mapping, upload and download, the response interceptor, request release,
 * and a page's H5 request. The listeners from onAnswer and onError write into the shared answer
 * and error fields, and awaitResult polls until either is set. awaitResult stops on any non-null
 * value, so tests that make several calls set answer back to null between calls. setUp installs
 * AppContext with TestAppInfo and points Config at a new server for every test.
 */
package com.baidu.homework.common.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.TestAppInfo;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.Decryptzyb;
import com.baidu.homework.common.net.model.v1.Encryptzyb;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.net.model.v1.Sessionlogin;
import com.baidu.homework.common.net.model.v1.Sessionlogout;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.zybloginunion.LoginUnionRequests;
import com.syronix.widget.CacheHybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    private ApiStandInServer server;
    /**
     * It is typed Object because Sessionlogin, token, Picture and File answers all pass through
     * it.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private final AtomicReference<NetError> error = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        new AppContext(RuntimeEnvironment.getApplication(), new TestAppInfo());
        server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The method is generic so one helper serves every response type; the cast happens in the
     * test.
     */
    private <T> FileDownloader.DownloadSuccessListener<T> onAnswer() {
        return new FileDownloader.DownloadSuccessListener<T>() {
            @Override
            public void onResponse(T response) {
                answer.set(response);
            }
        };
    }

    private FileDownloader.ErrorListener onError() {
        return new FileDownloader.ErrorListener() {
            @Override
            public void onErrorResponse(NetError netError) {
                error.set(netError);
            }
        };
    }

    private void awaitResult() throws InterruptedException {
        // The wait ends when either field is set, or after about five seconds (500 polls, 10 ms
        // apart).
        for (int i = 0; i < 500 && answer.get() == null && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // This last idle lets work posted along with the result run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInAnswerIsDecodedIntoTheModel() throws Exception {
        // put adds route_version to the request; the server's last params show it was sent.
        FileDownloader.put("route_version", "7");
        FileDownloader.request(RuntimeEnvironment.getApplication(),
                Sessionlogin.Input.buildInput("13800000000", "secret", "", "", 0), onAnswer(), onError());
        awaitResult();
        Sessionlogin login = (Sessionlogin) answer.get();
        assertNotNull(String.valueOf(error.get()), login);
        assertEquals(32, login.zybuss.length());
        // Index 0 is the first path the server received, so the sign-in was the first request of
        // this test.
        assertEquals("/session/submit/login", server.getReceived().get(0));
        assertEquals("13800000000", server.getLastParams("/session/submit/login").get("phone"));
        assertEquals("7", server.getLastParams("/session/submit/login").get("route_version"));
    }

    @Test
    public void signInIsHandedOnThroughTheLoginUnionTokens() throws Exception {
        // Each step's answer feeds the next: the session token is encrypted into a token, the
        // token decrypts back to the phone, and logging in by token gives a new 32-character
        // session that differs from the first.
        FileDownloader.request(null, Sessionlogin.Input.buildInput("13900000000", "pw", "", "", 0), onAnswer(), onError());
        awaitResult();
        String zybuss = ((Sessionlogin) answer.get()).zybuss;
        answer.set(null);
        LoginUnionRequests.requestEncrypt(null, zybuss, 1, answer::set);
        awaitResult();
        String token = ((Encryptzyb) answer.get()).token;
        answer.set(null);
        LoginUnionRequests.requestDecrypt(null, token, answer::set);
        awaitResult();
        assertEquals("13900000000", ((Decryptzyb) answer.get()).userList.phone);
        answer.set(null);
        LoginUnionRequests.requestLoginByToken(null, token, answer::set);
        awaitResult();
        assertEquals(32, ((String) answer.get()).length());
        assertFalse(zybuss.equals(answer.get()));
        answer.set(null);
        // A forged token gives the callback null. The prefix turns that into a non-null string,
        // because a plain null would never end awaitResult.
        LoginUnionRequests.requestLoginByToken(null, "forged", value -> answer.set("none:" + value));
        awaitResult();
        assertEquals("none:null", answer.get());
    }

    @Test
    public void serverErrNoBecomesTheErrorCodeWithTheServersMessage() throws Exception {
        // The call with the right password comes first; the call with the wrong password is the
        // one checked.
        FileDownloader.request(null, Sessionlogin.Input.buildInput("13800000000", "secret", "", "", 0), onAnswer(), onError());
        awaitResult();
        answer.set(null);
        // NetClient, given the same input, maps the error the same way.
        NetClient.request(null, Sessionlogin.Input.buildInput("13800000000", "wrong", "", "", 0), onAnswer(), onError());
        awaitResult();
        assertSame(CommonErrorCode.PASSWORD_VERIFICATION_FAILED, error.get().getErrorCode());
        // The server's errNo 21004 becomes PASSWORD_VERIFICATION_FAILED, and the server's message
        // is kept as the error's message.
        assertEquals(21004, error.get().getErrorCode().getErrorNo());
        assertEquals("wrong password", error.get().getMessage());
    }

    @Test
    public void signedOutCallFailsWithNotLoggedIn() throws Exception {
        // No token has been saved in this test, so logout is refused as not logged in.
        FileDownloader.request(null, Sessionlogout.Input.buildInput(), onAnswer(), onError());
        awaitResult();
        assertSame(CommonErrorCode.USER_NOT_LOGGED_IN, error.get().getErrorCode());
    }

    @Test
    public void uploadedPictureCanBeDownloadedAgain() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R',
                0, 0, 0, 3, 0, 0, 0, 2, 8, 2, 0, 0, 0};
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Files.write(file.toPath(), png);
        // The server's Picture answer must report a width of 3 and a height of 2.
        FileDownloader.upload(null, Picture.Input.buildInput(), "image", file, onAnswer(), onError());
        awaitResult();
        Picture picture = (Picture) answer.get();
        assertEquals(3, picture.width);
        assertEquals(2, picture.height);
        answer.set(null);
        FileDownloader.download(null, picture.url, onAnswer(), onError());
        awaitResult();
        File downloaded = (File) answer.get();
        // The download lands at getCachedFile(url, null) and holds the uploaded bytes unchanged.
        assertEquals(FileDownloader.getCachedFile(picture.url, null), downloaded);
        assertArrayEquals(png, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void interceptorSeesTheBodyAndReleasedPageGetsNoAnswer() throws Exception {
        // The activity is never started; it serves only as the key under which NetRequestManager
        // tracks and releases requests.
        Activity page = new Activity();
        AtomicReference<String> seen = new AtomicReference<>();
        FileDownloader.setResponseInterceptor((request, body) -> {
            seen.set(request.getInput().__url + " " + body);
            return body;
        });
        try {
            FileDownloader.request(page, Sessionlogout.Input.buildInput(), onAnswer(), onError());
            // The request is released right after it starts; after 300 ms and an idle, the page
            // has still been given no error.
            NetRequestManager.release(page);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, error.get());
            // The success listener is null; a failure must still reach the error listener.
            FileDownloader.request(null, Sessionlogout.Input.buildInput(), null, onError());
            awaitResult();
            assertSame(CommonErrorCode.USER_NOT_LOGGED_IN, error.get().getErrorCode());
            // The interceptor receives the request's path and the raw body; it returns the body
            // unchanged, so the error mapping still sees errNo 3.
            assertTrue(seen.get(), seen.get().startsWith("/session/submit/logout {\"errNo\":3"));
        } finally {
            // The interceptor is static, so it is reset even on failure, or later tests would pass
            // through it.
            FileDownloader.setResponseInterceptor(null);
        }
    }

    @Test
    public void unreachableHostIsANetworkError() throws Exception {
        // Either error code is accepted for a stopped host.
        server.stop();
        FileDownloader.request(null, Sessionlogout.Input.buildInput(), onAnswer(), onError());
        awaitResult();
        assertTrue(error.get().getErrorCode() == CommonErrorCode.NET_NO_CONNECTION
                || error.get().getErrorCode() == CommonErrorCode.NET_ERROR);
        assertFalse(answer.get() != null);
    }

    /** What a page's httpRequst (H5 shell) is answered, once the stand-in has answered it. */
    private JSONObject pageRequest(String path) throws Exception {
        // A LiveCacheHybridActivity is built for every call. The "httpRequst" action names
        // callback cb, and its answer arrives as a javascript: URL loaded into the web view. The
        // loop polls the last loaded URL, then strips "javascript:cb(" and the trailing
        // ");void(0);" and parses what is left. If no answer arrives, lastIndexOf gives -1 and
        // substring throws.
        Intent intent = new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl("https://www.studyapp.example/course/list.html").getIntent();
        CacheHybridWebView page = Robolectric.buildActivity(LiveCacheHybridActivity.class, intent).setup().get().getCacheWebView();
        page.dispatchAction("httpRequst", "{\"type\":\"get\",\"url\":\"" + server.getHost() + path + "\",\"params\":{}}", "cb");
        String answer = "";
        for (int i = 0; i < 500 && !answer.startsWith("javascript:cb("); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            answer = String.valueOf(shadowOf(page.getSystemWebView()).getLastLoadedUrl());
        }
        return new JSONObject(answer.substring("javascript:cb(".length(), answer.lastIndexOf(");void(0);")));
    }

    @Test
    public void aPagesRequestIsAnsweredWithTheServersWholeAnswer() throws Exception {
        // LiveCommonManager is set up with the arguments as given before any page request.
        LiveCommonManager.getInstance().init(RuntimeEnvironment.getApplication(), "",
                RuntimeEnvironment.getApplication().getPackageName(), true, false, true);
        // The page's answer wraps the server's whole answer under "data", so the server's errNo
        // and its own data are both there.
        JSONObject answer = pageRequest("/course/user/cataloginfo").getJSONObject("data");
        assertEquals(0, answer.getInt("errNo"));
        assertTrue(answer.getJSONObject("data").has("raccoon"));
        // An errNo of 3 from the server still reaches the page as a whole answer, not as a
        // failure.
        answer = pageRequest("/session/submit/logout").getJSONObject("data");
        assertEquals(3, answer.getInt("errNo"));
    }
}
