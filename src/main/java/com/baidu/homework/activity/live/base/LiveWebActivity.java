/*
 * Hosts a page in an error-tip hybrid web view. Intent extras supply the URL, a title and optional
 * close-confirmation dialog texts. onCreate inflates the layout and binds the web view through
 * LiveWebHelper, which adds common params to the URL before it loads. Back presses and the left
 * title button both pass through showCloseDialog, which may consume them by showing a dialog. Page
 * titles reported by the web view reach setTitle, but a non-empty INPUT_TITLE always wins. Every
 * method first asks PatchProxy and returns early, or with its result, when the call is reported as
 * supported.
 */
package com.baidu.homework.activity.live.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.YiKeErrorTipHybridWebView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.widget.WebViewListener;
import com.baidu.homework_livecommon.R;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.MDialog;
import com.syronix.page.PageLifecycle;

public class LiveWebActivity extends LiveBaseActivity implements PageLifecycle {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wrapper view from the layout that receives load and lifecycle calls. Each call is guarded by
     * an instanceof WebViewListener check, which is also false while the field is null.
     */
    protected YiKeErrorTipHybridWebView errorTipWebView;
    protected HybridWebView hybridWebView;
    /**
     * Public so the ARouter injector can write it. setupWebView replaces it with the
     * LiveWebHelper.buildUrl result before loading.
     */
    public String inputUrl;
    /**
     * Chooses which dialog button finishes the activity and defaults to 1 in both intent readers.
     * Any value other than 0 or 1 means neither button closes the page.
     */
    int closeButtonType;
    private String inputTitle = "";
    private String dialogTitle = "";
    private String dialogSubTitle = "";
    private String dialogLeftText = "";
    private String dialogRightText = "";

    @Override
    public void onIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Absent keys fall back to the defaults given here: an empty URL and title, and fixed
        // labels for the two dialog buttons. The dialog title and subtitle are read raw, with no
        // default.
        this.inputUrl = getStringParam("INPUT_URL", "");
        this.inputTitle = getStringParam("INPUT_TITLE", "");
        this.dialogTitle = getRawParam("dialogTitle");
        this.dialogSubTitle = getRawParam("dialogSubTitle");
        this.dialogLeftText = getStringParam("dialogLeftText", "取消");
        this.dialogRightText = getStringParam("dialogRightText", "确认");
        this.closeButtonType = getIntParam("dialogCloseBtn", 1);
    }

    @Override
    public void onIntentReceived(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 480, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike onIntentData, absent extras become null instead of defaults. A null title or
        // dialog text still counts as empty in setTitle and showCloseDialog, because
        // TextUtils.isEmpty treats null as empty.
        this.inputUrl = intent.getStringExtra("INPUT_URL");
        this.inputTitle = intent.getStringExtra("INPUT_TITLE");
        this.dialogTitle = intent.getStringExtra("dialogTitle");
        this.dialogSubTitle = intent.getStringExtra("dialogSubTitle");
        this.dialogLeftText = intent.getStringExtra("dialogLeftText");
        this.dialogRightText = intent.getStringExtra("dialogRightText");
        this.closeButtonType = intent.getIntExtra("dialogCloseBtn", 1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 481, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.base.LiveWebActivity", "onCreate", true);
        // setupWebView must run after the layout is set, since it finds the web view by id.
        // setTitle then applies the intent title before any page title arrives.
        super.onCreate(bundle);
        setContentViewOverlay(R.layout.live_activity_detail, false);
        setupWebView();
        setTitle(this.inputTitle);
        ActivityAgent.onTrace("com.baidu.homework.activity.live.base.LiveWebActivity", "onCreate", false);
    }

    @Override
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 482, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: with INPUT_TITLE "Help", a page title "Home" from the web view still shows
        // "Help". With an empty INPUT_TITLE, the given title is shown.
        if (!TextUtils.isEmpty(this.inputTitle)) {
            super.setTitle(this.inputTitle);
        } else {
            super.setTitle(title);
        }
    }

    private void setupWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.errorTipWebView = findViewById(R.id.web_hybridwebview);
        this.hybridWebView = this.errorTipWebView.getWebView();
        // LiveWebHelper calls this callback with the page title after a page finishes, and it
        // routes the title through this activity's setTitle.
        LiveWebHelper.bindWebView(this, this.hybridWebView, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 497, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                setTitle((String) result);
            }

            public void setTitle(String title) {
                if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 496, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LiveWebActivity.this.setTitle(title);
            }
        });
        // The URL is rewritten after binding and before loadInputUrl, so the loaded page carries
        // the common params.
        this.inputUrl = LiveWebHelper.buildUrl(this.inputUrl);
        loadInputUrl();
    }

    public void loadInputUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 484, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If the view is not a WebViewListener, nothing loads and no error is raised.
        if (this.errorTipWebView instanceof WebViewListener) {
            this.errorTipWebView.loadUrl(this.inputUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // A true result from showCloseDialog means the dialog now owns closing, so the default
        // back handling is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 485, new Class[0], Void.TYPE).isSupported || showCloseDialog()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onLeftButtonClicked(View view) {
        // Same rule as for back: the base left-button handler runs only when no close dialog is
        // configured.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 486, new Class[]{View.class}, Void.TYPE).isSupported || showCloseDialog()) {
            return;
        }
        super.onLeftButtonClicked(view);
    }

    public boolean showCloseDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 487, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (TextUtils.isEmpty(this.dialogTitle) && TextUtils.isEmpty(this.dialogSubTitle)) {
            return false;
        } else {
            // closeButtonType 0 closes the page on the left button, 1 on the right one
            new MDialog.Builder(this).title(this.dialogTitle).content(this.dialogSubTitle).negativeText(this.dialogLeftText).positiveText(this.dialogRightText).cancelable(true).onNegative(new MDialog.ButtonCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(MDialog mDialog, DialogAction dialogAction) {
                    if (PatchProxy.proxy(new Object[]{mDialog, dialogAction}, this, changeQuickRedirect, false, 499, new Class[]{MDialog.class, DialogAction.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Example: with closeButtonType 0 this left button finishes the activity. With
                    // the default 1, pressing it leads to no finish call here.
                    if (LiveWebActivity.this.closeButtonType == 0) {
                        LiveWebActivity.this.finish();
                    }
                }
            }).onPositive(new MDialog.ButtonCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(MDialog mDialog, DialogAction dialogAction) {
                    if (PatchProxy.proxy(new Object[]{mDialog, dialogAction}, this, changeQuickRedirect, false, 498, new Class[]{MDialog.class, DialogAction.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (LiveWebActivity.this.closeButtonType == 1) {
                        LiveWebActivity.this.finish();
                    }
                }
            }).build().show();
            // Returns true as soon as the dialog is shown, not after a choice is made. The
            // activity stays open until the matching button calls finish.
            return true;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.base.LiveWebActivity", "onResume", true);
        super.onResume();
        // The web view is resumed after super.onResume, and in onPause it is paused after
        // super.onPause.
        if (this.errorTipWebView instanceof WebViewListener) {
            this.errorTipWebView.onResume();
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.base.LiveWebActivity", "onResume", false);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (this.errorTipWebView instanceof WebViewListener) {
            this.errorTipWebView.onPause();
        }
    }

    @Override
    public void onPageEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.errorTipWebView instanceof WebViewListener) {
            // Page events only hide the view's loading indicator.
            this.errorTipWebView.hideLoadingView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 491, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // After the normal handling, the result also goes to the base dispatcher together with the
        // inner HybridWebView. That view is still null if setupWebView has not run.
        super.dispatchActivityResult(this.hybridWebView, requestCode, resultCode, intent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.base.LiveWebActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.live.base.LiveWebActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.base.LiveWebActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.live.base.LiveWebActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is packed as a Byte of 1 or 0 for the proxy argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 494, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.base.LiveWebActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
