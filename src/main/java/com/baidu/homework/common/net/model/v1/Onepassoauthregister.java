/*
 * Models the /session/oauth/onepassoauthregister request, whose response carries zybuss and two
 * int flags. Input combines a code, profile values (avatar, uname, sex) and a jToken with app id,
 * and the constructor fixes onepassSvc to "txyun". getParams and toString send the same seven
 * values. getParams puts sex as the Sex enum object, while toString writes its ordinal after the
 * HttpConfigProxy.signUrl prefix for the "saas-passport" pid. buildInput is the only way to make
 * one.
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

public class Onepassoauthregister implements Serializable {

    public String zybuss = "";

    public int passwordExist = 0;

    public int isRegistered = 0;

	

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String onepassSvc;

        public String code;

        public String jToken;

        public String avatar;

        public String uname;

        public Sex sex;

        public String appId;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3021, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Null fields become keys with null values, because HashMap allows them.
            map = new HashMap<>();
            map.put("code", this.code);
            map.put("onepassSvc", this.onepassSvc);
            map.put("jToken", this.jToken);
            map.put("avatar", this.avatar);
            map.put("uname", this.uname);
            // Sex goes into the map as the enum object, not as the ordinal that toString sends.
            map.put("sex", this.sex);
            // appId is sent under the key "onepassAppId".
            map.put("onepassAppId", this.appId);
            return map;
        }

        private Input(String code, String jToken, String avatar, String uname, Sex sex, String appId) {
            this.__aClass = Onepassoauthregister.class;
            this.__url = "/session/oauth/onepassoauthregister";
            this.__pid = "saas-passport";
            this.__method = 1;
            // Fixed here rather than passed in; the public field can still be changed after
            // construction.
            this.onepassSvc = "txyun";
            this.code = code;
            this.jToken = jToken;
            this.avatar = avatar;
            this.uname = uname;
            this.sex = sex;
            this.appId = appId;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3022, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(HttpConfigProxy.signUrl(this.__pid));
            sb.append("/session/oauth/onepassoauthregister" + "?");
            sb.append("&code=" + StringUtils.urlEncode(this.code));
            sb.append("&onepassSvc=" + StringUtils.urlEncode(this.onepassSvc));
            sb.append("&jToken=" + StringUtils.urlEncode(this.jToken));
            sb.append("&avatar=" + StringUtils.urlEncode(this.avatar));
            sb.append("&uname=" + StringUtils.urlEncode(this.uname));
            // sex must not be null, or ordinal() throws NullPointerException. The number is the
            // constant's position in Sex, counting from 0.
            sb.append("&sex=" + this.sex.ordinal());
            sb.append("&onepassAppId=" + StringUtils.urlEncode(this.appId));
            return sb.toString();
        }

        /**
         * Static factory. It returns a patch handler's Input when one is supplied, or else builds
         * one through the private constructor.
         */
        public static Input buildInput(String code, String jToken, String avatar, String uname, Sex sex, String appId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{code, jToken, avatar, uname, sex, appId}, null, changeQuickRedirect, true, 3023, new Class[]{String.class, String.class, String.class, String.class, Sex.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(code, jToken, avatar, uname, sex, appId);
        }
    }

}
