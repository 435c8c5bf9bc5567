/*
 * Describes the /session/submit/tokencheck request of the saas-passport service, whose only
 * parameter is a phone number. The outer class has two int fields, time and veri, which stay 0
 * until set; the nested Input records this class as __aClass. Input is obtained through buildInput
 * and offers the phone both as a map from getParams and as a query URL from toString. Each of
 * these methods returns the PatchProxy result instead when that result is supported.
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

public class SessionTokenCheck implements Serializable {

    public int time = 0;

    public int veri = 0;

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Input(String phone) {
            __aClass = SessionTokenCheck.class;
            __url = "/session/submit/tokencheck";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
        }

        public String phone;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3130, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            // The map holds the raw phone; only toString passes it through
            // StringUtils.encodeParam.
            params.put("phone", phone);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3131, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(HttpConfigProxy.signUrl(__pid));
            uriBuilder.append("/session/submit/tokencheck").append("?");
            // The output has the form <HttpConfigProxy.signUrl(__pid)
            // result>/session/submit/tokencheck?&phone=<encoded phone>, with the "&" placed
            // directly after the "?".
            uriBuilder.append("&phone=").append(StringUtils.encodeParam(phone));
            return uriBuilder.toString();
        }

        public static Input buildInput(String phone) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 3132, new Class[]{String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(phone);
        }

    }

}
