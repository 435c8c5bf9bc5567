/*
 * Generic request input for any URL and parameter map, with the response class defaulting to
 * String when none is given. getParams hands back the caller's own map, or a fresh empty one.
 * toString turns the same map into a query string, putting LiveCommonManager's base URL in front
 * of any path that is not already an http URL. Both methods defer to PatchProxy first.
 */
package com.baidu.homework.common.net.model.v1;

import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class PostRequestModelInput extends InputBase {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The caller's map is kept by reference, so later changes by the caller show up in both
	 * getParams and toString.
	 */
	private Map<String, Object> mParams;
	
	public PostRequestModelInput(String url, Map<String, Object> params, int requestType, Class aClass) {
		this.__aClass = String.class;
		this.__method = 1;
		this.mParams = params;
		this.__url = url;
		// requestType overwrites the 1 set above, so the final method code is always the caller's.
		this.__method = requestType;
		// A null aClass keeps the String.class default.
		if (aClass != null) {
			this.__aClass = aClass;
		}
	}
	
	public Map<String, Object> getParams() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3076, new Class[0], Map.class);
		if (proxy.isSupported) {
			return (Map) proxy.result;
		}
		
		// Returns the stored map itself, so mutating the result mutates this input; a null map
		// yields a new empty map on each call.
		return mParams != null? mParams : new HashMap<String, Object>();
	}//getParams END
	
	public String toString() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3077, new Class[0], String.class);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}
		
		StringBuilder builder = new StringBuilder();
		// relative paths get the base URL in front
		if (TextUtils.isEmpty(__url) || !StringUtils.isHttpUrl(__url)) {
			builder.append(LiveCommonManager.getBaseUrl());
		}
		// Example: "/a?x=1" gets "&" and "/a" gets "?"; each entry then adds its own "&", giving
		// e.g. "/a?&k=v".
		String concatChar = (__url.contains("?"))? "&" : "?";
		builder.append(__url).append(concatChar);
		
		if (mParams != null && !mParams.isEmpty()) {
			// Entry order follows the caller's map type, so a HashMap gives no fixed parameter
			// order.
			for (Map.Entry<String, Object> entry : mParams.entrySet()) {
				// Keys are appended unencoded. Values are encoded through toString(); entries with
				// a null value are skipped.
				if (entry.getValue() == null) {
					continue;
				}
				builder.append("&").append(entry.getKey()).append("=").append(StringUtils.encode(entry.getValue().toString()));
			}
		}
		return builder.toString();
	}//toString END
}
