/*
 * Describes a request to the "/uregister/user/tokenbind" path of the "saas-msg" service, carrying
 * a push token, a push channel number and a grade id. buildInput is the only public way to make an
 * Input, and the private constructor fixes the path, service id and method code. getParams
 * supplies the three fields as a map, and toString renders them as a signed URL. Each method
 * returns a Robust patch's result instead when a patch claims the call.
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

public class UregisterUserTokenBind implements Serializable {

	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String pushToken;
		public long pushChan;
		public long gradeId;

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3285,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// A new map per call; pushChan and gradeId are boxed as Long.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("pushToken", pushToken);
			params.put("pushChan", pushChan);
			params.put("gradeId", gradeId);
			return params;
		}

		private Input(String pushToken, long pushChan, long gradeId) {
			__aClass = UregisterUserTokenBind.class;
			__url = "/uregister/user/tokenbind";
			__pid = "saas-msg";
			__method = 1;

			this.pushToken = pushToken;

			this.pushChan = pushChan;

			this.gradeId = gradeId;

		}

		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3286, new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			StringBuilder builder = new StringBuilder();
			builder.append(HttpConfigProxy.signUrl(__pid));
			// Only pushToken is encoded, because the two longs are written as decimal text; the
			// leading "&" makes the query start with "?&".
			builder.append("/uregister/user/tokenbind").append("?");
			builder.append("&pushToken=").append(StringUtils.encode(pushToken));
			builder.append("&pushChan=").append(pushChan);
			builder.append("&gradeId=").append(gradeId);
			return builder.toString();
		}

		public static Input buildInput(String pushToken, long pushChan, long gradeId) {
			// The long arguments are declared as Long.TYPE so a patch can match the primitive
			// signature; without a patch, the private constructor runs.
			PatchProxyResult result = PatchProxy.proxy(new Object[] {pushToken, pushChan, gradeId}, null, changeQuickRedirect, true, 3287, new Class[] {String.class, Long.TYPE, Long.TYPE}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(pushToken, pushChan, gradeId);
		}
	}
}
