/*
 * Lets the user enter a QQ number or view the stored one. The mode field switches the screen
 * between "submit", with an empty edit field and a 提交 button, and "modify", which shows the stored
 * number and a 修改 button. bindViews picks the starting mode from the cached user info. In submit
 * mode a click checks the input's length and sends an update request; on success the cached user
 * info is updated and the screen switches to modify mode. In modify mode a click only returns to
 * submit mode.
 */
package com.baidu.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.UserQQUpdate;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.user.UserService;

/**
 * @description: 用户的QQ
 *
 */
public class UserQQActivity extends LiveBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Button submitButton;
    private TextView errorHintView;
    private TextView qqTextView;
    /**
     * Package-private so the anonymous success listener can read the entered text.
     */
    EditText qqEditText;
    /**
     * Holds "submit" or "modify". onSubmitClicked compares it without a null check, so one of the
     * show methods must run before any click.
     */
    private String mode;
    private View dividerView;

    public static Intent createIntent(Context context) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 217, new Class[]{Context.class}, Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}
        return new Intent(context, UserQQActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 218, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_qq);
        setTitleText("我的QQ号");
        // bindViews needs the layout set above, since it looks up every view and immediately shows
        // a mode.
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 219, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.qqEditText = findViewById(R.id.qq_et);
        this.qqTextView = findViewById(R.id.qq_tv);
        this.errorHintView = findViewById(R.id.error_hint);
        this.dividerView = findViewById(com.syronix.arc.R.id.line);
        this.submitButton = findViewById(R.id.user_qq_submit);
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 223, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
                UserQQActivity.this.onSubmitClicked();
            }
        });
        // With no user info the screen closes. Only an exactly empty qq string selects submit
        // mode; any other value is shown in modify mode.
        if (ServiceLoader.getService(UserService.class).getUserInfo() == null) {
            finish();
        } else if ("".equals(ServiceLoader.getService(UserService.class).getUserInfo().qq)) {
            showSubmitMode();
        } else {
            showModifyMode(ServiceLoader.getService(UserService.class).getUserInfo().qq);
        }
    }

    private void showSubmitMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mode = "submit";
        // Hidden views keep their layout space, so switching modes does not shift the layout.
        this.errorHintView.setVisibility(View.INVISIBLE);
        this.qqEditText.setVisibility(View.VISIBLE);
        // Clearing the text means a return from modify mode always starts with a blank field.
        this.qqEditText.setText("");
        this.qqTextView.setVisibility(View.INVISIBLE);
        this.dividerView.setVisibility(View.VISIBLE);
        this.submitButton.setText("提交");
    }

    void showModifyMode(String qq) {
        if (PatchProxy.proxy(new Object[]{qq}, this, changeQuickRedirect, false, 221, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mode = "modify";
        this.errorHintView.setVisibility(View.INVISIBLE);
        this.qqEditText.setVisibility(View.INVISIBLE);
        this.qqTextView.setVisibility(View.VISIBLE);
        // The user_qq string is a format whose placeholder receives the number, for example
        // producing the label with "12345" filled in.
        this.qqTextView.setText(String.format(getResources().getString(R.string.user_qq), qq));
        this.dividerView.setVisibility(View.INVISIBLE);
        this.submitButton.setText("修改");
    }

    void onSubmitClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mode.equals("submit")) {
            // Only the character count is checked, not the characters themselves: "1234" (4) shows
            // the error hint and sends nothing, "123456789" (9) passes, and a 13-character entry
            // is rejected.
            int len = this.qqEditText.getText().toString().length();
            if (len < 5 || len > 12) {
                this.errorHintView.setVisibility(View.VISIBLE);
                return;
            }
            // The request carries the text at click time, but the success handler below reads the
            // field again when the response arrives.
            NetClient.request(this, UserQQUpdate.Input.buildInput(this.qqEditText.getText().toString()), new NetClient.SuccessListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object response) {
					if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 225, new Class[]{Object.class}, Void.TYPE).isSupported) {
						return;
					}
                    handleUpdate((UserQQUpdate) response);
                }

                public void handleUpdate(UserQQUpdate model) {
					if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 224, new Class[]{UserQQUpdate.class}, Void.TYPE).isSupported) {
						return;
					}
                    LiveUserInfo userInfo = ServiceLoader.getService(UserService.class).getUserInfo();
                    // After the server accepts the update, the local cached user info is changed
                    // to match and stored back through setUserInfo.
                    userInfo.qq = UserQQActivity.this.qqEditText.getText().toString();
                    ServiceLoader.getService(UserService.class).setUserInfo(userInfo);
                    // The number shown is read back from the service after saving, so the label
                    // reflects what was stored.
                    UserQQActivity.this.showModifyMode(ServiceLoader.getService(UserService.class).getUserInfo().qq);
                }
            }, new NetClient.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onErrorResponse(NetError error) {
					if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 226, new Class[]{NetError.class}, Void.TYPE).isSupported) {
						return;
					}
					// Mode stays "submit" and the typed text is kept, so the user can retry after
					// the message.
					DialogHelper.showMessage(error.toString());
				}
            });
        } else if (this.mode.equals("modify")) {
            // Switching to modify happens locally; nothing is sent until the user submits a new
            // number.
            showSubmitMode();
        }
    }
}
