/*
 * Sends an access token to the session decrypt endpoint under the saas-passport __pid, and
 * describes the user data that comes back. buildInput creates the Input, and getParams puts the
 * token into a one-entry map. toString signs the URL with the same __pid before appending the
 * encoded token. The reply holds a single UserList object whose fields start as zero or empty
 * strings.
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

public class Decryptzyb implements Serializable {

	/**
	 * userList is a single object, not a list; it starts as an empty UserList, so callers can read
	 * its fields without a null check.
	 */
	public UserList userList = new UserList();

	public static class UserList implements Serializable {

		public long uid = 0;

		public String appId = "";

		public String showTitle = "";

		public String logo = "";

		public String uname = "";

		public String avatar = "";

		public String token = "";

		public String phone = "";
	}

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

	    @Override
	    public Map<String, Object> getParams() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2760, new Class[0], Map.class);
	        if (proxy.isSupported) {
	            return (Map) proxy.result;
	        }
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("accessToken", this.accessToken);
			return parameters;
		}

	    private Input(String accessToken
												 ) {
			__aClass = Decryptzyb.class;
			__url = "/session/submit/decryptzyb";
			// toString passes this same __pid to signUrl, so changing it also changes the URL
			// prefix.
			__pid = "saas-passport";
			__method = 1;
			this.accessToken = accessToken;

		}

		public String accessToken;

		@Override
		public String toString() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2761, new Class[0], String.class);
	        if (proxy.isSupported) {
	            return (String) proxy.result;
	        }
			StringBuilder sb = new StringBuilder();
						sb.append(HttpConfigProxy.signUrl(__pid));
			sb.append("/session/submit/decryptzyb").append("?");


				// URL encoding keeps characters in the token such as '&' or '=' from splitting the
				// query.
				sb.append("&accessToken=").append(StringUtils.urlEncode(accessToken));
			return sb.toString();
		}

		static public Input buildInput(String accessToken) {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{accessToken}, null,
	                changeQuickRedirect, true, 2762, new Class[]{String.class}, Input.class);
	        if (proxy.isSupported) {
	            return (Input) proxy.result;
	        }
			return new Input(accessToken);
		}



	}

}
