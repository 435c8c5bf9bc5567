/*
 * Builds the parameterless /session/submit/logout request of the saas-passport service. The nested
 * Input is obtained through buildInput and only fills the InputBase fields. getParams hands back a
 * new empty map, and toString returns the HttpConfigProxy.signUrl(__pid) result, the path and a
 * trailing "?". Each method asks PatchProxy first and returns its result when supported. The outer
 * class has no fields.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Sessionlogout implements Serializable {

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Input() {
            __aClass = Sessionlogout.class;
            __url = "/session/submit/logout";
            __pid = "saas-passport";
            __method = 1;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3154, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // A fresh empty map is created on each call, and nothing is ever put into it here.
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3155, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(HttpConfigProxy.signUrl(__pid));
            // Produces <signUrl result>/session/submit/logout?, since no parameter follows the
            // "?".
            uriBuilder.append("/session/submit/logout").append("?");
            return uriBuilder.toString();
        }

        public static Input buildInput() {
            // With no arguments, PatchProxy receives empty Object and Class arrays, null as the
            // receiver and true as the static flag.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3156, new Class[0], Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input();
        }

    }

}
