/*
 * Describes a password-setting request to the "/session/submit/passwordset" path of the
 * "saas-passport" service. Callers get an Input only from buildInput, whose private constructor
 * fixes the path, service id and method code. getParams then hands the eight fields to the request
 * layer as a map, and toString renders the same fields as a signed URL. Each method first asks the
 * Robust PatchProxy and returns the patch's result when a patch claims the call.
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

public class Sessionpasswordset implements Serializable {

	/**
	 * The fields are public, so they can be changed after buildInput; getParams and toString read
	 * their current values each time they are called.
	 */
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String phone;
		public String password;
		public String randtoken;
		public String oldpassword;
		public long register;
		public long division;
		public String ticket;
		public String randstr;

		@Override
		public Map<String, Object> getParams() {
			// If a patch registered on changeQuickRedirect reports isSupported, its map is
			// returned and the code below is skipped.
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3157,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// A new map is built on every call, so editing the returned map leaves the fields
			// alone; register and division are boxed as Long.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("phone", phone);
			params.put("password", password);
			params.put("randtoken", randtoken);
			params.put("oldpassword", oldpassword);
			params.put("register", register);
			params.put("division", division);
			params.put("ticket", ticket);
			params.put("randstr", randstr);
			return params;
		}

		/**
		 * Private, so buildInput is the only way to create an Input from outside this class.
		 */
		private Input(String phone, String password, String randtoken, String oldpassword, long register, long division, String ticket, String randstr) {
			__aClass = Sessionpasswordset.class;
			__url = "/session/submit/passwordset";
			__pid = "saas-passport";
			__method = 1;

			this.phone = phone;

			this.password = password;

			this.randtoken = randtoken;

			this.oldpassword = oldpassword;

			this.register = register;

			this.division = division;

			this.ticket = ticket;

			this.randstr = randstr;

		}

		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3158, new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			StringBuilder builder = new StringBuilder();
			builder.append(HttpConfigProxy.signUrl(__pid));
			// Every field is written with a leading "&", so the query starts with "?&"; strings go
			// through StringUtils.encode, longs are written as plain decimal text.
			builder.append("/session/submit/passwordset").append("?");
			builder.append("&phone=").append(StringUtils.encode(phone));
			builder.append("&password=").append(StringUtils.encode(password));
			builder.append("&randtoken=").append(StringUtils.encode(randtoken));
			builder.append("&oldpassword=").append(StringUtils.encode(oldpassword));
			builder.append("&register=").append(register);
			builder.append("&division=").append(division);
			builder.append("&ticket=").append(StringUtils.encode(ticket));
			builder.append("&randstr=").append(StringUtils.encode(randstr));
			return builder.toString();
		}

		public static Input buildInput(String phone, String password, String randtoken, String oldpassword, long register, long division, String ticket, String randstr) {
			PatchProxyResult result = PatchProxy.proxy(new Object[] {phone, password, randtoken, oldpassword, register, division, ticket, randstr}, null, changeQuickRedirect, true, 3159, new Class[] {String.class, String.class, String.class, String.class, Long.TYPE, Long.TYPE, String.class, String.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(phone, password, randtoken, oldpassword, register, division, ticket, randstr);
		}
	}
}
