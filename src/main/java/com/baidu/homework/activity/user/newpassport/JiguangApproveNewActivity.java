/*
 * Runs a one-tap phone-number login screen. On each resume it shows a loading section, starts a
 * 6-second fallback timer, initialises the SDK through JiguangApproveUtil and then pre-fetches a
 * masked number. A successful pre-fetch either hands off to AutoLoginHelper, when a login cache
 * exists and auto login is enabled, or shows the number panel, optionally with the union login
 * dialog. A failed init or pre-fetch, or the timer firing, sends the user to the splash login.
 * Tapping login with the agreement ticked calls authLogin, saves the returned token and fetches
 * LiveUserInfo, whose response stores the account data and finishes the screen; the paused flag
 * stops late SDK callbacks from navigating while the screen is hidden.
 */
package com.baidu.homework.activity.user.newpassport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.user.stat.LoginStatEvent;
import com.baidu.homework.activity.user.LoginConfig;
import com.baidu.homework.activity.user.livecommon.stat.LoginStatReporter;
import com.baidu.homework.activity.user.livecommon.service.LiveRoomService;
import com.baidu.homework.activity.user.livecommon.service.UserInfoService;
import com.baidu.homework.activity.user.livecommon.widget.MaskWidget;
import com.baidu.homework.activity.user.newpassport.util.LoginUnionTipsDialog;
import com.baidu.homework.activity.user.newpassport.util.AutoLoginHelper;
import com.baidu.homework.activity.user.newpassport.util.EventBusHelper;
import com.baidu.homework.jiguang.JiguangApproveUtil;
import com.baidu.homework.activity.user.newpassport.util.PhoneTextFormatter;
import com.baidu.homework.activity.user.newpassport.util.UnionLoginHelper;
import com.baidu.homework.activity.user.newpassport.widget.AbsCommitButton;
import com.baidu.homework.activity.user.newpassport.widget.JiGuangLoginButton;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.activity.user.passport.event.LoginFinishedEvent;
import com.baidu.homework.common.statistics.StatisticsManager;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.LiveUserInfoSuccessListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.zybloginunion.LoginUnionUtils;
import com.syronix.airclass.usercenter.R;
import com.syronix.common.logger.Logger;
import com.syronix.design.toast.ToastUtil;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.index.LauncherService;
import com.syronix.spi.service.account.AccountService;
import com.syronix.spi.service.user.UserService;
import com.dradenor.approve.JiguangCallback;
import com.dradenor.approve.JiguangRequestCallback;
import com.dradenor.approve.VerifyResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JiguangApproveNewActivity extends ZybBaseActivity implements View.OnClickListener {
    /**
     * Page code passed with every LoginStatReporter.report call in this class.
     */
    public static String statCode = "YK_N308";
    private JiGuangLoginButton loginButton;
    /**
     * Copied from VerifyResult.isNewUser() on a one-key login; fetchLiveUserInfo shows the union
     * tips dialog only when this is true and loginType is 1.
     */
    private boolean pendingFlag;
    private ViewGroup sectionNumber;
    private ViewGroup sectionLoading;
    private TextView phoneNumText;
    private TextView simServiceText;
    private LinearLayout agreementLayout;
    private CheckBox agreementCheckBox;
    private TextView hintOneText;
    private TextView hintTwoText;
    private boolean showSkip;
    private boolean fromFrontEnd;
    private UnionLoginHelper unionLoginHelper;
    /**
     * Carrier code from the latest pre-login result, kept even when pre-login fails, and reused in
     * the one-key success and failure statistics events.
     */
    private int operator;
    private AutoLoginHelper autoLoginHelper;
    /**
     * Set only when pre-login succeeds; showPhoneNumberPanel reads it without a null check, so the
     * panel may be shown only after that point.
     */
    private VerifyResult verifyResult;
    private ViewGroup rootView;
    private final DialogHelper dialogHelper = new DialogHelper();
    private final Logger logger = new Logger("log_jiguang_login", true);
    public boolean flag = false;
    /**
     * Limits showUnionLoginDialog to one UnionLoginHelper per activity instance, even though
     * pre-login runs again on every resume.
     */
    private boolean unionDialogShown = false;

    // Falls back to the splash login when the SDK does not answer in time.
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (maskWidget != null) {
                maskWidget.hideMask();
            }
            // Both flags true: the splash login is started and this screen finishes.
            navigateNext(true, true);
        }
    };

    /**
     * When true, both a successful login and back start the launcher's live intent before this
     * screen leaves.
     */
    private boolean toIndex = false;
    /**
     * Set in onPause and cleared in onResume; SDK callbacks check it so they do not navigate while
     * the screen is hidden.
     */
    private boolean paused = false;
    /**
     * One overlay controller shared by the timer, the SDK callbacks and the login button; every
     * end state of a login attempt hides it.
     */
    private final MaskWidget.MaskController maskWidget = MaskWidget.MaskController.obtain();

    public static Intent createIntent(Context context) {
        return new Intent(context, JiguangApproveNewActivity.class);
    }

    /**
     * The extras are read back by parseIntentExtras, except "fr", which this class never reads
     * from its own intent.
     */
    public static Intent createSkipIntent(Context context, boolean toIndex, boolean showSkip, String from, boolean fromFrontEnd) {
        Intent intent = new Intent(context, JiguangApproveNewActivity.class);
        intent.putExtra("SHOW_SKIP", showSkip);
        intent.putExtra("TO_INDEX", toIndex);
        intent.putExtra("fr", from);
        intent.putExtra("FROM_FE", fromFrontEnd);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so a LoginFinishedEvent from another login screen can close this one;
        // it is unregistered in onDestroy.
        EventBusHelper.register(this);
        // requestWindowFeature must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_jiguang_approve);
        LoginStatReporter.report(LoginStatEvent.PAGE_CREATE.eventId, statCode);
        // Extras must be parsed here, because onResume, which runs next, can already navigate
        // using toIndex and fromFrontEnd.
        parseIntentExtras(getIntent());
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        maskWidget.hideMask();
        // The UI is reset to the loading state on every resume, because initialisation and
        // pre-login run again each time the screen returns.
        loginButton.setEnabled(false);
        sectionLoading.setVisibility(View.VISIBLE);
        sectionNumber.setVisibility(View.INVISIBLE);
        agreementLayout.setVisibility(View.GONE);
        // The timer is posted on sectionLoading so that removeCallbacks on the same view can
        // cancel it in onPause, on init failure and in the pre-login callback; if none of these
        // happens within 6000 ms, timeoutRunnable opens the splash login.
        sectionLoading.postDelayed(timeoutRunnable, 6000);
        initJiguangSdk();
        LoginStatReporter.report(LoginStatEvent.PAGE_RESUMED.eventId, statCode);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initJiguangSdk() {
        JiguangApproveUtil.init(this, new JiguangRequestCallback() {
            @Override
            public void onResult(int code, String msg) {
                logger.e("initJiguangSDk", "code:" + code + " msg:" + msg);
                if (code == JiguangApproveUtil.successCode) {
                    requestPhoneLogin(true);
                } else {
                    // Cancelling the timer first keeps it from firing a second navigation after
                    // this one; the visibility changes are posted through runOnUiThread.
                    sectionLoading.removeCallbacks(timeoutRunnable);
                    maskWidget.hideMask();
                    runOnUiThread(() -> {
                        sectionLoading.setVisibility(View.GONE);
                        sectionNumber.setVisibility(View.INVISIBLE);
                    });
                    // If the user has left the screen, navigation is skipped; the next onResume
                    // starts initialisation again.
                    if (paused) {
                        return;
                    }
                    navigateNext(true, true);
                }
            }
        });
    }

    private void parseIntentExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        // Each field is overwritten only when its extra is present, so a missing extra keeps the
        // field's default of false.
        if (intent.hasExtra("SHOW_SKIP")) {
            showSkip = intent.getBooleanExtra("SHOW_SKIP", false);
        }
        if (intent.hasExtra("TO_INDEX")) {
            toIndex = intent.getBooleanExtra("TO_INDEX", false);
        }
        if (intent.hasExtra("FROM_FE")) {
            fromFrontEnd = intent.getBooleanExtra("FROM_FE", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Cancelling the timer here means a pause during loading never triggers the splash
        // fallback; any running auto login is stopped as well.
        sectionLoading.removeCallbacks(timeoutRunnable);
        logger.e("autologin", "onPause mAutoLoginHelper:" + (autoLoginHelper != null));
        if (autoLoginHelper != null) {
            autoLoginHelper.stop();
        }
    }

    private void requestPhoneLogin(boolean fromRetry) {
        // Pre-login is not started while paused; onResume calls initJiguangSdk again, which leads
        // back here.
        if (paused) {
            return;
        }
        JiguangApproveUtil.preLogin(new JiguangCallback() {
            @Override
            public void loginResult(VerifyResult result) {
                logger.e("proLoginPhoneNum", "获取掩码结果 getContent" + result.getContent() + "getOperator" + result.getOperator() + "getSecureNum" + result.getSecureNum() + "getCode" + result.getCode());
                sectionLoading.removeCallbacks(timeoutRunnable);
                maskWidget.hideMask();
                operator = result.getOperator();
                if (result.getCode() == JiguangApproveUtil.successCode) {
                    verifyResult = result;
                    // Three outcomes: with a login cache and auto login enabled, AutoLoginHelper
                    // decides through handleAutoLogin; with a cache but auto login disabled, the
                    // panel and the union dialog are shown; with no cache, only the panel is
                    // shown.
                    if (LoginUnionUtils.isLoginCacheExist() && !paused) {
                        if (AutoLoginHelper.isEnabled()) {
                            autoLoginHelper = new AutoLoginHelper(
                                    JiguangApproveNewActivity.this);
                            autoLoginHelper.start(autoLoginResult -> {
                                handleAutoLogin(autoLoginResult);
                            });
                        } else {
                            showPhoneNumberPanel();
                            showUnionLoginDialog();
                        }
                    } else {
                        showPhoneNumberPanel();
                    }
                } else {
                    // A failed pre-login sends the user to the splash login, unless the screen is
                    // paused.
                    if (paused) {
                        return;
                    }
                    navigateNext(true, true);
                }
            }
        });
    }

    private void showPhoneNumberPanel() {
        VerifyResult u = verifyResult;
        loginButton.setEnabled(true);
        sectionLoading.setVisibility(View.GONE);
        sectionNumber.setVisibility(View.VISIBLE);
        // The carrier code chooses the service name and the first hint text; the same movement
        // method object is set on both hint views.
        phoneNumText.setText(u.getSecureNum());
        int operator = u.getOperator();
        simServiceText.setText(PhoneTextFormatter.getServiceText(this, operator));
        hintOneText.setText(PhoneTextFormatter.getHintText(this, operator));
        hintOneText.setMovementMethod(PhoneTextFormatter.LinkHolder.get());
        hintTwoText.setText(PhoneTextFormatter.getHintTwoText(this));
        hintTwoText.setMovementMethod(PhoneTextFormatter.LinkHolder.get());
        agreementLayout.setVisibility(View.VISIBLE);
        ServiceLoader.get(LiveRoomService.class).attach(this, agreementCheckBox);
    }

    public void openVerifyCodeLogin(boolean finishCurrent) {
        navigateNext(finishCurrent, false);
    }

    /**
     * Routing: toSplash builds the splash intent from fromFrontEnd and toIndex. Otherwise it opens
     * the verify-code screen, and finishCurrent adds SHOW_SKIP and "fr". For example, "other
     * login" calls this with false and false, so this screen stays on the back stack; a one-key
     * failure passes true and false, so it is replaced.
     */
    public void navigateNext(boolean finishCurrent, boolean toSplash) {
        Intent intent;
        if (toSplash) {
            intent = LoginSplashNewActivity.createIntent(this, fromFrontEnd, toIndex);
        } else {
            if (!finishCurrent) {
                intent = LoginVerifyCodeNewActivity.createBackIntent(this);
                intent.putExtra("TO_INDEX", toIndex);
                intent.putExtra("FROM_FE", fromFrontEnd);
            } else {
                intent = LoginVerifyCodeNewActivity.createBackIntent(this);
                intent.putExtra("TO_INDEX", toIndex);
                intent.putExtra("SHOW_SKIP", showSkip);
                intent.putExtra("FROM_FE", fromFrontEnd);
                intent.putExtra("fr", "jiguan");
            }
            intent.putExtra("SHOW_ARROW_OR_X", true);
        }
        startActivity(intent);
        if (finishCurrent) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back clears the pre-login cache. With toIndex it opens the live launcher. With showSkip
        // it sends the user to the home screen instead of closing; otherwise it closes normally,
        // so toIndex without showSkip both opens the launcher and finishes.
        JiguangApproveUtil.clearPreLoginCache();
        if (toIndex) {
            startActivity(ServiceLoader.get(LauncherService.class).createLiveIntent(this));
        }
        if (showSkip) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        sectionNumber = findViewById(R.id.section_number);
        sectionLoading = findViewById(R.id.section_loading);
        phoneNumText = findViewById(R.id.tv_jiguang_phone_num);
        simServiceText = findViewById(R.id.tv_jiguang_sim_service);
        findViewById(R.id.tv_jiguang_other_login).setOnClickListener(this);
        findViewById(R.id.ib_title_left_image).setOnClickListener(this);
        LoginStatReporter.report(LoginStatEvent.VIEWS_INITIALIZED.eventId, statCode);
        agreementLayout = findViewById(R.id.ll_jiguang_agreement_layout);
        agreementCheckBox = findViewById(R.id.cb_jiguang_checkbox_selector);
        // The box starts unticked, so the agreement must be accepted each time the activity is
        // created.
        agreementCheckBox.setChecked(false);
        hintOneText = findViewById(R.id.tv_china_mobile_hint_content_one);
        hintTwoText = findViewById(R.id.tv_china_mobile_hint_content_two);
        rootView = findViewById(R.id.vg_root);
        loginButton = findViewById(R.id.btn_login);
        // interceptCommit returns true on both branches; the login itself is started here, and
        // only when the agreement box is ticked, otherwise the user just gets a toast.
        loginButton.setCallback(new AbsCommitButton.CommitCallback() {
                                    @Override
                                    public boolean interceptCommit() {
                                        LoginStatReporter.report(LoginStatEvent.LOGIN_CLICK.eventId, statCode);
                                        if (isAgreementChecked()) {
                                            maskWidget.showMask(rootView);
                                            verifyAndLogin();
                                        }
                                        return true;
                                    }

                                    @Override
                                    public void onSuccess(LiveUserInfo data) {
                                        maskWidget.hideMask();
                                    }

                                    @Override
                                    public void onError(NetError error) {
                                        maskWidget.hideMask();
                                    }
                                }
        );
    }

    @Override
    public void onClick(View v) {
        // Only the title back icon and the "other login" link are registered with this listener.
        int id = v.getId();
        if (id == R.id.ib_title_left_image) {
            onBackPressed();
        } else if (id == R.id.tv_jiguang_other_login) {
            LoginStatReporter.report(LoginStatEvent.OTHER_LOGIN_CLICK.eventId, statCode);
            openVerifyCodeLogin(false);
        }
    }

    private void verifyAndLogin() {
        // 2: logging in
        loginButton.settingState(2);
        JiguangApproveUtil.authLogin(this, new JiguangCallback() {
            @Override
            public void loginResult(VerifyResult result) {
                // A null result and an empty token end the same way: hide the mask, set the failed
                // state, show a toast and replace this screen with the verify-code login. Only the
                // empty-token case logs the statistics event.
                if (result != null) {
                    logger.e("proLoginPhoneNum", "验证结果 Zybss:" + (TextUtils.isEmpty(result.getZybss()) ? "" : "***") + "getContent" + result.getContent() + "getOperator" + result.getOperator() + "getSecureNum" + result.getSecureNum() + "getCode" + result.getCode() + "isNewUser:" + result.isNewUser());
                    String zybss = result.getZybss();
                    if (!TextUtils.isEmpty(zybss)) {
                        // The new-user flag is stored before the asynchronous fetch because the
                        // response handler reads it; the token is saved before the user info is
                        // requested.
                        pendingFlag = result.isNewUser();
                        PassportManager.getInstance().saveToken(zybss);
                        fetchLiveUserInfo(1);
                    } else {
                        StatisticsManager.logEvent(LoginStatEvent.ONE_KEY_LOGIN_FAILED.eventId, new String[]{"OPERATOR", String.valueOf(operator), "LOGIN_FAILED_TIME", TimeUtils.formatTime(System.currentTimeMillis()), "ERROR", String.valueOf(result.getCode())});
                        maskWidget.hideMask();
                        // 3: failed
                        loginButton.settingState(3);
                        showOneKeyLoginFailed();
                        openVerifyCodeLogin(true);
                    }
                } else {
                    maskWidget.hideMask();
                    loginButton.settingState(3);
                    showOneKeyLoginFailed();
                    openVerifyCodeLogin(true);
                }
            }
        }, "");
    }

    private void fetchLiveUserInfo(int loginType) {
        // loginType 1 is a one-key login from verifyAndLogin and 2 a union login from
        // saveTokenAndLogin; it chooses the success statistic and whether the tips dialog may
        // appear.
        NetClient.request(this, LiveUserInfo.Input.buildInput(), new LiveUserInfoSuccessListener() {
            @Override
            public void onResponse(LiveUserInfo data) {
                super.onResponse(data);
                maskWidget.hideMask();
                if (data != null) {
                    // 1: succeeded
                    loginButton.settingState(1);
                    LoginStatReporter.report(LoginStatEvent.LOGIN_SUCCESS.eventId, statCode);
                    // On a non-null response the phone, the user info, the logged-in flag and the
                    // uid are stored and the pre-login cache is cleared before the screen
                    // finishes.
                    ServiceLoader.get(AccountService.class).setPhone(data.phone);
                    ServiceLoader.get(UserService.class).saveUserInfo(data);
                    ServiceLoader.get(UserService.class).setLoggedIn(true);
                    JiguangApproveUtil.clearPreLoginCache();
                    ServiceLoader.get(UserInfoService.class).saveUid("" + data.uid);
                    if (loginType == 1) {
                        StatisticsManager.logEvent(LoginStatEvent.ONE_KEY_LOGIN_SUCCESS.eventId, new String[]{"UID", "" + data.uid, "OPERATOR", "" + operator, "LOGIN_SUCCESS_TIME", TimeUtils.formatTime(System.currentTimeMillis())});
                    } else if (loginType == 2) {
                        LoginStatReporter.report(LoginStatEvent.UNION_LOGIN_SUCCESS.eventId, statCode);
                    }
                    if (loginType == 1 && pendingFlag && ServiceLoader.get(LoginConfig.class).isUnionTipsEnabled()) {
                        String phone = data.phone;
                        // Masks the middle digits: "13812345678" becomes "138" + "****" + "5678",
                        // since substring(7) keeps indices 7 to 10.
                        phone = phone.substring(0, 3) + "****" + phone.substring(7);
                        // Finishing waits until the dialog invokes its callback, which then calls
                        // completeLogin.
                        new LoginUnionTipsDialog(JiguangApproveNewActivity.this, phone, () -> {
                            completeLogin();
                        });
                    } else {
                        completeLogin();
                    }
                } else {
                    // With null data the button shows the failed state and the screen stays open;
                    // the mask was already hidden above.
                    loginButton.settingState(3);
                }
            }
        }, new NetClient.NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // On a network error the error text is shown as a toast and UserService is told
                // the login failed; the screen stays open for another try.
                maskWidget.hideMask();
                loginButton.settingState(3);
                ToastUtil.showToast(error.getErrorCode().getErrorInfo());
                ServiceLoader.get(UserService.class).markLoginFailed(true);
            }
        });
    }

    private void completeLogin() {
        finishLogin(false);
    }

    /**
     * skipToast is true only for auto login, which then shows no toast and sets no RESULT_OK, so
     * the caller sees the default result.
     */
    private void finishLogin(boolean skipToast) {
        if (toIndex) {
            startActivity(ServiceLoader.get(LauncherService.class).createLiveIntent(this));
        }
        if (!skipToast) {
            ToastUtil.showToast("登录成功");
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showOneKeyLoginFailed() {
        showToast("一键登录失败");
    }

    private void showToast(final String message) {
        ToastUtil.showToast(message);
    }

    private boolean isAgreementChecked() {
        // Returns false after prompting the user, so interceptCommit starts nothing.
        if (!agreementCheckBox.isChecked()) {
            ToastUtil.showToast("同意下方协议才可继续登录哦~");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // The helper exists only if showUnionLoginDialog created it.
        if (unionLoginHelper != null) {
            unionLoginHelper.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFinishedEvent event) {
        finish();
    }

    public void showUnionLoginDialog() {
        // Shown at most once per instance and only when union login is enabled; otherwise the
        // reason is logged.
        if (!unionDialogShown && UnionLoginHelper.isEnabled()) {
            unionLoginHelper = new UnionLoginHelper();
            unionLoginHelper.start(this, this::saveTokenAndLogin);
            unionDialogShown = true;
        } else {
            logger.e("JiguangApproveNewActivity", "[联合登录]isShowedUnionDialog:" + unionDialogShown + " useUnionLogin:" + UnionLoginHelper.isEnabled());
        }
    }

    public void saveTokenAndLogin(String token) {
        // An empty token is ignored and the user gets no feedback.
        if (!TextUtils.isEmpty(token)) {
            PassportManager.getInstance().saveToken(token);
            fetchLiveUserInfo(2);
        }
    }

    private void handleAutoLogin(Integer result) {
        logger.e("autoLogin", "回调到Activity optionAutoLogin isSucc:" + result);
        // 1 means auto login succeeded, so the screen finishes without a toast. 0, while no user
        // is logged in, falls back to the panel and the union dialog. Any other value, or 0 while
        // a user is already logged in, opens the verify-code screen and finishes this one.
        if (result == 1) {
            ServiceLoader.get(UserInfoService.class).setLoggedIn(true);
            finishLogin(true);
        } else if (result == 0 && !ServiceLoader.get(UserInfoService.class).isLoggedIn()) {
            showPhoneNumberPanel();
            showUnionLoginDialog();
        } else {
            launchVerifyCodeScreen();
            finish();
        }
    }

    private void launchVerifyCodeScreen() {
        // Carries the same extras as the non-splash branch of navigateNext with finishCurrent
        // false; it adds no SHOW_SKIP and no "fr".
        Intent intent = LoginVerifyCodeNewActivity.createBackIntent(this);
        intent.putExtra("FROM_FE", fromFrontEnd);
        intent.putExtra("TO_INDEX", toIndex);
        intent.putExtra("SHOW_ARROW_OR_X", true);
        startActivity(intent);
    }
}
