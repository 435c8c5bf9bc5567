/*
 * Describes the /session/submit/tokenlogin request of the saas-passport service. The nested Input
 * holds seven values, set once by the private constructor that buildInput calls: five strings
 * (phone, randtoken, fr, ticket, randstr) and two longs (division, yongsterStatus). getParams and
 * toString expose the same seven keys as a map and as a query URL, and each returns a PatchProxy
 * result instead when one is supported. The outer class has a String zybuss defaulting to "" and
 * an int isNewUser defaulting to 0, and is recorded as __aClass.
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

public class SessionTokenLogin implements Serializable {

    public String zybuss = "";

    public int isNewUser = 0;

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Parameters are matched only by position, and fr, ticket and randstr are adjacent
         * Strings. Swapping two of them in a call still compiles but sends the values under the
         * wrong keys.
         */
        private Input(String phone, String randtoken, long division, String fr, String ticket, String randstr, long yongsterStatus) {
            __aClass = SessionTokenLogin.class;
            __url = "/session/submit/tokenlogin";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
            this.randtoken = randtoken;
            this.division = division;
            this.fr = fr;
            this.ticket = ticket;
            this.randstr = randstr;
            this.yongsterStatus = yongsterStatus;
        }

        public String phone;

        public String randtoken;

        public long division;

        public String fr;

        public String ticket;

        public String randstr;

        public long yongsterStatus;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3133, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            // The key here is spelled "randtoken" in lower case, unlike "randToken" in
            // SessionUserPhoneCheck and SessionUserPhoneSet. It must match the key that toString
            // writes.
            params.put("phone", phone);
            params.put("randtoken", randtoken);
            params.put("division", division);
            params.put("fr", fr);
            params.put("ticket", ticket);
            params.put("randstr", randstr);
            params.put("yongsterStatus", yongsterStatus);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3134, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(HttpConfigProxy.signUrl(__pid));
            uriBuilder.append("/session/submit/tokenlogin").append("?");
            uriBuilder.append("&phone=").append(StringUtils.encodeParam(phone));
            uriBuilder.append("&randtoken=").append(StringUtils.encodeParam(randtoken));
            // The two longs, division and yongsterStatus, are appended as plain digits without
            // encodeParam. For example, division 0 and yongsterStatus 1 give "&division=0" and
            // "&yongsterStatus=1" among the other parameters.
            uriBuilder.append("&division=").append(division);
            uriBuilder.append("&fr=").append(StringUtils.encodeParam(fr));
            uriBuilder.append("&ticket=").append(StringUtils.encodeParam(ticket));
            uriBuilder.append("&randstr=").append(StringUtils.encodeParam(randstr));
            uriBuilder.append("&yongsterStatus=").append(yongsterStatus);
            return uriBuilder.toString();
        }

        public static Input buildInput(String phone, String randtoken, long division, String fr, String ticket, String randstr, long yongsterStatus) {
            // Both longs are boxed with new Long to fit the Object array. The Class array lists
            // long.class, so the signature PatchProxy sees keeps the primitive types.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone, randtoken, new Long(division), fr, ticket, randstr, new Long(yongsterStatus)}, null, changeQuickRedirect, true, 3135, new Class[]{String.class, String.class, long.class, String.class, String.class, String.class, long.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(phone, randtoken, division, fr, ticket, randstr, yongsterStatus);
        }

    }

}
