/*
 * Requests a verification code with no parameters; the reply carries the vcodePrefix and vcodeStr
 * strings. buildInput creates the Input, and getParams returns an empty map. toString builds the
 * URL from Config.getHost plus the path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GetVcode implements Serializable {

	public String vcodePrefix = "";

	public String vcodeStr = "";

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

	    @Override
	    public Map<String, Object> getParams() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2827, new Class[0], Map.class);
	        if (proxy.isSupported) {
	            return (Map) proxy.result;
	        }
			// A new empty map is returned rather than null, so callers can iterate it without a
			// check.
			Map<String, Object> parameters = new HashMap<String, Object>();
			return parameters;
		}

	    private Input(
												 ) {
			__aClass = GetVcode.class;
			__url = "/napi/ajax/getvcode";
			__method = 1;

		}


		@Override
		public String toString() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2828, new Class[0], String.class);
	        if (proxy.isSupported) {
	            return (String) proxy.result;
	        }
			StringBuilder sb = new StringBuilder();
						// The prefix here comes from Config.getHost, unlike the signUrl or
						// LiveCommonManager prefixes in the other inputs.
						sb.append(Config.getHost());
			sb.append("/napi/ajax/getvcode").append("?");

			// With no parameters, the URL simply ends with '?'.
			return sb.toString();
		}

		static public Input buildInput() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null,
	                changeQuickRedirect, true, 2829, new Class[]{}, Input.class);
	        if (proxy.isSupported) {
	            return (Input) proxy.result;
	        }
			return new Input();
		}



	}

}
