/*
 * Forwards a page event to LogCatReporter. pid and event are read as strings, and the optional
 * "data" object is flattened into an array of alternating keys and values. Without a data object
 * the array passed is null rather than empty.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.logreport.LogCatReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogReportAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void onAction(Activity mActivity, JSONObject jsonObject, HybridWebView.ActionListener listener)throws JSONException {
        if (PatchProxy.proxy(new Object[]{mActivity, jsonObject, listener}, this, changeQuickRedirect, false, 1084, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if(jsonObject==null){
            return;
        }
        try{
            String pid = jsonObject.optString("pid");
            String event = jsonObject.optString("event");
            List<String> list = new ArrayList<String>();
            JSONObject data = jsonObject.optJSONObject("data");
            String[] datas = null;
            if(data!=null){
                // Pairs are added in the order the iterator yields keys, so {"a":1,"b":"x"}
                // becomes ["a","1","b","x"]; optString turns numbers into text.
                Iterator<String> it = data.keys();
                while(it.hasNext()){
                    String key = it.next();
                    String value = data.optString(key);
                    // optString does not return null, so each key is paired with a value and the
                    // array length stays even.
                    if(key!=null && value!=null){
                        list.add(key);
                        list.add(value);
                    }
                }
                datas = list.toArray(new String[list.size()]);
            }
            LogCatReporter.log(pid, event, datas);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
