/*
 * Describes the /session/user/phoneset request of the saas-passport service, which has three
 * string parameters: newPhone, randToken and appealId. The nested Input is built through
 * buildInput, whose private constructor sets the InputBase fields and the three values. getParams
 * returns the values unencoded in a map, and toString writes each through StringUtils.encodeParam
 * into a query URL. Both methods, and buildInput, try PatchProxy first and return its result when
 * supported. The outer class declares no fields of its own.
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

public class SessionUserPhoneSet implements Serializable {

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * All three parameters are Strings, so calls are checked only by position. Passing the
         * token before the phone compiles but sends each value under the other's key.
         */
        private Input(String newPhone, String randToken, String appealId) {
            __aClass = SessionUserPhoneSet.class;
            __url = "/session/user/phoneset";
            __pid = "saas-passport";
            __method = 1;
            this.newPhone = newPhone;
            this.randToken = randToken;
            this.appealId = appealId;
        }

        public String newPhone;

        public String randToken;

        public String appealId;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3148, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("newPhone", newPhone);
            params.put("randToken", randToken);
            params.put("appealId", appealId);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3149, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(HttpConfigProxy.signUrl(__pid));
            uriBuilder.append("/session/user/phoneset").append("?");
            // Keys follow the constructor's order, giving <signUrl
            // result>/session/user/phoneset?&newPhone=<encoded>&randToken=<encoded>&appealId=<encoded>.
            uriBuilder.append("&newPhone=").append(StringUtils.encodeParam(newPhone));
            uriBuilder.append("&randToken=").append(StringUtils.encodeParam(randToken));
            uriBuilder.append("&appealId=").append(StringUtils.encodeParam(appealId));
            return uriBuilder.toString();
        }

        public static Input buildInput(String newPhone, String randToken, String appealId) {
            // This is the static entry point, so PatchProxy gets a null receiver and true as the
            // static flag. The three String classes describe the signature.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newPhone, randToken, appealId}, null, changeQuickRedirect, true, 3150, new Class[]{String.class, String.class, String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(newPhone, randToken, appealId);
        }

    }

}
