/*
 * Sends a single param string to the user identity endpoint under the 'resource' __pid and
 * receives a did string. buildInput creates the Input, and getParams returns param as a one-entry
 * map. toString signs the URL with the same __pid and appends param URL-encoded.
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

public class Getdid implements Serializable {

	/**
	 * did starts as an empty string rather than null.
	 */
	public String did = "";

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

	    @Override
	    public Map<String, Object> getParams() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2841, new Class[0], Map.class);
	        if (proxy.isSupported) {
	            return (Map) proxy.result;
	        }
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("param", this.param);
			return parameters;
		}

	    private Input(String param
												 ) {
			__aClass = Getdid.class;
			__url = "/userident/user/getdid";
			// This __pid differs from the saas-passport value used by the session inputs, so
			// signUrl gets a different value for this request.
			__pid = "resource";
			__method = 1;
			this.param = param;

		}

		public String param;

		@Override
		public String toString() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2842, new Class[0], String.class);
	        if (proxy.isSupported) {
	            return (String) proxy.result;
	        }
			StringBuilder sb = new StringBuilder();
						sb.append(HttpConfigProxy.signUrl(__pid));
			sb.append("/userident/user/getdid").append("?");


				// The query begins '?&param=' because the separator follows '?' directly.
				sb.append("&param=").append(StringUtils.urlEncode(param));
			return sb.toString();
		}

		static public Input buildInput(String param) {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param}, null,
	                changeQuickRedirect, true, 2843, new Class[]{String.class}, Input.class);
	        if (proxy.isSupported) {
	            return (Input) proxy.result;
	        }
			return new Input(param);
		}



	}

}
