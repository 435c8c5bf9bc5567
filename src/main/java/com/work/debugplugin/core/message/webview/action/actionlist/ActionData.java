/*
 * Holds one recorded action: its name, its raw parameter text, a timestamp taken at construction,
 * the response text and per-row display flags. The constructor parses the parameter text as a JSON
 * object into a string map that ActionViewHolder and DebugView read. Equality compares only the
 * name and the raw parameter text.
 */
package com.work.debugplugin.core.message.webview.action.actionlist;

import android.graphics.Color;

import com.baidu.homework.common.utils.StringUtils;
import com.work.debugplugin.base.BaseData;
import com.work.debugplugin.util.TimeFormatter;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionData extends BaseData {

    /**
     * Filled by the constructor and by setRequestParams, which merges; nothing in this class
     * removes keys.
     */
    private HashMap<String, String> requestParams = new HashMap<>();
    private String response;
    /**
     * Expanded state lives in the data rather than the view, so a recycled row holder can restore
     * it in bind.
     */
    private boolean isExplend = false;
    private String actionName;
    private String actionParams;
    private String time;
    private int color = Color.WHITE;
    private boolean showDel = false;
    private boolean showEdit = false;

    public ActionData(String actionName, String actionParams){
        this.actionName = actionName;
        this.actionParams = actionParams;
        this.time = TimeFormatter.formatTime(System.currentTimeMillis());
        // Null or empty text is parsed as an empty object, which gives an empty map.
        String params = StringUtils.isEmpty(this.actionParams) ? "{}" : this.actionParams;

        try {
            JSONObject jsonObject = new JSONObject(params);
            String key;
            String value;
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()){
                key = iterator.next();
                value = jsonObject.getString(key);
                // An entry is skipped only when its key and its value are both empty; an empty key
                // that has a value is kept.
                if (StringUtils.isEmpty(key) && StringUtils.isEmpty(value)) {
                    continue;
                }
                requestParams.put(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public HashMap<String, String> getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(HashMap<String, String> requestParams) {
        // Merges into the existing map: keys that are given overwrite, other keys stay, and null
        // leaves the map unchanged.
        if(null!=requestParams) this.requestParams.putAll(requestParams);
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public boolean isExplend() {
        return isExplend;
    }

    public void setExplend(boolean explend) {
        isExplend = explend;
    }

    public String getActionName() {
        return actionName;
    }

    public String getTime() {
        return time;
    }

    public String getActionParams() {
        return actionParams;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) return false;
        if (!(obj instanceof ActionData)) {
            return false;
        }else{
            ActionData impl = (ActionData) obj;
            // Time, response and flags are ignored, so two actions recorded from the same name and
            // parameter text at different times are equal.
            return impl.actionName.equals(this.actionName) &&
                    impl.actionParams.equals(this.actionParams);
        }
    }
}
