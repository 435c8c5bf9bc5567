/*
 * Builds requests for /session/user/sendphonetoken on the saas-passport service, carrying a phone
 * number and a numeric token type. The nested Input can only be created through buildInput,
 * because its constructor is private; that constructor fills the InputBase fields __aClass, __url,
 * __pid and __method. The two values are then exposed in two forms: getParams returns them as a
 * map, and toString renders them into a query URL. Each method first calls PatchProxy and returns
 * its result when isSupported is true, and runs the code below only otherwise.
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

public class SessionSendPhoneToken implements Serializable {

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Input(String phone, long tokenType) {
            __aClass = SessionSendPhoneToken.class;
            __url = "/session/user/sendphonetoken";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
            this.tokenType = tokenType;
        }

        public String phone;

        public long tokenType;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3127, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            // Values go into the map raw: phone is not encoded, and tokenType is stored as a boxed
            // Long. getParams and toString must therefore keep the same key names so that the two
            // forms of the request match.
            params.put("phone", phone);
            params.put("tokenType", tokenType);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3128, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(HttpConfigProxy.signUrl(__pid));
            uriBuilder.append("/session/user/sendphonetoken").append("?");
            // The path already ends in "?" and each parameter starts with "&". For example,
            // tokenType 2 yields ...sendphonetoken?&phone=<encoded phone>&tokenType=2, with the
            // long written as plain digits.
            uriBuilder.append("&phone=").append(StringUtils.encodeParam(phone));
            uriBuilder.append("&tokenType=").append(tokenType);
            return uriBuilder.toString();
        }

        public static Input buildInput(String phone, long tokenType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone, new Long(tokenType)}, null, changeQuickRedirect, true, 3129, new Class[]{String.class, long.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(phone, tokenType);
        }

    }

}
