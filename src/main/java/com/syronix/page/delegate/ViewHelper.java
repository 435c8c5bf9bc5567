/*
 * Declares the one call a page uses to open another hybrid page, passing its title, URL and other
 * settings as strings.
 */
package com.syronix.page.delegate;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;

import java.util.List;

/**
 * Opens new hybrid pages from a page.
 */
public interface ViewHelper extends PageHelper {
    void open(Activity activity, String title, String url, String needUserInfo, String tabInfo, String imagePosterInfo,
              String rightBarInfo, List<Integer> uploadImageList, HybridWebView.ActionListener rightButtonListener);
}
