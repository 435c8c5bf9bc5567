/*
 * Grade-selection dialog whose dismiss can hand the close to a listener instead of closing at
 * once.
 */
package com.baidu.homework.livecommon.choose.core;

import android.app.Dialog;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义Dialog，用于年级选择对话框
 */
public class ChooseDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener dismissListener;
    /**
     * 为true时直接dismiss，不通知监听
     */
    private boolean directDismiss;

    private boolean dismissing;

    protected ChooseDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no listener, or with directDismiss set, the dialog closes right away. Otherwise the
        // listener is told once and the dialog stays open, since this path never calls
        // super.dismiss.
        if (dismissListener == null || directDismiss) {
            super.dismiss();
        } else {
            if (dismissing) {
                return;
            }
            // dismissing is never cleared here, so later dismiss calls on the listener path do
            // nothing.
            dismissing = true;
            dismissListener.onDismiss();
        }
    }

}
