/*
 * Shows a web page in a dialog anchored to the bottom of the screen, and is used as a builder. The
 * constructor stores the activity, display and url. setHeightRatio inflates the layout, creates
 * the Dialog and sizes its window. setCancelable, setCanceledOnTouchOutside and show dereference
 * that dialog, so they must come after it. show puts a CacheHybridWebView into the rounded content
 * layout, wires loading, error and close handling, and then shows the dialog. The Callback from
 * setCallback runs when the dialog is cancelled or dismissed.
 */
package com.baidu.homework.livecommon.widget.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.util.Callback;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.baidu.homework.livecommon.util.LoadingSwitchListViewUtil;
import com.baidu.homework.livecommon.widget.RoundOutlineProvider;
import com.baidu.homework.livecommon.widget.round.RCRelativeLayout;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.cache.WebCacheManager;
import com.syronix.common.web.WebView;
import com.syronix.export.AppContext;
import com.syronix.export.HybridManager;
import com.syronix.url.UrlBuilder;
import com.syronix.widget.CacheHybridWebView;

/**
 * @desc 上拉覆盖层 dialog
 */

public class ActionSheetDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity activity;
    /**
     * An empty url makes getIntQueryParam return its default, so the pad-width branch is skipped.
     */
    private String url = "";
    private Dialog dialog;
    private Display display;
    private ImageView closeButton;
    private RCRelativeLayout contentLayout;
    private CacheHybridWebView webView;
    private Callback callback;
    private LoadingSwitchListViewUtil loadingHelper;

    public ActionSheetDialog(Activity context,String url) {
        this.activity = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The default display is cached here for the width calculations in setHeightRatio.
        display = windowManager.getDefaultDisplay();
        this.url = url;
    }

    /**
     * Builds the dialog pinned to the bottom of the screen. A ratio outside (0, 1], or none (NaN, as
     * optDouble gives for a page that sends no contentHeight), falls back to 4/7 of the screen height.
     */
    public ActionSheetDialog setHeightRatio(double heightRatio) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(heightRatio)},
                this, changeQuickRedirect, false, 8150, new Class[]{Double.TYPE},
                ActionSheetDialog.class);
        if (result.isSupported) {
            return (ActionSheetDialog) result.result;
        }
        View view = LayoutInflater.from(activity).inflate(
                R.layout.widget_actionsheet_layout, null);
        // A minimum width of the full display keeps the inflated content from shrinking narrower
        // than the screen.
        view.setMinimumWidth(display.getWidth());

        contentLayout = view.findViewById(R.id.lLayout_content);
        closeButton = view.findViewById(R.id.dialog_close);

        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        //pad上的处理，
        if (DensityUtil.isTabletLayout() &&
                getIntQueryParam(url,"padPhone",0)==1) {
            // v is a margin ratio taken from both sides of the screen; v = 0.1 leaves 1 − 0.2, so
            // the dialog is 80% of the screen width.
            float v = HybridManager.getInstance().getRouter().getPadMarginRatio();
            lp.width = (int)(DensityUtil.getScreenWidth()*(1.0f-v*2));
        } else { //phone or  pan竖屏
            lp.width = display.getWidth(); // 设置宽度
        }

        // Adding 0.5 before the int cast rounds to the nearest pixel. On a 1400 px screen a ratio
        // of 0.6 gives 840.5, which becomes 840, and a ratio of 1.2 falls back to 4/7, which is
        // 800.
        if (!(heightRatio>0)||heightRatio>1) {
            //默认4/7
            lp.height = (int) (DensityUtil.getScreenHeight() * 4 / 7 + 0.5f);
        } else {
            lp.height = (int) (DensityUtil.getScreenHeight() * heightRatio + 0.5);
        }
        dialogWindow.setAttributes(lp);
        //添加圆角剪切
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // On API 27 and above, the corners are cut by the view outline with a 5 dp radius.
            contentLayout.setClipLayout(false);
            contentLayout.setOutlineProvider(new RoundOutlineProvider(DensityUtil.dpToPx(5.0f)));
            contentLayout.setClipToOutline(true);
        }
        return this;
    }

    public ActionSheetDialog setCallback(Callback callback) {
        // Only stores the reference, so it can be called before or after setHeightRatio; the
        // listeners read it when the dialog closes.
        this.callback = callback;
        return this;
    }
    public ActionSheetDialog setCancelable(boolean cancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 8151, new Class[]{Boolean.TYPE},
                ActionSheetDialog.class);
        if (result.isSupported) {
            return (ActionSheetDialog) result.result;
        }
        // Requires setHeightRatio to have run first, because dialog is created there.
        dialog.setCancelable(cancel);
        return this;
    }
    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 8152, new Class[]{Boolean.TYPE},
                ActionSheetDialog.class);
        if (result.isSupported) {
            return (ActionSheetDialog) result.result;
        }
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }
    /**
     * show calls this on every showing, so each call builds a new web view and loading helper and
     * registers the dialog listeners again.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 8153, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        //web

        webView = new CacheHybridWebView(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        webView.setBackgroundColor(activity.getResources().getColor(R.color.white));

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // The web view fills the rounded content layout, so the outline clipping also rounds the
        // page.
        contentLayout.addView(webView);

        // The helper swaps between loading, error and page views over the web view; its retry
        // click reloads the current page.
        loadingHelper = new LoadingSwitchListViewUtil(activity,
                webView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        webView.setCacheStrategy(WebCacheManager.CacheStrategy.NORMAL);
        webView.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // isReceivedError is a flag of the adapter. When it is set, a finished load still
                // shows the no-network view instead of the page.
                if (isReceivedError) {
                    loadingHelper.showView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
                }else {
                    loadingHelper.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // The retry view shown here can be replaced by a later onPageFinished call.
                loadingHelper.showView(SwitchListViewUtil.ViewType.LOADING_ERROR_RETRY);
            }
        });
        // The loading view is shown before loadUrl, so it covers the web view until the first page
        // callback.
        loadingHelper.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
        webView.setUrlLoadListener(new CacheHybridWebView.UrlLoadListener() {
            @Override
            public void onStart(WebView webView, String url) {

            }
        });
        AppContext.setupWebView(webView, 1);
        webView.setOpenWindowClassName(LiveCacheHybridActivity.class.getCanonicalName());
        webView.loadUrl(UrlBuilder.decorateUrl(url));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // On Android, cancel also dismisses, so a back press or outside tap reaches both this
        // listener and the dismiss listener, and each runs the callback.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback!= null) {
                    callback.onCallback();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback!= null) {
                    callback.onCallback();
                }
            }
        });

    }

    /**
     * Call setHeightRatio before this, since initView and dialog.show need the views and dialog it
     * creates.
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 8154, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        initView();
        dialog.show();
    }
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 8155, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // The null check lets dismiss be called before setHeightRatio has created the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    /**
     * Returns the named query value as an int. The default is used when the url or value is empty
     * or the value has any non-digit, so "padPhone=1" gives 1 while "padPhone=-1" or "padPhone=x"
     * gives the default. A digit string beyond int range makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int getIntQueryParam(String url, String param, int defaultIntValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, param, new Integer(defaultIntValue)}, null, changeQuickRedirect,
                true, 8156, new Class[]{String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (TextUtils.isEmpty(url)) {
            return defaultIntValue;
        }
        Uri uri = Uri.parse(url);
        String value = uri.getQueryParameter(param);
        return (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) ? defaultIntValue : Integer.parseInt(value);
    }
}
