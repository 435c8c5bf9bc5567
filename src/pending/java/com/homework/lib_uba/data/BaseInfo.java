/*
 * Base type for stored event records. It keeps a record time and an id, and turns itself into JSON
 * or database ContentValues, both using the same "time" key. Each method first asks PatchProxy
 * whether a replacement is installed for it. If the result reports isSupported, the method returns
 * that result instead of running its own body.
 */
package com.homework.lib_uba.data;

import android.content.ContentValues;

import com.homework.lib_datareport.storage.IInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseInfo implements IInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected long recordTime;

    /**
     * -1 is the starting value until a real id is assigned.
     */
    protected int mId = -1;

    @Override
    public JSONObject toJson() throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8986, new Class[0], JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject json = new JSONObject();
        json.put("time", this.recordTime);
        return json;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    @Override
    public ContentValues toContentValues() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8987, new Class[0], ContentValues.class);
        if (result.isSupported) {
            return (ContentValues) result.result;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("time", Long.valueOf(this.recordTime));
        return contentValues;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8988, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // If toJson throws, this falls back to Object's default class@hash text, so toString never
        // propagates a JSONException.
        try {
            return toJson().toString();
        } catch (Exception e) {
            return super.toString();
        }
    }
}
