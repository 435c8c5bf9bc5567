package com.baidu.homework.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.baidu.homework.activity.user.passport.ModifyPasswordActivity;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.base.AppConfig;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.common.utils.CryptoUtils;
import com.baidu.homework.livecommon.base.LiveCacheInitializer;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.account.AccountService;
import com.syronix.spi.service.user.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The signed-in user as the account screens look it up (UserService, AccountService), and the
 * bind-phone screen's first step against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        new AppContext(RuntimeEnvironment.getApplication(), new AppContext.AppInfo() {
            public String getAppId() { return "projectC"; }
            public String getVersionName() { return "1.0"; }
            public int getVersionCode() { return 1; }
            public boolean isReleased() { return true; }
            public boolean isQaOrDebug() { return false; }
            public String getCuid() { return "cuid"; }
            public String getChannel() { return "test"; }
            public Activity getTopActivity() { return null; }
            public String getDid() { return ""; }
            public String getAdid() { return ""; }
            public AppConfig getConfig() { return Config.getNetworkConfig(); }
        });
        // the storage as the app's AppInitService sets it up
        new LiveCacheInitializer().init(RuntimeEnvironment.getApplication());
        server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static UserService user() {
        return ServiceLoader.get(UserService.class);
    }

    private static void signIn(String phone) {
        LiveUserInfo info = new LiveUserInfo();
        info.uid = 1001;
        info.phone = phone;
        PassportManager.getInstance().saveToken("session");
        user().saveUserInfo(info);
    }

    @Test
    public void theSessionTokenDecidesTheSignedInUserAndLogoutEndsIt() {
        PassportManager.getInstance().saveToken("");
        assertFalse(user().isLogin());
        assertNull(user().getUserInfo());

        signIn("13800000000");
        ServiceLoader.get(AccountService.class).savePhone("13800000000");
        assertTrue(user().isLogin());
        assertEquals(1001, user().getUserInfo().uid);
        assertEquals("13800000000", ServiceLoader.get(AccountService.class).getPhone());

        user().logout(false);
        assertFalse(user().isLogin());
        assertEquals("", PassportManager.getInstance().getToken());
        assertNull(user().getUserInfo());
    }

    @Test
    public void loginOpensTheOneClickLoginScreenForAResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        user().login(host, 7);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity",
                started.getComponent().getClassName());
    }

    private Activity bindScreen(String typed) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(UserBindPhoneNumberActivity.class,
                UserBindPhoneNumberActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) activity.findViewById(R.id.user_et_phone_number)).setText(typed);
        activity.findViewById(R.id.user_bt_phone_number_send_verify_message).performClick();
        return activity;
    }

    @Test
    public void bindPhoneSendsTheCodeAndOpensTheCodeStep() throws Exception {
        signIn("13800000000");
        Activity activity = bindScreen("13900000000");
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivityForResult() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("13900000000", server.getLastParams("/napi/user/phonevcode").get("phone"));
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UserBindVerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000000", next.getStringExtra("phone_number"));
    }

    @Test
    public void bindPhoneRejectsAnInvalidOrTheSameNumberWithoutARequest() throws Exception {
        signIn("13800000000");
        bindScreen("12345");
        bindScreen("13800000000");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.getLastParams("/napi/user/phonevcode"));
    }

    @Test
    public void bindPhoneClosesWhenSignedOut() {
        PassportManager.getInstance().saveToken("");
        Activity activity = Robolectric.buildActivity(UserBindPhoneNumberActivity.class,
                UserBindPhoneNumberActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgottenPasswordIsSetWithTheSmsCodeAndHandedBack() throws Exception {
        signIn("13800000000");
        Activity activity = Robolectric.buildActivity(ModifyPasswordActivity.class,
                ModifyPasswordActivity.createForgetIntent(RuntimeEnvironment.getApplication(), "13800000000")).setup().get();
        activity.findViewById(R.id.change_verifycode).performClick();
        for (int i = 0; i < 300 && server.getSmsCode("13800000000") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ((EditText) activity.findViewById(R.id.verifycode)).setText(server.getSmsCode("13800000000"));
        ((EditText) activity.findViewById(R.id.edit_pass)).setText("abcd1234");
        ((EditText) activity.findViewById(R.id.edit_repass)).setText("abcd1234");
        activity.findViewById(R.id.modify_confirm).performClick();
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("abcd1234", shadowOf(activity).getResultIntent().getStringExtra("OUTPUT_PASSWORD"));
        assertEquals(CryptoUtils.hash(CryptoUtils.hash("abcd1234")),
                server.getLastParams("/session/submit/passwordset").get("password"));
    }
}
