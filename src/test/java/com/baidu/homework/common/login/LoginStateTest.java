/*
 * Checks that a sign-in token and saved user info stay with the ReLoginService from ServiceLoader
 * until logout clears them. The sign-in goes to ApiStandInServer over the network. Its answer or
 * error lands in one AtomicReference through listeners that run on the main looper, so await must
 * keep idling that looper while it waits. setUp starts the server and points Config at it;
 * tearDown stops it.
 */
package com.baidu.homework.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.Sessionlogin;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.login.ReLoginService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void await(AtomicReference<?> value) throws InterruptedException {
        // The loop polls up to 500 times, 10 ms apart, stopping as soon as a value arrives. On
        // timeout it returns anyway, and the cast in the test then fails.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void signedInUserIsCachedUntilLogout() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        // An error is stored in the same reference, so a failed sign-in shows up as a
        // ClassCastException at the cast below.
        FileDownloader.request(null, Sessionlogin.Input.buildInput("13800000000", "secret", "", "", 0),
                new FileDownloader.DownloadSuccessListener<Sessionlogin>() {
                    @Override
                    public void onResponse(Sessionlogin response) {
                        answer.set(response);
                    }
                }, new FileDownloader.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        answer.set(error);
                    }
                });
        await(answer);
        ReLoginService login = ServiceLoader.get(ReLoginService.class);
        // Saving the zybuss token returned by the sign-in is what makes isLogin true.
        login.saveToken(((Sessionlogin) answer.get()).zybuss);
        assertTrue(login.isLogin());

        LiveUserInfo user = new LiveUserInfo();
        user.uid = 1001;
        user.phone = "13800000000";
        // The user is saved through LoginUtils and read back through ReLoginService, so both must
        // share the stored state.
        LoginUtils.getInstance().saveUserInfo(user);
        assertEquals("13800000000", login.getUserInfo().phone);
        assertEquals(1001L, login.getUid());

        // After logout both the token and the user must be gone.
        LoginUtils.getInstance().logout(false);
        assertFalse(login.isLogin());
        assertNull(login.getUserInfo());
    }
}
