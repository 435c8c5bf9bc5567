/*
 * Describes a request that sends one int schoolId to the school-binding path. getParams boxes it
 * into a new map, and toString appends it as decimal text after the ConfigProvider host. No
 * CryptoUtils call is made because the value is numeric. The outer class holds wealth and
 * schoolCid, each 0 until assigned.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserBindSchool implements Serializable {

    public static class Input extends InputBase {

        public int schoolId;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> _params = new HashMap<>();
            _params.put("schoolId", schoolId);
            return _params;
        }

        private Input(int schoolId) {
            __aClass = UserBindSchool.class;
            __url = "/stucenter/na/user/schoolbind";
            __method = 1;
            this.schoolId = schoolId;
        }

        @Override
        public String toString() {
            StringBuilder inputUrl = new StringBuilder();
            inputUrl.append(ServiceLoader.get(ConfigProvider.class).getHost());
            inputUrl.append("/stucenter/na/user/schoolbind").append("?");
            // For schoolId 42 the query ends "?&schoolId=42", and a negative id prints with a
            // leading minus sign.
            inputUrl.append("&schoolId=").append(schoolId);
            return inputUrl.toString();
        }

        public static Input buildInput(int schoolId) {
            return new Input(schoolId);
        }

    }

    public int wealth = 0;
    public int schoolCid = 0;

}
