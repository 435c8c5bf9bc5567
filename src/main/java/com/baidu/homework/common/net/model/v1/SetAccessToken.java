/*
 * Holds the reply of the "/session/oauth/setaccesstoken" call of the "saas-passport" service,
 * together with the Input that sends it. The outer class and UserInfo are reply models whose
 * constructors fill every field with an empty string, 0 or Sex.UNKNOWN, so a freshly built reply
 * has no null fields. Input is created only through buildInput, exposes its ten fields to the
 * request layer through getParams, and renders them as a signed URL in toString. Each Input method
 * returns a Robust patch's result instead when a patch claims the call.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SetAccessToken implements Serializable {
	public String code;
	/**
	 * 授权用户信息
	 */
	public UserInfo userInfo;

	public int skipBtn;


	/**
	 * 登录态
	 */
	public String zybuss;
	/**
	 * passwordExist is set by its initializer rather than by the constructor, and it starts at 0.
	 */
	public String phoneNumber;

	/**
	 * 是否有密码
	 */
	public int passwordExist = 0;

	/**
	 * Every field is given a non-null default here, so a newly made reply has no null fields;
	 * userInfo gets its own empty UserInfo.
	 */
	public SetAccessToken() {
		code = "";
		userInfo = new UserInfo();
		skipBtn = 0;
		zybuss="";
		phoneNumber="";
	}

	/**
	 * The request fields are public and read at call time by getParams and toString, so they can
	 * be changed after buildInput.
	 */
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String code;
		public String accessToken;
		public String ouid;
		public String state;
		public long expireTime;
		public String type;
		public String clientId;
		public String idToken;
		public int nologin;
		public long yongsterStatus;

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3171,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// A new map on each call; expireTime and yongsterStatus are boxed as Long and nologin
			// as Integer.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("code", code);
			params.put("accessToken", accessToken);
			params.put("ouid", ouid);
			params.put("state", state);
			params.put("expireTime", expireTime);
			params.put("type", type);
			params.put("clientId", clientId);
			params.put("idToken", idToken);
			params.put("nologin", nologin);
			params.put("yongsterStatus", yongsterStatus);
			return params;
		}

		/**
		 * Private, so buildInput is the only way to create an Input from outside; the path set
		 * here matches the one written in toString.
		 */
		private Input(String code, String accessToken, String ouid, String state, long expireTime, String type, String clientId, String idToken, int nologin, long yongsterStatus) {
			__aClass = SetAccessToken.class;
			__url = "/session/oauth/setaccesstoken";
			__pid = "saas-passport";
			__method = 1;

			this.code = code;

			this.accessToken = accessToken;

			this.ouid = ouid;

			this.state = state;

			this.expireTime = expireTime;

			this.type = type;

			this.clientId = clientId;

			this.idToken = idToken;

			this.nologin = nologin;

			this.yongsterStatus = yongsterStatus;

		}

		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3172, new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			StringBuilder builder = new StringBuilder();
			builder.append(HttpConfigProxy.signUrl(__pid));
			// Each key starts with "&", so the query opens as "?&code=..."; the six string fields
			// are encoded, while expireTime, nologin and yongsterStatus go in as plain numbers.
			builder.append("/session/oauth/setaccesstoken").append("?");
			builder.append("&code=").append(StringUtils.encode(code));
			builder.append("&accessToken=").append(StringUtils.encode(accessToken));
			builder.append("&ouid=").append(StringUtils.encode(ouid));
			builder.append("&state=").append(StringUtils.encode(state));
			builder.append("&expireTime=").append(expireTime);
			builder.append("&type=").append(StringUtils.encode(type));
			builder.append("&clientId=").append(StringUtils.encode(clientId));
			builder.append("&idToken=").append(StringUtils.encode(idToken));
			builder.append("&nologin=").append(nologin);
			builder.append("&yongsterStatus=").append(yongsterStatus);
			return builder.toString();
		}

		public static Input buildInput(String code, String accessToken, String ouid, String state, long expireTime, String type, String clientId, String idToken, int nologin, long yongsterStatus) {
			// The int and long arguments are boxed for the proxy, and their types are declared as
			// Integer.TYPE and Long.TYPE so the patch can match the primitive signature.
			PatchProxyResult result = PatchProxy.proxy(new Object[] {code, accessToken, ouid, state, expireTime, type, clientId, idToken, nologin, yongsterStatus}, null, changeQuickRedirect, true, 3173, new Class[] {String.class, String.class, String.class, String.class, Long.TYPE, String.class, String.class, String.class, Integer.TYPE, Long.TYPE}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(code, accessToken, ouid, state, expireTime, type, clientId, idToken, nologin, yongsterStatus);
		}
	}

	/**
	 * The constructor starts sex at Sex.UNKNOWN and every string at empty.
	 */
	public static class UserInfo implements Serializable {
		public String uname;
		public String avatar;
		public Sex sex;
		public String ouid;

		public UserInfo() {
			uname = "";
			avatar = "";
			sex = Sex.UNKNOWN;
			ouid = "";
		}

	}
}
