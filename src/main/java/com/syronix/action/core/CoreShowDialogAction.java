/*
 * Builds a DialogBean from the page's params and asks CoreDialogFromActionUtils to show it,
 * wrapping the button callback into the JSON answer. toDialogBean is shared with
 * CoreWindowConfigAction, which uses it to read its nested dialogData.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.base.HybridWebAction;
import com.syronix.action.utils.CoreDialogFromActionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The legacy core "showDialog" action: a dialog with the page's texts; the page hears
 * {"res": button} once a button is pressed.
 */
public class CoreShowDialogAction extends HybridWebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, final HybridWebView.ActionListener listener) throws JSONException {
        // The page hears back only through the button callback, never directly from this method.
        CoreDialogFromActionUtils.showDialog(activity, toDialogBean(params), new CoreDialogFromActionUtils.IOnButtonClick() {
            @Override
            public void onButtonClick(String res) {
                try {
                    JSONObject answer = new JSONObject();
                    // The res value from the dialog utility goes into the answer unchanged.
                    answer.put("res", res);
                    listener.call(answer);
                } catch (JSONException e) {
                    // A JSONException is only printed, and the page then gets no answer.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the fields of the core plugin's dialog data.
     */
    static DialogBean toDialogBean(JSONObject params) {
        // Missing texts read as "" through optString, so every string field is non-null, and a
        // missing cancelOutside reads as 0.
        DialogBean bean = new DialogBean();
        bean.title = params.optString("title");
        bean.description = params.optString("description");
        // The page's keys end in "Text" while the bean's fields drop it; negativeText, for
        // example, goes to negative.
        bean.negative = params.optString("negativeText");
        bean.positive = params.optString("positiveText");
        bean.neutral = params.optString("neutralText");
        // The key is spelt cancelOutside, with a lower-case o, while the field is cancelOutSide.
        bean.cancelOutSide = params.optInt("cancelOutside");
        return bean;
    }

    /**
     * The dialog's texts; a button with no text is left out. cancelOutSide 1 lets a tap outside
     * close it.
     */
    public static class DialogBean {
        public String title;
        public String description;
        public String negative;
        public String positive;
        public String neutral;
        public int cancelOutSide;
    }
}
