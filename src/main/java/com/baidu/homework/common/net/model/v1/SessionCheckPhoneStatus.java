/*
 * Describes one POST to /session/submit/checkphonestatus and the model its answer's data is
 * decoded into, named as __aClass in the constructor. Input carries the phone. getParams hands it
 * to the sender as a map, and toString writes the same request as a full URL behind the host from
 * HttpConfigProxy.signUrl.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Response for the phone status check: which login entry to show and the anti-spam verdict.
 */
public class SessionCheckPhoneStatus implements Serializable {

    public long showEntry = 0;

    public int loginType = 0;

    /**
     * Created up front, so the field is not null before an answer is decoded into it.
     */
    public Antispam antispam = new Antispam();
    public static class Antispam implements Serializable {
        public int spamType = 0;
        public String spamUrl = "";
    }

    public static class Input extends InputBase {

        /**
         * Private, so callers get an Input only through buildInput.
         */
        private Input(String phone) {
            __aClass = SessionCheckPhoneStatus.class;
            __url = "/session/submit/checkphonestatus";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
        }

        public String phone;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("phone", phone);
            return params;
        }

        @Override
        public String toString() {
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(HttpConfigProxy.signUrl(__pid));
            uriBuilder.append("/session/submit/checkphonestatus").append("?");
            uriBuilder.append("&phone=").append(StringUtils.encodeParam(phone));
            return uriBuilder.toString();
        }

        public static Input buildInput(String phone) {
            return new Input(phone);
        }

    }

}
