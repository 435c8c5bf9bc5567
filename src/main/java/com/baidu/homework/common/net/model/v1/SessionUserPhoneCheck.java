/*
 * Describes the /session/user/phonecheck request of the saas-passport service, carrying a single
 * randToken string. The nested Input is created through buildInput, whose private constructor sets
 * the InputBase fields and stores the token. getParams and toString present that token as a map
 * entry and as a query parameter. Each returns a PatchProxy result instead when that result is
 * supported. The outer class declares no fields.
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

public class SessionUserPhoneCheck implements Serializable {

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Input(String randToken) {
            __aClass = SessionUserPhoneCheck.class;
            __url = "/session/user/phonecheck";
            __pid = "saas-passport";
            __method = 1;
            this.randToken = randToken;
        }

        public String randToken;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3145, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            // The key is camel-case "randToken", the same spelling toString writes.
            // SessionTokenLogin uses "randtoken" for its own parameter, so the two spellings are
            // not interchangeable.
            params.put("randToken", randToken);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3146, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(HttpConfigProxy.signUrl(__pid));
            uriBuilder.append("/session/user/phonecheck").append("?");
            // Gives <signUrl result>/session/user/phonecheck?&randToken=<encoded token>, while the
            // map form above holds the token unencoded.
            uriBuilder.append("&randToken=").append(StringUtils.encodeParam(randToken));
            return uriBuilder.toString();
        }

        public static Input buildInput(String randToken) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{randToken}, null, changeQuickRedirect, true, 3147, new Class[]{String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(randToken);
        }

    }

}
