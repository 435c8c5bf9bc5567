/*
 * Adds a title bar to every screen built on this activity. setContentView lets the superclass
 * install the layout, then calls initTitleBar unless titleBarAdded is set. initTitleBar puts a new
 * CommonTitleBar into contentFrame and inflates the shared title-bar layout into it. setTitleRes
 * and setTitleText then hand the text both to the superclass and to that bar's title_name view.
 */
package com.baidu.homework.activity.user.livecommon.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.usercenter.R;
import com.syronix.design.title.CommonTitleBar;

public class BaseUserActivity extends ZybBaseActivity {
    public CommonTitleBar titleBar;
    public FrameLayout contentFrame;
    private boolean titleBarAdded = false;

    /**
     * Robust's PatchProxy reads this hook at the start of each method below; when a patch reports
     * the call as supported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void setContentView(int layoutResID) {
        if (PatchProxy.proxy(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 1046, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setContentView(layoutResID);
        if (!titleBarAdded) {
            initTitleBar();
        }
    }

    public void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An existing contentFrame is reused, so every call adds one more CommonTitleBar child to
        // it and points titleBar at the newest one.
        if (this.contentFrame == null) {
            this.contentFrame = new FrameLayout(this);
        }
        this.titleBar = new CommonTitleBar(this);
        this.contentFrame.addView(this.titleBar);
        // Because titleBar is passed as the root, the inflated views are attached inside it, which
        // is what lets setTitleText find title_name through titleBar.
        LayoutInflater.from(this).inflate(R.layout.live_common_title_bar, this.titleBar);
    }

    public void setTitleRes(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 1048, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // getString resolves the resource before anything is shown, so an id with no string
        // resource throws here.
        setTitleText(getString(id));
    }

    public void setTitleText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 1049, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The window's title bar shows it, as setTitleText(int) shows the sibling screens' titles
        // (titleBar below sits in contentFrame, which is never attached).
        super.setTitleText(text);
        // titleBar stays null until initTitleBar has run, so before that only the superclass
        // receives the text.
        if (this.titleBar == null) {
            return;
        }
        // The cast relies on the inflated title-bar layout holding a TextView with this id.
        TextView titleText = (TextView) this.titleBar.findViewById(R.id.title_name);
        titleText.setText(text);
        titleText.setVisibility(View.VISIBLE);
    }
}
