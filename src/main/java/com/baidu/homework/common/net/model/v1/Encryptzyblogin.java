/*
 * Sends an access token to the encrypt-login session endpoint under the saas-passport __pid and
 * receives uid, zybuss and token strings. The request side mirrors Decryptzyb: buildInput creates
 * the Input, and getParams returns the token as a one-entry map. toString adds the token,
 * URL-encoded, after the signed prefix and path.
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

public class Encryptzyblogin implements Serializable {

	/**
	 * The reply's uid is a string, whereas Encryptzyb's Input takes uid as a long, so passing it
	 * on there needs a conversion.
	 */
	public String uid = "";

	public String zybuss = "";

	public String token = "";

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

	    @Override
	    public Map<String, Object> getParams() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2769, new Class[0], Map.class);
	        if (proxy.isSupported) {
	            return (Map) proxy.result;
	        }
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("accessToken", this.accessToken);
			return parameters;
		}

	    private Input(String accessToken
												 ) {
			__aClass = Encryptzyblogin.class;
			__url = "/session/submit/encryptzyblogin";
			// signUrl receives this __pid in toString, so the signed prefix depends on it.
			__pid = "saas-passport";
			__method = 1;
			this.accessToken = accessToken;

		}

		public String accessToken;

		@Override
		public String toString() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2770, new Class[0], String.class);
	        if (proxy.isSupported) {
	            return (String) proxy.result;
	        }
			StringBuilder sb = new StringBuilder();
						sb.append(HttpConfigProxy.signUrl(__pid));
			sb.append("/session/submit/encryptzyblogin").append("?");


				// Encoding the token keeps any '&' or '=' inside it from splitting the query.
				sb.append("&accessToken=").append(StringUtils.urlEncode(accessToken));
			return sb.toString();
		}

		static public Input buildInput(String accessToken) {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{accessToken}, null,
	                changeQuickRedirect, true, 2771, new Class[]{String.class}, Input.class);
	        if (proxy.isSupported) {
	            return (Input) proxy.result;
	        }
			return new Input(accessToken);
		}



	}

}
