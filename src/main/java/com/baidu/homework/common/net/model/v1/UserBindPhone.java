/*
 * Describes a request that sends a vcode and a phone to the phone-binding path. getParams puts
 * both strings into a new map. toString appends both after the ConfigProvider host, vcode first
 * and then phone, each passed through CryptoUtils.encode. The constructor is private, so
 * buildInput(vcode, phone) creates the Input; both parameters are Strings, so a swapped call still
 * compiles. The outer class holds wealth, which is 0 until assigned.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CryptoUtils;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserBindPhone implements Serializable {

    public static class Input extends InputBase {

        public String vcode;
        public String phone;

        @Override
        public Map<String, Object> getParams() {
            // A HashMap keeps no order, so this map does not preserve the vcode-then-phone order
            // that toString uses.
            Map<String, Object> _params = new HashMap<>();
            _params.put("vcode", vcode);
            _params.put("phone", phone);
            return _params;
        }

        private Input(String vcode, String phone) {
            __aClass = UserBindPhone.class;
            __url = "/napi/user/phonebind";
            __method = 1;
            this.vcode = vcode;
            this.phone = phone;
        }

        @Override
        public String toString() {
            StringBuilder inputUrl = new StringBuilder();
            inputUrl.append(ServiceLoader.get(ConfigProvider.class).getHost());
            inputUrl.append("/napi/user/phonebind").append("?");
            inputUrl.append("&vcode=").append(CryptoUtils.encode(vcode));
            inputUrl.append("&phone=").append(CryptoUtils.encode(phone));
            return inputUrl.toString();
        }

        public static Input buildInput(String vcode, String phone) {
            return new Input(vcode, phone);
        }

    }

    public int wealth = 0;

}
