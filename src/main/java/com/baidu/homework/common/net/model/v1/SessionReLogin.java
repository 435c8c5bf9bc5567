/*
 * Submits a re-login to "/session/submit/relogin" under pid "saas-passport" and receives a zybuss
 * string. The Input has no request fields, so getParams returns a new empty map on each call.
 * toString is just the signed base, the path and a trailing "?". buildInput is the only way into
 * the private constructor.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 重新登录
 */
public class SessionReLogin implements Serializable {
	//响应字段
	public String zybuss = "";//业务信令

	/**
	 * 提交重新登录
	 */
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;

		public Map<String, Object> getParams() {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3124, new Class[0], Map.class);
			if (proxy.isSupported) {
				return (Map) proxy.result;
			}

			Map<String, Object> params = new HashMap<String, Object>();
			// A fresh map per call lets a caller add entries without affecting later calls.
			return params;
		}

		private Input() {
			this.__aClass = SessionReLogin.class;
			this.__url = "/session/submit/relogin";
			this.__pid = "saas-passport";
			this.__method = 1;

		}

		@Override
		public String toString() {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3125, new Class[0], String.class);
			if (proxy.isSupported) {
				return (String) proxy.result;
			}

			StringBuilder builder = new StringBuilder();
			builder.append(HttpConfigProxy.signUrl(__pid));
			builder.append("/session/submit/relogin").append("?");
			// Ends with "?" and nothing after it, since there are no parameters to append.
			return builder.toString();
		}//toString End

		/**
		 * 参数封装接口
		 *
		 */
		public static Input buildInput() {
			// Both arrays are empty because buildInput takes no arguments.
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 3126, new Class[]{}, Input.class);
			if (proxy.isSupported) {
				return (Input) proxy.result;
			}

			return new Input();
		}
	}// Input END
}//SessionReLogin END
