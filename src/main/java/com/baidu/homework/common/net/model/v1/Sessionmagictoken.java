/*
 * Describes one request. Input carries a phone value and returns it from getParams as a new map
 * under key "phone". toString renders it as a URL: the ConfigProvider host, then the path also
 * stored in __url, then the phone passed through CryptoUtils.encode. The constructor is private,
 * so buildInput is the way to obtain an Input. The outer class, set as __aClass, holds isRegister,
 * which stays 0 unless assigned.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CryptoUtils;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Sessionmagictoken implements Serializable {

    public static class Input extends InputBase {

        public String phone;

        @Override
        public Map<String, Object> getParams() {
            // A new map is built on each call, so a caller can change it without touching this
            // Input.
            Map<String, Object> _params = new HashMap<>();
            _params.put("phone", phone);
            return _params;
        }

        private Input(String phone) {
            __aClass = Sessionmagictoken.class;
            __url = "/session/submit/magictoken";
            __method = 1;
            this.phone = phone;
        }

        @Override
        public String toString() {
            StringBuilder inputUrl = new StringBuilder();
            // The host comes from the ConfigProvider located at call time, so this string changes if
            // that service's host changes.
            inputUrl.append(ServiceLoader.get(ConfigProvider.class).getHost());
            // The literal path repeats __url, and both must change together. With host "H" and
            // phone "p", the result is "H/session/submit/magictoken?&phone=" followed by the
            // CryptoUtils.encode result for "p".
            inputUrl.append("/session/submit/magictoken").append("?");
            inputUrl.append("&phone=").append(CryptoUtils.encode(phone));
            return inputUrl.toString();
        }

        public static Input buildInput(String phone) {
            return new Input(phone);
        }

    }

    public int isRegister = 0;

}
