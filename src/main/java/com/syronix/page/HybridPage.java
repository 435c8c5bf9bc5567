/*
 * Full contract for a hybrid web page host, combining page events and lifecycle with controls for
 * the web listener, window config, refresh, share, back, title, progress and loading.
 */
package com.syronix.page;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.core.CoreWindowConfigAction;

public interface HybridPage extends HybridPageEvents, PageLifecycle {

    void setWebListener(HybridWebView.ActionListener listener);

    void applyWindowConfig(final CoreWindowConfigAction.WindowConfigBean windowConfig, HybridWebView.ActionListener actionListener);

    void setRefreshEnabled(boolean enabled);

    void setShareEnabled(boolean enable);

    void setBackEnabled(boolean enabled);

    void onBackPressed();

    void setTitleVisible(boolean visible);

    void setProgress(int progress);

    void showLoading();

    void hideLoading();
}
