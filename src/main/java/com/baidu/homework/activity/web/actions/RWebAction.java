/*
 * Base for web actions that ignore activity results. It overrides onActivityResult with an empty
 * body that does not call the superclass, so results reaching a subclass are dropped.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class RWebAction extends WebAction{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
    }

}
