/*
 * Reacts to a web page's load result by showing or hiding the error UI in the page's content view.
 * The page's H5PluginConfig is found through the tag of the web view's parent, so a detached web
 * view is ignored. A part-screen page gets a close button. A full-screen page hides the web view
 * and shows an error panel: the first failure retries by itself after one second, and later
 * failures offer retry and leave buttons. Clicks on those buttons come back through onClick, which
 * reloads the page or asks the IH5Plugin to hide it.
 */
package com.syronix.plugin.helper;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syronix.lib_live_h5plugin.R;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.interfaces.IH5Plugin;
import com.syronix.plugin.log.H5PluginLog;
import com.syronix.url.UrlUtils;
import com.syronix.widget.CacheHybridWebView;

public class WebLoadResultHelper implements View.OnClickListener {
    /**
     * Set by the first full-screen failure and never cleared here, so only that first failure
     * handled by this instance retries automatically.
     */
    private boolean isAutoRefresh = false;
    private IH5Plugin ih5Plugin;

    public WebLoadResultHelper(IH5Plugin ih5Plugin) {
        this.ih5Plugin = ih5Plugin;
    }

    public void onPageError(final CacheHybridWebView webView, Handler baseHandler) {
        if (webView == null) return;
        H5PluginConfig h5PluginConfig = null;
        if (webView.getParent() != null) {
            h5PluginConfig = (H5PluginConfig) ((View) webView.getParent()).getTag();
        }
        if (h5PluginConfig == null) return;

        if (h5PluginConfig.contentView == null) {
            return;
        }
        H5PluginLog.e("onPageError isPartOfScreen=[" + h5PluginConfig.isPartOfScreen
                + "] url=[" + h5PluginConfig.url + "] pid=[" + h5PluginConfig.id + "]");
        // Further error callbacks for the same page are ignored until a retry, a close or a
        // success clears this flag.
        if (h5PluginConfig.isErrorPageShowed) return;
        h5PluginConfig.isErrorPageShowed = true;

        View rootView = h5PluginConfig.contentView;

        if (h5PluginConfig.isPartOfScreen) {
            h5PluginConfig.webView.setVisibility(View.VISIBLE);
            // A part-screen page keeps its web view visible on a white background and only gains
            // the close button.
            h5PluginConfig.webView.setBackgroundColor(Color.parseColor("#ffffff"));

            ImageView closeImageView = rootView.findViewById(R.id.web_error_close);
            closeImageView.setVisibility(View.VISIBLE);

            closeImageView.setTag(h5PluginConfig);
            closeImageView.setOnClickListener(this);
        } else {
            h5PluginConfig.webView.setBackgroundColor(Color.parseColor("#000000"));
            h5PluginConfig.webView.setVisibility(View.GONE);

            LinearLayout errorContainer = rootView.findViewById(R.id.web_error_container);

            Button btnTryAgain = rootView.findViewById(R.id.web_error_try_again);
            Button btnTryChooseLeave = rootView.findViewById(R.id.web_error_try_choose_leave);

            errorContainer.setVisibility(View.VISIBLE);

            if (isAutoRefresh) {
                // The message ends with the host and path of the url the web view currently holds.
                String error = "网络不好加载失败，请尝试更换4G网络或退出重进教室。（报错信息：" + UrlUtils.getHost(webView.getUrl()) + "/" + UrlUtils.getUrlPath(webView.getUrl()) + ")";
                TextView errorText = rootView.findViewById(R.id.web_error_text);
                errorText.setText(error);
                // Both buttons carry the config in their tag, and onClick reads it back.
                btnTryChooseLeave.setTag(h5PluginConfig);
                btnTryAgain.setVisibility(View.VISIBLE);
                btnTryChooseLeave.setVisibility(View.VISIBLE);
                btnTryAgain.setTag(h5PluginConfig);
                btnTryAgain.setOnClickListener(this);
                btnTryChooseLeave.setOnClickListener(this);
            } else {
                isAutoRefresh = true;
                btnTryAgain.setVisibility(View.GONE);
                btnTryChooseLeave.setVisibility(View.GONE);

                TextView text = rootView.findViewById(R.id.web_error_text);
                text.setText("网络不好，自动重试中……");
                // Reloads after 1000 ms. The config is looked up again because the web view may
                // have been detached in the meantime, and then nothing happens. The flag is
                // cleared first so that a failed reload shows the error panel again, this time
                // with buttons.
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        H5PluginConfig h5PluginConfig = null;
                        if (webView.getParent() != null) {
                            h5PluginConfig = (H5PluginConfig) ((View) webView.getParent()).getTag();
                        }
                        if (h5PluginConfig != null) {
                            h5PluginConfig.isErrorPageShowed = false;
                            h5PluginConfig.webView.realReLoad();
                        }
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.web_error_try_again) {
            H5PluginConfig h5PluginConfig = (H5PluginConfig) v.getTag();
            // This only reloads; the error flag is cleared when onPageSuccess runs.
            if (h5PluginConfig != null) h5PluginConfig.webView.realReLoad();
        } else if(id == R.id.web_error_try_choose_leave){
            H5PluginConfig h5PluginConfig = (H5PluginConfig) v.getTag();
            if (h5PluginConfig == null) return;
            // Clearing the flag lets a later load error for this page show the error UI again.
            h5PluginConfig.isErrorPageShowed = false;
            ih5Plugin.hide(h5PluginConfig);
        } else if(id == R.id.web_error_close){
            H5PluginConfig h5PluginConfig = (H5PluginConfig) v.getTag();
            if (h5PluginConfig == null) return;
            h5PluginConfig.isErrorPageShowed = false;
            ih5Plugin.hide(h5PluginConfig);
        }
    }

    public void onPageSuccess(CacheHybridWebView webView) {
        if (webView == null) return;
        H5PluginConfig h5PluginConfig = null;
        if (webView.getParent() != null) {
            h5PluginConfig = (H5PluginConfig) ((View) webView.getParent()).getTag();
        }
        if (h5PluginConfig == null) return;
        if (h5PluginConfig.contentView == null) {
            return;
        }
        h5PluginConfig.isErrorPageShowed = false;
        // Hides the error panel and shows the web view that the full-screen error branch hid.
        h5PluginConfig.errorContainer.setVisibility(View.GONE);
        h5PluginConfig.webView.setVisibility(View.VISIBLE);
    }
}
