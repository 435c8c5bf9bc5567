/*
 * Opens hybrid pages by handing every argument unchanged to the router held by the HybridManager
 * singleton, so any change to how a page opens belongs in that router. setPage only defers to the
 * base helper, and release has nothing to free.
 */
package com.syronix.page.delegate;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.export.HybridManager;
import com.syronix.page.PageListener;

import java.util.List;

public class HybridPageOpener extends BasePageHelper implements ViewHelper {

    @Override
    public void setPage(PageListener pageListener) {
        super.setPage(pageListener);
    }

    @Override
    public void open(Activity activity, String title, String url, String needUserInfo, String tabInfo, String imagePosterInfo, String rightBarInfo, List<Integer> uploadImageList, HybridWebView.ActionListener rightButtonListener) {
        HybridManager.getInstance().getRouter().open(activity, title, url, needUserInfo, tabInfo,
                imagePosterInfo, rightBarInfo, uploadImageList, rightButtonListener);
    }

    @Override
    public void release() {

    }

}
