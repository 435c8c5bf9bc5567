/*
 * Holds the update-check answer and its request. Input is built only through buildInput with the
 * version name and code. Its constructor sets the endpoint, the model class and method 1 (Volley's
 * POST), so ApiRequest posts getParams as a form and keeps toString's query only as the full URL.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Response for the app update check; the fields are copied onto CheckAppUpdateStatus.
 */
public class PlutoCheckAppUpdate implements Serializable {

    /**
     * Defaults stand when the answer omits a field; for example, forceUp stays 0 and apkUrl stays
     * empty.
     */
    public long taskId = 0;

    public String vcname = "";

    public int updateType = 0;

    public String md5 = "";

    public String apkUrl = "";

    public int forceUp = 0;

    public String tipContent = "";

    public String tipTitle = "";

    public String tipUrl = "";

    public static class Input extends InputBase {

        /**
         * __pid is never set here, so signUrl in toString receives whatever InputBase holds.
         */
        private Input(String vcname, int vc) {
            __aClass = PlutoCheckAppUpdate.class;
            __url = "/pluto/app/checkappupdate";
            __method = 1;
            this.vcname = vcname;
            this.vc = vc;
        }

        public String vcname;

        public int vc;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("vcname", vcname);
            params.put("vc", vc);
            return params;
        }

        @Override
        public String toString() {
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(HttpConfigProxy.signUrl(__pid));
            uriBuilder.append("/pluto/app/checkappupdate").append("?");
            // vcname is escaped with StringUtils.encodeParam, while vc, an int, goes in raw.
            uriBuilder.append("&vcname=").append(StringUtils.encodeParam(vcname));
            uriBuilder.append("&vc=").append(vc);
            return uriBuilder.toString();
        }

        public static Input buildInput(String vcname, int vc) {
            return new Input(vcname, vc);
        }

    }

}
