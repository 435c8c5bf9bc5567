/*
 * Concrete commit button that configures itself during construction. In setupView it builds a
 * JiGuangConfig with the done text and loading text from string resources and "..." as the
 * secondary loading text. It then passes that config to config(), which sets the idle state at
 * once.
 */
package com.baidu.homework.activity.user.newpassport.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;

public class JiGuangLoginButton extends AbsCommitButton<JiGuangLoginButton.JiGuangConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JiGuangLoginButton(Context context) {
        super(context);
    }

    public JiGuangLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiGuangLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.setupView();
        // Resources are read through getResources(), which is already usable here although this
        // runs inside the superclass constructor.
        String btnDone = getResources().getString(R.string.jiguang_approve_login_content);
        String btnLoading = getResources().getString(R.string.user_new_login_btn_content_ing);
        // The setter chain resolves to CommitConfig, so the result is cast back; it holds because
        // the object came from create(). idleMoreText stays "", so the idle state shows an empty
        // secondary text.
        config((JiGuangConfig) JiGuangConfig.create().setDoneText(btnDone).setLoadingText(btnLoading).setLoadingMoreText("..."));
    }

    public static class JiGuangConfig extends AbsCommitButton.CommitConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Returns a new instance with the CommitConfig defaults on each call, unless PatchProxy
         * supplies the result.
         */
        public static JiGuangConfig create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1460, new Class[0], JiGuangConfig.class);
            if (result.isSupported) {
                return (JiGuangConfig) result.result;
            }
            return new JiGuangConfig();
        }
    }
}
