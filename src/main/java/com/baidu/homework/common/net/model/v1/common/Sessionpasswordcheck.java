/*
 * Describes a password-check request. Its Input holds a phone, an old password, a ticket and a
 * randstr value, and can only be created through buildInput because its constructor is private.
 * getParams hands the four values to the caller as a map. toString renders the same values as an
 * encoded query on the signed endpoint URL.
 */
package com.baidu.homework.common.net.model.v1.common;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Sessionpasswordcheck implements Serializable {
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * phone
         */
        public String phone;
        /**
         * oldpassword
         */
        public String oldpassword;
        /**
         * ticket
         */
        public String ticket;
        /**
         * randstr
         */
        public String randstr;

        @Override
        public Map<String, Object> getParams() {
            // Each method first asks PatchProxy whether a registered patch handles the call; if
            // so, that result is returned and the body below is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3361,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Keys match the query names used in toString, and null fields are still stored as
            // null values, which HashMap accepts.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("phone", phone);
            map.put("oldpassword", oldpassword);
            map.put("ticket", ticket);
            map.put("randstr", randstr);
            return map;
        }

        private Input(String phone,String oldpassword,String ticket,String randstr) {
            this.phone = phone;
            this.oldpassword = oldpassword;
            this.ticket = ticket;
            this.randstr = randstr;
            // Fixed request metadata for every instance: the response class, the endpoint path,
            // the pid that toString passes to HttpConfigProxy.signUrl, and a method code.
            this.__aClass = Sessionpasswordcheck.class;
            this.__url = "/session/submit/passwordcheck";
            this.__pid = "saas-passport";
            this.__method = 1;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3362,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The base comes from signUrl with the pid, and each value goes through
            // StringUtils.encode before it is appended.
            sb.append(HttpConfigProxy.signUrl(this.__pid)).append("/session/submit/passwordcheck").append("?");
            sb.append("&phone=").append(StringUtils.encode(phone));
            sb.append("&oldpassword=").append(StringUtils.encode(oldpassword));
            sb.append("&ticket=").append(StringUtils.encode(ticket));
            sb.append("&randstr=").append(StringUtils.encode(randstr));
            return sb.toString();
        }

        public static Input buildInput(String phone,String oldpassword,String ticket,String randstr){
                PatchProxyResult result = PatchProxy.proxy(new Object[]{phone, oldpassword, ticket, randstr}, null,
                        changeQuickRedirect, true, 3363,
                        new Class[]{String.class, String.class, String.class, String.class}, Input.class);
                if (result.isSupported) {
                    return (Input) result.result;
                }
                // No checks are made here, so any of the four strings may be null.
                return new Input(phone,oldpassword,ticket,randstr);
        }
    }

}
