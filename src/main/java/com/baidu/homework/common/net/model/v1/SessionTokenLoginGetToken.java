/*
 * Describes the POST to /session/submit/tokenlogingettoken and the model its answer is decoded
 * into. Input holds six values, given once through buildInput. getParams hands them to the sender
 * as a map, and toString writes the same six as a URL query behind the host from
 * HttpConfigProxy.signUrl. Both must list the same names, so a new parameter has to be added to
 * the constructor, the fields, getParams and toString together.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Response for the token-login code request: the sms provider, the token and whether to show it.
 */
public class SessionTokenLoginGetToken implements Serializable {

    public String provider = "";

    public String token = "";

    public int show = 0;

    public static class Input extends InputBase {

        private Input(String phone, int type, String fr, int division, String ticket, String randstr) {
            __aClass = SessionTokenLoginGetToken.class;
            __url = "/session/submit/tokenlogingettoken";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
            this.type = type;
            this.fr = fr;
            this.division = division;
            this.ticket = ticket;
            this.randstr = randstr;
        }

        public String phone;

        public int type;

        public String fr;

        public int division;

        public String ticket;

        public String randstr;

        @Override
        public Map<String, Object> getParams() {
            // A new map on each call, with type and division boxed as Integer; a null string value
            // is stored as null.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("phone", phone);
            params.put("type", type);
            params.put("fr", fr);
            params.put("division", division);
            params.put("ticket", ticket);
            params.put("randstr", randstr);
            return params;
        }

        @Override
        public String toString() {
            StringBuilder uriBuilder = new StringBuilder();
            // String values go through StringUtils.encodeParam, while the two ints are appended as
            // decimal text, so type 2 gives "&type=2". The query keeps this fixed order, unlike
            // the map.
            uriBuilder.append(HttpConfigProxy.signUrl(__pid));
            uriBuilder.append("/session/submit/tokenlogingettoken").append("?");
            uriBuilder.append("&phone=").append(StringUtils.encodeParam(phone));
            uriBuilder.append("&type=").append(type);
            uriBuilder.append("&fr=").append(StringUtils.encodeParam(fr));
            uriBuilder.append("&division=").append(division);
            uriBuilder.append("&ticket=").append(StringUtils.encodeParam(ticket));
            uriBuilder.append("&randstr=").append(StringUtils.encodeParam(randstr));
            return uriBuilder.toString();
        }

        public static Input buildInput(String phone, int type, String fr, int division, String ticket, String randstr) {
            return new Input(phone, type, fr, division, ticket, randstr);
        }

    }

}
