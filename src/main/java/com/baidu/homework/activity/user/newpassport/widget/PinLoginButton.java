/*
 * Login button for phone plus PIN. setupView installs a config with the done, loading and "..."
 * texts. setData stores the phone without spaces, the PIN and fr, and enables the button only when
 * the PIN has at least minPinLength characters and the phone has exactly 11.
 */
package com.baidu.homework.activity.user.newpassport.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;

public class PinLoginButton extends AbsCommitButton<PinLoginButton.PinLoginButtonConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class PinLoginButtonConfig extends CommitConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Minimum PIN length that setData requires. Each create call returns a new config with
         * this default of 4.
         */
        public int minPinLength = 4;

        public static PinLoginButtonConfig create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1489,
                    new Class[0], PinLoginButtonConfig.class);
            if (result.isSupported) {
                return (PinLoginButtonConfig) result.result;
            }
            return new PinLoginButtonConfig();
        }

    }

    private String pin;
    private String phone;
    private String fr;

    public PinLoginButton(Context context) {
        this(context, null);
    }

    public PinLoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.setupView();
        String doneText = getResources().getString(R.string.user_new_login_btn_content);
        String loadingText = getResources().getString(R.string.user_new_login_btn_content_ing);
        // setData reads minPinLength through getConfig(), so it depends on this config having been
        // installed here.
        config((PinLoginButtonConfig) PinLoginButtonConfig.create().setDoneText(doneText).setLoadingText(loadingText).setLoadingMoreText("..."));
    }

    public PinLoginButton setData(String phone, String pin, String fr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone, pin, fr}, this, changeQuickRedirect, false, 1488, new Class[]{String.class, String.class, String.class}, PinLoginButton.class);
        if (result.isSupported) {
            return (PinLoginButton) result.result;
        }
        String trimmedPhone = phone;
        if (phone != null) {
            trimmedPhone = phone.replace(" ", "");
        }
        this.phone = trimmedPhone;
        this.pin = pin;
        this.fr = fr;
        // Example: PIN "123" with phone "138 0013 8000" gives an 11-character phone, but 3 < 4, so
        // the button is disabled. PIN "1234" would enable it.
        if (TextUtils.isEmpty(pin) || pin.length() < getConfig().minPinLength || trimmedPhone == null || trimmedPhone.length() != 11) {
            this.btnCommit.setEnabled(false);
        } else {
            this.btnCommit.setEnabled(true);
        }
        return this;
    }
}
