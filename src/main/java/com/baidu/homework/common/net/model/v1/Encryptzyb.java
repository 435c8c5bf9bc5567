/*
 * Sends a numeric uid and a zybuss string to the session encrypt endpoint under the saas-passport
 * __pid; the reply carries appId, uid and token as strings. Input is built by buildInput.
 * getParams returns both values, with uid boxed as a Long, and toString appends them to a signed
 * URL.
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

public class Encryptzyb implements Serializable {

	public String appId = "";

	/**
	 * uid is a string in the reply, although the request sends it as a long.
	 */
	public String uid = "";

	public String token = "";

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

	    @Override
	    public Map<String, Object> getParams() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2766, new Class[0], Map.class);
	        if (proxy.isSupported) {
	            return (Map) proxy.result;
	        }
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("uid", this.uid);
			parameters.put("zybuss", this.zybuss);
			return parameters;
		}

	    private Input(long uid,String zybuss
												 ) {
			__aClass = Encryptzyb.class;
			__url = "/session/submit/encryptzyb";
			__pid = "saas-passport";
			__method = 1;
			this.uid = uid;
			this.zybuss = zybuss;

		}

		public long uid;
		public String zybuss;

		@Override
		public String toString() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2767, new Class[0], String.class);
	        if (proxy.isSupported) {
	            return (String) proxy.result;
	        }
			StringBuilder sb = new StringBuilder();
						sb.append(HttpConfigProxy.signUrl(__pid));
			sb.append("/session/submit/encryptzyb").append("?");


				// uid is written as plain digits while zybuss is URL-encoded; for uid 7 the query
				// begins '?&uid=7&zybuss='.
				sb.append("&uid=").append(uid);
				sb.append("&zybuss=").append(StringUtils.urlEncode(zybuss));
			return sb.toString();
		}

		static public Input buildInput(long uid,String zybuss) {
	        // uid is boxed for the patch dispatcher, and the long.class entry keeps the primitive
	        // signature.
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(uid),zybuss}, null,
	                changeQuickRedirect, true, 2768, new Class[]{long.class,String.class}, Input.class);
	        if (proxy.isSupported) {
	            return (Input) proxy.result;
	        }
			return new Input(uid,zybuss);
		}



	}

}
