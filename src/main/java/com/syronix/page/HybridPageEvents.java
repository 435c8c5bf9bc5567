/*
 * Callbacks a hybrid page receives to update its share data, title, loading indicator, back, menu
 * and close buttons, and to open a share dialog with given channels and callback.
 */
package com.syronix.page;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.core.CoreShareWebAction;

import java.util.List;

public interface HybridPageEvents {

    void setShareBean(CoreShareWebAction.CommonShareBean shareBean);

    void setTitle(String titleStr);

    void setLoadingVisible(boolean visible);

    void setBackVisible(boolean show);

    void setMenuVisible(boolean visible);

    void setCloseVisible(boolean visible);

    void showShareDialog(String title, String desc, String imageUrl, String defaultImageUrl, String extra, String callbackMethod, List<Integer> shareChannels, HybridWebView.ActionListener listener);
}
