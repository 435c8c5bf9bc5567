/*
 * Copies the content parameter to the system clipboard and can show the hint parameter as a toast.
 * Empty content makes it return without doing anything, and the callback is never called.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置粘贴板内容
 */
public class CopyToClipboardAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener callback) throws JSONException {
        final String content = jsonObject.optString("content");
        if(TextUtils.isEmpty(content)){
            return;
        }

        final String hint = jsonObject.optString("hint");
        DialogButtonListener buttonListener = new DialogButtonListener() ;

        try {
            // Before Honeycomb only the text-package clipboard with setText exists; later versions
            // use the content-package manager with a plain-text ClipData.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clip = (ClipboardManager)
                        activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(content);
            } else {
                android.content.ClipboardManager clip = (android.content.ClipboardManager)
                        activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", content);
                clip.setPrimaryClip(clipData);
            }

            // Reached only if the copy did not throw, so a failed copy also shows no hint.
            if (!TextUtils.isEmpty(hint)) {
                buttonListener.showToast(activity, hint, false);
            }

        } catch (Exception e) {
            // Any failure is only logged, so the page gets no error.
            e.printStackTrace();
        }
    }


}
