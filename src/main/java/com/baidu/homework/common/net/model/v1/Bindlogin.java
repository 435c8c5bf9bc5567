/*
 * Builds the request for a bound-account login from phone, password and randToken. The response
 * object receives zybuss and loginType, both empty strings until they are filled. Input is created
 * only through buildInput, and its private constructor sets the response class, path and method
 * code. getParams returns the three values as given, while toString builds a URL from the
 * ConfigProvider host obtained through ServiceLoader. Every public method of Input defers to a
 * Robust patch first when PatchProxy reports one.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CryptoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

// 绑定账号登录
public class Bindlogin implements Serializable{

    public String zybuss = "";
    public String loginType = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String phone;
        public String password;
        public String randToken;

        /**
         * 绑定账号登录
         * @param phone 手机号
         * @param password 密码
         * @param randToken randToken
         */
        private Input(String phone, String password, String randToken) {
            this.__aClass = Bindlogin.class;
            this.__url = "/session/submit/bindlogin";
            this.__method = 1;
            this.phone = phone;
            this.password = password;
            this.randToken = randToken;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3603, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder params = new StringBuilder();
            // The host is resolved on each call rather than stored in the Input.
            String host = ServiceLoader.getService(ConfigProvider.class).getHost();
            params.append(host);
            params.append("/session/submit/bindlogin");
            params.append("?");
            // Only password and randToken go through CryptoUtils.encode, and phone is appended as
            // given. Example: phone p, password w and token t yield host +
            // "/session/submit/bindlogin?&phone=p&password=" + encode(w) + "&randToken=" +
            // encode(t).
            params.append("&phone=" + phone + "&password="
                    + CryptoUtils.encode(password) + "&randToken=" + CryptoUtils.encode(randToken));
            return params.toString();
        }

        public static Input buildInput(String phone,String password,String randToken){
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{phone, password, randToken}, null, changeQuickRedirect, true, 3604, new Class[]{String.class, String.class, String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(phone,password,randToken);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3602, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // A new map is built on each call, so callers may modify it without affecting the
            // Input's fields.
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("password", password);
            map.put("randToken", randToken);
            return map;
        }
    }
}
