/*
 * Describes a request that sends a single pid value to the avatar update path. Unlike the requests
 * that use ConfigProvider, toString takes its host prefix from ApiHostProvider.getPrefix, keyed by
 * the "jxfront" value stored in __pid. The outer class declares no fields of its own.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.ApiHostProvider;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CryptoUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserAvatarUpdate implements Serializable {

    public static class Input extends InputBase {

        /**
         * This request field is separate from the inherited __pid, and it is the one that
         * getParams and toString send.
         */
        public String pid;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> _params = new HashMap<>();
            _params.put("pid", pid);
            return _params;
        }

        private Input(String pid) {
            __aClass = UserAvatarUpdate.class;
            __url = "/charon/user/avatarupdate";
            __pid = "jxfront";
            __method = 1;
            this.pid = pid;
        }

        @Override
        public String toString() {
            StringBuilder inputUrl = new StringBuilder();
            // The prefix depends on __pid, so changing __pid in the constructor also changes the
            // host that toString writes.
            inputUrl.append(ApiHostProvider.getPrefix(__pid));
            inputUrl.append("/charon/user/avatarupdate").append("?");
            inputUrl.append("&pid=").append(CryptoUtils.encode(pid));
            return inputUrl.toString();
        }

        public static Input buildInput(String pid) {
            return new Input(pid);
        }

    }

}
