/*
 * Runs the account screens under Robolectric against an ApiStandInServer, which setUp starts on a
 * free port before each test and Config points the app's requests at. Setup builds the app
 * context, the storage and the live module before starting the server. signIn stores a token and a
 * user locally only, while serverSignIn first signs in on the server, so its session token is one
 * the server knows. Screens answer from other threads, so waitFor polls by idling the main looper
 * and sleeping. Screens one activity starts are then built from its started intent, and results
 * are read back through Robolectric's shadows.
 */
package com.baidu.homework.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.homework.activity.UserMoreSettingActivity;
import com.baidu.homework.activity.UserSchoolChooseActivity;
import com.baidu.homework.activity.common.VcodeActivity;
import com.baidu.homework.activity.user.newpassport.LoginSplashNewActivity;
import com.baidu.homework.activity.user.passport.BindPhoneActivity;
import com.baidu.homework.activity.user.passport.ModifyPasswordActivity;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.TestAppInfo;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.Sessionlogin;
import com.baidu.homework.common.net.model.v1.common.SchoolItem;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.common.utils.CryptoUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.base.LiveCacheInitializer;
import com.baidu.homework.livecommon.preference.LiveSwitchPreference;
import com.baidu.homework.zybloginunion.LoginUnionUtils;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The signed-in user as the account screens look it up (UserService, AccountService), and the
 * account screens against the API stand-in: bind phone, change phone, school choice, picture
 * captcha, bind-phone login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        new AppContext(RuntimeEnvironment.getApplication(), new TestAppInfo());
        // the storage as the app's AppInitService sets it up
        new LiveCacheInitializer().init(RuntimeEnvironment.getApplication());
        // The live module is initialised with the test application's own package name.
        LiveCommonManager.getInstance().init(RuntimeEnvironment.getApplication(), "",
                RuntimeEnvironment.getApplication().getPackageName(), true, false, true);
        server = ApiStandInServer.start(0);
        // Every request the screens make now goes to this test's server.
        Config.setHost(server.getHost());
    }

    @After
    public void tearDown() {
        // Stopped after every test; the next test starts a new server, so its SMS codes and
        // recorded parameters begin empty.
        server.stop();
    }

    private static UserService user() {
        return ServiceLoader.get(UserService.class);
    }

    /**
     * Marks the user signed in locally with uid 1001 and the token "session"; the server is not
     * told about this session.
     */
    private static void signIn(String phone) {
        LiveUserInfo info = new LiveUserInfo();
        info.uid = 1001;
        info.phone = phone;
        PassportManager.getInstance().saveToken("session");
        user().saveUserInfo(info);
    }

    @Test
    public void theSessionTokenDecidesTheSignedInUserAndLogoutEndsIt() {
        // An empty token counts as signed out, and no user info is returned.
        PassportManager.getInstance().saveToken("");
        assertFalse(user().isLogin());
        assertNull(user().getUserInfo());

        signIn("13800000000");
        ServiceLoader.get(AccountService.class).savePhone("13800000000");
        assertTrue(user().isLogin());
        assertEquals(1001, user().getUserInfo().uid);
        assertEquals("13800000000", ServiceLoader.get(AccountService.class).getPhone());

        // logout clears the token to an empty string and drops the stored user.
        user().logout(false);
        assertFalse(user().isLogin());
        assertEquals("", PassportManager.getInstance().getToken());
        assertNull(user().getUserInfo());
    }

    @Test
    public void loginOpensTheOneClickLoginScreenForAResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 7 is the request code for the login screen started for a result.
        user().login(host, 7);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity",
                started.getComponent().getClassName());
    }

    /**
     * Types the number and presses send without waiting, so callers wait for the request
     * themselves.
     */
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
        // Polls up to 300 times, about three seconds, for the code step to be started.
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivityForResult() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The server received the new number, not the one already signed in.
        assertEquals("13900000000", server.getLastParams("/napi/user/phonevcode").get("phone"));
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UserBindVerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000000", next.getStringExtra("phone_number"));
    }

    @Test
    public void bindPhoneRejectsAnInvalidOrTheSameNumberWithoutARequest() throws Exception {
        signIn("13800000000");
        // 12345 is not a valid phone number and 13800000000 is the signed-in user's own number;
        // neither may reach the server.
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
        // Without a session the screen finishes during setup.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgottenPasswordIsSetWithTheSmsCodeAndHandedBack() throws Exception {
        signIn("13800000000");
        Activity activity = Robolectric.buildActivity(ModifyPasswordActivity.class,
                ModifyPasswordActivity.createForgetIntent(RuntimeEnvironment.getApplication(), "13800000000")).setup().get();
        assertEquals("修改密码", activity.getTitle().toString());
        activity.findViewById(R.id.change_verifycode).performClick();
        // Sending the code is asynchronous, so the loop waits until the server has issued a code
        // for this number.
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
        // The screen hands the plain password back to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("abcd1234", shadowOf(activity).getResultIntent().getStringExtra("OUTPUT_PASSWORD"));
        // The server receives the password hashed twice with CryptoUtils.hash.
        assertEquals(CryptoUtils.hash(CryptoUtils.hash("abcd1234")),
                server.getLastParams("/session/submit/passwordset").get("password"));
    }

    /**
     * Up to 500 rounds of 10 ms, about five seconds; it returns quietly on timeout, so the
     * assertions that follow report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Signs in on the stand-in (its first sign-in makes the account) and keeps the session. */
    private void serverSignIn(String phone) throws InterruptedException {
        // Holds either the response or the error, whichever listener fires first.
        AtomicReference<Object> answer = new AtomicReference<>();
        FileDownloader.request(null, Sessionlogin.Input.buildInput(phone, "secret123", "", "", 0),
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
        waitFor(() -> answer.get() != null);
        // signIn saves "session" as its token, so the server's token has to be saved after it, or
        // it would be overwritten.
        signIn(phone);
        // If the server answered with an error, this cast throws and the test fails here.
        PassportManager.getInstance().saveToken(((Sessionlogin) answer.get()).zybuss);
    }

    private static Intent next(Activity activity) {
        // Takes the next started activity off the queue, so each call returns a different one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Settings → 修改手机号 → 验证身份 with the SMS code, then the new number with its code. */
    private Activity checkIdentity(String code) throws InterruptedException {
        Activity settings = Robolectric.buildActivity(UserMoreSettingActivity.class,
                UserMoreSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The settings list marks each row with its title string resource as a tag.
        settings.findViewById(R.id.user_general_info_layout)
                .findViewWithTag(Integer.valueOf(R.string.account_safe_modify_phone)).performClick();
        Activity index = Robolectric.buildActivity(ModifyPhoneIndexActivity.class, next(settings)).setup().get();
        View check = index.findViewById(R.id.check_identity_btn);
        // The button is enabled only once the screen has loaded, so the click waits for it.
        waitFor(check::isEnabled);
        check.performClick();
        Activity identity = Robolectric.buildActivity(CheckIdentityActivity.class, next(index)).setup().get();
        // Cleared so that the wait below sees only the toast that sending the code produces.
        ShadowToast.reset();
        identity.findViewById(R.id.change_verify_code).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        ((EditText) identity.findViewById(R.id.verify_code)).setText(code == null ? server.getSmsCode("13800000000") : code);
        // Drains the started-for-result queue, so the peek below sees only what the finish button
        // starts.
        while (shadowOf(identity).getNextStartedActivityForResult() != null) {
            // the screens started so far
        }
        ShadowToast.reset();
        identity.findViewById(R.id.finish_check).performClick();
        // Stops at whichever comes first: the next screen on success, or a toast on a failed
        // check.
        waitFor(() -> shadowOf(identity).peekNextStartedActivityForResult() != null || ShadowToast.getLatestToast() != null);
        return identity;
    }

    @Test
    public void changePhoneChecksTheIdentityThenSetsTheNewNumberByItsCode() throws Exception {
        serverSignIn("13800000000");
        Activity identity = checkIdentity(null);
        Activity modify = Robolectric.buildActivity(
                com.baidu.homework.activity.user.passport.ModifyPhoneActivity.class,
                shadowOf(identity).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("更换手机号", modify.getTitle().toString());
        ((EditText) modify.findViewById(R.id.account)).setText("13900000000");
        View send = modify.findViewById(R.id.change_verifycode);
        waitFor(send::isEnabled);
        send.performClick();
        waitFor(() -> server.getSmsCode("13900000000") != null);
        ((EditText) modify.findViewById(R.id.verifycode)).setText(server.getSmsCode("13900000000"));
        modify.findViewById(R.id.modify_confirm).performClick();
        waitFor(() -> shadowOf(modify).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        assertEquals("13900000000", user().getUserInfo().phone);
        assertEquals("13900000000", ServiceLoader.get(AccountService.class).getPhone());
        // The server no longer holds the new number's code once it has been used.
        assertNull(server.getSmsCode("13900000000"));
    }

    @Test
    public void aWrongIdentityCodeIsToldAndGoesNoFurther() throws Exception {
        serverSignIn("13800000000");
        // Chooses a code that is sure to differ from the one the server issued.
        Activity identity = checkIdentity("0000".equals(server.getSmsCode("13800000000")) ? "1111" : "0000");
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(identity).peekNextStartedActivityForResult());
    }

    @Test
    public void schoolChoiceWalksDownTheListAndBindsTheSchool() throws Exception {
        // Four levels, where the second argument of each entry matches the fourth of the one
        // before: 0, 33, 3301, 330106.
        server.addSchool(0, 0, 1, 33, "浙江省");
        server.addSchool(1, 33, 2, 3301, "杭州市");
        server.addSchool(2, 3301, 3, 330106, "西湖区");
        server.addSchool(3, 330106, 4, 9001, "西湖中学");
        serverSignIn("13800000000");
        Activity activity = Robolectric.buildActivity(UserSchoolChooseActivity.class,
                UserSchoolChooseActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ListView list = ((com.baidu.homework.common.ui.list.ListViewLayout)
                activity.findViewById(R.id.user_school_list_layout_id)).getListView();
        // Each click loads the next level, so the loop waits until the wanted name is listed
        // before clicking it.
        for (String name : new String[]{"浙江省", "杭州市", "西湖区", "西湖中学"}) {
            waitFor(() -> position(list, name) >= 0);
            list.performItemClick(null, position(list, name), 0);
        }
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("西湖中学", user().getUserInfo().schoolName);
        // The chosen school's id reaches the server as the string "9001".
        assertEquals("9001", server.getLastParams("/stucenter/na/user/schoolbind").get("schoolId"));
    }

    /**
     * Returns -1 while the name is not yet listed, which keeps waitFor polling.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SchoolItem && name.equals(((SchoolItem) item).name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void pictureCaptchaShowsTheKeysAndHandsBackTheCodeTyped() throws Exception {
        Activity activity = Robolectric.buildActivity(VcodeActivity.class,
                VcodeActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        android.widget.GridView keys = activity.findViewById(R.id.common_gv_vcode);
        waitFor(() -> keys.getAdapter().getCount() == 9);
        assertEquals(9, keys.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textview_vcode_tip).getVisibility());
        View strip = activity.findViewById(R.id.common_ib_vcode_image); // the whole 270 x 62 code strip shows
        // The ratio of the padded-out content area must be within 0.1 of 270 to 62.
        assertEquals(270f / 62, (strip.getWidth() - strip.getPaddingLeft() - strip.getPaddingRight()) / (float) (strip.getHeight() - strip.getPaddingTop() - strip.getPaddingBottom()), 0.1f);
        String code = server.getVcode(null);
        // Keys are numbered from 1, so digit minus '1' gives the grid position; for "3", that is
        // position 2.
        for (char digit : code.toCharArray()) {
            keys.performItemClick(null, digit - '1', 0);
        }
        activity.findViewById(R.id.common_bt_vcode_submit).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(code, result.getStringExtra("vcodeData"));
        assertFalse(result.getStringExtra("vcodeStr").isEmpty());
    }

    @Test
    public void bindPhoneLoginMakesTheAccountBindsItAndCloses() throws Exception {
        // Signed out, so the screen both creates the account and binds it.
        PassportManager.getInstance().saveToken("");
        Activity activity = Robolectric.buildActivity(BindPhoneActivity.class,
                BindPhoneActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) activity.findViewById(R.id.account)).setText("13700000000");
        activity.findViewById(R.id.change_verifycode).performClick();
        waitFor(() -> server.getSmsCode("13700000000") != null);
        ((EditText) activity.findViewById(R.id.verifycode)).setText(server.getSmsCode("13700000000"));
        ((EditText) activity.findViewById(R.id.account_password)).setText("abcd1234");
        activity.findViewById(R.id.modify_confirm).performClick();
        waitFor(activity::isFinishing);
        // This screen reports success with result code 200, not RESULT_OK.
        assertEquals(200, shadowOf(activity).getResultCode());
        assertNotNull(server.getLastParams("/napi/user/register"));
        assertNotNull(server.getLastParams("/napi/user/userbzbind"));
        // A fresh session token is stored afterwards.
        assertFalse(PassportManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void autoLoginLeftWhileTheUserInfoIsOnItsWayStillStoresTheUser() throws Exception {
        serverSignIn("13800000000");
        // Stores the login cache for uid 1001 under the current token; the test then waits until
        // it exists.
        LoginUnionUtils.doUpdateLoginData(RuntimeEnvironment.getApplication(),
                PassportManager.getInstance().getToken(), 1001);
        waitFor(LoginUnionUtils::isLoginCacheExist);
        user().logout(false);
        // Signed out, with auto login on, so the splash screen signs in from the cache.
        PreferenceUtils.setBoolean(LiveSwitchPreference.KEY_INDEX_AUTO_LOGIN, true);

        ActivityController<LoginSplashNewActivity> splash = Robolectric.buildActivity(LoginSplashNewActivity.class).setup();
        waitFor(user()::isLogin);
        // Paused right after sign-in, while the user info request may still be in flight.
        splash.pause();
        // The user has to be stored even though the screen was paused before the answer arrived.
        waitFor(() -> server.getReceived().contains("/stucenter/na/user/userinfo") && user().getUserInfo() != null);
        assertTrue(user().isLogin());
        assertNotNull(user().getUserInfo());
    }
}
