/*
 * Shows a dialog built from the page's JSON parameters and reports back through the web callback
 * how the dialog was closed. onAction reads the texts and the outside-touch flag. It then sets up
 * the builder with either one neutral button or a negative and positive pair, and shows the
 * dialog. Each button handler and the cancel listener writes a code under the key res into one
 * shared result object and passes it to the callback, so the page receives 1, 2, 3 or 4.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.MDialog;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示对话框
 */

@FeAction(name = "showDialog")
public class CommonShowDialogAction extends WebAction {

    /** 对话框标题 */
    private static final String INPUT_TITLE = "title";

    /** 对话框描述 */
    private static final String INPUT_DESCRIPTION = "description";

    /** 左按钮文案 */
    private static final String INPUT_NEGATIVE = "negativeText";
    
    /** 右按钮文案 */
    private static final String INPUT_POSITIVE = "positiveText";

    /** 中间按钮文案 */
    private static final String INPUT_NEUTRAL = "neutralText";

    /** 是否可以点击对话框之外取消对话框，1可以，其他不可以*/
    private static final String INPUT_CANCEL_OUTSIDE = "cancelOutside";


    /********************************* 回传参数 ****************************************/
    private static final String RES = "res";
    /** 左按钮 定义为1 */
    private static final String RES_NEGA = "1";

    /** 右按钮 定义为2 */
    private static final String RES_POSI = "2";
    
    /** 中间按钮 定义为3 */
    private static final String RES_NEU = "3";

    /** 对话框被取消 定义为4 */
    private static final String RES_CANCEL = "4";

    /**
     * onAction itself never calls the callback; only the button and cancel handlers do, after the
     * user acts on the dialog.
     */
    @Override
    public void onAction(Activity activity, final JSONObject jsonObject,
                         final HybridWebView.ActionListener returnCallback) throws JSONException {


        // optString returns an empty string for a missing key, and the isEmpty checks below treat
        // that as absent.
        final String title = jsonObject.optString(INPUT_TITLE);
        final String description = jsonObject.optString(INPUT_DESCRIPTION);
        final String negativeText = jsonObject.optString(INPUT_NEGATIVE);
        final String positiveText = jsonObject.optString(INPUT_POSITIVE);
        String neutralText = jsonObject.optString(INPUT_NEUTRAL);
        // A missing cancelOutside defaults to 1, so outside touches cancel the dialog unless the
        // page sends another value such as 0.
        int cancelOutside = jsonObject.optInt(INPUT_CANCEL_OUTSIDE, 1);


        // Created once and captured by every handler; each put replaces the earlier res value
        // rather than adding a new key.
        final JSONObject result = new JSONObject();

        MDialog.Builder builder = new MDialog.Builder(activity);

        if(!TextUtils.isEmpty(title)){
            builder.title(title);
        }

        if(!TextUtils.isEmpty(description)){
            builder.content(description);
        }

        // 有中间按钮时只设置中间按钮，否则设置左右双按钮
        if(!TextUtils.isEmpty(neutralText)){
            // When the neutral text is set, the negative and positive texts are ignored even if
            // the page sent them.
            builder.neutralText(neutralText).onNeutral(new MDialog.ButtonCallback() {
                @Override
                public void onClick(MDialog dialog, DialogAction which) {
                    try {
                        // 点击中立按钮
                        result.put(RES, RES_NEU);
                        returnCallback.call(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {
            // Both texts are passed as read, even when one of them is an empty string.
            builder.negativeText(negativeText).positiveText(positiveText).onNegative(new MDialog.ButtonCallback() {
                @Override
                public void onClick(MDialog dialog, DialogAction which) {
                    try {
                        // 点击左按钮
                        result.put(RES, RES_NEGA);
                        returnCallback.call(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).onPositive(new MDialog.ButtonCallback() {
                @Override
                public void onClick(MDialog dialog, DialogAction which) {
                    try {
                        // 点击右按钮
                        result.put(RES, RES_POSI);
                        returnCallback.call(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Only exactly 1 allows cancelling by an outside touch; any other value, for example 2,
        // turns it off.
        builder.canceledOnTouchOutside(cancelOutside == 1);

        // Reports code 4 when the dialog is cancelled instead of closed by a button, for example
        // by an outside touch when that is allowed.
        builder.cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    // 对话框被取消
                    result.put(RES, RES_CANCEL);
                    returnCallback.call(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // 显示对话框
        builder.show();
    }
}
