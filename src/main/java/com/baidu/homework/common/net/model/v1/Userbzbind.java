/*
 * Describes a parameterless request to the userbzbind endpoint: Input sets the InputBase fields to
 * this class, the path and method number 1, getParams returns no entries, and toString builds a
 * URL from the ConfigProvider host and the path.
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
 * /napi/user/userbzbind
 */
public class Userbzbind implements Serializable {

    public static class Input extends InputBase {

        private Input() {
            __aClass = Userbzbind.class;
            __url = "/napi/user/userbzbind";
            __method = 1;
        }

        public static Input buildInput() {


            return new Input();
        }

        public Map<String, Object> getParams() {

            // A new empty map is returned on each call, since this request carries no parameters.
            Map<String, Object> params = new HashMap<String, Object>();

            return params;
        }





        @Override
        public String toString() {

            StringBuilder builder = new StringBuilder();

            builder.append(ServiceLoader.getService(ConfigProvider.class).getHost());
            builder.append("/napi/user/userbzbind");

            // Nothing is appended after the "?", so the URL ends with it.
            builder.append("?");



            return builder.toString();
        }

    }

}
