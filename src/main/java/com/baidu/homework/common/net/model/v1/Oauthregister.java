/*
 * Models the result of the /session/oauth/oauthregister request, with its Input builder. Input
 * stores nine registration values and exposes them in two forms. getParams puts them in a map: the
 * longs boxed, and sex as the Sex enum object. toString builds a URL from
 * HttpConfigProxy.signUrl(__pid) plus encoded query pairs, where sex is written as its ordinal.
 * Use buildInput to make a request, because the constructor is private.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Oauthregister implements Serializable {

    public String zybuss = "";

    public int passwordExist = 0;

    public int isRegistered = 0;

    public int isNewUser = 0;
	

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String code;

        public String randToken;

        public String type;

        public String phone;

        public String avatar;

        public String uname;

        public long division;

        public Sex sex;

        public long yongsterStatus;

        /**
         * HashMap allows null values, so any field that is still null appears as a key with a null
         * value instead of being left out.
         */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3012, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            map = new HashMap<>();
            map.put("code", this.code);
            map.put("randToken", this.randToken);
            map.put("type", this.type);
            map.put("phone", this.phone);
            map.put("avatar", this.avatar);
            map.put("uname", this.uname);
            map.put("division", Long.valueOf(this.division));
            map.put("sex", this.sex);
            map.put("yongsterStatus", Long.valueOf(this.yongsterStatus));
            return map;
        }

        /**
         * Sets the request type, path, "saas-passport" pid and method, then copies the arguments
         * without checking them.
         */
        private Input(String code, String randToken, String type, String phone, String avatar, String uname, long division, Sex sex, long yongsterStatus) {
            this.__aClass = Oauthregister.class;
            this.__url = "/session/oauth/oauthregister";
            this.__pid = "saas-passport";
            this.__method = 1;
            this.code = code;
            this.randToken = randToken;
            this.type = type;
            this.phone = phone;
            this.avatar = avatar;
            this.uname = uname;
            this.division = division;
            this.sex = sex;
            this.yongsterStatus = yongsterStatus;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3013, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(HttpConfigProxy.signUrl(this.__pid));
            sb.append("/session/oauth/oauthregister" + "?");
            sb.append("&code=" + StringUtils.urlEncode(this.code));
            sb.append("&randToken=" + StringUtils.urlEncode(this.randToken));
            sb.append("&type=" + StringUtils.urlEncode(this.type));
            sb.append("&phone=" + StringUtils.urlEncode(this.phone));
            sb.append("&avatar=" + StringUtils.urlEncode(this.avatar));
            sb.append("&uname=" + StringUtils.urlEncode(this.uname));
            // Longs are added as plain decimal digits, e.g. division 12 gives "&division=12".
            sb.append("&division=" + this.division);
            // sex must not be null here, or ordinal() throws NullPointerException. The value is
            // the constant's position in the Sex enum, counting from 0.
            sb.append("&sex=" + this.sex.ordinal());
            sb.append("&yongsterStatus=" + this.yongsterStatus);
            return sb.toString();
        }

        /**
         * Static factory. It boxes the two longs for PatchProxy and falls back to the private
         * constructor when no patch handler answers.
         */
        public static Input buildInput(String code, String randToken, String type, String phone, String avatar, String uname, long division, Sex sex, long yongsterStatus) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{code, randToken, type, phone, avatar, uname, new Long(division), sex, new Long(yongsterStatus)}, null, changeQuickRedirect, true, 3014, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Long.TYPE, Sex.class, Long.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(code, randToken, type, phone, avatar, uname, division, sex, yongsterStatus);
        }
    }

}
