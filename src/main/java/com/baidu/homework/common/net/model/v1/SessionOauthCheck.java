/*
 * Queries third-party authorization status at "/session/oauth/checkstatus" under pid
 * "saas-passport". The response holds oauthList as untyped objects, and Input carries the single
 * authorization type. buildInput creates Input through the private constructor, which fixes path,
 * pid, response class and method code. getParams and toString expose type as a map entry or as an
 * encoded query parameter after the signed base URL.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询第三方授权
 */
public class SessionOauthCheck implements Serializable {
	//响应字段
	public List<Object> oauthList = new ArrayList<Object>();

	/**
	 * 返回授权状态
	 */
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;

		//请求字段
		public String type;//			授权类型

		public Map<String, Object> getParams() {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3121, new Class[0], Map.class);
			if (proxy.isSupported) {
				return (Map) proxy.result;
			}

			Map<String, Object> params = new HashMap<String, Object>();
			// A null type is still stored, as a key mapped to null.
			params.put("type", type);
			return params;
		}

		private Input(String type) {
			this.__aClass = SessionOauthCheck.class;
			this.__url = "/session/oauth/checkstatus";
			this.__pid = "saas-passport";
			this.__method = 1;

			this.type = type;
		}

		@Override
		public String toString() {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3122, new Class[0], String.class);
			if (proxy.isSupported) {
				return (String) proxy.result;
			}

			StringBuilder builder = new StringBuilder();
			builder.append(HttpConfigProxy.signUrl(__pid));
			builder.append("/session/oauth/checkstatus").append("?");
			// Result shape: "<signed base>/session/oauth/checkstatus?&type=<encoded type>".
			builder.append("&type=").append(StringUtils.encode(type));
			return builder.toString();
		}//toString End

		/**
		 * 参数封装接口
		 *
		 * @param type 授权类型
		 */
		public static Input buildInput(String type) {
			// The single String argument and its type are wrapped in arrays so PatchProxy can
			// match the static signature.
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 3123, new Class[]{String.class}, Input.class);
			if (proxy.isSupported) {
				return (Input) proxy.result;
			}

			return new Input(type);
		}
	}// Input END
}//SessionOauthCheck END
