/*
 * Builds the parameterless /session/user/appealstatus request of the saas-passport service. The
 * outer class holds appealId and denyReason as strings starting at "" and appealStatus as an int
 * starting at 0, so unset text fields read as empty rather than null. The nested Input is created
 * through buildInput and sets only the InputBase fields. getParams gives an empty map and toString
 * gives the signUrl result, the path and a trailing "?"; each defers to PatchProxy when it returns
 * a supported result.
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

public class SessionUserAppealStatus implements Serializable {

    /**
     * Has the same name as the appealId parameter that SessionUserPhoneSet.Input sends.
     */
    public String appealId = "";

    public int appealStatus = 0;

    public String denyReason = "";

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Input() {
            __aClass = SessionUserAppealStatus.class;
            __url = "/session/user/appealstatus";
            __pid = "saas-passport";
            __method = 1;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3142, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3143, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(HttpConfigProxy.signUrl(__pid));
            // The result has the form <HttpConfigProxy.signUrl(__pid)
            // result>/session/user/appealstatus?, with nothing after the "?".
            uriBuilder.append("/session/user/appealstatus").append("?");
            return uriBuilder.toString();
        }

        public static Input buildInput() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3144, new Class[0], Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input();
        }

    }

}
