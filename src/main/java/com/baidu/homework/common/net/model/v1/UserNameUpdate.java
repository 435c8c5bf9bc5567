/*
 * Describes a request that sends a single name string to the name update path. getParams returns
 * it in a new map under key "name". toString appends it, passed through CryptoUtils.encode, after
 * the ConfigProvider host fetched on each call. The constructor is private, so buildInput is the
 * entry point, and the outer class holds unameChecking, which is 0 until assigned.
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
 * 修改昵称
 */
public class UserNameUpdate implements Serializable {

    public static class Input extends InputBase {

        public String name;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> _params = new HashMap<>();
            _params.put("name", name);
            return _params;
        }

        private Input(String name) {
            __aClass = UserNameUpdate.class;
            __url = "/napi/user/nameupdate";
            __method = 1;
            this.name = name;
        }

        @Override
        public String toString() {
            StringBuilder inputUrl = new StringBuilder();
            inputUrl.append(ServiceLoader.get(ConfigProvider.class).getHost());
            inputUrl.append("/napi/user/nameupdate").append("?");
            // getParams carries the raw name, and only this URL form uses the CryptoUtils.encode
            // result.
            inputUrl.append("&name=").append(CryptoUtils.encode(name));
            return inputUrl.toString();
        }

        public static Input buildInput(String name) {
            return new Input(name);
        }

    }

    public int unameChecking = 0;

}
