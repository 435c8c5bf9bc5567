/*
 * Describes a request to the "/session/submit/passwordtoken" path of the "saas-passport" service,
 * carrying a phone number, division, ticket and random string. buildInput is the only public way
 * to make an Input, and the private constructor fixes the path, service id and method code.
 * getParams feeds the request layer a map, while toString renders a signed URL. Each method defers
 * to a Robust patch when one claims the call.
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

public class Sessionpasswordtoken implements Serializable {

	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String phone;
		public long division;
		public String ticket;
		public String randstr;

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3160,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// A new map per call; division goes in boxed as Long, and null strings are stored as
			// null values.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("phone", phone);
			params.put("division", division);
			params.put("ticket", ticket);
			params.put("randstr", randstr);
			return params;
		}

		private Input(String phone, long division, String ticket, String randstr) {
			__aClass = Sessionpasswordtoken.class;
			__url = "/session/submit/passwordtoken";
			__pid = "saas-passport";
			__method = 1;

			this.phone = phone;

			this.division = division;

			this.ticket = ticket;

			this.randstr = randstr;

		}

		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3161, new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			StringBuilder builder = new StringBuilder();
			builder.append(HttpConfigProxy.signUrl(__pid));
			// Each field is prefixed with "&", so the query reads "?&phone=..."; only the string
			// fields are encoded.
			builder.append("/session/submit/passwordtoken").append("?");
			builder.append("&phone=").append(StringUtils.encode(phone));
			builder.append("&division=").append(division);
			builder.append("&ticket=").append(StringUtils.encode(ticket));
			builder.append("&randstr=").append(StringUtils.encode(randstr));
			return builder.toString();
		}

		public static Input buildInput(String phone, long division, String ticket, String randstr) {
			// The arguments are passed boxed to the patch proxy; without a patch, this falls
			// through to the private constructor.
			PatchProxyResult result = PatchProxy.proxy(new Object[] {phone, division, ticket, randstr}, null, changeQuickRedirect, true, 3162, new Class[] {String.class, Long.TYPE, String.class, String.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(phone, division, ticket, randstr);
		}
	}
}
