/*
 * Tests the login-union broadcasts. An update intent built by
 * LoginUnionUpdateReceiver.createIntent carries an app id and a token, and the token is stored in
 * LocalFileCache only when the id is this app's. A boot intent from another app is answered with a
 * fresh update broadcast that holds the stored token. The second test therefore stores a token
 * first, then reads the last broadcast sent. Broadcasts are delivered only after the main looper
 * is idled, so each send is followed by idleMainLooper.
 */
package com.baidu.homework.zybloginunion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.TestAppInfo;
import com.baidu.homework.base.Config;
import com.baidu.homework.zybloginunion.file.LocalFileCache;
import com.baidu.homework.zybloginunion.receiver.LoginUnionBootReceiver;
import com.baidu.homework.zybloginunion.receiver.LoginUnionUpdateReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** A sibling app hands its login token over by broadcast; the manifest's receiver stores it. */
@RunWith(RobolectricTestRunner.class)
public class LoginUnionReceiverTest {

    @Before
    public void setUp() {
        // AppContext is built with TestAppInfo before any broadcast, and under it the receiver
        // takes "projectC" as this app's id.
        new AppContext(RuntimeEnvironment.getApplication(), new TestAppInfo());
    }

    @Test
    public void updateBroadcastStoresTheTokenOnlyForThisApp() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(LoginUnionUpdateReceiver.createIntent(context, "projectC", "token-1"));
        ShadowLooper.idleMainLooper();
        assertEquals("token-1", LocalFileCache.getInstance().findToken());

        Intent other = LoginUnionUpdateReceiver.createIntent(context, "another.app", "token-2");
        context.sendBroadcast(other);
        ShadowLooper.idleMainLooper();
        // The token sent for another.app is ignored, so the earlier token is still the one found.
        assertEquals("token-1", LocalFileCache.getInstance().findToken());
    }

    @Test
    public void aSiblingAppAskingAtItsStartIsAnsweredWithTheStoredToken() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(LoginUnionUpdateReceiver.createIntent(context, "projectC", "token-3"));
        ShadowLooper.idleMainLooper();

        context.sendBroadcast(LoginUnionBootReceiver.createIntent(context, "another.app"));
        ShadowLooper.idleMainLooper();
        List<Intent> sent = shadowOf((Application) context).getBroadcastIntents();
        // The answer is the last broadcast recorded, sent while the boot broadcast was being
        // handled.
        Intent answer = sent.get(sent.size() - 1);
        assertEquals(LoginUnionUpdateReceiver.class.getName(), answer.getComponent().getClassName());
        // The answer is addressed back to the asking app's id and carries the stored token under
        // app_token.
        assertEquals("another.app", answer.getStringExtra(LoginUnionBootReceiver.APP_ID_EXTRA));
        assertEquals("token-3", answer.getStringExtra("app_token"));
    }
}
