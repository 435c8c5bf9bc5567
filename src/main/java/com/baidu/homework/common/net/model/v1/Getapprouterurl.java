/*
 * Sends a data string to the course router endpoint; the reply's only field is
 * jmpUrlForCourseIndex. buildInput creates the Input, and getParams maps 'data' to the raw string.
 * toString builds the URL from the live host with the value URL-encoded.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Getapprouterurl implements Serializable {

	public String jmpUrlForCourseIndex = "";

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

	    @Override
	    public Map<String, Object> getParams() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2831, new Class[0], Map.class);
	        if (proxy.isSupported) {
	            return (Map) proxy.result;
	        }
			Map<String, Object> parameters = new HashMap<String, Object>();
			// getParams stores the string unencoded; only toString applies URL encoding.
			parameters.put("data", this.data);
			return parameters;
		}

	    private Input(String data
												 ) {
			__aClass = Getapprouterurl.class;
			__url = "/course/course/getapprouterurl";
			// __method is 0 here, whereas the other Input classes in this package set 1.
			__method = 0;
			this.data = data;

		}

		public String data;

		@Override
		public String toString() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2832, new Class[0], String.class);
	        if (proxy.isSupported) {
	            return (String) proxy.result;
	        }
			StringBuilder sb = new StringBuilder();
						// The prefix comes from LiveCommonManager.getHost rather than signUrl.
						sb.append(LiveCommonManager.getHost());
			sb.append("/course/course/getapprouterurl").append("?");


				// The value is URL-encoded, so characters such as spaces or '&' in data can't
				// split the query.
				sb.append("&data=").append(StringUtils.urlEncode(data));
			return sb.toString();
		}

		static public Input buildInput(String data) {
	        // When a patch supports this call, its result replaces the new Input.
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null,
	                changeQuickRedirect, true, 2833, new Class[]{String.class}, Input.class);
	        if (proxy.isSupported) {
	            return (Input) proxy.result;
	        }
			return new Input(data);
		}



	}

}
