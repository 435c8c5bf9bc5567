/*
 * Describes a request that sends one qq value, kept as a String, to the qq update path. getParams
 * and toString both expose it under key "qq", and toString adds it after the ConfigProvider host,
 * passed through CryptoUtils.encode. buildInput is the only factory, and the outer class declares
 * no fields.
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
 * 保存qq
 */
public class UserQQUpdate implements Serializable {

    public static class Input extends InputBase {

        /**
         * The value is held as a String, so leading zeros and digit runs beyond int range are kept
         * as given.
         */
        public String qq;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> _params = new HashMap<>();
            _params.put("qq", qq);
            return _params;
        }

        private Input(String qq) {
            __aClass = UserQQUpdate.class;
            __url = "/napi/user/qqupdate";
            __method = 1;
            this.qq = qq;
        }

        @Override
        public String toString() {
            StringBuilder inputUrl = new StringBuilder();
            inputUrl.append(ServiceLoader.get(ConfigProvider.class).getHost());
            inputUrl.append("/napi/user/qqupdate").append("?");
            inputUrl.append("&qq=").append(CryptoUtils.encode(qq));
            return inputUrl.toString();
        }

        public static Input buildInput(String qq) {
            return new Input(qq);
        }

    }

}
