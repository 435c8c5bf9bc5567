/*
 * Decides whether to ask the user before another app is opened, and either shows a bottom
 * confirmation dialog or calls the listener's onConfirm at once. show defers the work by 1.5 s
 * when called from InitActivity, then handleOpenApp reads options from the JSON, asks
 * shouldShowDialog and builds the dialog on the current top activity. The button handlers dismiss,
 * report and forward to the listener; confirming stores a preference flag that shouldShowDialog
 * reads in its default A/B mode, so in that mode the dialog appears only until the first confirm.
 */
package com.baidu.homework.common.openapp;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.event.WorkEventUtils;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.homework.abtest.AbTestManager;
import com.homework.abtest.model.ABItemBean;
import com.syronix.airclass.R;

import org.json.JSONObject;

public class OpenOtherAppHintDialog {
    private static final String AB_TEST_KEY = "JumpPopup";
    private static final String TAG = "OpenOtherAppHintDialog";

    /**
     * Receives the outcome: onConfirm when the dialog is skipped or confirmed, onCancel when it is
     * cancelled; neither is called when the JSON object is null.
     */
    public interface OpenAppListener {
        void onConfirm();
        void onCancel();
    }


    public static void show(Context ctx, JSONObject object, OpenAppListener callback) {

        // Delay while the init screen is still in front
        if (ctx instanceof InitActivity) {
            // The Handler is bound to the calling thread's looper, so show must run on a looper
            // thread such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleOpenApp(object, callback);
                }
            }, 1500);
        } else {
            handleOpenApp(object, callback);
        }

    }

    private static void handleOpenApp(JSONObject object, OpenAppListener callback) {
        if (object == null) {
            return;
        }

        // Both switches default to 1, so a missing key keeps the dialog eligible; a 0 in either
        // one skips it.
        int handlesURLScheme = object.optInt("handlesURLScheme", 1);
        int impSwitch = object.optInt( "handlescheme", 1);
        // The default text is used only when the key is absent; an empty value leaves the label
        // blank.
        String dialogContent = object.optString( "dialogContent", "\u60a8\u5373\u5c06\u6253\u5f00\u5fae\u4fe1\uff0c\u662f\u5426\u5141\u8bb8\uff1f");
        final int from = object.optInt( "from");
        final String flowPond = object.optString( "flowPond");


        // The dialog is hosted on the top activity rather than ctx; if that activity is finishing,
        // the else branch confirms without asking.
        if (shouldShowDialog(handlesURLScheme, impSwitch) && !ActivityUtils.isActivityFinishing(LiveCommonManager.getTopActivity())) {

                Dialog dialog = new Dialog(LiveCommonManager.getTopActivity(), R.style.OpenOtherAppDialogTheme);
                dialog.setContentView(View.inflate(LiveCommonManager.getTopActivity(), R.layout.layout_open_app_hint_dialog, null));

                Window window = dialog.getWindow();
            if(window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.bottom_dialog_anim_style);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

                dialog.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
                    onCancelClicked(dialog, from, flowPond, callback, view);
                });

                dialog.findViewById(R.id.btn_confirm).setOnClickListener(view -> {
                    onConfirmClicked(dialog, from, flowPond, callback, view);
                });

                TextView textView = dialog.findViewById(R.id.tv_text);
                textView.setText(TextUtils.isEmpty(dialogContent) ? "" : dialogContent);

                // A report is sent when the dialog is shown and again when either button is
                // pressed.
                reportPopup("", from, flowPond);
                dialog.show();
        } else if (callback != null) {
            Log.e(TAG, handlesURLScheme + " impSwitch=" + impSwitch);
            callback.onConfirm();
        }
    }

    private static void onConfirmClicked(Dialog dialog, int from, String flowPond, OpenAppListener callback, View view) {
        dialog.dismiss();
        reportPopup("", from, flowPond);
        // Only confirming sets this flag, so cancelling keeps the dialog eligible next time in the
        // default mode.
        LivePreferenceUtils.setBoolean(LiveCommonPreference.KEY_LIVE_HAS_SHOW_JUMP_OTHER_APP_DIALOG_AND_CONFIRM,true);
        if (callback != null) {
            callback.onConfirm();
        }
    }

    private static void onCancelClicked(Dialog dialog, int from, String flowPond, OpenAppListener callback, View view) {
        dialog.dismiss();
        reportPopup("", from, flowPond);
        if (callback != null) {
            callback.onCancel();
        }
    }

    private static boolean shouldShowDialog(int handlesURLScheme, int impSwitch) {

        // Stores impSwitch on every call, before any early return.
        LivePreferenceUtils.setInt(LiveCommonPreference.KEY_IMP_JUMP_OTHER_APP_SWITCH, impSwitch);

        if (handlesURLScheme == 0 || impSwitch == 0) {
            return false;
        }

        // Stays 2 (always show) when there is no A/B bean or its value fails to parse; for
        // example, a value of "1" falls to the default branch and shows the dialog only while the
        // confirm flag is false.
        int showMode = 2;

        ABItemBean bean = AbTestManager.getABItemBean(AB_TEST_KEY);
        if (bean != null) {
            try {
                showMode = Integer.parseInt(bean.getValue());
            } catch (Exception e){
                Log.e(TAG, "Exception=" + e.getMessage());
                e.printStackTrace();
            }
            Log.e(TAG, "abTest=" + bean.toString());
        }
        // 0: never show, 2: always show, otherwise show until confirmed once
        switch (showMode) {
            case 0:
                return false;
            case 2:
                return true;
            default:
                return !LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_HAS_SHOW_JUMP_OTHER_APP_DIALOG_AND_CONFIRM);
        }

    }

    private static void reportPopup(String ubcId, int from, String flowPond) {
        Log.e(TAG, "popupfrom:" + from + " flowPond:" + flowPond);
        WorkEventUtils.sendEventWithCommonParams(ubcId, new String[]{});
    }

}
