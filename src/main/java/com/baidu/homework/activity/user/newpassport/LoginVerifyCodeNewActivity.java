/*
 * Drives a login screen where the user enters a phone number, requests an SMS code and logs in
 * with it. The commit button posts the number and code to the token-login API, the returned token
 * is saved, the user profile is fetched, and the flow ends with a result and a LoginFinishedEvent.
 * A one-minute resend countdown lives in static fields (countdownSeconds, lastSendRecord) and is
 * driven by a main-looper Handler that ticks once a second, so a recreated screen can resume it
 * for the same number. The number is shared with other login screens through the inherited static
 * sourceTag, which the phone text watcher keeps current, and union login can supply a token that
 * joins the same save-then-fetch path. Every method first offers its call to PatchProxy and
 * returns early when a patch reports it handled the call.
 */
package com.baidu.homework.activity.user.newpassport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.user.LoginConfig;
import com.baidu.homework.activity.user.livecommon.service.LiveActivityStack;
import com.baidu.homework.activity.user.livecommon.service.LiveRoomService;
import com.baidu.homework.activity.user.livecommon.service.UserInfoService;
import com.baidu.homework.activity.user.livecommon.stat.LoginStatReporter;
import com.syronix.design.toast.ToastUtil;
import com.baidu.homework.activity.user.livecommon.widget.MaskWidget;
import com.baidu.homework.activity.user.newpassport.util.AgreementTextHelper;
import com.baidu.homework.activity.user.newpassport.util.ClickableEditText;
import com.baidu.homework.activity.user.newpassport.util.EventBusHelper;
import com.baidu.homework.activity.user.newpassport.util.LoginUnionTipsDialog;
import com.baidu.homework.activity.user.newpassport.util.PhoneTextWatcher;
import com.baidu.homework.activity.user.newpassport.util.UnionLoginHelper;
import com.baidu.homework.activity.user.newpassport.widget.AbsCommitButton;
import com.baidu.homework.activity.user.newpassport.widget.PinLoginButton;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.activity.user.passport.event.LoginFinishedEvent;
import com.baidu.homework.activity.user.stat.LoginStatEvent;
import com.baidu.homework.base.ApiCallback;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.LiveUserInfoSuccessListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.account.AccountService;
import com.syronix.spi.service.index.LauncherService;
import com.syronix.spi.service.user.UserService;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.TokenLoginGetTokenStatus;
import com.dradenor.api.entity.TokenLoginStatus;
import com.dradenor.nlog.statistics.StatTracker;

/**
 * Serves as the click listener for the back, clear, get-code, password-login and container views,
 * and onClick dispatches on the view id.
 */
public class LoginVerifyCodeNewActivity extends LoginNewBaseActivity implements View.OnClickListener {
    /**
     * Hook that PatchProxy.proxy consults at the start of each method. When a patch claims the
     * call (isSupported), the method returns the patched result instead of running its own body.
     * Each anonymous class below carries its own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from SHOW_SKIP. When true, back opens the device home screen instead of closing this
     * activity.
     */
    private boolean showSkip = false;
    /**
     * Set from SHOW_BACK. initViews uses it for both the back button's visibility and slide-back.
     */
    private boolean showBack = false;
    /**
     * Set from TO_INDEX. When true, the launcher's live intent is started when login finishes, and
     * also on back when this is the only activity on the live stack.
     */
    private boolean toIndex = false;
    private PinLoginButton commitButton;
    private ImageView phoneClearView, codeClearView;
    private ImageButton backButton;
    private ClickableEditText codeEdit, phoneEdit;
    private RelativeLayout verifyCodeLayout, agreementLayout;
    private TextView getCodeView, passwordLoginView, agreementTitleView, phoneHintView, codeHintView;
    private CheckBox agreementCheckBox;
    private ViewGroup containerLayout;
    /**
     * Ticks the shared countdown once a second on the main thread. Each message decrements
     * countdownSeconds and re-posts itself one second later until the count reaches zero, then
     * refreshCountdownView updates the get-code label. Starting from 60 with a zero-delay first
     * message, the label shows 59 at once and shows the re-get text about 59 seconds later, after
     * 60 decrements.
     */
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1260, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // The count is static, so every instance of this screen reads and changes the same
            // value.
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                countdownFinished = true;
            } else {
                // Re-posting only while time remains makes the chain stop by itself at zero.
                // onDestroy removes any tick still queued.
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
            refreshCountdownView();
        }
    };
    /**
     * When true, the phone watcher requests a code by itself as soon as a complete 13-character
     * number is present. It is set when the screen opens with no remembered number, when get-code
     * is pressed with an invalid number, and when the code request fails with error 21010.
     */
    private boolean pendingVerify;
    /**
     * Set from SHOW_ARROW_OR_X. It picks which of two drawables the back button shows.
     */
    private boolean showArrowOrX = false;
    /**
     * Covers containerLayout while the login and user-info requests run. Each success and error
     * path of those requests hides it again.
     */
    private MaskWidget.MaskController loadingMask = MaskWidget.MaskController.obtain();
    private UnionLoginHelper unionLoginHelper;
    /**
     * Limits union login to once per screen. It may arrive already true through the isShowedUnion
     * extra, which skips union login entirely.
     */
    private boolean isShowedUnionDialog = false;
    /**
     * False while a resend countdown runs. onGetCodeClicked refuses to request another code until
     * it is true again.
     */
    public boolean countdownFinished = true;
    // phone number and uptime of the last code request, as "phone:millis"
    private static String lastSendRecord = "";
    /**
     * Static so that restoreCountdown can recompute it, for a new instance, from the time stored
     * in lastSendRecord.
     */
    public static int countdownSeconds = 60;
    /**
     * Copied from the login response's isNewUser flag. After the profile loads it decides whether
     * the union tips dialog is considered.
     */
    private boolean newUser = false;
    /**
     * Page id attached to every LoginStatReporter event sent from this screen.
     */
    public static String statPageId = "";
    public static String pageSource = "";

    /**
     * Launch with no extras, so every flag keeps its default of false.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1217, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, LoginVerifyCodeNewActivity.class);
    }

    /**
     * Delegates to the three-argument form with a null source.
     */
    public static Intent createSkipIntent(Context context, boolean showSkip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(showSkip ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1218, new Class[]{Context.class, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return createSkipIntent(context, showSkip, null);
    }

    /**
     * The source is stored under the extra key that loginWithToken later reads back as tn.
     */
    public static Intent createSkipIntent(Context context, boolean showSkip, String source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(showSkip ? (byte) 1 : (byte) 0), source}, null, changeQuickRedirect, true, 1219, new Class[]{Context.class, Boolean.TYPE, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, LoginVerifyCodeNewActivity.class);
        intent.putExtra("SHOW_SKIP", showSkip);
        intent.putExtra("", source);
        return intent;
    }

    /**
     * FROM_FE ends up in the inherited keyboardShown field, which is handed on to the
     * password-login screen.
     */
    public static Intent createIntent(Context context, boolean toIndex, boolean showSkip, String source, boolean fromFe) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(toIndex ? (byte) 1 : (byte) 0), new Byte(showSkip ? (byte) 1 : (byte) 0), source, new Byte(fromFe ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1220, new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE, String.class, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, LoginVerifyCodeNewActivity.class);
        intent.putExtra("TO_INDEX", toIndex);
        intent.putExtra("SHOW_SKIP", showSkip);
        intent.putExtra("", source);
        intent.putExtra("FROM_FE", fromFe);
        return intent;
    }

    /**
     * Only factory here that sets SHOW_BACK, which makes the back button visible and enables
     * slide-back.
     */
    public static Intent createBackIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1221, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, LoginVerifyCodeNewActivity.class);
        intent.putExtra("SHOW_BACK", true);
        return intent;
    }

    /**
     * Order matters here. The no-title feature must be requested before setContentView. The extras
     * must be read before initViews uses showBack and showArrowOrX. bindViews must run before
     * initViews and restoreCountdown touch the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1222, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_verify_code);
        readIntentArgs(getIntent());
        bindViews();
        initViews();
        restoreCountdown();
        // Lets the live-room service take hold of the agreement checkbox, which bindViews has just
        // reset to unchecked.
        ServiceLoader.get(LiveRoomService.class).bindAgreement(this, this.agreementCheckBox);
    }

    /**
     * Called from every onResume, so isShowedUnionDialog is what keeps union login to a single
     * start. It is skipped when already shown or when UnionLoginHelper is disabled; otherwise the
     * helper later hands a token to onTokenReceived.
     */
    public void startUnionLoginIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.isShowedUnionDialog || !UnionLoginHelper.isEnabled()) {
            logger.e("LoginSplashNewActivity", "[联合登录]isShowedUnionDialog:" + this.isShowedUnionDialog + " useUnionLogin:" + UnionLoginHelper.isEnabled());
            return;
        }
        this.unionLoginHelper = new UnionLoginHelper();
        this.unionLoginHelper.start(this, this::onTokenReceived);
        // The flag is set once the helper has been started, so later resumes return at the guard
        // above.
        this.isShowedUnionDialog = true;
    }

    /**
     * A null or empty token is ignored. A real token is saved and then follows the same
     * fetchUserInfo path as the code login.
     */
    public void onTokenReceived(String token) {
        if (!PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 1224, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(token)) {
            PassportManager.getInstance().saveToken(token);
            fetchUserInfo();
        }
    }

    /**
     * Refills the phone field from the shared sourceTag on every resume, so a number typed on
     * another login screen carries over. It then moves the cursor to the end and focuses the right
     * field.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        logger.e("setDataAndListener", "传入参数手机号:" + sourceTag);
        // setText fires the phone watcher, which may request a code by itself if pendingVerify is
        // set and the text has 13 characters.
        this.phoneEdit.setText(sourceTag);
        Editable editable = this.phoneEdit.getText();
        this.phoneEdit.setSelection(editable.length());
        focusInputField();
        LoginStatReporter.report(LoginStatEvent.PAGE_SHOW.eventId, statPageId);
        // Runs last, after the field and focus are set up.
        startUnionLoginIfNeeded();
    }

    /**
     * Resumes a countdown started by an earlier instance. lastSendRecord is used only when it
     * splits into exactly two parts and its phone part matches sourceTag, or sourceTag is empty.
     * Example: a code sent at uptime 100000 ms with this call at 125000 ms gives 60 - 25 = 35
     * seconds left, and the handler starts at once. At 61000 ms elapsed the result is -1, which is
     * clamped to 0. A time part that fails to parse throws NumberFormatException, which is caught
     * and logged.
     */
    private void restoreCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logger.e("reshowVerifyCodeCountdown", lastSendRecord);
        try {
            if (!TextUtils.isEmpty(lastSendRecord)) {
                String[] phoneRecord = lastSendRecord.split(":");
                if (phoneRecord.length == 2 && (TextUtils.isEmpty(sourceTag) || sourceTag.equals(phoneRecord[0]))) {
                    // Integer division truncates the elapsed time, so 25900 ms counts as 25
                    // seconds and leaves 35.
                    countdownSeconds = (int) (60 - ((SystemClock.uptimeMillis() - Long.parseLong(phoneRecord[1])) / 1000));
                    if (countdownSeconds > 0) {
                        this.countdownFinished = false;
                        // Zero delay makes the first tick and the label update happen immediately
                        // instead of one second later.
                        this.countdownHandler.sendEmptyMessageDelayed(0, 0);
                        return;
                    }
                    countdownSeconds = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When opened with TO_INDEX and this is the only activity on the live stack, the live launcher
     * screen is started before the back handling below. With showSkip the user is sent to the
     * device home screen and this activity is not finished. Otherwise the normal back handling
     * runs.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.toIndex && ServiceLoader.get(LiveActivityStack.class).getActivityList().size() == 1) {
            startActivity(ServiceLoader.get(LauncherService.class).createLiveIntent(this.hostActivity));
        }
        if (this.showSkip) {
            try {
                // CLEAR_TOP together with the MAIN/HOME category opens the launcher. A failure is
                // only logged, and the activity still stays open.
                Intent home = new Intent("android.intent.action.MAIN");
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory("android.intent.category.HOME");
                startActivity(home);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            super.onBackPressed();
            return;
        }
    }

    /**
     * Each field is overwritten only when its extra is present, so a missing extra keeps the
     * field's default. A null intent changes nothing.
     */
    private void readIntentArgs(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 1228, new Class[]{Intent.class}, Void.TYPE).isSupported || intent == null) {
            return;
        }
        if (intent.hasExtra("SHOW_SKIP")) {
            this.showSkip = intent.getBooleanExtra("SHOW_SKIP", false);
        }
        if (intent.hasExtra("SHOW_BACK")) {
            this.showBack = intent.getBooleanExtra("SHOW_BACK", false);
        }
        if (intent.hasExtra("TO_INDEX")) {
            this.toIndex = intent.getBooleanExtra("TO_INDEX", false);
        }
        if (intent.hasExtra("FROM_FE")) {
            // FROM_FE is stored in the inherited keyboardShown field.
            this.keyboardShown = intent.getBooleanExtra("FROM_FE", false);
        }
        if (intent.hasExtra("SHOW_ARROW_OR_X")) {
            this.showArrowOrX = intent.getBooleanExtra("SHOW_ARROW_OR_X", false);
        }
        if (intent.hasExtra("isShowedUnion")) {
            this.isShowedUnionDialog = intent.getBooleanExtra("isShowedUnion", false);
        }
    }

    /**
     * With no remembered number (sourceTag empty), the code row stays hidden and pendingVerify is
     * armed so the first complete number triggers a code request. Otherwise the number is
     * prefilled and the code row is shown.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.showBack) {
            this.backButton.setVisibility(View.VISIBLE);
            setSlideBackEnabled(true);
        } else {
            this.backButton.setVisibility(View.GONE);
            setSlideBackEnabled(false);
        }
        this.backButton.setImageResource(this.showArrowOrX ? R.drawable.live_nav_icon_delete_left : R.drawable.live_titlebar_left_button_bg);
        this.agreementTitleView.setText(AgreementTextHelper.buildAgreementText(this.hostActivity));
        this.agreementTitleView.setMovementMethod(AgreementTextHelper.ClickMovementMethod.getInstance());
        // The listeners are attached before the prefill below, so setText runs the phone watcher
        // for the prefilled number and enables get-code and focus accordingly.
        bindTextListeners();
        this.pendingVerify = TextUtils.isEmpty(sourceTag);
        if (this.pendingVerify) {
            this.verifyCodeLayout.setVisibility(View.GONE);
            return;
        }
        this.phoneEdit.setText(sourceTag);
        this.phoneEdit.setSelection(this.phoneEdit.getText().length());
        this.verifyCodeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A length of 13 means a complete formatted number, so focus goes to the code field. Otherwise
     * the phone field gets focus. Either way the keyboard opens after a 300 ms delay.
     */
    private void focusInputField() {
        // Returns quietly if the views have not been bound yet.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1230, new Class[0], Void.TYPE).isSupported || this.phoneEdit == null || this.codeEdit == null) {
            return;
        }
        if (this.phoneEdit.getText().length() == 13) {
            this.codeEdit.requestFocus();
            showSoftInputDelayed(this.codeEdit, 300);
            this.codeEdit.setCursorVisible(true);
            return;
        }
        this.phoneEdit.requestFocus();
        showSoftInputDelayed(this.phoneEdit, 300);
        this.phoneEdit.setCursorVisible(true);
    }

    /**
     * Looks up every view and attaches its listeners. It must run before initViews and
     * bindTextListeners, which dereference these fields.
     */
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.backButton = findViewById(R.id.ib_title_left_image);
        this.backButton.setOnClickListener(this);
        this.phoneEdit = findViewById(R.id.et_new_login_phone_number);
        this.phoneHintView = findViewById(R.id.phone_hint_tv);
        this.phoneClearView = findViewById(R.id.iv_act_phone_clear);
        this.phoneClearView.setOnClickListener(this);
        // Shows the cursor again after a container tap has hidden it, and reports the input click.
        this.phoneEdit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1269, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginVerifyCodeNewActivity.this.phoneEdit.setCursorVisible(true);
                LoginStatReporter.report(LoginStatEvent.PHONE_INPUT_CLICK.eventId, LoginVerifyCodeNewActivity.statPageId);
            }
        });
        this.codeEdit = findViewById(R.id.et_new_login_verify_code_input);
        this.codeHintView = findViewById(R.id.tv_verify_code_hint);
        this.codeClearView = findViewById(R.id.iv_act_verify_code_clear);
        this.codeClearView.setOnClickListener(this);
        this.getCodeView = findViewById(R.id.tv_get_verify_code);
        this.getCodeView.setOnClickListener(this);
        this.codeEdit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1270, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginVerifyCodeNewActivity.this.codeEdit.setCursorVisible(true);
                LoginStatReporter.report(LoginStatEvent.CODE_INPUT_CLICK.eventId, LoginVerifyCodeNewActivity.statPageId);
            }
        });
        this.passwordLoginView = findViewById(R.id.tv_password_login_click);
        // The password-login link is shown and clickable only when LoginConfig enables it.
        // INVISIBLE keeps its space in the layout.
        if (ServiceLoader.get(LoginConfig.class).isPasswordLoginEnabled()) {
            this.passwordLoginView.setVisibility(View.VISIBLE);
            this.passwordLoginView.setOnClickListener(this);
        } else {
            this.passwordLoginView.setVisibility(View.INVISIBLE);
        }
        this.agreementLayout = findViewById(R.id.act_login_aggrement_ll);
        this.agreementTitleView = findViewById(R.id.act_login_agree_title);
        this.agreementCheckBox = findViewById(R.id.act_login_agreement_tg);
        // The checkbox starts unchecked on every creation, so checkInputValid blocks login until
        // the user ticks it.
        this.agreementCheckBox.setChecked(false);
        LoginStatReporter.report(LoginStatEvent.AGREEMENT_SHOW.eventId, statPageId);
        this.containerLayout = findViewById(R.id.ll_jiguang_container_layout);
        // Tapping the container background hides the keyboard and clears focus, through onClick.
        this.containerLayout.setOnClickListener(this);
        this.commitButton = findViewById(R.id.btn_commit);
        // Routes commit-button events through this activity. Login starts only from
        // interceptCommit, and the other two callbacks only remove the loading mask.
        this.commitButton.setCallback(new AbsCommitButton.CommitCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean interceptCommit() {
                // Returns true on both paths: after showing a validation toast, and after starting
                // the login.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1271, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                LoginStatReporter.report(LoginStatEvent.LOGIN_CLICK.eventId, LoginVerifyCodeNewActivity.statPageId);
                if (!LoginVerifyCodeNewActivity.this.checkInputValid()) {
                    return true;
                }
                // The mask is shown before the request starts. Every error path in loginWithToken
                // and fetchUserInfo hides it again.
                LoginVerifyCodeNewActivity.this.loadingMask.showMask(LoginVerifyCodeNewActivity.this.containerLayout);
                LoginVerifyCodeNewActivity.this.loginWithToken();
                return true;
            }

            @Override
            public void onSuccess(LiveUserInfo userInfo) {
                if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 1272, new Class[]{LiveUserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginVerifyCodeNewActivity.this.loadingMask.hideMask();
            }

            @Override
            public void onError(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1273, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginVerifyCodeNewActivity.this.loadingMask.hideMask();
            }
        });
        // initViews, which runs next, shows or hides this row.
        this.verifyCodeLayout = findViewById(R.id.rl_new_login_verify_code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1232, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drops any queued countdown tick so the handler stops updating this destroyed screen. The
     * static countdownSeconds and lastSendRecord stay behind for restoreCountdown in the next
     * instance.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        this.countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1234, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches on the view id. Ids not listed here do nothing.
        int id = v.getId();
        if (id == R.id.ib_title_left_image) {
            LoginStatReporter.report(LoginStatEvent.BACK_CLICK.eventId, statPageId);
            // Reuses the back-press logic, so showSkip and toIndex apply to the toolbar button
            // too.
            onBackPressed();
        } else if (id == R.id.iv_act_phone_clear) {
            // Clearing the field fires the phone watcher, which disables get-code and shows the
            // hint again.
            this.phoneEdit.setText("");
        } else if (id == R.id.iv_act_verify_code_clear) {
            this.codeEdit.setText("");
        } else if (id == R.id.tv_get_verify_code) {
            onGetCodeClicked();
        } else if (id == R.id.tv_password_login_click) {
            LoginStatReporter.report(LoginStatEvent.PASSWORD_LOGIN_CLICK.eventId, statPageId);
            // Hands the current sourceTag, toIndex and keyboardShown to the password-login screen.
            // This activity stays on the stack.
            startActivity(LoginPasswordNewActivity.createIntent(this.hostActivity, sourceTag, this.toIndex, this.keyboardShown));
        } else if (id == R.id.ll_jiguang_container_layout) {
            // Hides the keyboard for both fields and removes their focus and cursors. Any failure
            // is only logged.
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.phoneEdit.getWindowToken(), 0);
                this.phoneEdit.clearFocus();
                this.phoneEdit.setCursorVisible(false);
                imm.hideSoftInputFromWindow(this.codeEdit.getWindowToken(), 0);
                this.codeEdit.clearFocus();
                this.codeEdit.setCursorVisible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With an invalid number, no request is sent; pendingVerify is set instead, so the watcher
     * requests a code once a complete number is typed. With a valid number while the countdown is
     * still running, only the code row is shown. A request goes out only for a valid number once
     * the countdown has finished.
     */
    private void onGetCodeClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoginStatReporter.report(LoginStatEvent.GET_CODE_CLICK.eventId, statPageId);
        if (!checkPhoneValid() || !this.countdownFinished) {
            if (!checkPhoneValid()) {
                this.pendingVerify = true;
            } else if (!this.countdownFinished) {
                showAutoSendHint();
            }
        } else {
            requestVerifyCode();
        }
    }

    /**
     * Removes the display spaces so that a 13-character formatted entry becomes 11 digits. It then
     * shows a waiting dialog, records the send time on a stat tracker and calls
     * tokenLoginGetToken. On success it stores the number and current uptime in lastSendRecord,
     * starts the 60-second countdown and shows the code row. On error it shows the server's
     * message and clears lastSendRecord, so no later instance resumes a countdown.
     */
    private void requestVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final String phone = this.phoneEdit.getText().toString().replaceAll(" ", "");
        this.loginStateHelper.showWaitingDialog(this.hostActivity, getString(R.string.passport_get_verify_code));
        StatTracker stTracker = StatTracker.getTracker("MESSAGE_ARRIVE_TIME_CUT");
        stTracker.put("pNumber", phone);
        // The tracker gets wall-clock time, while lastSendRecord uses uptime.
        stTracker.put("sendTime", System.currentTimeMillis());
        ApiCore.getInstance().tokenLoginGetToken(this.hostActivity, phone, 1, "", "", "", new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1275, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onTokenStatus((TokenLoginGetTokenStatus) result);
            }

            public void onTokenStatus(TokenLoginGetTokenStatus status) {
                if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 1274, new Class[]{TokenLoginGetTokenStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginVerifyCodeNewActivity.this.loginStateHelper.dismissWaitingDialog();
                ToastUtil.show("");
                // Stores sourceTag in the spaced form that the phone watcher writes.
                // restoreCountdown compares it against sourceTag in that same form.
                LoginVerifyCodeNewActivity.lastSendRecord = LoginNewBaseActivity.sourceTag + ":" + SystemClock.uptimeMillis();
                LoginVerifyCodeNewActivity.this.startCountdown();
                LoginVerifyCodeNewActivity.this.showAutoSendHint();
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1276, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginVerifyCodeNewActivity.this.loginStateHelper.dismissWaitingDialog();
                error.printStackTrace();
                LoginVerifyCodeNewActivity.this.showToast(error.getErrorCode().getErrorInfo());
                // Error 21010 arms pendingVerify, so the next complete number retries
                // automatically. Any other error just shows the code row.
                if (error.getErrorCode().getErrorNo() == 21010) {
                    LoginVerifyCodeNewActivity.this.pendingVerify = true;
                } else {
                    LoginVerifyCodeNewActivity.this.showAutoSendHint();
                }
                LoginVerifyCodeNewActivity.lastSendRecord = "";
            }
        });
    }

    /**
     * Makes the code row visible. It is called after a successful send, after a failed one (except
     * 21010), and when get-code is pressed during a countdown.
     */
    private void showAutoSendHint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logger.e("afterTextChanged", "自动发送验证码完成");
        this.verifyCodeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the shared count to 60, marks it as running and posts an immediate tick. The
     * handler's first decrement then shows 59.
     */
    private void startCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        countdownSeconds = 60;
        this.countdownFinished = false;
        this.countdownHandler.sendEmptyMessageDelayed(0, 0);
    }

    /**
     * At zero, get-code is re-enabled only when the phone field holds a complete 13-character
     * formatted number, and it gets the re-get label. While counting, it stays disabled and shows
     * the number, for example 35, formatted into the countdown string.
     */
    public void refreshCountdownView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countdownSeconds <= 0) {
            // Marks the countdown as finished here too, so the flag is correct even when this runs
            // without the handler.
            this.countdownFinished = true;
            String phone = this.phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || phone.length() != 13) {
                this.getCodeView.setEnabled(false);
            } else {
                this.getCodeView.setEnabled(true);
            }
            this.getCodeView.setText(getResources().getString(R.string.user_new_verify_login_re_get_verify_code_content));
            return;
        }
        this.getCodeView.setEnabled(false);
        this.getCodeView.setText(String.format(getResources().getString(R.string.user_new_verify_count_down), Integer.valueOf(countdownSeconds)));
    }

    /**
     * Puts the commit button into state 2 for the duration of the request. Success leads on to
     * fetchUserInfo. An error hides the mask, sets state 3, shows the server message and reports
     * LOGIN_FAIL.
     */
    private void loginWithToken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.commitButton.settingState(2);
        String phone = this.phoneEdit.getText().toString().replaceAll(" ", "");
        String code = this.codeEdit.getText().toString();
        // Reads the source extra written by the createSkipIntent or createIntent factories. A null
        // value, when launched without it, is replaced before the call.
        String tn = getIntent().getStringExtra("");
        if (tn == null) {
            tn = "";
        }
        ApiCore.getInstance().tokenLogin(this.hostActivity, phone, code, 1, "", tn, "", "", new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1278, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onLoginStatus((TokenLoginStatus) result);
            }

            public void onLoginStatus(TokenLoginStatus status) {
                if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 1277, new Class[]{TokenLoginStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only an isNewUser value of exactly 1 counts as a new user; any other value means
                // false.
                boolean isNewUser = true;
                if (status.isNewUser != 1) {
                    isNewUser = false;
                }
                LoginVerifyCodeNewActivity.this.newUser = isNewUser;
                ServiceLoader.get(UserInfoService.class).markNewUser(LoginVerifyCodeNewActivity.this.newUser);
                // Saves status.zybuss as the passport token before fetching the profile, so that
                // request is made after the token is stored.
                PassportManager.getInstance().saveToken(status.zybuss);
                LoginVerifyCodeNewActivity.this.fetchUserInfo();
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1279, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginVerifyCodeNewActivity.this.loadingMask.hideMask();
                LoginVerifyCodeNewActivity.this.commitButton.settingState(3);
                LoginVerifyCodeNewActivity.this.showNetError(error);
                LoginStatReporter.report(LoginStatEvent.LOGIN_FAIL.eventId, LoginVerifyCodeNewActivity.statPageId);
            }
        });
    }

    /**
     * Shows nothing when the error or its error code is null.
     */
    private void showNetError(NetError error) {
        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1241, new Class[]{NetError.class}, Void.TYPE).isSupported && error != null && error.getErrorCode() != null) {
            showToast(error.getErrorCode().getErrorInfo());
        }
    }

    private void showToast(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1242, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.show(msg);
    }

    /**
     * Shared last step of both login paths, requesting the profile after the token has been saved.
     * A non-null response stores the profile, phone, uid and new-user flag in the user services,
     * then finishes or shows the union tips. A null response keeps the screen open with button
     * state 3 and a USER_INFO_EMPTY stat. A network error additionally marks the user info as
     * failed.
     */
    private void fetchUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NetClient.request(this.hostActivity, LiveUserInfo.Input.buildInput(), new LiveUserInfoSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private void onTipsDialogClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1282, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LoginVerifyCodeNewActivity.this.finishFlow();
            }

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1281, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((LiveUserInfo) response);
            }

            @Override
            public void onResponse(LiveUserInfo response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1280, new Class[]{LiveUserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResponse(response);
                // Cleared on every response, null or not, so a later instance does not resume the
                // countdown.
                LoginVerifyCodeNewActivity.lastSendRecord = "";
                LoginVerifyCodeNewActivity.this.loadingMask.hideMask();
                if (response != null) {
                    LoginVerifyCodeNewActivity.this.commitButton.settingState(1);
                    LoginStatReporter.report(LoginStatEvent.LOGIN_SUCCESS.eventId, LoginVerifyCodeNewActivity.statPageId);
                    ServiceLoader.get(UserService.class).updateUserInfo(response);
                    ServiceLoader.get(UserService.class).setLoginSuccess(true);
                    ServiceLoader.get(AccountService.class).savePhone(response.phone);
                    ServiceLoader.get(UserInfoService.class).setUid("" + response.uid);
                    ServiceLoader.get(UserInfoService.class).setNewUser(LoginVerifyCodeNewActivity.this.newUser);
                    // Finishes at once unless the user is new and LoginConfig asks for union tips.
                    if (!LoginVerifyCodeNewActivity.this.newUser || !ServiceLoader.get(LoginConfig.class).shouldShowUnionTips()) {
                        LoginVerifyCodeNewActivity.this.finishFlow();
                        return;
                    }
                    String phone = response.phone;
                    // Keeps characters 0 to 2 and everything from index 7 on. An 11-digit number
                    // therefore shows 3 digits, four asterisks and its last 4 digits. This
                    // requires response.phone to be non-null with at least 7 characters.
                    String mainText = phone.substring(0, 3) + "****" + phone.substring(7);
                    // Closing the dialog calls onTipsDialogClosed, which finishes the flow through
                    // finishFlow.
                    new LoginUnionTipsDialog(LoginVerifyCodeNewActivity.this.hostActivity, mainText, () -> onTipsDialogClosed());
                    return;
                }
                LoginVerifyCodeNewActivity.this.commitButton.settingState(3);
                LoginStatReporter.report(LoginStatEvent.USER_INFO_EMPTY.eventId, LoginVerifyCodeNewActivity.statPageId);
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1261, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginVerifyCodeNewActivity.this.loadingMask.hideMask();
                LoginVerifyCodeNewActivity.this.commitButton.settingState(3);
                LoginVerifyCodeNewActivity.this.showNetError(error);
                // Records the failure in the user service in addition to the toast and the stat.
                ServiceLoader.get(UserService.class).setUserInfoFailed(true);
                LoginStatReporter.report(LoginStatEvent.USER_INFO_FAIL.eventId, LoginVerifyCodeNewActivity.statPageId);
            }
        });
    }

    /**
     * The only caller of finishLogin here, and it always passes false.
     */
    private void finishFlow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1246, new Class[0], Void.TYPE).isSupported) {
            finishLogin(false);
        }
    }

    /**
     * With toIndex, the live launcher intent starts first. Unless skipUserInfo is set, a toast is
     * shown and RESULT_OK is set for the caller. The activity is then finished and
     * LoginFinishedEvent is posted.
     */
    private void finishLogin(boolean skipUserInfo) {
        if (PatchProxy.proxy(new Object[]{new Byte(skipUserInfo ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1247, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.toIndex) {
            startActivity(ServiceLoader.get(LauncherService.class).createLiveIntent(this.hostActivity));
        }
        if (!skipUserInfo) {
            ToastUtil.show("");
            setResult(RESULT_OK);
        }
        finish();
        // Posted after finish() has been requested, whether or not a result was set.
        EventBusHelper.post(new LoginFinishedEvent());
    }

    /**
     * Checks the digits with spaces removed: there must be exactly 11 characters and the first
     * must be '1'. An empty field and a wrongly shaped number each get their own toast. For
     * example, a 10-digit entry fails with the second toast.
     */
    private boolean checkPhoneValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String phone = this.phoneEdit.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        } else if (phone.charAt(0) == '1' && phone.length() == 11) {
            return true;
        } else {
            showToast("请输入正确的手机号");
            return false;
        }
    }

    /**
     * Checks in order: agreement ticked, then the same phone rule as checkPhoneValid, then the
     * code. The first failure shows its toast and returns false. For the code, an empty value or
     * one of 4 or more characters passes, and 1 to 3 characters are rejected.
     */
    private boolean checkInputValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!this.agreementCheckBox.isChecked()) {
            ToastUtil.show("同意下方协议才可继续登录哦~");
            return false;
        }
        String phone = this.phoneEdit.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        } else if (phone.charAt(0) != '1' || phone.length() != 11) {
            showToast("请输入正确的手机号");
            return false;
        } else {
            String vCode = this.codeEdit.getText().toString();
            if (TextUtils.isEmpty(vCode) || vCode.length() >= 4) {
                return true;
            }
            showToast("");
            return false;
        }
    }

    /**
     * The phone watcher is the central listener. It keeps sourceTag in sync with the trimmed
     * formatted text and enables get-code only at 13 characters. It moves focus to the code field
     * when the cursor sits at the end of a complete number, fires any pending code request, and
     * pushes both texts to the commit button. The code watcher and both focus listeners only
     * toggle hint and clear icons, and the code watcher also refreshes the button data.
     */
    private void bindTextListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.phoneEdit.addTextChangedListener(new PhoneTextWatcher(this.phoneEdit) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1265, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // PhoneTextWatcher's own handling runs first, before the length checks below.
                super.afterTextChanged(s);
                String tempText = s == null ? null : s.toString();
                if (tempText == null || tempText.length() == 0) {
                    LoginVerifyCodeNewActivity.this.phoneClearView.setVisibility(View.GONE);
                    LoginVerifyCodeNewActivity.this.phoneHintView.setVisibility(View.VISIBLE);
                } else {
                    LoginVerifyCodeNewActivity.this.phoneHintView.setVisibility(View.GONE);
                    LoginVerifyCodeNewActivity.this.phoneClearView.setVisibility(View.VISIBLE);
                }
                String phone = LoginVerifyCodeNewActivity.this.phoneEdit.getText().toString().trim();
                // 13 characters: 11 digits plus the two separating spaces
                if (phone.length() == 13) {
                    // sourceTag is stored with its spaces. requestVerifyCode records this form,
                    // and onResume and initViews write it back into the field.
                    LoginNewBaseActivity.sourceTag = phone;
                    LoginVerifyCodeNewActivity.this.getCodeView.setEnabled(true);
                    // Only when the cursor is at the end, so editing inside an already complete
                    // number does not jump focus.
                    if (LoginVerifyCodeNewActivity.this.phoneEdit.getSelectionEnd() == 13) {
                        LoginVerifyCodeNewActivity.this.codeEdit.requestFocus();
                        LoginVerifyCodeNewActivity.this.showSoftInput(LoginVerifyCodeNewActivity.this.codeEdit);
                        LoginVerifyCodeNewActivity.this.codeEdit.setCursorVisible(true);
                        LoginVerifyCodeNewActivity.this.phoneClearView.setVisibility(View.GONE);
                    }
                    // The flag is reset before the call, so each arming triggers at most one
                    // automatic request. onGetCodeClicked re-arms it if the number is still
                    // invalid.
                    if (LoginVerifyCodeNewActivity.this.pendingVerify) {
                        LoginVerifyCodeNewActivity.this.pendingVerify = false;
                        LoginVerifyCodeNewActivity.this.onGetCodeClicked();
                    }
                } else {
                    // Partial and empty text is stored too, so clearing the field also clears
                    // sourceTag for the next screen and for restoreCountdown.
                    LoginNewBaseActivity.sourceTag = phone;
                    LoginVerifyCodeNewActivity.this.getCodeView.setEnabled(false);
                }
                if (LoginVerifyCodeNewActivity.this.commitButton != null) {
                    // Passes the trimmed, spaced phone text together with the current code.
                    LoginVerifyCodeNewActivity.this.commitButton.setData(phone, LoginVerifyCodeNewActivity.this.codeEdit.getText().toString(), null);
                }
            }
        });
        this.phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1266, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                EditText phoneText = (EditText) v;
                // The clear icon shows only while the field has focus and is not empty.
                if (!hasFocus || TextUtils.isEmpty(phoneText.getText().toString())) {
                    LoginVerifyCodeNewActivity.this.phoneClearView.setVisibility(View.GONE);
                } else {
                    LoginVerifyCodeNewActivity.this.phoneClearView.setVisibility(View.VISIBLE);
                }
            }
        });
        this.codeEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1267, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                String content = s == null ? null : s.toString();
                // Empty code text shows the hint and hides the clear icon; any text does the
                // opposite.
                if (content == null || content.length() == 0) {
                    LoginVerifyCodeNewActivity.this.codeClearView.setVisibility(View.GONE);
                    LoginVerifyCodeNewActivity.this.codeHintView.setVisibility(View.VISIBLE);
                } else {
                    LoginVerifyCodeNewActivity.this.codeClearView.setVisibility(View.VISIBLE);
                    LoginVerifyCodeNewActivity.this.codeHintView.setVisibility(View.GONE);
                }
                if (LoginVerifyCodeNewActivity.this.commitButton != null) {
                    // Passes the phone text untrimmed here, while the phone watcher passes the
                    // trimmed form.
                    LoginVerifyCodeNewActivity.this.commitButton.setData(LoginVerifyCodeNewActivity.this.phoneEdit.getText().toString(), content, null);
                }
            }
        });
        this.codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1268, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                EditText pinText = (EditText) v;
                // Same rule as the phone field: the clear icon shows only when focused and not
                // empty.
                if (!hasFocus || TextUtils.isEmpty(pinText.getText().toString())) {
                    LoginVerifyCodeNewActivity.this.codeClearView.setVisibility(View.GONE);
                } else {
                    LoginVerifyCodeNewActivity.this.codeClearView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
