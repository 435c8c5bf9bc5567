/*
 * Runs a full-screen login splash that first tries automatic login, then either finishes, offers
 * union login once, or hands off to the verification-code screen. onCreate reads the caller's
 * flags, builds the views and reports a show event. With auto login enabled it shows loading and
 * waits for onAutoLoginResult; otherwise it forwards at once. A union-login token is saved and
 * followed by a user-info request whose success stores the user data and calls finishLogin. The
 * FROM_FE, TO_INDEX and isShowedUnion flags are read once and copied into the verification-code
 * intent so they carry across screens.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.user.stat.LoginStatEvent;
import com.baidu.homework.activity.user.livecommon.stat.LoginStatReporter;
import com.baidu.homework.activity.user.livecommon.service.LiveActivityStack;
import com.baidu.homework.activity.user.livecommon.service.UserInfoService;
import com.baidu.homework.activity.user.livecommon.error.LoginErrorReporter;
import com.baidu.homework.activity.user.newpassport.util.AutoLoginHelper;
import com.baidu.homework.activity.user.newpassport.util.AgreementTextHelper;
import com.baidu.homework.activity.user.newpassport.util.UnionLoginHelper;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.LiveUserInfoSuccessListener;
import com.syronix.airclass.usercenter.R;
import com.syronix.design.toast.ToastUtil;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.account.AccountService;
import com.syronix.spi.service.index.LauncherService;
import com.syronix.spi.service.user.UserService;

import java.util.List;

public class LoginSplashNewActivity extends LoginNewBaseActivity implements View.OnClickListener {
    private RelativeLayout aggrementLayout;
    private TextView agreeTitleView;
    private CheckBox agreementCheckBox;
    /**
     * Becomes true once union login starts, or when the incoming intent says it was already shown;
     * it blocks a second prompt and is forwarded as isShowedUnion.
     */
    private boolean showedUnionDialog = false;
    private UnionLoginHelper unionLoginHelper;

    /**
     * Non-null only when auto login was enabled in onCreate; onPause relies on that to decide
     * whether to stop it.
     */
    private AutoLoginHelper autoLoginHelper;//自动登录
    private View loadingSection;
    private Button loginButton;

    /**
     * When true, leaving through back on the last activity or finishing a login also launches the
     * live index screen.
     */
    private boolean toIndex = false;
    public static String statsPageId = "YK_N383";
    public static String extraText = "";

    /**
     * readIntentExtras reads these flags back under the same keys, so the key strings must stay in
     * step.
     */
    public static Intent createIntent(Context context, boolean fromFeeds, boolean toIndex) {
        Intent intent = new Intent(context, LoginSplashNewActivity.class);
        intent.putExtra("FROM_FE", fromFeeds);
        intent.putExtra("TO_INDEX", toIndex);
        return intent;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_login_splash);

        // Flags are read before any forwarding, because startVerifyCodeActivity copies them into
        // the next intent, including on the immediate path below.
        readIntentExtras(getIntent());
        initViews();

        LoginStatReporter.report(LoginStatEvent.SPLASH_SHOW.eventId, statsPageId);//打点
        // With auto login disabled the splash never becomes interactive: it forwards with the
        // arrow flag true and finishes.
        if (AutoLoginHelper.isEnabled()) {
            showLoading();
            autoLoginHelper = new AutoLoginHelper(this);
            // The loading section stays visible and the login button disabled until
            // onAutoLoginResult hides them or onPause stops the helper.
            autoLoginHelper.start(isSucc -> onAutoLoginResult(isSucc));
        } else {
            hideLoading();
            startVerifyCodeActivity(true);
            finish();
        }

    }

    private void initViews() {
        (findViewById(R.id.ib_title_left_image)).setOnClickListener(this);

        loginButton = findViewById(R.id.btn_login_splash);
        loginButton.setOnClickListener(this);
        aggrementLayout = findViewById(R.id.act_login_aggrement_ll);
        agreeTitleView = findViewById(R.id.act_login_agree_title);
        agreementCheckBox = findViewById(R.id.act_login_agreement_tg);
        // The agreement box starts unchecked each time, so the user must tick it before the login
        // button proceeds.
        agreementCheckBox.setChecked(false);
        aggrementLayout.setVisibility(View.VISIBLE);

        agreeTitleView.setText(AgreementTextHelper.buildAgreementText(hostActivity));
        // This movement method is what lets clickable spans in the agreement text respond to taps.
        agreeTitleView.setMovementMethod(AgreementTextHelper.ClickMovementMethod.getInstance());
        loadingSection = findViewById(R.id.section_loading);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops auto login and clears the loading state, so the login button is usable
        // when the user returns.
        if (autoLoginHelper != null) {
            autoLoginHelper.stop();
            hideLoading();
        }
    }

    /**
     * Shows the toast itself when unchecked, so callers only test the boolean.
     */
    private boolean isAgreementChecked() {
        if (!agreementCheckBox.isChecked()) {
            ToastUtil.show("同意下方协议才可继续登录哦~");
            return false;
        }
        return true;
    }

    private void readIntentExtras(Intent intent) {
        if (intent == null) {
            return;
        }

        if (intent.hasExtra("FROM_FE")) {
            // FROM_FE is stored in the inherited keyboardShown field and forwarded under the same
            // key.
            keyboardShown = intent.getBooleanExtra("FROM_FE", false);
        }
        if (intent.hasExtra("isShowedUnion")) {
            showedUnionDialog = intent.getBooleanExtra("isShowedUnion", false);
        }
        if (intent.hasExtra("TO_INDEX")) {
            toIndex = intent.getBooleanExtra("TO_INDEX", false);
        }
    }

    @Override
    public void onBackPressed(){
        // The index is launched only when this is the last live activity, so backing out with
        // TO_INDEX does not leave the app with no screen.
        if (toIndex && isLastActivityInStack()) {
            Intent indexIntent = ServiceLoader.get(LauncherService.class).createLiveIntent(hostActivity);
            startActivity(indexIntent);
        }
        super.onBackPressed();
    }

    /**
     * Counts listed activities that are not finishing and returns true when exactly one remains; a
     * single-entry list returns true without that check. Example: three listed, two finishing
     * gives 1, so true. An empty list returns false.
     */
    private boolean isLastActivityInStack() {
        List<Activity> list = ServiceLoader.get(LiveActivityStack.class).getActivities();
        if (list.size() == 1) {
            return true;
        } else if (list.size() > 1) {
            int activityCount = list.size();
            for(Activity activity : list) {
                if (activity.isFinishing()) {
                    activityCount--;
                }
            }
            if (activityCount == 1)
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_title_left_image) {
            onBackPressed();
        } else if (id == R.id.btn_login_splash) {
            if (isAgreementChecked()) {
                startVerifyCodeActivity(false);
            }
        }
    }

    /**
     * initShowArrowdown is sent as SHOW_ARROW_OR_X: true on automatic forwards, false when the
     * user taps the login button.
     */
    private void startVerifyCodeActivity(boolean initShowArrowdown) {
        LoginStatReporter.report(LoginStatEvent.SPLASH_TO_VERIFY_CODE.eventId, statsPageId);
        Intent verifyCodeIntent = LoginVerifyCodeNewActivity.createBackIntent(this);
        verifyCodeIntent.putExtra("FROM_FE", keyboardShown);
        verifyCodeIntent.putExtra("TO_INDEX", toIndex);
        verifyCodeIntent.putExtra("SHOW_ARROW_OR_X", initShowArrowdown);
        verifyCodeIntent.putExtra("isShowedUnion", showedUnionDialog);
        startActivity(verifyCodeIntent);
    }

    /**
     * For auto login the toast and setResult are skipped, so the caller gets the default canceled
     * result.
     */
    private void finishLogin(boolean autoLogin) {
        if (toIndex) {
            Intent indexIntent = ServiceLoader.get(LauncherService.class).createLiveIntent(hostActivity);
            startActivity(indexIntent);
        }
        if (!autoLogin) {
            ToastUtil.show("登录成功");
            setResult(RESULT_OK);
        }
        finish();
    }

    public void showUnionLoginDialog() {
        // When it returns early the splash simply stays up with loading already hidden, leaving
        // the user to tap the login button.
        if (showedUnionDialog || !UnionLoginHelper.isEnabled()) {
            logger.e("LoginVerifyCodeNewActivity", "[联合登录]isShowedUnionDialog:" + showedUnionDialog + " useUnionLogin:" + UnionLoginHelper.isEnabled());
            return;
        } else {
            unionLoginHelper = new UnionLoginHelper();
            unionLoginHelper.start(this, LoginSplashNewActivity.this::onTokenReceived);
            // Set right after starting so any later call skips the prompt.
            showedUnionDialog = true;
        }
    }

    public void onTokenReceived(String token) {
        // A null or empty token falls back to the verification-code screen and closes the splash.
        if (TextUtils.isEmpty(token)) {
            startVerifyCodeActivity(true);
            finish();
        } else {
            PassportManager.getInstance().saveToken(token);
            fetchUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only if the union prompt was started, so release is needed only then.
        if (unionLoginHelper != null) {
            unionLoginHelper.release();
        }
    }

    //获取用户信息
    private void fetchUserInfo() {
        LiveUserInfo.Input info = LiveUserInfo.Input.buildInput();
        // On a non-null response the user data, logged-in flag, phone and uid as a string are
        // stored before finishLogin(false) shows the success toast and sets RESULT_OK.
        NetClient.request(hostActivity, info, new LiveUserInfoSuccessListener() {
            @Override
            public void onResponse(LiveUserInfo response) {
                super.onResponse(response);
                if (response != null) {
                    ServiceLoader.get(UserService.class).saveUserInfo(response);
                    ServiceLoader.get(UserService.class).setLoggedIn(true);
                    ServiceLoader.get(AccountService.class).setPhone(response.phone);
                    ServiceLoader.get(UserInfoService.class).setUid(response.uid + "");

                    LoginStatReporter.report(LoginStatEvent.SPLASH_LOGIN_SUCCESS.eventId, LoginSplashNewActivity.statsPageId);
                    finishLogin(false);
                } else {
                    ToastUtil.show("登录失败");
                }
            }
        }, new NetClient.NetErrorListener() {

            @Override
            public void onErrorResponse(NetError error) {
                // Errors only report and mark the failure; the splash stays open with no toast.
                LoginErrorReporter.report(error.getErrorCode().getErrorInfo());
                ServiceLoader.get(UserService.class).markLoginFailed(true);
            }
        });
    }

    /**
     * Code 1 marks auto login and finishes silently. Code 0 with no earlier auto login offers
     * union login on this screen; code 0 after an earlier auto login, or any other value, forwards
     * to verification code and finishes.
     */
    private void onAutoLoginResult(Integer isAutoLoginSucc) {
        logger.e("autoLogin", "回调到Activity optionAutoLogin isSucc:" + isAutoLoginSucc);
        if (isAutoLoginSucc == 1) {
            ServiceLoader.get(UserInfoService.class).setAutoLogin(true);
            finishLogin(true);
        } else if (isAutoLoginSucc == 0) {
            boolean isAutoLogin = ServiceLoader.get(UserInfoService.class).isAutoLogin(); //是否已经是自动登陆
            if (!isAutoLogin) {
                hideLoading();
                showUnionLoginDialog();
                return;
            } else {
                hideLoading();
                startVerifyCodeActivity(true);
                finish();
                return;
            }
        } else {
            hideLoading();
            startVerifyCodeActivity(true);
            finish();
            return;
        }

    }

    private void showLoading() {
        loadingSection.setVisibility(View.VISIBLE);
        loginButton.setEnabled(false);
    }

    private void hideLoading() {
        // INVISIBLE keeps the section's layout space, so the screen does not shift when loading
        // ends.
        loadingSection.setVisibility(View.INVISIBLE);
        loginButton.setEnabled(true);
    }
}
