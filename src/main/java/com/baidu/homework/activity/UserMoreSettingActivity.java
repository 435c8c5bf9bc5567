/*
 * Shows the settings screen: a table of menu rows built from a login-dependent item list, switch
 * rows for eye protection, course recommendation and push, and login and logout buttons. onCreate
 * caches the user info, builds the rows, wires the buttons and arms a hidden debug trigger.
 * onResume re-syncs the push switch and button visibility, and reloads the cached info and the
 * phone and password labels when logged in. One click listener dispatches every plain row by the
 * string id stored in its tag, opening screens, URLs or confirm dialogs through the shared
 * DialogHelper. Request codes 10 (login), 11 (set password before logout) and 45 (password change)
 * tie those launches to onActivityResult. Most methods first ask PatchProxy whether a replacement
 * handles the call, and run their own body only when it does not.
 */
package com.baidu.homework.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.EvaluateDialog;
import com.baidu.homework.activity.live.base.SingleFragmentContainerActivity;
import com.baidu.homework.activity.user.LoginConfig;
import com.baidu.homework.activity.user.ModifyPhoneIndexActivity;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.activity.user.passport.ModifyPasswordActivity;
import com.baidu.homework.activity.user.preference.UserSettingPreference;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.statistics.StatisticsManager;
import com.baidu.homework.common.ui.dialog.AlertDialogBuilder;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialogCallback;
import com.baidu.homework.common.ui.util.DensityUtils;
import com.baidu.homework.common.utils.CryptoUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.config.MenuConfig;
import com.baidu.homework.eventbus.core.EventBusHelper;
import com.baidu.homework.livecommon.LiveUserHelper;
import com.baidu.homework.livecommon.activity.NewRepairToolsActivity;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.ThemeHelper;
import com.baidu.homework.livecommon.event.WorkEventUtils;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.lifecycle.ThemeChangeEvent;
import com.baidu.homework.livecommon.preference.EyeProtectPreference;
import com.baidu.homework.livecommon.util.AppStoreUtils;
import com.baidu.homework.livecommon.widget.SwitchButton;
import com.baidu.homework.privacypermissions.PrivacyPermissionSettingFragment;
import com.baidu.homework.stat.StatEvents;
import com.baidu.homework.util.LoginStatus;
import com.baidu.homework.util.PushSettingHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.work.debugplugin.DebugPlugin;
import com.syronix.airclass.R;
import com.syronix.common.datastorage.KeyValueStore;
import com.syronix.common.logger.util.LogManager;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.account.AccountService;
import com.syronix.spi.service.user.UserService;
import com.syronix.spi.service.config.ConfigProvider;

public class UserMoreSettingActivity extends LiveBaseActivity {
    /**
     * Hook read by PatchProxy.proxy in this class's methods; each anonymous listener below carries
     * its own field of the same name for its own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached user info, loaded in onCreate and reloaded by refreshUserInfo. Clicks on the payment
     * method and account cancellation rows read their URLs from it and do nothing while it is
     * null.
     */
    LiveUserInfo userInfo;
    private Button loginButton;
    private Button logoutButton;
    private SwitchButton pushSwitch;
    /**
     * Request cancelled by requestCancelListener when a dialog carrying that listener is
     * cancelled; the listener checks it for null first.
     */
    Request pendingRequest;
    /**
     * Title view of the password row, captured in buildSettingItems so that refreshUserInfo can
     * switch its text between modify and set password; null when the menu has no such row.
     */
    private TextView passwordTextView;
    /**
     * Value view beside the phone row, made visible in buildSettingItems and filled with the
     * masked number by refreshUserInfo; null when the row is absent.
     */
    private TextView phoneTextView;
    /**
     * Shared helper for the confirm dialogs; onDestroy dismisses a dialog that is still showing
     * and then sets this to null.
     */
    private DialogHelper dialog = new DialogHelper();
    /**
     * String resource ids of the rows, chosen by loadMenuItems; each id serves as the row's title,
     * its view tag and the key that menuClickListener dispatches on.
     */
    private int[] menuItems;
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 86, new Class[]{View.class}, Void.TYPE).isSupported) {
                // Request code 10: onActivityResult finishes this screen with RESULT_OK once login
                // returns any result other than 202.
                ServiceLoader.get(UserService.class).login(UserMoreSettingActivity.this, 10);
            }
        }
    };
    private View.OnClickListener logoutClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 87, new Class[]{View.class}, Void.TYPE).isSupported) {
                // Accounts flagged for verify-code login are first asked to set a password. On
                // RESULT_OK for request 11, onActivityResult clears the flag, so the next tap
                // reaches the plain logout confirmation below.
                if (PreferenceUtils.getBoolean(UserPreference.USE_VERIFY_CODE_LOGIN)) {
                    UserMoreSettingActivity.this.dialog.show((Activity) UserMoreSettingActivity.this, "", "", "", new DialogHelper.DialogButtonListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void OnRightButtonClick() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88, new Class[0], Void.TYPE).isSupported) {
                                UserMoreSettingActivity.this.startActivityForResult(ModifyPasswordActivity.createSetIntent(UserMoreSettingActivity.this), 11);
                            }
                        }

                        @Override
                        public void OnLeftButtonClick() {
                        }
                    }, (CharSequence) "退出前设置个密码吧，方便下次登录");
                } else {
                    UserMoreSettingActivity.this.dialog.show((Activity) UserMoreSettingActivity.this, "", "", "", new DialogHelper.DialogButtonListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void OnRightButtonClick() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89, new Class[0], Void.TYPE).isSupported) {
                                // Logs out before refreshing the buttons, so refreshLogoutButtons
                                // sees the logged-out state and hides the logout button before the
                                // screen closes.
                                ServiceLoader.get(UserService.class).logout(true);
                                UserMoreSettingActivity.this.refreshLogoutButtons();
                                UserMoreSettingActivity.this.finish();
                            }
                        }

                        @Override
                        public void OnLeftButtonClick() {
                        }
                    }, (CharSequence) "确定退出此账号？");
                }
            }
        }
    };
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 90, new Class[]{View.class}, Void.TYPE).isSupported) {
                // The tag is the row's string id, set in buildSettingItems on every view that gets
                // this listener, so the cast does not meet a missing tag.
                int titleRes = ((Integer) view.getTag()).intValue();
                if (titleRes == R.string.account_safe_modify_phone) {
                    UserMoreSettingActivity activity = UserMoreSettingActivity.this;
                    activity.startActivity(ModifyPhoneIndexActivity.createIntent(activity));
                } else if (titleRes == R.string.user_account_modify_password) {
                    // When LoginStatus reports no login, the set-password flow opens; otherwise
                    // the forgot-password flow opens for the session's phone. Both use request 45,
                    // after which onActivityResult reloads the user info and the password row
                    // label.
                    if (!LoginStatus.isLogin()) {
                        UserMoreSettingActivity activity = UserMoreSettingActivity.this;
                        activity.startActivityForResult(ModifyPasswordActivity.createSetIntent(activity), 45);
                        return;
                    }
                    UserMoreSettingActivity activity = UserMoreSettingActivity.this;
                    activity.startActivityForResult(ModifyPasswordActivity.createForgetIntent(activity, LiveUserHelper.getSession().getUserInfo().phone), 45);
                } else if (titleRes == R.string.user_account_pay_method) {
                    if (UserMoreSettingActivity.this.userInfo != null) {
                        UserMoreSettingActivity activity = UserMoreSettingActivity.this;
                        LiveHelper.openUrl(activity, activity.userInfo.grantUrl);
                    }
                } else if (titleRes == R.string.user_check_version) {
                    StatisticsManager.logEvent("USER_CHECK_VERSION");
                    // The check runs through AccountService when the network is available or the
                    // dialog helper is gone; otherwise only a no-network toast is shown.
                    if (NetworkUtils.isNetworkAvailable() || UserMoreSettingActivity.this.dialog == null) {
                        UserMoreSettingActivity.this.checkVersion();
                        return;
                    }
                    DialogHelper.showToast((Context) UserMoreSettingActivity.this, com.dradenor.api.R.string.common_no_network, false);
                } else if (titleRes == R.string.user_evaluation) {
                    StatisticsManager.logEvent("EVALUATE_SHOW_FROM_MORE");
                    WorkEventUtils.sendEvent(StatEvents.EVALUATE_SHOW.id, "");
                    // The dialog sends feedback to an in-app help page and rating to the app store
                    // listing for this package, logging a separate event for each.
                    new EvaluateDialog(UserMoreSettingActivity.this).setCallback(new EvaluateDialog.EvaluateDialogCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onFeedback() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91, new Class[0], Void.TYPE).isSupported) {
                                // Resolves the relative page path through ConfigProvider, then
                                // passes it through LiveUserHelper.buildH5Url before opening it
                                // inside the app.
                                String url = LiveUserHelper.buildH5Url(ServiceLoader.get(ConfigProvider.class).resolveUrl("/static/hy/person-center/question-feedback.html?ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1"));
                                LiveHelper.openUrl(UserMoreSettingActivity.this, url);
                                WorkEventUtils.sendEvent(StatEvents.EVALUATE_FEEDBACK_CLICK.id, "");
                            }
                        }

                        @Override
                        public void onRate() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92, new Class[0], Void.TYPE).isSupported) {
                                WorkEventUtils.sendEvent(StatEvents.EVALUATE_RATE_CLICK.id, "");
                                AppStoreUtils.openAppStore(UserMoreSettingActivity.this, UserMoreSettingActivity.this.getPackageName());
                            }
                        }
                    });
                } else if (titleRes == R.string.user_protocol) {
                    UserMoreSettingActivity activity = UserMoreSettingActivity.this;
                    activity.startActivity(UserAgreementActivity.createIntent(activity, R.string.user_protocol));
                } else if (titleRes == R.string.user_logcat_cache) {
                    UserMoreSettingActivity.this.dialog.show((Activity) UserMoreSettingActivity.this, "", "", "", new DialogHelper.DialogButtonListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void OnRightButtonClick() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93, new Class[0], Void.TYPE).isSupported) {
                                // The logger is flushed before its directory is deleted, so
                                // buffered entries are written out first and removed with the
                                // rest.
                                LogManager.flush(UserMoreSettingActivity.this);
                                FileUtils.deleteFile(LogManager.getLogDir(UserMoreSettingActivity.this));
                                DialogHelper.showToast((Context) UserMoreSettingActivity.this, "", false);
                            }
                        }

                        @Override
                        public void OnLeftButtonClick() {
                        }
                    }, (CharSequence) "是否要清理本地缓存？");
                } else if (titleRes == R.string.user_repair_tools) {
                    // Internal users get the native repair tools screen; everyone else is routed
                    // by path to the feedback repair tools page.
                    if (LiveUserHelper.isInternalUser()) {
                        UserMoreSettingActivity activity = UserMoreSettingActivity.this;
                        activity.startActivity(NewRepairToolsActivity.createIntent(activity));
                    } else {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/common/feedback/repairTools").navigation();
                    }
                    StatisticsManager.logEvent("");
                } else if (titleRes != R.string.user_eye_protection && titleRes != R.string.user_eye_protection_night) {
                    if (titleRes == R.string.user_cancel_user) {
                        if (UserMoreSettingActivity.this.userInfo != null) {
                            UserMoreSettingActivity activity = UserMoreSettingActivity.this;
                            LiveHelper.openUrl(activity, activity.userInfo.cancellation);
                        }
                    } else if (titleRes == R.string.user_privacy_setting) {
                        // Hosts the privacy permission fragment in a generic container, with no
                        // arguments.
                        SingleFragmentContainerActivity.start(UserMoreSettingActivity.this, PrivacyPermissionSettingFragment.class, null);
                    } else if (titleRes == R.string.user_info_gather) {
                        // Both info pages take their URLs from LoginConfig rather than from the
                        // cached user info, so they open even when that info is null.
                        LiveHelper.openUrl(UserMoreSettingActivity.this, ServiceLoader.get(LoginConfig.class).getInfoGatherUrl());
                    } else if (titleRes == R.string.user_info_third_share) {
                        LiveHelper.openUrl(UserMoreSettingActivity.this, ServiceLoader.get(LoginConfig.class).getThirdShareUrl());
                    }
                }
            }
        }
    };
    /**
     * Cancels the outstanding request when a dialog that carries this listener is cancelled.
     */
    DialogInterface.OnCancelListener requestCancelListener = new DialogInterface.OnCancelListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 101, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                if (UserMoreSettingActivity.this.pendingRequest != null) {
                    UserMoreSettingActivity.this.pendingRequest.cancel();
                }
            }
        }
    };

    public static Intent createIntent(Context context) {
        // If the patch hook handles the call, its Intent is returned; otherwise a plain Intent for
        // this screen is built. Most methods below open with the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 69, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, UserMoreSettingActivity.class);
    }

    public static Intent createClearTopIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 70, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, UserMoreSettingActivity.class);
        // CLEAR_TOP finishes any activities above an existing instance of this screen in the task,
        // returning to that instance instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 71, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            setContentView(R.layout.user_activity_more_setting);
            setTitleText(R.string.user_settings_set);
            // User info is loaded before buildSettingItems, which reads it to decide whether the
            // payment method row is shown.
            this.userInfo = ServiceLoader.get(UserService.class).getUserInfo();
            // The rows are built before the buttons are looked up. The buttons only get their
            // listeners here; their visibility is set in onResume through refreshLogoutButtons.
            buildSettingItems();
            this.loginButton = findViewById(R.id.user_login_button);
            this.loginButton.setOnClickListener(this.loginClickListener);
            this.logoutButton = findViewById(R.id.user_logout_button);
            this.logoutButton.setOnClickListener(this.logoutClickListener);
            // Arms the double-tap debug entry on the hidden view.
            setupDebugTrigger();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // The push switch only mirrors the system setting, so it is re-read each time the
            // screen returns, for example from the system page that onPushToggled opens.
            syncPushSwitch(this);
            refreshLogoutButtons();
            // User info is reloaded only when logged in, because refreshUserInfo closes the screen
            // when no info is available.
            if (ServiceLoader.get(UserService.class).isLogin()) {
                refreshUserInfo();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 73, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            // Request 11 (password set before logout): success clears the verify-code-login flag
            // that logoutClickListener checks.
            if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    PreferenceUtils.putBoolean(UserPreference.USE_VERIFY_CODE_LOGIN, false);
                }
            } else if (requestCode != 10 || resultCode == 202) {
                if (requestCode == 45) {
                    refreshUserInfo();
                }
            } else {
                setResult(RESULT_OK);
                finish();
            }
            // The superclass still receives every result after the handling above.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Masks the middle four digits of an 11-character number: 13812345678 becomes 138****5678.
     * Null, empty and other lengths come back unchanged, and an 11-character string that is not
     * all digits fails the pattern and is also returned unchanged.
     */
    public static String maskPhone(String phone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 74, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(phone)) {
            return phone;
        } else {
            if (phone.length() != 11) {
                return phone;
            }
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
    }

    private void refreshUserInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75, new Class[0], Void.TYPE).isSupported) {
            // Re-reads user info from UserService. When none is left the screen closes, which
            // covers a session that ended while the screen was in the background.
            this.userInfo = ServiceLoader.get(UserService.class).getUserInfo();
            if (this.userInfo == null) {
                finish();
                return;
            }
            if (this.phoneTextView != null) {
                // A blank phone shows as empty text; any other number is shown through maskPhone.
                this.phoneTextView.setText(TextUtils.isEmpty(this.userInfo.phone.trim()) ? "" : maskPhone(this.userInfo.phone));
            }
            if (this.passwordTextView != null) {
                // The password row reads modify when LoginStatus reports a login and set
                // otherwise, matching the two flows that menuClickListener opens.
                this.passwordTextView.setText(getString(LoginStatus.isLogin() ? R.string.user_account_modify_password : R.string.user_account_set_password));
            }
        }
    }

    public void buildSettingItems() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76, new Class[0], Void.TYPE).isSupported) {
            // Rows reflect the login state at the time of this call. onResume refreshes the
            // buttons and labels but does not rebuild the rows.
            loadMenuItems();
            TableLayout tableLayout = findViewById(R.id.user_general_info_layout);
            for (int i = 0; i < this.menuItems.length; i++) {
                // Eye protection gets a switch row preceded by a divider with a 10dp top margin.
                // Its switch stores the setting, re-applies the theme to this screen and posts
                // ThemeChangeEvent for other receivers.
                if (this.menuItems[i] == R.string.user_eye_protection) {
                    addDivider(tableLayout, R.string.user_eye_protection, DensityUtils.dp2px(10.0f));
                    View itemView = LayoutInflater.from(this).inflate(R.layout.user_message_setting_item, null);
                    ((TextView) itemView.findViewById(R.id.title)).setText(R.string.user_eye_protection);
                    SwitchButton switchButton = itemView.findViewById(R.id.switch_button);
                    switchButton.setChecked(KeyValueStore.getBoolean(EyeProtectPreference.IS_EYE_PROTECTION_MODE));
                    switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCheckedChanged(boolean isChecked) {
                            if (!PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 94, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                KeyValueStore.putBoolean(EyeProtectPreference.IS_EYE_PROTECTION_MODE, isChecked);
                                ThemeHelper.apply(UserMoreSettingActivity.this);
                                EventBusHelper.post(new ThemeChangeEvent());
                            }
                        }
                    });
                    tableLayout.addView(itemView);
                } else if (this.menuItems[i] == R.string.user_course_recommend) {
                    // This divider gets a top margin of 1, which addDivider applies as raw pixels,
                    // not dp.
                    addDivider(tableLayout, R.string.user_course_recommend, 1);
                    final View itemView = LayoutInflater.from(this).inflate(R.layout.user_message_setting_item, null);
                    ((TextView) itemView.findViewById(R.id.title)).setText(R.string.user_course_recommend);
                    final SwitchButton recommendSwitch = itemView.findViewById(R.id.switch_button);
                    recommendSwitch.setChecked(PreferenceUtils.getBoolean(UserSettingPreference.IS_OPEN_COURSE_RECOMMEND));
                    recommendSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCheckedChanged(boolean isChecked) {
                            if (!PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 95, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                // Turning the switch on is stored at once. Turning it off leaves
                                // the stored value true until the right button confirms the
                                // change.
                                if (isChecked) {
                                    PreferenceUtils.putBoolean(UserSettingPreference.IS_OPEN_COURSE_RECOMMEND, true);
                                } else {
                                    // Turning the switch off asks for confirmation; cancelling turns it back on.
                                    ((AlertDialogBuilder) ((AlertDialogBuilder) ((AlertDialogBuilder) ((AlertDialogBuilder) ((AlertDialogBuilder) UserMoreSettingActivity.this.getDialogUtil().attach(UserMoreSettingActivity.this).setTitle("").setMessage(UserMoreSettingActivity.this.getString(R.string.user_course_recommend_msg)).leftButton("").rightButton("")).setButtonListener(new DialogHelper.DialogButtonListener() {
                                        // The dialog cannot be dismissed by back or by an outside
                                        // touch, so one of these two buttons decides the final
                                        // state.
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void OnRightButtonClick() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98, new Class[0], Void.TYPE).isSupported) {
                                                PreferenceUtils.putBoolean(UserSettingPreference.IS_OPEN_COURSE_RECOMMEND, false);
                                            }
                                        }

                                        @Override
                                        public void OnLeftButtonClick() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97, new Class[0], Void.TYPE).isSupported) {
                                                recommendSwitch.setChecked(true);
                                            }
                                        }
                                    })).setCallback(new AlertDialogCallback() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onBind(AlertController alertController, View view) {
                                            // Left-aligns the dialog message before the default
                                            // binding runs.
                                            if (!PatchProxy.proxy(new Object[]{alertController, view}, this, changeQuickRedirect, false, 96, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                                                ((TextView) view.findViewById(com.dradenor.api.R.id.iknow_alert_dialog_content_message)).setGravity(Gravity.START);
                                                super.onBind(alertController, view);
                                            }
                                        }
                                    })).setCancelable(false)).setCanceledOnTouchOutside(false)).show();
                                }
                            }
                        }
                    });
                    tableLayout.addView(itemView);
                } else if (this.menuItems[i] == R.string.user_msg_push) {
                    addDivider(tableLayout, R.string.user_msg_push, 1);
                    View itemView = LayoutInflater.from(this).inflate(R.layout.user_message_setting_item, null);
                    ((TextView) itemView.findViewById(R.id.title)).setText(R.string.user_msg_push);
                    // Kept as a field so that syncPushSwitch can update it from onResume; until
                    // this row is built, that method does nothing.
                    this.pushSwitch = itemView.findViewById(R.id.switch_button);
                    syncPushSwitch(this);
                    // Toggling stores nothing; it opens the system notification settings, and
                    // onResume later sets the switch to what the system reports.
                    this.pushSwitch.setOnCheckedChangeListener(isChecked -> onPushToggled(isChecked));
                    tableLayout.addView(itemView);
                } else {
                    // A check-version row past index 1 gets a divider with a 10dp top margin above
                    // it, which starts a new group.
                    if (i > 1 && this.menuItems[i] == R.string.user_check_version) {
                        addDivider(tableLayout, R.string.user_check_version, DensityUtils.dp2px(10.0f));
                    }
                    View itemView = LayoutInflater.from(this).inflate(R.layout.user_fragment_list_item_more_set, null);
                    TextView textView = itemView.findViewById(R.id.title);
                    if (this.menuItems[i] == R.string.user_account_modify_password) {
                        this.passwordTextView = textView;
                    }
                    if (this.menuItems[i] == R.string.account_safe_modify_phone) {
                        this.phoneTextView = itemView.findViewById(R.id.user_profile_classify_value);
                        this.phoneTextView.setVisibility(View.VISIBLE);
                    }
                    // A row is skipped when the cached info has a payment URL that
                    // CryptoUtils.isValidUrl rejects, or when it is the evaluation row and the
                    // session cannot evaluate. With null user info, the payment row is kept.
                    if ((this.userInfo == null || this.menuItems[i] != R.string.user_account_pay_method || CryptoUtils.isValidUrl(this.userInfo.grantUrl)) && (this.menuItems[i] != R.string.user_evaluation || LiveUserHelper.getSession().canEvaluate())) {
                        textView.setText(this.menuItems[i]);
                        itemView.setTag(Integer.valueOf(this.menuItems[i]));
                        itemView.setOnClickListener(this.menuClickListener);
                        tableLayout.addView(itemView);
                        // Each added row is followed by a divider, except the last item in the
                        // list. A margin of 0 leaves the divider without a top margin.
                        if (i != this.menuItems.length - 1) {
                            addDivider(tableLayout, this.menuItems[i], 0);
                        }
                    }
                }
            }
            // Logged once per build, after all rows have been added.
            WorkEventUtils.sendEvent(StatEvents.SETTING_PAGE_SHOW.id, "");
        }
    }

    private void onPushToggled(boolean isChecked) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 84, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // The checked value is ignored; the system settings screen decides the push state.
            PushSettingHelper.openSystemPushSettings(this);
        }
    }

    private void addDivider(TableLayout tableLayout, int titleRes, int topMargin) {
        if (!PatchProxy.proxy(new Object[]{tableLayout, new Integer(titleRes), new Integer(topMargin)}, this, changeQuickRedirect, false, 77, new Class[]{TableLayout.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            View view = new View(this);
            // One pixel high and full width.
            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, 1);
            // Dividers keyed to the phone, check-version and evaluation rows are indented 15dp.
            // Because a row's trailing divider is keyed to that row, the line under the phone row
            // is indented.
            if (hasLeftMargin(titleRes)) {
                layoutParams.leftMargin = DensityUtils.dp2px(15.0f);
            }
            view.setBackgroundColor(getResources().getColor(com.dradenor.api.R.color.skin_bg_1));
            // A zero or negative top margin leaves the default layout value.
            if (topMargin > 0) {
                layoutParams.topMargin = topMargin;
            }
            view.setLayoutParams(layoutParams);
            tableLayout.addView(view);
        }
    }

    private void loadMenuItems() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78, new Class[0], Void.TYPE).isSupported) {
            // Logged-in users and guests get different fixed item lists from MenuConfig.
            if (ServiceLoader.get(UserService.class).isLogin()) {
                this.menuItems = MenuConfig.LOGIN_ITEMS;
            } else {
                this.menuItems = MenuConfig.GUEST_ITEMS;
            }
        }
    }

    private boolean hasLeftMargin(int titleRes) {
        return titleRes == R.string.account_safe_modify_phone || titleRes == R.string.user_check_version || titleRes == R.string.user_evaluation;
    }

    private void syncPushSwitch(Context context) {
        // Skips the update while the push row has not been built or is absent from the item list.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 79, new Class[]{Context.class}, Void.TYPE).isSupported && this.pushSwitch != null) {
            this.pushSwitch.setChecked(PushSettingHelper.isPushEnabled(context));
        }
    }

    public void refreshLogoutButtons() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80, new Class[0], Void.TYPE).isSupported) {
            // When logged in, only the logout button is shown. When not logged in, both are
            // hidden; the login button is hidden in either case.
            if (ServiceLoader.get(UserService.class).isLogin()) {
                this.loginButton.setVisibility(View.GONE);
                this.logoutButton.setVisibility(View.VISIBLE);
                return;
            }
            this.loginButton.setVisibility(View.GONE);
            this.logoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81, new Class[0], Void.TYPE).isSupported) {
            try {
                // A dialog that is still showing is dismissed before the window goes away. Any
                // exception from the dismiss is printed and does not stop super.onDestroy.
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                    this.dialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onDestroy();
        }
    }

    private void checkVersion() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82, new Class[0], Void.TYPE).isSupported) {
            ServiceLoader.get(AccountService.class).checkVersion(this, false, false);
        }
    }

    // Two taps on the hidden debug view, each within 300 ms of the last, open the debug plugin.
    private void setupDebugTrigger() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83, new Class[0], Void.TYPE).isSupported) {
            final View debugView = findViewById(R.id.user_bt_debug);
            // The handler runs on the main looper, so the reset executes on the same thread as the
            // clicks that read and write the tag.
            final Handler handler = new Handler(Looper.getMainLooper());
            final Runnable resetTapCount = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99, new Class[0], Void.TYPE).isSupported) {
                        debugView.setTag(0);
                    }
                }
            };
            debugView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 100, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Trace: a tap at 0 ms sets 1 and schedules a reset for 300 ms. A tap at
                        // 200 ms reads 1, sets 2 and opens the plugin. A second tap after 300 ms
                        // instead finds the 0 left by the reset and sets 1. Each tap past the
                        // second opens the plugin again.
                        int tapCount = (view.getTag() != null ? ((Integer) view.getTag()).intValue() : 0) + 1;
                        view.setTag(Integer.valueOf(tapCount));
                        if (tapCount >= 2) {
                            DebugPlugin.getInstance().setEnabled(true);
                            DebugPlugin.getInstance().initDebugPlugin(UserMoreSettingActivity.this);
                        }
                        // Removing the pending reset before posting a new one measures the 300 ms
                        // from the latest tap rather than from the first.
                        handler.removeCallbacks(resetTapCount);
                        handler.postDelayed(resetTapCount, 300);
                    }
                }
            });
        }
    }
}
