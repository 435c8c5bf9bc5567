/*
 * Binds a third-party authorization to the session via "/session/oauth/bind" under pid
 * "saas-passport". Only the nested Input exists. buildInput passes type, code, ouid, accessToken
 * and expireTime to the private constructor, which also fixes path, pid, response class and method
 * code. getParams returns those five values as a map for the request body, and toString renders
 * the same five as a query string after the signed base URL. PatchProxy gets first say in each
 * method.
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

/**
 * 第三方授权绑定
 */
public class SessionOauthBind implements Serializable {
	/**
	 * 第三方授权绑定
	 */
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;

		//请求字段
		public String type;//授权类型
		public String code;//授权码
		public String ouid;//第三方授权用户ID
		public String accessToken;//授权凭证
		/**
		 * Held as a long, so it is boxed to Long in the map and printed as a plain decimal in the
		 * URL.
		 */
		public long expireTime;//授权过期时间

		public Map<String, Object> getParams() {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3118, new Class[0], Map.class);
			if (proxy.isSupported) {
				return (Map) proxy.result;
			}

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("type", type);
			params.put("code", code);
			params.put("ouid", ouid);
			params.put("accessToken", accessToken);
			// Autoboxed to Long; the four string values go in as they are, nulls included.
			params.put("expireTime", expireTime);
			return params;
		}

		private Input(String type, String code, String ouid, String accessToken, long expireTime) {
			this.__aClass = SessionOauthBind.class;
			this.__url = "/session/oauth/bind";
			// Setting __pid here makes toString sign with "saas-passport".
			this.__pid = "saas-passport";
			this.__method = 1;

			this.type = type;
			this.code = code;
			this.ouid = ouid;
			this.accessToken = accessToken;
			this.expireTime = expireTime;
		}

		@Override
		public String toString() {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3119, new Class[0], String.class);
			if (proxy.isSupported) {
				return (String) proxy.result;
			}

			StringBuilder builder = new StringBuilder();
			builder.append(HttpConfigProxy.signUrl(__pid));
			builder.append("/session/oauth/bind").append("?");
			// The four strings pass through StringUtils.encode, while expireTime is appended raw,
			// e.g. "...bind?&type=<t>&code=<c>&ouid=<o>&accessToken=<a>&expireTime=1700".
			builder.append("&type=").append(StringUtils.encode(type));
			builder.append("&code=").append(StringUtils.encode(code));
			builder.append("&ouid=").append(StringUtils.encode(ouid));
			builder.append("&accessToken=").append(StringUtils.encode(accessToken));
			builder.append("&expireTime=").append(expireTime);
			return builder.toString();
		}//toString End

		/**
		 * 参数封装接口
		 *
		 * @param type 授权类型
		 * @param code 授权码
		 * @param ouid 第三方授权用户ID
		 * @param accessToken 授权凭证
		 * @param expireTime 授权过期时间
		 */
		public static Input buildInput(String type, String code, String ouid, String accessToken, long expireTime) {
			// expireTime is boxed to Long for the argument array, and long.class records its
			// declared type.
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type, code, ouid, accessToken, new Long(expireTime)}, null, changeQuickRedirect, true, 3120, new Class[]{String.class, String.class, String.class, String.class, long.class}, Input.class);
			if (proxy.isSupported) {
				return (Input) proxy.result;
			}

			return new Input(type, code, ouid, accessToken, expireTime);
		}
	}// Input END
}//SessionOauthBind END
