/*
 * Models the /session/user/onepassbind request, whose response carries only a phone string. Input
 * takes a jToken and an app id, and the constructor fixes onepassSvc to "txyun". getParams and
 * toString send the same three values, the first as a map and the second as a URL that starts with
 * HttpConfigProxy.signUrl for the "saas-passport" pid.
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

public class Onepassbind implements Serializable {

    public String phone = "";
	

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String onepassSvc;

        public String jToken;

        public String appId;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3015, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            map = new HashMap<>();
            map.put("onepassSvc", this.onepassSvc);
            map.put("jToken", this.jToken);
            // The appId field is sent under the key "onepassAppId", here and in toString.
            map.put("onepassAppId", this.appId);
            return map;
        }

        private Input(String jToken, String appId) {
            this.__aClass = Onepassbind.class;
            this.__url = "/session/user/onepassbind";
            this.__pid = "saas-passport";
            this.__method = 1;
            // onepassSvc is not a constructor parameter. Because the field is public, a caller can
            // still change it before the request is sent.
            this.onepassSvc = "txyun";
            this.jToken = jToken;
            this.appId = appId;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3016, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(HttpConfigProxy.signUrl(this.__pid));
            sb.append("/session/user/onepassbind" + "?");
            // Each value is URL-encoded and added with a leading "&" after the "?" that ends the
            // path.
            sb.append("&onepassSvc=" + StringUtils.urlEncode(this.onepassSvc));
            sb.append("&jToken=" + StringUtils.urlEncode(this.jToken));
            sb.append("&onepassAppId=" + StringUtils.urlEncode(this.appId));
            return sb.toString();
        }

        /**
         * Static factory. A patch handler's Input takes priority; otherwise it calls the private
         * constructor.
         */
        public static Input buildInput(String jToken, String appId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jToken, appId}, null, changeQuickRedirect, true, 3017, new Class[]{String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(jToken, appId);
        }
    }

}
