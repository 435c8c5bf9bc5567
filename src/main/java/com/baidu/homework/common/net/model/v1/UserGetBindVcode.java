/*
 * Describes a request that sends one phone string to the phone vcode path. getParams returns it
 * under key "phone". toString appends it, passed through CryptoUtils.encode, after the host that
 * ServiceLoader finds for ConfigProvider on each call. The constructor is private, so only
 * buildInput creates an Input, and the outer class declares no fields.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CryptoUtils;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机验证码
 */
public class UserGetBindVcode implements Serializable {

    public static class Input extends InputBase {

        public String phone;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> _params = new HashMap<>();
            _params.put("phone", phone);
            return _params;
        }

        private Input(String phone) {
            __aClass = UserGetBindVcode.class;
            __url = "/napi/user/phonevcode";
            __method = 1;
            this.phone = phone;
        }

        @Override
        public String toString() {
            StringBuilder inputUrl = new StringBuilder();
            inputUrl.append(ServiceLoader.get(ConfigProvider.class).getHost());
            // This path must match the __url set in the constructor, since getParams does not
            // carry the path.
            inputUrl.append("/napi/user/phonevcode").append("?");
            inputUrl.append("&phone=").append(CryptoUtils.encode(phone));
            return inputUrl.toString();
        }

        public static Input buildInput(String phone) {
            return new Input(phone);
        }

    }

}
