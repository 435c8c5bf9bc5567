package com.syronix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.dialogs.internal.MRootLayout;

/**
 * A Dialog that hides the setContentView APIs of normal Dialogs and looks up views in its root layout.
 */

public class DialogBase extends Dialog implements DialogInterface.OnShowListener {

    /**
     * Subclasses must set rootLayout before findViewById is called, or the lookup throws
     * NullPointerException.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnShowListener showListener;
    protected MRootLayout rootLayout;

    DialogBase(Context context, int themeRes) {
        super(context, themeRes);
    }

    @Override
    public View findViewById(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 12402, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return rootLayout.findViewById(id);
    }

    /**
     * Sets the listener notified from {@link #onShow(DialogInterface)}.
     *
     * @param listener The listener to set. Use null to remove it.
     */
    @Override
    public final void setOnShowListener(OnShowListener listener) {
        // Only stores the listener. It fires only after installShowListener has registered this
        // dialog with the platform.
        showListener = listener;
    }

    final void installShowListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calls super because the override above is final and only stores a field.
        super.setOnShowListener(this);
    }

    final void setContentViewInternal(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 12404, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The public setContentView overloads all throw, so content can be installed only through
        // this method.
        super.setContentView(contentView);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 12405, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        if (showListener != null) {
            showListener.onShow(dialog);
        }
    }

    /**
     * Not supported; specify a custom view in the Builder instead.
     */
    @Deprecated
    @Override
    public void setContentView(int layoutResID) throws IllegalAccessError {
        // IllegalAccessError is an Error, so catch (Exception) blocks do not intercept it.
        throw new IllegalAccessError(
                "setContentView() is not supported in MDialog. Specify a custom view in the Builder instead.");
    }

    /**
     * Not supported; specify a custom view in the Builder instead.
     */
    @Deprecated
    @Override
    public void setContentView(View view) throws IllegalAccessError {
        throw new IllegalAccessError(
                "setContentView() is not supported in MDialog. Specify a custom view in the Builder instead.");
    }

    /**
     * MDialog does not support this method because it manages the content view internally.
     *
     * @deprecated Specify a custom view in the Builder instead.
     */
    @Deprecated
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) throws IllegalAccessError {
        throw new IllegalAccessError(
                "setContentView() is not supported in MDialog. Specify a custom view in the Builder instead.");
    }
}
