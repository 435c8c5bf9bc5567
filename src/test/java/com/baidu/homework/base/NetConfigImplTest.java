/*
 * Signs in through the real password screen against an ApiStandInServer, then checks how the
 * network config that Config hands out handles later requests and errors. setUp points Config at a
 * fresh server and stores an empty token before each test. TestAppInfo gets a supplier that reads
 * top, so whichever activity a test stores there later is the one the app is given as its current
 * screen. waitFor idles the main looper between 10 ms sleeps for up to about five seconds and
 * returns silently when time runs out.
 */
package com.baidu.homework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.baidu.homework.activity.user.newpassport.LoginPasswordNewActivity;
import com.baidu.homework.activity.user.newpassport.widget.AbsCommitButton;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.common.login.LoginService;
import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.model.v1.UserBindSchool;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.livecommon.base.LiveCacheInitializer;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.syronix.airclass.usercenter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The app's network config as Config hands it out: after a sign-in the next requests carry the
 * session cookie, and an account signed in elsewhere is offered a relogin that keeps the new
 * session.
 */
@RunWith(RobolectricTestRunner.class)
public class NetConfigImplTest {
    private static final String PHONE = "13800000001";
    private ApiStandInServer server;
    /**
     * Read through the supplier each time it is asked for, so assigning it mid-test changes what
     * the app sees.
     */
    private Activity top;

    @Before
    public void setUp() throws Exception {
        new AppContext(RuntimeEnvironment.getApplication(), new TestAppInfo(() -> top));
        new LiveCacheInitializer().init(RuntimeEnvironment.getApplication());
        server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
        PassportManager.getInstance().saveToken("");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Signs in on the password screen, as the app's login opens it, until the screen closes. */
    private void signIn() throws InterruptedException {
        // Fills the password, ticks the agreement box, then presses the button inside the commit
        // widget. Success is read as the screen finishing.
        Activity activity = Robolectric.buildActivity(LoginPasswordNewActivity.class,
                LoginPasswordNewActivity.createIntent(RuntimeEnvironment.getApplication(), PHONE, false, false)).setup().get();
        ((EditText) activity.findViewById(R.id.et_new_login_password_input)).setText("secret123");
        ((CheckBox) activity.findViewById(R.id.act_login_agreement_tg)).setChecked(true);
        ((AbsCommitButton<?>) activity.findViewById(R.id.btn_commit)).findViewById(R.id.btn_done).performClick();
        // If sign-in fails, the screen stays open and this only times out. The assertions that
        // follow then report the failure.
        waitFor(activity::isFinishing);
    }

    @Test
    public void afterSignInTheUserRecordComesBackWithTheSession() throws Exception {
        // The config comes from Config, and the checks below run through it.
        assertTrue(Config.getNetworkConfig() instanceof NetConfigImpl);
        signIn();
        assertTrue(LoginUtils.getInstance().isLogin());
        assertNotNull(LoginUtils.getInstance().getUserInfo());
        assertEquals(PHONE, LoginUtils.getInstance().getUserInfo().phone);
    }

    @Test
    public void accountSignedInElsewhereReloginsAndKeepsTheNewSession() throws Exception {
        signIn();
        // Kept so the test can show that the relogin replaces it.
        String old = LoginService.getInstance().getToken();
        // Set before the error, so the app has a current screen when it shows the relogin dialog.
        top = Robolectric.buildActivity(YKBaseActivity.class).setup().get();
        // A null request with the logged-elsewhere code is enough to bring up the relogin offer.
        HttpConfigProxy.handleRequestError(null, CommonErrorCode.ACCOUNT_LOGGED_ELSEWHERE);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // button2 is the relogin choice. The wait below ends once a token different from the old
        // one is stored.
        dialog.findViewById(com.dradenor.lib.R.id.iknow_alert_dialog_button2).performClick();
        waitFor(() -> !old.equals(LoginService.getInstance().getToken()));
        assertNotEquals(old, LoginService.getInstance().getToken());
        assertTrue(LoginUtils.getInstance().isLogin());
    }

    @Test
    public void theBoundSchoolComesBackWithTheUserRecordAtTheNextSignIn() throws Exception {
        // School 9001 exists on the server before sign-in, so the bind below can find it.
        server.addSchool(0, 0, 4, 9001, "西湖中学");
        signIn();
        AtomicReference<Object> bound = new AtomicReference<>();
        // There is no error listener. A failed bind leaves bound null, and the wait just runs out.
        NetClient.request(null, UserBindSchool.Input.buildInput(9001), new NetClient.NetSuccessListener<Object>() {
            @Override
            public void onResponse(Object answer) {
                bound.set(answer);
            }
        }, null);
        waitFor(() -> bound.get() != null);
        // Signing in a second time is what fetches the user record again, this time with the bound
        // school's name.
        signIn();
        assertEquals("西湖中学", LoginUtils.getInstance().getUserInfo().schoolName);
    }
}
