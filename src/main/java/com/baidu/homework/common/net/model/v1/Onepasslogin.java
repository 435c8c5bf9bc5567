/*
 * Describes the one-pass login call and its answer. Input is built only through buildInput. Its
 * private constructor fixes the endpoint, the saas-passport pid, method 1 (Volley's POST),
 * onepassSvc "txyun" and the model class. ApiRequest then sends getParams as the form body and
 * strips the query that toString writes, keeping it only as the full URL.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Result of the one-pass login: the session (zybuss) and whether the account was just made.
 */
public class Onepasslogin implements Serializable {

    /**
     * Stays empty when the answer carries no zybuss.
     */
    public String zybuss = "";

    public int isNewUser = 0;

    /**
     * Request that exchanges the carrier token for a session.
     */
    public static class Input extends InputBase {

        public String onepassSvc;

        public String jToken;

        public String phone;

        public String from;

        public String appId;

        public long yongsterStatus;

        private Input(String jToken, String phone, String from, String appId, long yongsterStatus) {
            this.__aClass = Onepasslogin.class;
            this.__url = "/session/user/onepasslogin";
            this.__pid = "saas-passport";
            this.__method = 1;
            this.onepassSvc = "txyun";
            this.jToken = jToken;
            this.phone = phone;
            this.from = from;
            this.appId = appId;
            this.yongsterStatus = yongsterStatus;
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("onepassSvc", this.onepassSvc);
            map.put("jToken", this.jToken);
            map.put("phone", this.phone);
            map.put("from", this.from);
            // The appId field is sent under the key onepassAppId, in both the form and the URL.
            map.put("onepassAppId", this.appId);
            map.put("yongsterStatus", this.yongsterStatus);
            return map;
        }

        @Override
        public String toString() {
            // Mirrors getParams: string values go through StringUtils.urlEncode, while
            // yongsterStatus, a number, is written raw.
            return HttpConfigProxy.signUrl(this.__pid) + "/session/user/onepasslogin?"
                    + "&onepassSvc=" + StringUtils.urlEncode(this.onepassSvc)
                    + "&jToken=" + StringUtils.urlEncode(this.jToken)
                    + "&phone=" + StringUtils.urlEncode(this.phone)
                    + "&from=" + StringUtils.urlEncode(this.from)
                    + "&onepassAppId=" + StringUtils.urlEncode(this.appId)
                    + "&yongsterStatus=" + this.yongsterStatus;
        }

        /**
         * The only way to build an Input, so every instance carries the fixed fields set in the
         * constructor.
         */
        public static Input buildInput(String jToken, String phone, String from, String appId, long yongsterStatus) {
            return new Input(jToken, phone, from, appId, yongsterStatus);
        }
    }
}
