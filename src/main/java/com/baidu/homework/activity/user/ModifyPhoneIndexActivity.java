/*
 * A phone-number change screen that shows the user's current number masked and offers two paths,
 * identity check or appeal, depending on the server's appeal status. Each onResume reads the
 * cached user info for the tip text, then fetches the appeal status into appealStatus.
 * updateButtons turns that status into button states. The shared click listener reads the same
 * field to route each tap. If an appeal exists, the identity path first asks to cancel it, and
 * abortAppeal clears the stored appeal id before moving on. Every method first offers the call to
 * PatchProxy and returns its result instead when isSupported is true.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.homework.activity.user.livecommon.base.BaseUserActivity;
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.base.ApiCallback;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.CryptoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.account.AccountService;
import com.syronix.spi.service.config.ConfigProvider;
import com.syronix.spi.service.user.UserService;
import com.syronix.spi.service.jump.PageJumpService;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CommonStatus;
import com.dradenor.api.entity.UserAppealStatus;

public class ModifyPhoneIndexActivity extends BaseUserActivity {
    /**
     * Read by every PatchProxy.proxy call in this class; the anonymous listeners below each
     * declare their own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved once when the class loads, so a URL that ConfigProvider changes later is not picked
     * up by this constant.
     */
    public static final String APPEAL_URL = ServiceLoader.getService(ConfigProvider.class).resolveUrl("/session/user/appeal");

    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 990, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, ModifyPhoneIndexActivity.class);
    }

    public static Intent createIntentClearTop(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 991, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, ModifyPhoneIndexActivity.class);
        // An existing instance of this screen is brought forward and the activities above it are
        // finished, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Shows the masked current phone; it keeps its layout text when the user info has no phone.
     */
    private TextView tipText;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 992, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.passport_activity_modify_phone_index);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tipText = findViewById(R.id.modify_index_tip_tv);
        checkIdentityButton = findViewById(R.id.check_identity_btn);
        checkIdentityButton.setOnClickListener(clickListener);

        appealButton = findViewById(R.id.appeal_btn);
        appealButton.setOnClickListener(clickListener);

        netErrorLayout = findViewById(R.id.net_error_layout);
        netErrorText = findViewById(R.id.net_error_tv);
        netErrorText.setOnClickListener(clickListener);

        setTitleText(R.string.passport_change_phone);
    }

    /**
     * Keeps the first 3 and last 4 digits, for example "13812345678" becomes "138 **** 5678".
     * Null, empty or non-11-length input is returned as is. An 11-character value that is not all
     * digits fails the regex match and also comes back unchanged.
     */
    public static String maskPhone(String phone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 994, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");
        }
        return phone;
    }

    Button checkIdentityButton;
    Button appealButton;
    TextView netErrorText;
    /**
     * Starts at 0, so until the first status response arrives, clicks are routed as if no appeal
     * exists. After a failed fetch it holds -1, and updateButtons disables both buttons.
     */
    int appealStatus = 0;
    private View netErrorLayout;
    /**
     * Refreshed on every loadAppealStatus call, so a phone change made on a later screen shows up
     * when this screen resumes.
     */
    private LiveUserInfo userInfo;

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Reloading on each resume, not only in onCreate, lets the buttons reflect an appeal
        // submitted or cancelled on a screen opened from here.
        loadAppealStatus();
    }

    void loadAppealStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        userInfo = ServiceLoader.getService(UserService.class).getUserInfo();
        // The phone is trimmed before masking, so surrounding spaces do not push an 11-digit
        // number past the length check in maskPhone.
        if (userInfo != null && !CryptoUtils.isEmpty(userInfo.phone)) {
            tipText.setText(Html.fromHtml(getString(R.string.passport_modify_phone_index_tip2, maskPhone(userInfo.phone.trim()))));
        }
        loadingDialog.showWaitingDialog(this, getString(R.string.passport_loading), false);

        ApiCore.getInstance().userAppealStatus(this, new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(UserAppealStatus userAppealStatus) {
                if (PatchProxy.proxy(new Object[]{userAppealStatus}, this, changeQuickRedirect, false, 1000, new Class[]{UserAppealStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The appeal id is saved to AccountService so that other screens can read it, and
                // the buttons are redrawn before the waiting dialog closes.
                appealStatus = userAppealStatus.appealStatus;
                ServiceLoader.getService(AccountService.class).setAppealId(userAppealStatus.appealId);
                ModifyPhoneIndexActivity.this.updateButtons();
                loadingDialog.dismissWaitingDialog();
            }

            @Override
            public void callback(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1001, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onSuccess((UserAppealStatus) result);
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onErrorResponse(NetError ro) {
                if (PatchProxy.proxy(new Object[]{ro}, this, changeQuickRedirect, false, 1002, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // -1 puts the screen into the retry state; tapping netErrorText calls
                // loadAppealStatus again.
                appealStatus = -1;
                updateButtons();
                loadingDialog.dismissWaitingDialog();
            }
        });
    }

    void updateButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // -1: network error, 0: no appeal, 1000: under review, 1001: passed, 1002: rejected
        switch (appealStatus) {
            // Any code missing from this switch falls to default, which sets the same state as
            // case 0.
            case 0:
                appealButton.setEnabled(true);
                checkIdentityButton.setEnabled(true);
                appealButton.setText(R.string.passport_appeal_for_sms);
                netErrorLayout.setVisibility(View.GONE);
                break;
            // While an appeal is under review, the appeal button is disabled so a second appeal
            // cannot be opened.
            case 1000:
                appealButton.setEnabled(false);
                checkIdentityButton.setEnabled(true);
                appealButton.setText(R.string.passport_appeal_review);
                netErrorLayout.setVisibility(View.GONE);
                break;
            case 1001:
                appealButton.setEnabled(true);
                checkIdentityButton.setEnabled(true);
                appealButton.setText(R.string.passport_appeal_passed);
                netErrorLayout.setVisibility(View.GONE);
                break;
            case 1002:
                appealButton.setEnabled(true);
                checkIdentityButton.setEnabled(true);
                appealButton.setText(R.string.passport_appeal_no_pass);
                netErrorLayout.setVisibility(View.GONE);
                break;
            // Both buttons are disabled, so the retry text in netErrorLayout is the only active
            // control until a reload succeeds.
            case -1:
                appealButton.setEnabled(false);
                checkIdentityButton.setEnabled(false);
                appealButton.setText(R.string.passport_appeal_for_sms);
                netErrorLayout.setVisibility(View.VISIBLE);
                break;
            default:
                appealButton.setEnabled(true);
                checkIdentityButton.setEnabled(true);
                appealButton.setText(R.string.passport_appeal_for_sms);
                netErrorLayout.setVisibility(View.GONE);
                break;
        }
    }

    final DialogHelper loadingDialog = new DialogHelper();

    /**
     * Created in a field initializer and attached in initViews. It tells the three views apart by
     * reference, so the button fields must already be assigned from the layout.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1003, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (view == checkIdentityButton) {
                // Any status other than 0, including 1001 (passed), must cancel the existing
                // appeal before the identity check can start.
                if (appealStatus != 0) {
                    showCancelAppealDialog();
                    return;
                }

                startActivity(CheckIdentityActivity.createIntent(ModifyPhoneIndexActivity.this));
                return;
            }
            if (view == appealButton) {
                // A passed appeal lets the user go straight to entering a new phone; every other
                // enabled status opens the appeal web page at APPEAL_URL.
                if (appealStatus == 1001) {
                    startActivity(ModifyPhoneActivity.createIntent(ModifyPhoneIndexActivity.this));
                } else {
                    startActivity(ServiceLoader.getService(PageJumpService.class).createWebIntent(ModifyPhoneIndexActivity.this, APPEAL_URL));
                }
                return;
            }
            if (view == netErrorText) {
                loadAppealStatus();
            }
        }
    };

    void showCancelAppealDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The left button confirms and calls abortAppeal; the right one only closes the dialog, so
        // the appeal stays as it was.
        loadingDialog.showDialog(ModifyPhoneIndexActivity.this, getString(R.string.passport_cancel_appeal_continue),
                getString(R.string.passport_cancel_appeal_cancel), new DialogHelper.DialogButtonListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void OnLeftButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1004, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        abortAppeal();
                    }

                    @Override
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1005, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        loadingDialog.dismissDialog();
                    }
                }, getString(R.string.passport_cancel_appeal_message));
    }

    void abortAppeal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // appealStatus is not changed on success here; it is refreshed by the loadAppealStatus
        // call on the next onResume.
        loadingDialog.showWaitingDialog(this, getString(R.string.passport_loading), false);

        ApiCore.getInstance().userAppealAbort(this, new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(CommonStatus commonStatus) {
                if (PatchProxy.proxy(new Object[]{commonStatus}, this, changeQuickRedirect, false, 1006, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadingDialog.dismissWaitingDialog();
                // The stored appeal id is cleared with an empty string before the identity check
                // opens, so later screens no longer see the cancelled appeal.
                ServiceLoader.getService(AccountService.class).setAppealId("");
                startActivity(CheckIdentityActivity.createIntent(ModifyPhoneIndexActivity.this));
            }

            @Override
            public void callback(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1007, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onSuccess((CommonStatus) result);
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onErrorResponse(NetError ro) {
                if (PatchProxy.proxy(new Object[]{ro}, this, changeQuickRedirect, false, 1008, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the appeal is left in place and the user stays on this screen with
                // the current buttons.
                loadingDialog.dismissWaitingDialog();
                DialogHelper.showMessage(getString(R.string.passport_net_error));
            }
        });
    }
}
