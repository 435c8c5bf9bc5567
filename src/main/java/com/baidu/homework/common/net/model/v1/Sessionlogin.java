/*
 * Describes the /session/submit/login request of the saas-passport service, which sends a phone, a
 * password, a ticket, a randstr and a long yongsterStatus. The outer class holds zybuss and ticket
 * strings that start as "", and the nested Input records it as __aClass. Input is built through
 * buildInput and exposes its five values as a map from getParams and as a query URL from toString.
 * Each of these methods defers to PatchProxy and returns its result whenever that result is
 * supported.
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

public class Sessionlogin implements Serializable {

    public String zybuss = "";

    /**
     * Shares the name ticket with the Input field below, but is a separate field of the outer
     * class.
     */
    public String ticket = "";

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The four adjacent String parameters are matched only by position. The order phone,
         * password, ticket, randstr must be kept in buildInput and in every caller.
         */
        private Input(String phone, String password, String ticket, String randstr, long yongsterStatus) {
            __aClass = Sessionlogin.class;
            __url = "/session/submit/login";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
            this.password = password;
            this.ticket = ticket;
            this.randstr = randstr;
            this.yongsterStatus = yongsterStatus;
        }

        public String phone;

        public String password;

        public String ticket;

        public String randstr;

        public long yongsterStatus;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3151, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("phone", phone);
            params.put("password", password);
            params.put("ticket", ticket);
            params.put("randstr", randstr);
            // yongsterStatus is stored as a boxed Long, while the other four entries stay
            // unencoded, exactly as given.
            params.put("yongsterStatus", yongsterStatus);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3152, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(HttpConfigProxy.signUrl(__pid));
            uriBuilder.append("/session/submit/login").append("?");
            uriBuilder.append("&phone=").append(StringUtils.encodeParam(phone));
            uriBuilder.append("&password=").append(StringUtils.encodeParam(password));
            uriBuilder.append("&ticket=").append(StringUtils.encodeParam(ticket));
            uriBuilder.append("&randstr=").append(StringUtils.encodeParam(randstr));
            // The long is appended as digits (for example, 0 gives "&yongsterStatus=0"), while all
            // four strings go through encodeParam.
            uriBuilder.append("&yongsterStatus=").append(yongsterStatus);
            return uriBuilder.toString();
        }

        public static Input buildInput(String phone, String password, String ticket, String randstr, long yongsterStatus) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone, password, ticket, randstr, new Long(yongsterStatus)}, null, changeQuickRedirect, true, 3153, new Class[]{String.class, String.class, String.class, String.class, long.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(phone, password, ticket, randstr, yongsterStatus);
        }

    }

}
