/*
 * Describes a request to the user sex update endpoint: Input fills the InputBase fields with this
 * class, the path and method number 1, getParams sends the single sex value, and toString builds a
 * URL from the ConfigProvider host with the same value as a query parameter.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * /napi/user/sexupdate
 */
public class UserSexUpdate implements Serializable {

    public static class Input extends InputBase {

        private Input(int sex) {
            __aClass = UserSexUpdate.class;
            __url = "/napi/user/sexupdate";
            __method = 1;
            this.sex = sex;
        }

        public static Input buildInput(int sex) {


            return new Input(sex);
        }

        public Map<String, Object> getParams() {

            Map<String, Object> params = new HashMap<String, Object>();

            params.put("sex", sex);

            return params;
        }

        public int sex;



        @Override
        public String toString() {

            StringBuilder builder = new StringBuilder();

            // The host is looked up through ServiceLoader on every toString call, not stored in
            // the Input.
            builder.append(ServiceLoader.getService(ConfigProvider.class).getHost());
            builder.append("/napi/user/sexupdate");

            builder.append("?");

            // The separator is always "?&", so sex 2 gives host + "/napi/user/sexupdate?&sex=2".
            builder.append("&sex=").append(sex);


            return builder.toString();
        }

    }

}
