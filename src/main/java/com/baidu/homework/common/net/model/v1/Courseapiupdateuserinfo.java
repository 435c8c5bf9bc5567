/*
 * Builds the request that sends a user's name, and declares no reply fields. Input is made through
 * buildInput, which fixes the endpoint path, the response class and __method. getParams gives the
 * name as a one-entry map, and toString renders a signed URL with the name URL-encoded.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Courseapiupdateuserinfo implements Serializable {

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

	    @Override
	    public Map<String, Object> getParams() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2712, new Class[0], Map.class);
	        if (proxy.isSupported) {
	            return (Map) proxy.result;
	        }
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("name", this.name);
			return parameters;
		}

	    private Input(String name
												 ) {
			// __pid is not assigned here, so signUrl in toString receives whatever value InputBase
			// leaves in it.
			__aClass = Courseapiupdateuserinfo.class;
			__url = "/course/api/updateuserinfo";
			__method = 1;
			this.name = name;

		}

		public String name;

		@Override
		public String toString() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2713, new Class[0], String.class);
	        if (proxy.isSupported) {
	            return (String) proxy.result;
	        }
			StringBuilder sb = new StringBuilder();
						sb.append(HttpConfigProxy.signUrl(__pid));
			sb.append("/course/api/updateuserinfo").append("?");


				// The query begins '?&name=', since '?' and the '&' separator are appended back to
				// back.
				sb.append("&name=").append(StringUtils.urlEncode(name));
			return sb.toString();
		}

		/**
		 * As in the other Robust-instrumented methods, a patch result, when supported, replaces
		 * the construction below.
		 */
		static public Input buildInput(String name) {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, null,
	                changeQuickRedirect, true, 2714, new Class[]{String.class}, Input.class);
	        if (proxy.isSupported) {
	            return (Input) proxy.result;
	        }
			return new Input(name);
		}



	}

}
