package com.baidu.homework.privacypermissions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.permission.ICallBack;

/**
 * Rationale dialog for the storage permission; activity, callback and cancelCallback must be set
 * before the dialog is created.
 */
public class MidPermissionDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private YKBaseActivity activity;
    private ICallBack callback;
    private PrivacyPermissionTip.PrivacyCallback cancelCallback;

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        // A supported patch result replaces the whole method body, and the same pattern recurs in
        // every patched method below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 8412, new Class[]{Bundle.class}, Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // One listener serves both buttons; it is held strongly by a local so both buttons get it.
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 8413, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the positive branch runs callback and dismisses, so callback must not be
                // null.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    MidPermissionDialogFragment.this.callback.call();
                    dialogInterface.dismiss();
                } else if (which != DialogInterface.BUTTON_NEGATIVE || MidPermissionDialogFragment.this.cancelCallback == null) {
                } else {
                    MidPermissionDialogFragment.this.cancelCallback.onShow();
                }
            }
        };
        builder.setTitle("设备存储权限");
        builder.setMessage("为确保各项功能正常使用，我们向您申请设备上的照片、媒体内容和文件相关的存储权限，用于下载课程回放视频、缓存课程资料、编辑头像等。");
        // The positive slot carries the "确认" label, so tapping it runs callback; the negative slot
        // carries "取消" and runs cancelCallback.
        builder.setPositiveButton("确认", listener);
        builder.setNegativeButton("取消", listener);
        AlertDialog dialog = builder.create();
        // Touching outside does not close the dialog; together with the key listener this forces
        // an explicit button choice.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true consumes Back so it cannot dismiss the dialog, while all other
                // keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }
}
