/*
 * Runs the native login screens under Robolectric against a local ApiStandInServer, covering
 * password login, SMS-code login and the find-password reset. Every test starts signed out against
 * a fresh server, fills the screen's fields, presses its commit button, then polls the main looper
 * until the server records the next request or a toast appears. The server's first login for a
 * number creates the account, so tests that need an existing password sign in once before the step
 * under test. Assertions check the parameters the server last received per path, the SMS codes it
 * issued and whether UserService reports a login.
 */
package com.baidu.homework.activity.user.newpassport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.homework.activity.user.newpassport.findpassword.FindPasswordNewActivity;
import com.baidu.homework.activity.user.newpassport.widget.AbsCommitButton;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.TestAppInfo;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.common.utils.CryptoUtils;
import com.baidu.homework.livecommon.base.LiveCacheInitializer;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.user.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The native login screens against the API stand-in, each from the intent its caller builds: the
 * credentials go out as the server reads them, the session it hands back is kept, and the user
 * record is asked for with it. (The record comes back once the app's network config, which sends
 * the session cookie, is in the build.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Every test uses this one number, so the server's account and codes for it are what each step
     * meets.
     */
    private static final String PHONE = "13800000000";
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        new AppContext(RuntimeEnvironment.getApplication(), new TestAppInfo());
        // the storage as the app's AppInitService sets it up
        new LiveCacheInitializer().init(RuntimeEnvironment.getApplication());
        // A fresh server per test, with Config pointed at its host before any screen is built.
        server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
        // Clears any token an earlier test left, so each test starts signed out.
        PassportManager.getInstance().saveToken("");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * At most 500 rounds of running main-looper work and sleeping about 10 ms; it returns silently
     * on timeout and leaves the failure to the assertion after it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The click goes to the inner btn_done view inside the AbsCommitButton, not to the wrapper
     * itself.
     */
    private static void commit(Activity activity, int buttonId) {
        ((AbsCommitButton<?>) activity.findViewById(buttonId)).findViewById(R.id.btn_done).performClick();
    }

    private static UserService user() {
        return ServiceLoader.get(UserService.class);
    }

    /**
     * The agreement box is ticked because an unticked box stops the request, as the agreement test
     * shows.
     */
    private Activity passwordLogin(String password) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(LoginPasswordNewActivity.class,
                LoginPasswordNewActivity.createIntent(RuntimeEnvironment.getApplication(), PHONE, false, false)).setup().get();
        ((EditText) activity.findViewById(R.id.et_new_login_password_input)).setText(password);
        ((CheckBox) activity.findViewById(R.id.act_login_agreement_tg)).setChecked(true);
        commit(activity, R.id.btn_commit);
        // until the user record is asked for, or the login is refused with a toast
        waitFor(() -> server.getLastParams("/stucenter/na/user/userinfo") != null || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void passwordLoginKeepsTheSessionAndAsksForTheUser() throws Exception {
        // The first login for the number creates the account with this password.
        passwordLogin("secret123");
        assertTrue(user().isLogin());
        assertNotNull(server.getLastParams("/stucenter/na/user/userinfo"));
        // the password travels hashed twice, never as typed
        assertEquals(CryptoUtils.encrypt(CryptoUtils.encrypt("secret123")),
                server.getLastParams("/session/submit/login").get("password"));
    }

    @Test
    public void wrongPasswordKeepsTheScreenAndTheUserSignedOut() throws Exception {
        // The first login creates the account with secret123, so the second one meets a stored
        // password that differs from the one typed.
        Activity first = passwordLogin("secret123");
        waitFor(first::isFinishing);
        // Signed out again, with earlier toasts cleared, so the refusal below is judged on its
        // own.
        PassportManager.getInstance().saveToken("");
        ShadowToast.reset();
        Activity activity = passwordLogin("other456");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
        // A refused login leaves the screen open and no session behind.
        assertFalse(activity.isFinishing());
        assertFalse(user().isLogin());
    }

    @Test
    public void withoutTheAgreementNoRequestIsSent() {
        Activity activity = Robolectric.buildActivity(LoginPasswordNewActivity.class,
                LoginPasswordNewActivity.createIntent(RuntimeEnvironment.getApplication(), PHONE, false, false)).setup().get();
        ((EditText) activity.findViewById(R.id.et_new_login_password_input)).setText("secret123");
        ((CheckBox) activity.findViewById(R.id.act_login_agreement_tg)).setChecked(false);
        // With the box unticked, one idle runs whatever the press posted, and still no login
        // request reaches the server.
        commit(activity, R.id.btn_commit);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, server.getLastParams("/session/submit/login"));
    }

    @Test
    public void aLoginScreenAskingForNoTitleGetsNoActionBar() {
        AppCompatActivity activity = Robolectric.buildActivity(LoginVerifyCodeNewActivity.class,
                LoginVerifyCodeNewActivity.createBackIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The screen built from the back intent has no support action bar.
        assertNull(activity.getSupportActionBar());
    }

    @Test
    public void smsCodeLoginMakesTheAccount() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginVerifyCodeNewActivity.class,
                LoginVerifyCodeNewActivity.createBackIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) activity.findViewById(R.id.et_new_login_phone_number)).setText(PHONE);
        TextView getCode = activity.findViewById(R.id.tv_get_verify_code);
        getCode.performClick();
        waitFor(() -> server.getSmsCode(PHONE) != null);
        ((EditText) activity.findViewById(R.id.et_new_login_verify_code_input)).setText(server.getSmsCode(PHONE));
        ((CheckBox) activity.findViewById(R.id.act_login_agreement_tg)).setChecked(true);
        commit(activity, R.id.btn_commit);
        // The user record is only asked for after the code login has succeeded, so this wait marks
        // the end of the flow.
        waitFor(() -> server.getLastParams("/stucenter/na/user/userinfo") != null);
        assertTrue(user().isLogin());
        // The code is used up by the login, so the server no longer holds it.
        assertEquals(null, server.getSmsCode(PHONE));
    }

    /**
     * Fills the pin widget with the issued code and the password widget with the new password;
     * both widgets use the same et_input id, so each field is looked up inside its own widget.
     */
    private Activity resetPassword(String password) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(FindPasswordNewActivity.class,
                FindPasswordNewActivity.createIntent(RuntimeEnvironment.getApplication(), PHONE)).setup().get();
        View pin = activity.findViewById(R.id.widget_pinCode);
        pin.findViewById(R.id.tv_getCode).performClick();
        waitFor(() -> server.getSmsCode(PHONE) != null);
        ((EditText) pin.findViewById(R.id.et_input)).setText(server.getSmsCode(PHONE));
        ((EditText) activity.findViewById(R.id.widget_pswd).findViewById(R.id.et_input)).setText(password);
        commit(activity, R.id.btn_resetPswdCommit);
        // The reset ends with a sign-in that asks for the user record, which is what this waits
        // for.
        waitFor(() -> server.getLastParams("/stucenter/na/user/userinfo") != null);
        return activity;
    }

    @Test
    public void findPasswordSetsTheNewPasswordByCodeAndSignsIn() throws Exception {
        // the number has an account (a first sign-in makes it)
        new java.net.URL(server.getHost() + "/session/submit/login?phone=" + PHONE + "&password=old").openStream().close();
        resetPassword("abcd1234");
        // The new password goes out hashed twice with CryptoUtils.encrypt, both to passwordset and
        // to the login that follows.
        assertEquals(CryptoUtils.encrypt(CryptoUtils.encrypt("abcd1234")),
                server.getLastParams("/session/submit/passwordset").get("password"));
        // then it signs in with the new password, and the server accepts it
        assertEquals(CryptoUtils.encrypt(CryptoUtils.encrypt("abcd1234")),
                server.getLastParams("/session/submit/login").get("password"));
        assertTrue(user().isLogin());
    }

    @Test
    public void findPasswordRefusesAPasswordOfOneKindOfCharacter() throws Exception {
        Activity activity = Robolectric.buildActivity(FindPasswordNewActivity.class,
                FindPasswordNewActivity.createIntent(RuntimeEnvironment.getApplication(), PHONE)).setup().get();
        ((EditText) activity.findViewById(R.id.widget_pinCode).findViewById(R.id.et_input)).setText("1234");
        ((EditText) activity.findViewById(R.id.widget_pswd).findViewById(R.id.et_input)).setText("12345678");
        commit(activity, R.id.btn_resetPswdCommit);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, server.getLastParams("/session/submit/passwordset"));
    }
}
